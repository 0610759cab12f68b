/*
 * Shows the details of one video: the title and a blurred cover image come from the launching
 * Intent, and a page fetched from an Intent-supplied URL is cut into two lists of episode entries,
 * one for each of the two tabs. The RecyclerView shows whichever list the selected tab points to,
 * using an adapter whose buttons each hold one entry. Tapping a button fetches that entry's link
 * page and parses a JSON fragment from it. Depending on the link's ending, the result is either a
 * dialog offering play, browser or copy, or a launch of VipVideoBrowserActivity.
 */
package com.ralverel.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.Concat;
import app.mediascan.PlayLinkClickListener;
import app.mediascan.VibrateStartListener;
import app.mediascan.StringResolver;
import app.mediascan.LinkDialogClickListener;
import app.mediascan.EpisodeClickListener;

import imagefilter.BlurFilter;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class VideoDetailsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.imageview)
    public ImageView imageView;

    /**
     * list/map/listmap hold the first tab's data and list1/map1/listmap1 the second's; the
     * response callback rebuilds them and the tab listener reads them.
     */
    private ArrayList<String> list = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<String> list1 = new ArrayList<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        // Register the toolbar as the title bar view
        statusBar.titleBar(toolbar);
        // The status bar settings are only collected here and take effect when init() is called at
        // the end of the chain.
        statusBar.setStatusBarColorRes(R.color.backgroundColor);
        statusBar.setFitsSystemWindows(true);
        statusBar.setStatusBarDarkFont(false, 0.2F);
        statusBar.init();

        this.toolbar.setTitle(getIntent().getStringExtra(StringResolver.resolve("")));
        setSupportActionBar(this.toolbar);
        // Enabling the home-as-up button is what creates the navigation icon that is tinted a few
        // lines below, so these calls must come before getNavigationIcon().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.toolbar.setNavigationOnClickListener(new VibrateStartListener(this));
        this.toolbar.getOverflowIcon().setColorFilter(Color.parseColor(StringResolver.resolve("")), PorterDuff.Mode.SRC_IN);
        this.toolbar.getNavigationIcon().setColorFilter(Color.parseColor(StringResolver.resolve("")), PorterDuff.Mode.SRC_IN);
        rv.setItemViewCacheSize(9999);
        collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor(StringResolver.resolve("")));
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor(StringResolver.resolve("")));
        tabs.addTab(tabs.newTab().setText(StringResolver.resolve("")));
        tabs.addTab(tabs.newTab().setText(StringResolver.resolve("")));
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
        // The cover URL comes from an Intent extra, and Glide decodes it as a Bitmap so
        // BlurFilter(25) can transform it before it reaches the header image.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra(StringResolver.resolve(""))).apply(new RequestOptions().transform(new BlurFilter(25))).into(imageView);
        // The page is fetched only when ImageSaver.isBlocked() is false. Both callback branches
        // dismiss the loading dialog that showLoading opens here.
        if (!ImageSaver.isBlocked()) {
            ImageSaver.showLoading(this);
            HttpRequest request = HttpRequest.create(this, getIntent().getStringExtra(StringResolver.resolve("")));
            // The header value is the WebView default user agent, so the request identifies itself
            // the way a WebView on this device would.
            request.addHeader(Concat.of("", request, StringResolver.resolve(""), ""), WebSettings.getDefaultUserAgent(this));
            // Redirects are followed for this page request but not for the per-episode requests in
            // handleItemClick.
            request.followRedirects = true;
            request.callback = new ResponseCallback() {
                @Override
                public void onResponse(String response, Exception error) {
                    if (error == null) {
                        ImageSaver.loadingDialog.dismiss();
                        try {
                            map.clear();
                            list.clear();
                            listmap.clear();
                            // Two nested substringBetween calls narrow the response first to a
                            // section and then to its inner block, which is split into one string
                            // per entry.
                            list = new ArrayList<>(Arrays.asList(ImageSaver.substringBetween(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")), StringResolver.resolve(""), StringResolver.resolve("")).split(StringResolver.resolve(""))));
                            for (int i = 0; i < list.size(); i++) {
                                // A fresh map is created for every entry because listmap stores
                                // references, so reusing one map would make every row show the
                                // last entry.
                                map = new HashMap<>();
                                map.put(StringResolver.resolve(""), ImageSaver.substringBetween(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
                                // The second key stores a resolved prefix joined to the extracted
                                // fragment, producing the string later read as the request URL
                                // when the button is tapped.
                                map.put(StringResolver.resolve(""), StringResolver.resolve("") + ImageSaver.substringBetween(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
                                listmap.add(map);
                            }
                            map1.clear();
                            list1.clear();
                            listmap1.clear();
                            // Unlike the first list, a resolved string is appended to the outer
                            // section before the inner block is extracted.
                            list1 = new ArrayList<>(Arrays.asList(ImageSaver.substringBetween(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")) + StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve("")).split(StringResolver.resolve(""))));
                            for (int i = 0; i < list1.size(); i++) {
                                map1 = new HashMap<>();
                                map1.put(StringResolver.resolve(""), ImageSaver.substringBetween(list1.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
                                map1.put(StringResolver.resolve(""), StringResolver.resolve("") + ImageSaver.substringBetween(list1.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
                                listmap1.add(map1);
                            }
                            TransitionManager.beginDelayedTransition(rv, new AutoTransition());
                            // Only the first list is attached here because the first tab is
                            // already selected after addTab, and onTabSelected fires only when the
                            // selection changes.
                            rv.setAdapter(new Recyclerview1Adapter(listmap));
                            rv.getAdapter().notifyDataSetChanged();
                        } catch (Exception _e) {
                            // Any exception thrown while parsing ends up here, and the lists may
                            // then be partly filled.
                            TipDialogBuilder.create(VideoDetailsActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
                        }
                    } else {
                        ImageSaver.loadingDialog.dismiss();
                        TipDialogBuilder tipDialog = TipDialogBuilder.create(VideoDetailsActivity.this);
                        tipDialog.setTitle(R.string.温馨提示);
                        tipDialog.setMessage(R.string.加载失败);
                        tipDialog.setColor(getResources().getColor(R.color.error));
                        tipDialog.show();
                    }
                }
            };
            request.execute();
        }

        // Each selection swaps in a new adapter over the matching list; position 0 uses listmap
        // and 1 uses listmap1, and the other positions are ignored.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab _tab) {
                if (_tab.getPosition() == 0) {
                    TransitionManager.beginDelayedTransition(rv, new AutoTransition());
                    rv.setAdapter(new Recyclerview1Adapter(listmap));
                    rv.getAdapter().notifyDataSetChanged();
                }
                if (_tab.getPosition() == 1) {
                    TransitionManager.beginDelayedTransition(rv, new AutoTransition());
                    rv.setAdapter(new Recyclerview1Adapter(listmap1));
                    rv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab _tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab _tab) {
            }
        });
    }

    /**
     * The adapter is an inner class, so it can reach the activity for dialogs, resources and
     * starting activities.
     */
    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {

        public ArrayList<HashMap<String, Object>> _data;
        public final VideoDetailsActivity host = VideoDetailsActivity.this;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        /**
         * Gives code outside the adapter a static route into the private handleItemClick.
         */
        public static void onItemClick(Recyclerview1Adapter adapter, int i, View view) {
            adapter.handleItemClick(i, view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
            LayoutInflater _inflater = (LayoutInflater) _viewGroup.getContext().getSystemService(StringResolver.resolve(""));
            // Inflating with a null parent drops the layout parameters declared in the item XML,
            // so full-width, wrap-height parameters are set explicitly below.
            View _v = _inflater.inflate(R.layout.item_button, null);
            RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            _v.setLayoutParams(_lp);
            return new ViewHolder(_v);
        }

        public void onBindViewHolder(ViewHolder _holder, @SuppressLint("RecyclerView") int _position) {
            View _view = _holder.itemView;
            MaterialButton button1 = _view.findViewById(R.id.button1);
            // The button label is read from the entry map; the stored values are Strings, so the
            // cast succeeds.
            button1.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
            // A new listener is created on every bind so that it carries the position of the row
            // now shown.
            button1.setOnClickListener(new EpisodeClickListener(Recyclerview1Adapter.this, _position));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }

        @Override
        public int getItemCount() {
            return _data.size();
        }

        /**
         * Clicks are ignored while ImageSaver.isBlocked() is true; otherwise the row's stored URL
         * is requested and the response is handled below.
         */
        private void handleItemClick(final int _position, View _view) {
            if (!ImageSaver.isBlocked()) {
                ImageSaver.showLoading(VideoDetailsActivity.this);
                HttpRequest request = HttpRequest.create(VideoDetailsActivity.this, (String) _data.get(_position).get(StringResolver.resolve("")));
                request.addHeader(Concat.of("", request, StringResolver.resolve(""), ""), WebSettings.getDefaultUserAgent(VideoDetailsActivity.this));
                // Inside this callback, this is the VideoDetailsLinkItem instance, which is what
                // the dialog button listeners receive.
                request.callback = new VideoDetailsLinkItem(Recyclerview1Adapter.this) {
                    @Override
                    public void onResponse(String response, Exception error) {
                        if (error == null) {
                            ImageSaver.loadingDialog.dismiss();
                            try {
                                // A substring of the response is parsed by Gson into a generic
                                // map, so a key that is absent later reads as the text null
                                // through String.valueOf.
                                HashMap<String, Object> linkInfo = new Gson().fromJson(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")), new TypeToken<HashMap<String, Object>>() {
                                }.getType());
                                // A link that ends with either of the two resolved suffixes is
                                // offered in a dialog, while any other link is opened in
                                // VipVideoBrowserActivity.
                                if (String.valueOf(linkInfo.get(StringResolver.resolve(""))).endsWith(StringResolver.resolve("")) || String.valueOf(linkInfo.get(StringResolver.resolve(""))).endsWith(StringResolver.resolve(""))) {
                                    // LinkDialogClickListener handles both the browser and copy
                                    // buttons, told apart by the 0 or 1 passed to it.
                                    AlertDialog dialog = new MaterialAlertDialogBuilder(VideoDetailsActivity.this).setPositiveButton(R.string.内置播放, new PlayLinkClickListener(this, linkInfo, _position)).setNegativeButton(R.string.浏览器, new LinkDialogClickListener(this, linkInfo, 0)).setNeutralButton(R.string.复制, new LinkDialogClickListener(this, linkInfo, 1)).create();
                                    dialog.setTitle(getString(R.string.播放直链));
                                    dialog.setMessage(String.valueOf(linkInfo.get(StringResolver.resolve(""))));
                                    dialog.show();
                                    // Dialog takes 90% of the screen width
                                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                    // Integer division truncates before multiplying: 1080 becomes
                                    // 108 × 9 = 972 pixels, and 1085 also becomes 972.
                                    lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
                                    // The width is applied after show(), once the dialog window
                                    // exists with its theme size.
                                    dialog.getWindow().setAttributes(lp);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra(StringResolver.resolve(""), String.valueOf(linkInfo.get(StringResolver.resolve(""))));
                                    intent.setClass(VideoDetailsActivity.this, VipVideoBrowserActivity.class);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                TipDialogBuilder.create(VideoDetailsActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
                            }
                        } else {
                            ImageSaver.loadingDialog.dismiss();
                            TipDialogBuilder.create(VideoDetailsActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
                        }
                    }
                };
                request.execute();
            }
        }
    }

    /**
     * A static entry point that forwards to the private goBack, which hands off to onBackPressed.
     */
    public static void onNavigationClick(VideoDetailsActivity activity, View view) {
        activity.goBack(view);
    }

    private void goBack(View _view) {
        onBackPressed();
    }
}
