/*
 * Robolectric tests of the awards screen and the award popup, using ScreenTestBase's prefs() and
 * idle(). The first test stores a balance of 1000 with the Royal Flush reached, opens the awards
 * screen with Home's intent, and checks that the 20,000 reward is paid only once. The second
 * checks that Share sends the extra text through a chooser and that OK finishes the popup.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.popup.Achievementpopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AchievementScreenTest extends ScreenTestBase {

    @Test
    public void reachedAwardIsCollectedOnce() {
        prefs().edit().putLong("BALANCE", 1000).putBoolean("achievementRoyalFlush", true).commit();
        Intent open = HomeScreenTest.tapOnHome(HomeScreen.ID_ACHIEVEMENT);
        AchievementScreen awards = Robolectric.buildActivity(AchievementScreen.class, open).setup().get();
        idle(100);
        ListView list = awards.findViewById(AchievementScreen.LIST);
        assertEquals("Royal Flush", ((TextView) list.getChildAt(0).findViewById(R.id.achv_name)).getText().toString());
        assertEquals("$ 20,000", ((TextView) list.getChildAt(0).findViewById(R.id.achv_value)).getText().toString());
        list.getChildAt(1).findViewById(R.id.collect).performClick(); // Four of a Kind: not reached
        // Tapping the row of an award not yet reached leaves the balance at 1000.
        assertEquals(1000, prefs().getLong("BALANCE", 0));

        list.getChildAt(0).findViewById(R.id.collect).performClick();
        // The balance is 1000 plus the 20,000 award, and the key ending in C records that the
        // award was collected.
        assertEquals(21000, prefs().getLong("BALANCE", 0));
        assertTrue(prefs().getBoolean("achievementRoyalFlushC", false));
        assertEquals("$ 21,000", ((TextView) awards.findViewById(AchievementScreen.ID_BALANCE)).getText().toString());
        idle(100);
        list.getChildAt(0).findViewById(R.id.collect).performClick();
        // A second tap after collecting pays nothing, so the balance stays at 21,000.
        assertEquals(21000, prefs().getLong("BALANCE", 0));
    }

    @Test
    public void popupSharesTheAwardAndCloses() {
        Intent show = new Intent(RuntimeEnvironment.getApplication(), Achievementpopup.class)
                .putExtra("sharetext", "I drew a Royal Flush!").putExtra("chips", "$20,000");
        Achievementpopup popup = Robolectric.buildActivity(Achievementpopup.class, show).setup().get();
        // The popup builds its views in a posted runnable, so the buttons can be found only after
        // this idle.
        idle(100);
        popup.findViewById(Achievementpopup.SHARE).performClick();
        // createChooser wraps the send intent, so the text is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(popup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I drew a Royal Flush!", send.getStringExtra(Intent.EXTRA_TEXT));
        popup.findViewById(Achievementpopup.OK).performClick();
        assertTrue(popup.isFinishing());
    }
}
