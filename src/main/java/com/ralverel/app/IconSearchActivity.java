/*
 * The icon library search screen. It holds a query field with its layout, a floating button, and a
 * result list inside a pull-to-refresh layout. onCreate only sets up the layout and title.
 */
package com.ralverel.app;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yh.wl.R;

// Icon library search. The search is a request to a server that no file of the project names.
public class IconSearchActivity extends ToolActivity {

    /**
     * These fields are filled only when ButterKnife binds this activity by the annotated ids;
     * before that they are null.
     */
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.srl)
    public SmartRefreshLayout srl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_icon_search, R.string.阿里图标库搜索);
    }
}
