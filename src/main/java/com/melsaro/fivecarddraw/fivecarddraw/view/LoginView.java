/*
 * Builds a login screen over a full-frame splash image: two clickable image buttons (ids 11 and 5)
 * side by side, a bottom bar, and a gold banner line over it. initViews runs the parent's
 * initViews first, so these children are added after anything it adds. Both buttons send clicks to
 * the LoginScreen that created the view.
 */
package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.LoginScreen;
import com.squareup.picasso.Picasso;

public class LoginView extends AbstractRelativeLayout
{
    private int casinono;
    private LoginScreen mContext;
    private SharedPreferences prefs;

    public LoginView(Context context)
    {
        super(context);
        // The Context must be a LoginScreen or the cast throws; prefs opens the private preference
        // file named pref through it.
        mContext = (LoginScreen)context;
        prefs = mContext.getSharedPreferences(
                "pref", Context.MODE_PRIVATE);
    }

    @Override
    public void initViews()
    {
        super.initViews();
        initBottomBar();

    }
    private void initBottomBar(){

       ImageView background = new ImageView(mContext);
        background.setLayoutParams(getParamsRelative(1218,563,0,0));
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addView(background);

        Picasso.get().load("file:///android_asset/images/splashimg.png").noFade().into(background);


        ImageView gmail_button = new ImageView(mContext);
        // The two buttons share top 390 and height 126 and sit at 430 and 800 across.
        gmail_button.setLayoutParams(getParamsRelative(250,126,430,390));
        gmail_button.setBackgroundResource(R.drawable.gmail_button);
        gmail_button.setClickable(true);
        gmail_button.setOnClickListener(mContext);
        gmail_button.setId(11);
        this.addView(gmail_button);

        ImageView guest_button = new ImageView(mContext);
        guest_button.setLayoutParams(getParamsRelative(251,126,800,390));
        guest_button.setBackgroundResource(R.drawable.login_guest_button);
        guest_button.setClickable(true);
        guest_button.setOnClickListener(mContext);
        guest_button.setId(5);
        this.addView(guest_button);





        ImageView iv = new ImageView(mContext);
        // 887 wide from 159 leaves 159 on the left and 172 on the right of the 1218 frame, so the
        // bar is nearly centred.
        iv.setLayoutParams(getParamsRelative(887,50,159,513));
        iv.setBackgroundResource(R.drawable.home_bottom_bar);
        this.addView(iv);

        // Bonus Banner Text
        TextBoxMarker bonus_text = new TextBoxMarker(mContext);
        // The banner spans the full width at 510 and is added after the bar, so it draws over it.
        bonus_text.setLayoutParams(getParamsRelative(1218,50,0,510));
        bonus_text.setText("$50K Free Chips with  Login!");
        bonus_text.setTextSize(15);
        bonus_text.setTextColor(Color.parseColor("#e5b238"));
        bonus_text.setGravity(Gravity.CENTER);
        bonus_text.setId(10);

        this.addView(bonus_text);


    }

}
