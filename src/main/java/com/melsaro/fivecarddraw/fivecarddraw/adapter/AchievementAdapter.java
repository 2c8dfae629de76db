/*
 * Backs a list of the awards. Each row reads from the preferences, through AchievementsConstants,
 * whether its award is reached and whether its reward was collected. Tapping a reached,
 * uncollected row's collect image adds the reward to BALANCE, marks it collected, asks the host
 * screen through UpdateScreen to refresh its balance, and redraws the list.
 */
package com.melsaro.fivecarddraw.fivecarddraw.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.util.AchievementsConstants;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The awards list: one row per AchievementsConstants.ACHIEVEMENTS entry, named by the same index
 * here. A reached award's reward (achievements_addvalue) is collected once, marked by key + "C".
 */
public class AchievementAdapter extends BaseAdapter {
    /**
     * Its length sets getCount, so names, ACHIEVEMENTS and achievements_addvalue must stay in the
     * same order and size.
     */
    public static String achievements[] = {
            "Royal Flush", "Four of a Kind", "Full House", "Flush", "Straight", "Three of a Kind",
            "Straight Flush", "Reach Level 2", "Reach Level 6", "Reach Level 10", "Reach Level 15",
            "Reach Level 19", "Reach Level 22", "Reach Level 26", "Reach Level 31", "Reach Level 34",
            "Reach Level 40", "Reach Level 45", "Reach Level 51", "Reach Level 55", "Reach Level 65",
            "Reach Level 71", "Reach Level 80", "Reach Level 87", "Reach Level 95", "Reach Level 100",
            "Win 1 Million", "Bet 1 Million", "Unlock Table 4", "Unlock Table 5", "Unlock Table 6",
            "Unlock Table 7", "Unlock Table 8", "Unlock Table 9", "Unlock Table 10", "Unlock Table 11",
            "Unlock Table 12", "Unlock Table 13", "Unlock Table 14", "Unlock Table 15", "High Score",
            "Send a Gift", "Receive a Gift"};

    /**
     * Implemented by the host screen to refresh its shown balance after a collect.
     */
    public interface UpdateScreen {
        void updatebalance();
    }

    private final Context mContext;
    private final SharedPreferences prefs;
    private final UpdateScreen updateScreen;

    public AchievementAdapter(Context context, SharedPreferences prefs, UpdateScreen updateScreen) {
        mContext = context;
        this.prefs = prefs;
        this.updateScreen = updateScreen;
    }

    @Override
    public int getCount() {
        return achievements.length;
    }

    @Override
    public Object getItem(int position) {
        // The position stands for the item; rows read everything by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.h_achievement, parent, false);
        }
        boolean reached = AchievementsConstants.checkAchievement(position, prefs);
        boolean collectable = reached && !AchievementsConstants.checkAchievementCollected(position, prefs);
        ((TextBoxMarker) convertView.findViewById(R.id.achv_name)).setText(achievements[position]);
        ((TextBoxMarker) convertView.findViewById(R.id.achv_value)).setText("$ "
                + NumberFormat.getNumberInstance(Locale.US).format(AchievementsConstants.achievements_addvalue[position]));
        convertView.findViewById(R.id.achv_tick).setVisibility(reached ? View.VISIBLE : View.INVISIBLE);
        ImageView collect = convertView.findViewById(R.id.collect);
        // Unreached and already collected awards both show the disabled image.
        collect.setBackgroundResource(collectable ? R.drawable.achievement_collect : R.drawable.achievement_collect_disabled);
        // A new listener on each bind keeps a recycled row tied to its current position.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect(position);
            }
        });
        return convertView;
    }

    private void collect(int position) {
        // Checked again at tap time, so repeated taps on a stale row pay only once.
        if (!AchievementsConstants.checkAchievement(position, prefs)
                || AchievementsConstants.checkAchievementCollected(position, prefs))
            return;
        // The collected flag and the new balance go in one commit: a balance of 500 and a reward
        // of 1000 become 1500.
        prefs.edit()
                .putBoolean(AchievementsConstants.ACHIEVEMENTS[position] + "C", true)
                .putLong("BALANCE", prefs.getLong("BALANCE", 0) + AchievementsConstants.achievements_addvalue[position])
                .commit();
        updateScreen.updatebalance();
        // Redraws the rows so the collected award shows the disabled image.
        notifyDataSetChanged();
    }
}
