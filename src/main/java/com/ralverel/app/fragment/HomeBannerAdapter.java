/*
 * Binds one string array of tool titles into a grid: each position shows titles[position] in an
 * item_home_title row, and a tap hands this adapter, the whole array and the position to
 * ItemClickListener, which decides what to open.
 */
package com.ralverel.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mediascan.ItemClickListener;

import yh.wl.R;

// One group of tool titles on the home screen.
public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.Holder> {
    /**
     * The fragment that built this adapter, kept public so whatever holds the adapter can reach
     * it.
     */
    public final HomeFragment outer;
    public final String[] titles;

    public HomeBannerAdapter(HomeFragment outer, String[] titles) {
        this.outer = outer;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(titles[position]);
        // A new listener is made on every bind, so a recycled row always carries the position it
        // now shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, titles, position));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
