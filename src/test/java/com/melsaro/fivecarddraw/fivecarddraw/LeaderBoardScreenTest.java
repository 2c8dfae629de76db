/*
 * Creates three players through WebService, opens LeaderBoardScreen with the intent Home starts,
 * and checks the ranked rows and the player's own row. player() posts to USER_CREATE, reads the
 * new id back through ParseEditData, then patches balance and level 3 on USER_SESSION plus that
 * id. A second screen, opened with an id the server does not know, shows only a status message.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.util.ParseEditData;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeaderBoardScreenTest extends ScreenTestBase {

    /** A player on the server stand-in with this name and balance; answers its id. */
    private static String player(String name, long balance) throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("username", name);
        // The id comes from the create answer and is needed to build the patch path.
        String id = ParseEditData.JsonParserUser(new WebService().postRequest(WebService.USER_CREATE, json)).getId();
        // The balance is sent as a string property.
        json.addProperty("balance", "" + balance);
        json.addProperty("level", "3");
        new WebService().patchRequest(WebService.USER_SESSION + id, json);
        return id;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRankedRowsAndTheOwnRow() throws Exception {
        // Balances of 900, 5000 and 100 rank Bob first, Ann second and Cid third, whatever the
        // order of creation.
        String ann = player("Ann", 900);
        player("Bob", 5000);
        player("Cid", 100);
        prefs().edit().putString("gameid", ann).putString("USERNAME", "Ann").putLong("BALANCE", 900).putInt("currentlevel", 3).commit();
        Intent open = HomeScreenTest.tapOnHome(HomeScreen.ID_LEADERBOARD);
        LeaderBoardScreen board = Robolectric.buildActivity(LeaderBoardScreen.class, open).setup().get();
        idle(100);
        RecyclerView list = board.findViewById(LeaderBoardScreen.ID_LIST);
        // The rows arrive after the server answers, so the test waits for three children before
        // reading any of them.
        waitFor(() -> list.getChildCount() == 3);
        String[] names = {"Bob", "Ann", "Cid"};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("" + (i + 1), text(row, R.id.tv_rank));
            assertEquals(names[i], text(row, R.id.tv_name));
        }
        assertEquals("$ 5,000", text(list.getChildAt(0), R.id.tv_balance));
        // Ann's own row shows rank 2 at id 5, her name at 7, level 3 at 8 and her balance at 9;
        // ID_STATUS stays empty when a board loads.
        View screen = board.findViewById(android.R.id.content); // own row: ids 5 to 9
        assertEquals("2", text(screen, 5));
        assertEquals("Ann", text(screen, 7));
        assertEquals("3", text(screen, 8));
        assertEquals("$ 900", text(screen, 9));
        assertEquals("", text(screen, LeaderBoardScreen.ID_STATUS));

        // A player the server does not know gets no board: the status says so.
        prefs().edit().putString("gameid", "999").commit();
        LeaderBoardScreen none = Robolectric.buildActivity(LeaderBoardScreen.class).setup().get();
        idle(100);
        TextView status = none.findViewById(LeaderBoardScreen.ID_STATUS);
        waitFor(() -> status.getText().toString().startsWith("No leaderboard"));
        // The back button on the first screen finishes it.
        board.findViewById(LeaderBoardScreen.BACK).performClick();
        assertTrue(board.isFinishing());
    }
}
