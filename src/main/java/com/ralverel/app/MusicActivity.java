package com.ralverel.app;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import app.mediascan.ActionClickListener;

import app.tool.ToolLauncher;

import yh.wl.R;

// Music search. The songs are found by a server that no file of the project names, so the list stays
// empty; a song's row plays its link.
public class MusicActivity extends ToolActivity {

    public RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool_list, R.string.音乐搜索器);
        rv = findViewById(R.id.rv);
        rv.setAdapter(new Recyclerview1Adapter(new ArrayList<>()));
    }

    // The songs by their links: each row shows the song's file name above its link.
    public class Recyclerview1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<String> data;

        public Recyclerview1Adapter(ArrayList<String> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_love, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.textview1);
            TextView link = holder.itemView.findViewById(R.id.textview2);
            name.setText(Uri.parse(data.get(position)).getLastPathSegment());
            link.setText(data.get(position));
            holder.itemView.setOnClickListener(new ActionClickListener(this, name, link));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        // Plays the row's link and marks its name as the one playing.
        public static void onItemClick(Recyclerview1Adapter adapter, TextView name, TextView link, View view) {
            MediaPlayer player = ToolLauncher.mediaPlayer;
            player.reset();
            try {
                player.setDataSource(link.getText().toString());
            } catch (IOException e) {
                return;
            }
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            name.setTextColor(view.getResources().getColor(R.color.zts));
        }
    }
}
