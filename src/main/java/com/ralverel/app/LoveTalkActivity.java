/*
 * Screen where the user types a keyword, taps the extended button to send it to a server, and sees
 * the parsed results in a RecyclerView. onCreate inflates the layout, binds the views, styles the
 * status bar and sets up the toolbar, then attaches the listeners. The static onSearchClick and
 * onNavigationClick methods forward to the private search and navigateBack methods. A search
 * builds an HttpRequest, shows ImageSaver's shared loading dialog, and in the callback turns the
 * JSON body into nested maps with Gson. Those maps go to the inner adapter, which parses each
 * entry's list again when it binds a row.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.NavigationClickListener;
import app.mediascan.SearchClickListener;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class LoveTalkActivity extends AppCompatActivity {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, so no code may touch them
     * earlier.
     */
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Static entry point that lets code holding only the activity instance trigger the private
     * search.
     */
    public static void onSearchClick(LoveTalkActivity _activity, View _view) {
        _activity.search(_view);
    }

    public static void onNavigationClick(LoveTalkActivity _activity, View _view) {
        _activity.navigateBack(_view);
    }

    /**
     * The toolbar's up arrow goes through this, so it acts exactly like the system back button.
     */
    private void navigateBack(View _view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(yh.wl.R.layout.activity_love_talk);
        // This must follow setContentView, because the views are looked up in the layout inflated
        // there, and every field used below depends on them.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setTranslucent(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavBarColor(R.color.backgroundColor);
        statusBar.setDark(true);
        statusBar.apply();

        toolbar.setTitle(getString(R.string.恋爱话术));
        // setSupportActionBar has to come first, or getSupportActionBar returns null and the next
        // two calls throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // A cache this large keeps almost every bound row view, so scrolling back does not rebind.
        // That matters because onBindViewHolder re-parses JSON for each bind.
        rv.setItemViewCacheSize(9999);

        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The "enter a keyword" error set by search disappears on the next edit of the
                // field.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fab.setOnClickListener(new SearchClickListener(LoveTalkActivity.this));

    }

    // Sends the entered keyword to the server and shows the returned entries in the list
    private void search(View _view) {
        // isEmpty is true for null or zero-length text, but text made only of spaces still passes
        // and is sent.
        if (TextUtils.isEmpty(textInputEditText.getText())) {
            textInputLayout.setError(getString(R.string.请输入关键字));
            textInputLayout.setErrorEnabled(true);
        } else {
            try {
                // While a request's loading dialog is showing, further taps are ignored, so a
                // double tap cannot start two requests.
                if (!ImageSaver.isLoading()) {

                    ImageSaver.showLoading(LoveTalkActivity.this);
                    HttpRequest request = HttpRequest.newRequest(this, StringResolver.resolve(""));
                    request.setHeader(StringResolver.resolve(""), StringResolver.resolve(""));
                    request.setHeader(StringResolver.resolve(""), WebSettings.getDefaultUserAgent(LoveTalkActivity.this));
                    request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
                    // This is the only parameter taken from user input; the other parameters and
                    // headers are fixed resolved strings.
                    request.addParam(StringResolver.resolve(""), String.valueOf(textInputEditText.getText()));
                    request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
                    request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
                    request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
                    request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
                    request.cacheResult = true;
                    request.callback = new ResponseCallback() {
                        @Override
                        public void onResponse(String body, Exception error) {
                            // The dialog is dismissed before parsing, so it closes even when
                            // parsing fails below.
                            if (error == null) {
                                ImageSaver.loadingDialog.dismiss();
                                try {
                                    // Gson turns nested JSON objects inside a HashMap<String,
                                    // Object> into its own generic map types. Each nested value is
                                    // therefore written back to JSON and parsed again into the
                                    // declared HashMap or ArrayList type. The path is body, then
                                    // an object under one key, then a list under another key.
                                    HashMap<String, Object> httpResult = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    HashMap<String, Object> pageData = new Gson().fromJson(new Gson().toJson(httpResult.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                                    ArrayList<HashMap<String, Object>> dataList = new Gson().fromJson(new Gson().toJson(pageData.get(StringResolver.resolve(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                                    }.getType());
                                    // Starting the transition before the adapter swap animates the
                                    // change in list size.
                                    TransitionManager.beginDelayedTransition(root, new AutoTransition());
                                    // Each search installs a fresh adapter, replacing the previous
                                    // results completely instead of appending to them.
                                    rv.setAdapter(new Recyclerview1Adapter(dataList));
                                    rv.getAdapter().notifyDataSetChanged();
                                } catch (Exception e) {
                                    TipDialogBuilder.create(LoveTalkActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
                                }
                            } else {
                                // A network or request error shows the same failure tip as a
                                // parsing error.
                                ImageSaver.loadingDialog.dismiss();
                                TipDialogBuilder tipDialog = TipDialogBuilder.create(LoveTalkActivity.this);
                                tipDialog.setTitle(R.string.温馨提示);
                                tipDialog.setMessage(R.string.搜索失败);
                                tipDialog.setColor(getResources().getColor(R.color.error));
                                tipDialog.show();
                            }
                        }
                    };
                    // The headers, parameters and callback are all set before this call, so the
                    // response always finds its handler.
                    request.execute();

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each element of data is one result entry. Its nested list of parts is kept as a map and only
     * unpacked when its row is bound.
     */
    public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {

        public ArrayList<HashMap<String, Object>> data;

        public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            this.data = _arr;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
            View v;
            LayoutInflater layoutInflater = (LayoutInflater) _parent.getContext().getSystemService(StringResolver.resolve(""));
            // Inflating without a parent drops the layout root's XML layout params, which is why
            // the next two lines set full width and wrap-content height.
            v = layoutInflater.inflate(R.layout.item_love, null);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lp);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            View _view = _holder.itemView;

            MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
            TextView textview1 = _view.findViewById(R.id.textview1);
            TextView textview2 = _view.findViewById(R.id.textview2);
            // The entry's part list is re-serialized and parsed on every bind, and it must hold at
            // least one element for get(0) below.
            ArrayList<HashMap<String, Object>> items = new Gson().fromJson(new Gson().toJson(data.get(_position).get(StringResolver.resolve(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // The first entry goes to the first text view, all following entries are joined into the second
            textview1.setText(Html.fromHtml(String.valueOf(items.get(0).get(StringResolver.resolve("")))));
            // The loop starts at index 1 because element 0 is already shown. With three parts,
            // textview2 gets part1, separator, part2, separator, so a separator follows the last
            // part too.
            StringBuffer sb = new StringBuffer();
            for(int i=1;i<items.size();i++){
                sb.append(items.get(i).get(StringResolver.resolve("")));
                sb.append(StringResolver.resolve(""));
            }
            // Html.fromHtml renders any markup inside the joined parts instead of showing the tags
            // as text.
            textview2.setText(Html.fromHtml(sb.toString()));


        }

        /**
         * The holder keeps only itemView, so onBindViewHolder repeats the child findViewById calls
         * on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }
}
