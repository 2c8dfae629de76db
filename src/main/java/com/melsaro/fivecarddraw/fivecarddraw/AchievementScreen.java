/*
 * Shows the achievement list and the player's chip balance in a full-screen activity whose layout
 * is an AchievementView built in code. onCreate sets the layout and posts a task that builds the
 * child views, attaches the list adapter and shows the balance. The adapter calls back through
 * updatebalance, and onResume rereads the balance from the "pref" store.
 */
package com.melsaro.fivecarddraw.fivecarddraw;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.adapter.AchievementAdapter;
import com.melsaro.fivecarddraw.fivecarddraw.view.AchievementView;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

public class AchievementScreen extends BaseActivity implements AchievementAdapter.UpdateScreen, View.OnClickListener {

    /**
     * View ids that init and onClick look up inside mainLayout; they must match the ids
     * AchievementView gives its children.
     */
    public static final int LIST = 1;
    public static final int BACK = 3;
    public static final int ID_BALANCE = 2;
    AchievementView mainLayout;
    ListView mlist;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;
    private TextBoxMarker balanc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
        mainLayout = new AchievementView(this);
        setContentView(mainLayout);
        // Posted so that initViews and the id lookups run after the view is attached; until then
        // balanc stays null.
        mainLayout.post(new Runnable() {
            @Override
            public void run() {
                mainLayout.initViews();
                init();
            }
        });
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        getWindow().getDecorView().setSystemUiVisibility(5894|View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first start onResume runs before the posted init, so balanc is still null here
        // and init shows the balance instead.
        if (balanc != null) {
            showBalance();
        }
    }

    private void init() {
        mlist = (ListView) mainLayout.findViewById(LIST);
        AchievementAdapter adapter = new AchievementAdapter(AchievementScreen.this, apppref, AchievementScreen.this);
        mlist.setAdapter(adapter);
        balanc = (TextBoxMarker) mainLayout.findViewById(ID_BALANCE);
        showBalance();
    }

    private void showBalance() {
        // Reads the same "pref" file the base class writes, e.g. 1234567 shows as "$ 1,234,567"
        // and no stored value shows "$ 0".
        long chipsValue = prefs.getLong("BALANCE", 0);
        balanc.setText("$ " + formatBalanceWithComma(chipsValue));

    }

    @Override
    public void updatebalance() {
        if (balanc != null) {
            showBalance();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == BACK) {
            finish();
        }

    }

}
