/*
 * Shows one award on a screen built in code: a framed box, a trophy, the text from the "sharetext"
 * extra, the reward from "chips", and OK and Share buttons. The views are created in a runnable
 * posted to the layout after setContentView, so initViews runs on a later pass of the main thread
 * rather than inside onCreate. Both buttons go to onClick, which tells them apart by the ids 1 and
 * 2 they were given.
 */
package com.melsaro.fivecarddraw.fivecarddraw.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.view.AbstractRelativeLayout;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

/**
 * A newly reached award over the screen that reached it: its text ("sharetext") and reward
 * ("chips"), OK (id 1) to close and Share (id 2) to send the text.
 */
public class Achievementpopup extends Activity implements View.OnClickListener {

    /**
     * These serve as view ids, and the test finds the buttons by them.
     */
    public static final int OK = 1;
    public static final int SHARE = 2;
    private AbstractRelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An anonymous subclass whose initViews builds the whole popup; the two helpers below
        // belong to it alone.
        mainLayout = new AbstractRelativeLayout(this) {
            @Override
            public void initViews() {
                ImageView box = new ImageView(getContext());
                box.setLayoutParams(getParamsRelative(500, 340, 359, 100));
                box.setBackgroundResource(R.drawable.popup_level_clear);
                addView(box);
                ImageView trophy = new ImageView(getContext());
                trophy.setLayoutParams(getParamsEqualRelative(90, 90, 564, 115));
                trophy.setBackgroundResource(R.drawable.trophy);
                addView(trophy);
                // When an extra is missing the text is null, and a TextView shows null as empty.
                addText(getIntent().getStringExtra("sharetext"), getParamsRelative(460, 80, 379, 210), "#ffffff");
                addText(getIntent().getStringExtra("chips"), getParamsRelative(460, 50, 379, 290), "#e5b238");
                addButton(OK, R.drawable.popup_button_ok, getParamsRelative(150, 70, 434, 355));
                addButton(SHARE, R.drawable.popup_button_share, getParamsRelative(150, 70, 634, 355));
            }

            // Each text is centred at 16 sp in a colour given as a hex string; Color.parseColor
            // throws on a malformed one.
            private void addText(String text, LayoutParams params, String color) {
                TextBoxMarker view = new TextBoxMarker(getContext());
                view.setLayoutParams(params);
                view.setText(text);
                view.setTextSize(16);
                view.setTextColor(Color.parseColor(color));
                view.setGravity(Gravity.CENTER);
                addView(view);
            }

            private void addButton(int id, int art, LayoutParams params) {
                ImageView button = new ImageView(getContext());
                button.setLayoutParams(params);
                button.setBackgroundResource(art);
                // The activity is the only listener, so a new button needs its own id and its own
                // branch in onClick.
                button.setOnClickListener(Achievementpopup.this);
                button.setId(id);
                addView(button);
            }
        };
        setContentView(mainLayout);
        // Posting defers the view building until after setContentView has attached the layout.
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == OK) {
            finish();
        } else if (v.getId() == SHARE) {
            // Share does not close the popup: the chooser opens over it, and OK is still needed to
            // finish.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("sharetext"));
            startActivity(Intent.createChooser(send, "Share via"));
        }
    }
}
