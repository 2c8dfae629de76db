/*
 * Shows the leaderboard fetched from the game's web service. After the layout is built, a
 * background task requests the board for the stored game id, parses the reply into users for a
 * RecyclerView, and fills the player's own row through showRow when the reply holds one. The
 * status text reports loading, an empty board or a failure, and the back id closes the screen.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.adapter.LeaderBoardAdapter;
import com.melsaro.fivecarddraw.fivecarddraw.model.User;
import com.melsaro.fivecarddraw.fivecarddraw.util.CircleTransform;
import com.melsaro.fivecarddraw.fivecarddraw.util.ParseEditData;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;
import com.melsaro.fivecarddraw.fivecarddraw.view.LeaderBoardView;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;

public class LeaderBoardScreen extends BaseActivity implements View.OnClickListener {

    public static final int ID_STATUS = 2;
    public static final int ID_LIST = 3;
    public static final int BACK = 10;
    private LeaderBoardView mainLayout;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = new LeaderBoardView(this);
        setContentView(mainLayout);
        // The request starts only after the views and the status text exist, because onPostExecute
        // writes to them.
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
                status = (TextView) mainLayout.findViewById(ID_STATUS);
                status.setText("Loading...");
                new GetLeaderBoard().execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == BACK)
            finish();
    }

    /** Fills one row: the leaderboard's own rows and the player's row (ids 5 to 9) alike. */
    public void showRow(User user, TextView rank, ImageView image, TextView name, TextView level, TextView balance) {
        rank.setText(user.getRank());
        name.setText(user.getUsername());
        level.setText(user.getLevel());
        // A numeric balance is shown with commas; any other text is shown as it came.
        try {
            balance.setText("$ " + formatBalanceWithComma(Long.parseLong(user.getBalance())));
        } catch (NumberFormatException e) {
            balance.setText(user.getBalance());
        }
        // A URL of five characters or fewer, the empty string included, counts as no picture and
        // shows the guest icon.
        if (user.getImgurl().length() > 5)
            Picasso.get().load(user.getImgurl()).transform(new CircleTransform()).into(image);
        else
            Picasso.get().load(R.drawable.guest_icon).transform(new CircleTransform()).into(image);
    }

    /**
     * The request runs off the main thread; onPostExecute runs back on it, where the views can be
     * changed.
     */
    private class GetLeaderBoard extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            // The stored game id, empty by default, is appended to the leaderboard address.
            return new WebService().getRequest(WebService.LEADERBOARD + apppref.getString("gameid", ""));
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply that arrives after the screen started closing is dropped.
            if (isFinishing())
                return;
            try {
                // Any failure here, including a reply that is not JSON or lacks "success", ends in
                // the error message.
                JSONObject js = new JSONObject(result);
                ArrayList<User> users = js.getString("success").equals("true")
                        ? ParseEditData.JsonParserLeaderboard(result) : new ArrayList<User>();
                if (users.isEmpty()) {
                    status.setText("No leaderboard yet. Play and check back later.");
                    return;
                }
                status.setText("");
                RecyclerView list = (RecyclerView) mainLayout.findViewById(ID_LIST);
                list.setLayoutManager(new LinearLayoutManager(LeaderBoardScreen.this));
                list.setAdapter(new LeaderBoardAdapter(LeaderBoardScreen.this, users));
                // optJSONObject gives null when the reply has no "user" object, and the own row is
                // then left as it is.
                JSONObject own = js.optJSONObject("user");
                if (own != null) {
                    User self = ParseEditData.readUser(own);
                    showRow(self, (TextView) mainLayout.findViewById(5), (ImageView) mainLayout.findViewById(6),
                            (TextView) mainLayout.findViewById(7), (TextView) mainLayout.findViewById(8),
                            (TextView) mainLayout.findViewById(9));
                }
            } catch (Exception e) {
                status.setText("Could not load the leaderboard. Try again later.");
            }
        }
    }
}
