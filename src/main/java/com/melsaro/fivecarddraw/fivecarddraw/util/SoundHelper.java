/*
 * Each public method names one raw sound and hands it to play. play checks the SOUNDSONOFF
 * preference, creates a new MediaPlayer for that single playback and releases it when it finishes.
 * Because every call gets its own player, sounds can overlap.
 */
package com.melsaro.fivecarddraw.fivecarddraw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.melsaro.fivecarddraw.R;

/**
 * Plays the game's short sounds, only while the SOUNDSONOFF setting is on.
 */
public class SoundHelper {

    public static void playButtonClick(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.button_click);
    }

    public static void playCard(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.card_play);
    }

    public static void playShuffle(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.card_suffel);
    }

    public static void playChips(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.chipsback);
    }

    public static void playWin(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.winsound);
    }

    public static void playLose(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.tryagainsound);
    }

    public static void playNoChips(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.nochips);
    }

    public static void playCongratulation(Context context, SharedPreferences prefs) {
        play(context, prefs, R.raw.congratulation);
    }

    private static void play(Context context, SharedPreferences prefs, int sound) {
        // A missing key counts as on, so sounds play until the setting is turned off.
        if (!prefs.getBoolean("SOUNDSONOFF", true)) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, sound);
        // MediaPlayer.create returns null when it cannot prepare the sound, and the sound is then
        // skipped without an error.
        if (player == null) {
            return;
        }
        // Releasing on completion frees the player's native resources; the player is not stored
        // anywhere else.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
