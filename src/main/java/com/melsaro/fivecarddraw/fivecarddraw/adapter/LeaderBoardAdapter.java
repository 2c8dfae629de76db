/*
 * Binds each User of a list to an h_leaderboard row. The adapter only finds the row's views;
 * LeaderBoardScreen.showRow fills them, so how a row looks is decided in the screen, not here. The
 * list is kept by reference, not copied, so the screen that passes it owns it.
 */
package com.melsaro.fivecarddraw.fivecarddraw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.fivecarddraw.R;
import com.melsaro.fivecarddraw.fivecarddraw.LeaderBoardScreen;
import com.melsaro.fivecarddraw.fivecarddraw.model.User;
import com.melsaro.fivecarddraw.fivecarddraw.view.TextBoxMarker;

import java.util.List;

/** The leaderboard rows, in the server's order (h_leaderboard). */
public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.Holder> {

    /**
     * Typed as LeaderBoardScreen rather than Context because binding calls its showRow; it also
     * serves as the inflater's context.
     */
    private final LeaderBoardScreen mContext;
    private final List<User> users;

    public LeaderBoardAdapter(LeaderBoardScreen context, List<User> users) {
        mContext = context;
        this.users = users;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.h_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        User user = users.get(position);
        // All five cached views go to the screen, which sets the row's text and picture, so
        // findViewById runs once per holder rather than on every bind.
        mContext.showRow(user, holder.rank, holder.image, holder.name, holder.level, holder.balance);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so an empty list shows no rows.
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextBoxMarker rank, name, level, balance;
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            image = itemView.findViewById(R.id.img_profile);
            name = itemView.findViewById(R.id.tv_name);
            level = itemView.findViewById(R.id.tv_level);
            balance = itemView.findViewById(R.id.tv_balance);
        }
    }
}
