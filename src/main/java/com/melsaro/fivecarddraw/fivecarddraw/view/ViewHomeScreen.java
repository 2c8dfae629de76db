package com.melsaro.fivecarddraw.fivecarddraw.view;

import android.content.Context;

public class ViewHomeScreen extends AbstractRelativeLayout {

    public ViewHomeScreen(Context context) {
        super(context);
    }
}
