package com.ralverel.app.utils;

// The same wallpaper under a second name: VideoWallpaperActivity offers the two in turn, so that
// choosing a new video starts a fresh wallpaper service.
public class VideoLiveWallpaper2 extends VideoLiveWallpaper {
}
