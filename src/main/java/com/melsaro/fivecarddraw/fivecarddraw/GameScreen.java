package com.melsaro.fivecarddraw.fivecarddraw;

import android.view.MotionEvent;
import android.view.View;

public class GameScreen extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
