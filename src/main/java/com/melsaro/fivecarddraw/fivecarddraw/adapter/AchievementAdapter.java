package com.melsaro.fivecarddraw.fivecarddraw.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class AchievementAdapter extends BaseAdapter {
    public static String achievements[] = {};

    public interface UpdateScreen {
        void updatebalance();
    }

    public AchievementAdapter(Context context, SharedPreferences prefs, UpdateScreen updateScreen) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
