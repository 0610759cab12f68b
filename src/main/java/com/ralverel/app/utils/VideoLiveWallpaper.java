/*
 * Each engine builds a MediaPlayer on the wallpaper surface when the surface is created, pauses
 * and resumes it as visibility changes, and releases it when the surface goes. The player field is
 * the state these three callbacks share.
 */
package com.ralverel.app.utils;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

import app.mediascan.StringResolver;

// The video live wallpaper: plays, looping, the video that VideoWallpaperActivity stored, with or
// without sound as its toggle chose. It reads the settings under the same hidden names the screen writes.
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            SharedPreferences video = getSharedPreferences(StringResolver.resolve(""), MODE_PRIVATE);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            // The preference file and both keys come from StringResolver. The sound flag defaults
            // to true, which gives volume 1; false gives 0.
            float volume = video.getBoolean(StringResolver.resolve(""), true) ? 1 : 0;
            player.setVolume(volume, volume);
            // prepare() is synchronous, so start() only runs once the file is ready. An
            // IOException is printed and the player is left unstarted.
            try {
                player.setDataSource(video.getString(StringResolver.resolve(""), ""));
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The player is null before the first surface is created and after it is destroyed.
            if (player != null) {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            player.release();
            player = null;
            super.onSurfaceDestroyed(holder);
        }
    }
}
