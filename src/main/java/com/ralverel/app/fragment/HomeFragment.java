/*
 * Builds the home screen by stacking one two-column RecyclerView grid per string-array group into
 * the layout's list container, each fed by its own HomeBannerAdapter.
 */
package com.ralverel.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import yh.wl.R;

// The home list: one grid of titles for each of ToolLauncher's eight groups.
public class HomeFragment extends Fragment {
    /**
     * The order here is the order in which the grids appear, from top to bottom.
     */
    private static final int[] GROUPS = {R.array.socialTools, R.array.settingsTools, R.array.funTools,
            R.array.pictureTools, R.array.queryTools, R.array.calculatorTools, R.array.downloadTools, R.array.textTools};

    // The fragment whose context opens the tools.
    public final Fragment host = this;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        LinearLayout list = view.findViewById(R.id.list);
        for (int group : GROUPS) {
            RecyclerView grid = new RecyclerView(requireContext());
            grid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            // Each grid stays out of nested scrolling, so scrolling is left to whatever holds the
            // list of grids.
            grid.setNestedScrollingEnabled(false);
            // Passing this fragment lets the adapter, and the tap listener it creates, reach back
            // to the home screen.
            grid.setAdapter(new HomeBannerAdapter(this, getResources().getStringArray(group)));
            list.addView(grid);
        }
        return view;
    }
}
