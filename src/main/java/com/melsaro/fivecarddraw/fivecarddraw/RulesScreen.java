/*
 * Shows the game rules from the bundled rules.html in a WebView, set up once RuleView has built
 * its views; the back id closes the screen.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.melsaro.fivecarddraw.fivecarddraw.view.RuleView;

public class RulesScreen extends BaseActivity implements View.OnClickListener {

    public static final int ID_WEBVIEW = 1;
    public static final int BACK = 2;
    private RuleView mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainLayout = new RuleView(this);
        setContentView(mainLayout);
        mainLayout.post(new Runnable() {
            public void run() {
                mainLayout.initViews();
                WebView rules = (WebView) mainLayout.findViewById(ID_WEBVIEW);
                // Transparent, so the page's text sits on the screen's background.
                rules.setBackgroundColor(Color.TRANSPARENT);
                rules.loadUrl("file:///android_asset/rules.html");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == BACK)
            finish();
    }
}
