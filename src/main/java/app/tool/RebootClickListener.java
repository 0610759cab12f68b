package app.tool;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import app.mediascan.TipDialogs;
import app.mediascan.ToastHelper;

import dialog.TipDialogBuilder;

import util.ImageSaver;
import util.RootChecker;

import yh.wl.R;

// The settings dialogs' buttons: mode 0 the advanced reboot chosen in the list, mode 1 the screen
// density back to the device's own, mode 2 the home or lock screen wallpaper saved as a picture.
public final class RebootClickListener implements DialogInterface.OnClickListener {
    // The root shell's commands, in the order of the reboot list.
    private static final String[] REBOOTS = {"reboot", "setprop ctl.restart zygote", "pkill -f com.android.systemui",
            "reboot -p", "reboot recovery", "reboot bootloader", "setprop persist.sys.safemode 1 && reboot"};
    private final Context context;
    private final int mode;

    public RebootClickListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    // Runs the command in the root shell off the main thread; where no root shell ran it, says so.
    static void su(Context context, String command) {
        new Thread(() -> {
            if (RootChecker.run(command) == null) {
                ToastHelper.show(context, R.color.error, TipDialogs.create((Activity) context, R.string.无Root权限, R.string.没有Root权限));
            }
        }).start();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (mode == 0) {
            su(context, REBOOTS[checked]);
        } else if (mode == 1) {
            su(context, "wm density reset");
        } else {
            saveWallpaper(checked == 0 ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK);
        }
    }

    // The lock screen shows the home wallpaper where it has none of its own; where neither has a file
    // (the device's built-in wallpaper), the wallpaper shown is saved.
    private void saveWallpaper(int which) {
        WallpaperManager wallpapers = WallpaperManager.getInstance(context);
        ParcelFileDescriptor file = wallpapers.getWallpaperFile(which);
        if (file == null) {
            file = wallpapers.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
        }
        Bitmap bitmap = file != null ? BitmapFactory.decodeFileDescriptor(file.getFileDescriptor())
                : ((BitmapDrawable) wallpapers.getDrawable()).getBitmap();
        try {
            String path = ImageSaver.saveBitmap(bitmap, Environment.DIRECTORY_PICTURES, "wallpaper" + System.currentTimeMillis() + ".png");
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scanned, uri) ->
                    TipDialogBuilder.create((Activity) context).setTitle(R.string.保存成功)
                            .setMessage(context.getString(R.string.已保存到) + path)
                            .setColor(context.getResources().getColor(R.color.success)).show());
        } catch (IOException e) {
            ImageSaver.showText(context, context.getString(R.string.提取手机壁纸), e.toString());
        }
    }
}
