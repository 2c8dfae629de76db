package com.melsaro.fivecarddraw.fivecarddraw.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.GameScreen;
import com.melsaro.fivecarddraw.fivecarddraw.util.GameConstants;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The tables on Home, one per entry of GameConstants.lockVal. Table n is open once currentlevel
 * reaches lockVal[n]; tapping an open one stores "tableno" = n and starts GameScreen.
 */
public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.Holder> {

    private final Context mContext;
    private final SharedPreferences prefs;

    public HomeIconAdapter(Context context) {
        mContext = context;
        prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.h_table, parent, false);
        // The art is 200x260: the item fills the list's height (set by ViewHomeScreen; the list may
        // lay out items while it is measured, before it has a size of its own) and keeps that shape.
        item.getLayoutParams().width = parent.getLayoutParams().height * 200 / 260;
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final int table = position;
        final int needed = GameConstants.lockVal[table];
        final boolean open = prefs.getInt("currentlevel", 1) >= needed;
        holder.image.setImageResource(open ? R.drawable.home_table_open : R.drawable.home_table_close);
        holder.name.setText("TABLE " + (table + 1));
        holder.need.setText(open ? "Max Bet $" + NumberFormat.getNumberInstance(Locale.US).format(GameConstants.MaxValue[table])
                : "Level " + needed);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    prefs.edit().putInt("tableno", table).commit();
                    mContext.startActivity(new Intent(mContext, GameScreen.class));
                } else {
                    Toast.makeText(mContext, "Reach Level " + needed + " to open this table", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return GameConstants.lockVal.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextBoxMarker name, need;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.table_img);
            name = itemView.findViewById(R.id.table_name);
            need = itemView.findViewById(R.id.table_need);
        }
    }
}
