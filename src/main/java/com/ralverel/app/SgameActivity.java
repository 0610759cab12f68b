package com.ralverel.app;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import tasks.SaveBitmapTask;

import yh.wl.R;

// The game's picture collection. The pictures are listed by a server that no file of the project names, so the list stays empty.
public class SgameActivity extends ToolActivity {

    public RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool_list, R.string.王者荣耀图集);
        rv = findViewById(R.id.rv);
        rv.setAdapter(new Recyclerview2Adapter(new ArrayList<>()));
    }

    // The collection's pictures; the dialog's button saves the chosen one through a SaveCallback.
    public class Recyclerview2Adapter extends ItemListAdapter {
        public Recyclerview2Adapter(ArrayList<String> data) {
            super(SgameActivity.this, data);
        }

        @Override
        protected SaveTarget newSaveTarget(View view) {
            return new SaveCallback(view);
        }

        // Hands the loaded picture to the save task, whose scan ScanCompletedHandler reports.
        public class SaveCallback extends SaveTarget {
            public final Recyclerview2Adapter parent = Recyclerview2Adapter.this;
            private final View view;

            SaveCallback(View view) {
                this.view = view;
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                new Thread(new SaveBitmapTask(this, view, bitmap)).start();
            }
        }
    }
}
