/*
 * Collects a feedback message and posts it as JSON to a web service on a background thread.
 * onCreate installs a FeedBackView and posts InitViewsRunnable, so the submit button and text
 * field are looked up only after the view has been attached. onClick routes taps by view id. BACK
 * closes the screen. ID_SUBMIT checks connectivity and a minimum message length, then starts
 * AskChips. AskChips builds the payload on the UI thread, sends it in doInBackground, and finishes
 * the activity in onPostExecute.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.melsaro.fivecarddraw.fivecarddraw.util.Utilities;
import com.melsaro.fivecarddraw.fivecarddraw.util.WebService;
import com.melsaro.fivecarddraw.fivecarddraw.view.FeedBackView;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackScreen extends BaseActivity implements View.OnClickListener {
    public static final int BACK = 3;
    public static final int ID_ADDTEXT = 1;
    public static final int ID_SUBMIT = 2;
    private Button feedback;
    private EditText feedbacktext;
    private FeedBackView mainLayout;
    private SharedPreferences prefs;

    class InitViewsRunnable implements Runnable {
        /**
         * initViews is called before init, which finds views by the ids they carry. Posting to the
         * view delays both steps until after setContentView has attached the layout.
         */
        public void run() {
            FeedBackScreen.this.mainLayout.initViews();
            FeedBackScreen.this.init();
        }
    }

    public class AskChips extends AsyncTask<Void, String, String> {
        JsonObject json;
        String feedbackText;

        public AskChips(String feedbackText) {
            this.feedbackText = feedbackText;
        }

        /**
         * The JSON is built here, on the UI thread, before doInBackground runs. That way the
         * background step only sends an object that is already complete.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            this.json = new JsonObject();
            this.json.add("appid", new JsonPrimitive("YOUR_APP_ID"));
            // The sender name comes from the USERNAME preference. If it was never set, an empty
            // string is sent.
            this.json.add("name", new JsonPrimitive(FeedBackScreen.this.apppref.getString("USERNAME", "")));
            this.json.add("message", new JsonPrimitive(this.feedbackText));
            this.json.add("location", new JsonPrimitive(""));
            this.json.add("language", new JsonPrimitive("android"));
            this.json.add("unused", new JsonPrimitive(""));
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The thanks toast appears only when the response parses and its "success" field
                // is the string "true". Non-JSON text or a missing field throws JSONException,
                // which is only printed.
                if (new JSONObject(result).getString("success").equals("true")) {
                    Toast.makeText(FeedBackScreen.this, "Thanks for the Feedback!", Toast.LENGTH_LONG).show();
                    FeedBackScreen.this.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This line is reached after both the success and the failure branch of the try, so
            // the screen also closes when the post did not report success.
            FeedBackScreen.this.finish();
        }

        protected String doInBackground(Void... params) {
            // Runs off the UI thread. The returned string becomes the result argument of
            // onPostExecute.
            return new WebService().postRequest(WebService.FEEDBACK, this.json);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = getSharedPreferences("pref", MODE_PRIVATE);
        this.prefEditor = this.prefs.edit();
        this.mainLayout = new FeedBackView(this);
        setContentView(this.mainLayout);
        this.mainLayout.post(new InitViewsRunnable());
    }

    public void onResume() {
        super.onResume();
        // Immersive sticky fullscreen: hide status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    private void init() {
        this.feedback = (Button) findViewById(ID_SUBMIT);
        this.feedbacktext = (EditText) findViewById(ID_ADDTEXT);
    }

    public void onClick(View v) {
        if (v.getId() == BACK) {
            finish();
        }
        if (v.getId() == ID_SUBMIT) {
            if (Utilities.isOnline(this)) {
                // The trimmed check is not applied, so spaces count. For example, "good game" (9
                // characters) gets the toast, while "good game!" (10) is sent.
                if (this.feedbacktext.getText().toString().length() >= 10) {
                    new AskChips(this.feedbacktext.getText().toString()).execute();
                    return;
                } else {
                    showToast("Minimum 10 characters");
                    return;
                }
            }
            // Reached only when Utilities.isOnline returns false, because both branches above
            // return.
            showNoInternet();
        }
    }
}
