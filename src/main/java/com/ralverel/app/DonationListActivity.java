/*
 * Shows the donation ranking: onCreate sends one request, parses its reply as a JSON array of maps
 * and shows each map as a row of three buttons. The loading dialog opens before the request and
 * closes first thing in the callback. A reply that cannot be parsed leaves the list without an
 * adapter.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.NavigationClickListener;
import app.mediascan.StringResolver;

import util.ImageSaver;

import yh.wl.R;

/**
 * DonationListActivity 显示捐赠排行榜的活动。
 */
public class DonationListActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation_list);
        // Must follow setContentView so the bound fields exist for the toolbar and list setup
        // below.
        ButterKnife.bind(this);
        
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.autoDarkModeEnable(true);
        statusBar.init();

        toolbar.setTitle(getString(R.string.捐赠榜单));
        setSupportActionBar(toolbar);
        // Valid only after setSupportActionBar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // A large cache keeps bound offscreen rows instead of recycling them.
        rv.setItemViewCacheSize(9999);

        // Shown before the request starts. The callback closes it, so a callback that never runs
        // would leave it open.
        ImageSaver.showLoading(this);
        http.HttpRequest request = http.HttpRequest.create(DonationListActivity.this, StringResolver.resolve(""));
        request.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
        request.callback = new callback.ResponseCallback() {
                    @Override
                    public void onResponse(String response, Exception e) {
                        // Dismissed before parsing so the dialog closes whether or not the parse
                        // succeeds.
                        ImageSaver.loadingDialog.dismiss();
                        try {
                            // Expects the whole reply to be a JSON array; a parse failure is
                            // swallowed, so the screen stays empty and shows no message.
                            ArrayList<HashMap<String, Object>> donations = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
                            // Animates the rows appearing once the adapter is set.
                            TransitionManager.beginDelayedTransition(rv, new AutoTransition());
                            rv.setAdapter(new Recyclerview1Adapter(donations));
                            rv.getAdapter().notifyDataSetChanged();
                        } catch (Exception ignored) {
                        }
                    }
                };
        request.start();
    }

    private void navigateBack(View _view) {
        onBackPressed();
    }

    /**
     * Recyclerview1Adapter 适配器类，用于展示捐赠数据。
     */
    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {

        public ArrayList<HashMap<String, Object>> _data;

        /**
         * 构造函数，初始化捐赠数据。
         * @param _arr 捐赠数据列表。
         */
        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            // The list is stored as given, and getItemCount reads its size directly.
            _data = _arr;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
            LayoutInflater _inflater = (LayoutInflater) _viewGroup.getContext().getSystemService(StringResolver.resolve(""));
            // A null parent drops the layout root's params, so explicit match-width and
            // wrap-height params are set next.
            View _v = _inflater.inflate(R.layout.item_donation_list, null);
            RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            _v.setLayoutParams(_lp);
            return new ViewHolder(_v);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            View _view = _holder.itemView;

            final MaterialButton b1 = _view.findViewById(R.id.button1);
            final MaterialButton b2 = _view.findViewById(R.id.button2);
            final MaterialButton b3 = _view.findViewById(R.id.button3);

            // 设置按钮的文本内容
            b1.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
            // Each value is cast to CharSequence, so a non-string value in the map throws
            // ClassCastException while the row is bound.
            b2.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
            b3.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
        }

        @Override
        public int getItemCount() {
            return _data.size();
        }

        /**
         * ViewHolder 内部类，用于管理列表项视图。
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * A static entry point for the navigation listener, because navigateBack is private.
     */
    public static void onBackNavigationClick(DonationListActivity donationListActivity, View _v) {
        donationListActivity.navigateBack(_v);
    }
}
