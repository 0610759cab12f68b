package com.ralverel.app;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import yh.wl.R;

// Emoticon search. The emoticons are found by a server that no file of the project names, so the list stays empty.
public class EmoticonActivity extends ToolActivity {

    public RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool_list, R.string.表情包搜索);
        rv = findViewById(R.id.rv);
        rv.setAdapter(new Recyclerview1Adapter(new ArrayList<>()));
    }

    // The emoticons found; the dialog's button saves the chosen one.
    public class Recyclerview1Adapter extends ItemListAdapter {
        public Recyclerview1Adapter(ArrayList<String> data) {
            super(EmoticonActivity.this, data);
        }
    }
}
