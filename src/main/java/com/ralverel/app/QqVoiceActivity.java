package com.ralverel.app;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import yh.wl.R;

// QQ voice changer. The voices are served by a server that no file of the project names, so the list stays empty.
public class QqVoiceActivity extends ToolActivity {

    public RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool_list, R.string.QQ变音);
        rv = findViewById(R.id.rv);
        rv.setAdapter(new Recyclerview1Adapter(new ArrayList<>()));
    }

    // The files of the folder, the least recently changed first; none when there is no such folder.
    public static List<File> listFileSortByModifyTime(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort(Comparator.comparingLong(File::lastModified));
        return list;
    }

    // The voices, by their addresses; the dialog's button plays the chosen one.
    public class Recyclerview1Adapter extends ItemListAdapter {
        public Recyclerview1Adapter(ArrayList<String> data) {
            super(QqVoiceActivity.this, data);
            action = R.string.内置播放;
        }

        @Override
        protected void show(ImageView view, String address) {
            view.setImageResource(android.R.drawable.ic_media_play);
        }

        @Override
        protected void handOn(String address, View view) {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(address);
            } catch (IOException e) {
                player.release();
                return;
            }
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        }
    }
}
