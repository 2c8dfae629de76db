package com.melsaro.fivecarddraw.fivecarddraw;

import android.view.View;

public class LeaderBoardScreen extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
