/*
 * Routes a tool title picked in the UI to the screen, dialog, intent or network request that
 * implements it. Each public static method covers one category and compares the title against
 * string resources read through the given Context, so a title matches only if it equals the
 * resource text for the current locale. A matching branch does one of four things: it starts an
 * activity through ActivityLauncher, builds a Material dialog whose buttons hand off to small
 * listener classes, fires an intent built from decoded strings, or sends an HTTP request whose
 * callback shows the returned text. Dialogs are shown first and then widened to nine tenths of the
 * screen width. Nothing is returned; an unmatched title does nothing, and a null title throws
 * NullPointerException at the first equals call.
 */
package app.tool;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.StringJoin;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.app.AbbreviatedActivity;
import com.ralverel.app.AppActivity;
import com.ralverel.app.AvatarActivity;
import com.ralverel.app.AvatarMakeActivity;
import com.ralverel.app.Base64Activity;
import com.ralverel.app.BiliBiliActivity;
import com.ralverel.app.ClockActivity;
import com.ralverel.app.ColorPictureActivity;
import com.ralverel.app.CompassActivity;
import com.ralverel.app.ConversionActivity;
import com.ralverel.app.DateCalculatorActivity;
import com.ralverel.app.DayNewsActivity;
import com.ralverel.app.DeWatermark1Activity;
import com.ralverel.app.DeWatermarkActivity;
import com.ralverel.app.DictionaryActivity;
import com.ralverel.app.DrawActivity;
import com.ralverel.app.EmoticonActivity;
import com.ralverel.app.ExtractAudioActivity;
import com.ralverel.app.FontSizeActivity;
import com.ralverel.app.GifActivity;
import com.ralverel.app.GifmakerPictureActivity;
import com.ralverel.app.HistoryActivity;
import com.ralverel.app.IconSearchActivity;
import com.ralverel.app.IdiomActivity;
import com.ralverel.app.IpSiteActivity;
import com.ralverel.app.IptvActivity;
import com.ralverel.app.KSongActivity;
import com.ralverel.app.LanzouActivity;
import com.ralverel.app.LedActivity;
import com.ralverel.app.LevelActivity;
import com.ralverel.app.LiveChinaActivity;
import com.ralverel.app.LoveTalkActivity;
import com.ralverel.app.LuckyWheelActivity;
import com.ralverel.app.MetalDetectionActivity;
import com.ralverel.app.MiniEnglishActivity;
import com.ralverel.app.MorseCodeActivity;
import com.ralverel.app.MusicActivity;
import com.ralverel.app.NeteaseSongActivity;
import com.ralverel.app.PhoneAttributionActivity;
import com.ralverel.app.PictureBlurActivity;
import com.ralverel.app.PictureClarityActivity;
import com.ralverel.app.PictureColorActivity;
import com.ralverel.app.PictureColoringActivity;
import com.ralverel.app.PictureCompressActivity;
import com.ralverel.app.PictureGreyActivity;
import com.ralverel.app.PictureHideActivity;
import com.ralverel.app.PictureLowPolyActivity;
import com.ralverel.app.PictureNineActivity;
import com.ralverel.app.PicturePixelActivity;
import com.ralverel.app.PictureSketchActivity;
import com.ralverel.app.PictureTextActivity;
import com.ralverel.app.PictureUrlActivity;
import com.ralverel.app.PictureWaterActivity;
import com.ralverel.app.PowerActivity;
import com.ralverel.app.ProtractorActivity;
import com.ralverel.app.QRCodeActivity;
import com.ralverel.app.QqVoiceActivity;
import com.ralverel.app.RC4Activity;
import com.ralverel.app.RandomActivity;
import com.ralverel.app.RandomArticleActivity;
import com.ralverel.app.RelativeActivity;
import com.ralverel.app.RubbishActivity;
import com.ralverel.app.RulerActivity;
import com.ralverel.app.ScreenActivity;
import com.ralverel.app.SearchImageActivity;
import com.ralverel.app.SgameActivity;
import com.ralverel.app.ShortUrlActivity;
import com.ralverel.app.SmallDigitActivity;
import com.ralverel.app.SpecialTextActivity;
import com.ralverel.app.SplitWordActivity;
import com.ralverel.app.TransactionActivity;
import com.ralverel.app.Utf8Activity;
import com.ralverel.app.VideoSearchActivity;
import com.ralverel.app.VideoWallpaperActivity;
import com.ralverel.app.VipVideoActivity;
import com.ralverel.app.WallpaperActivity;
import com.ralverel.app.WebCodeActivity;
import com.ralverel.app.WebPictureActivity;
import com.ralverel.app.WifiActivity;

import app.mediascan.ActivityLauncher;
import app.mediascan.AmountDialogListener;
import app.mediascan.CountdownDialogListener;
import app.mediascan.DialogCancelListener;
import app.mediascan.PermissionDialogListener;
import app.mediascan.StringDecoder;
import app.mediascan.TipDialogs;
import app.mediascan.ToastHelper;
import app.mediascan.VibrateStartListener;
import app.mediascan.VibrateStopListener;

import http.HttpRequest;

import permission.PermissionUtil;

import util.ImageSaver;
import util.RootChecker;

import callback.ResponseCallback;

import yh.wl.R;

/** 按工具名称打开对应的功能页面或对话框 */
public class ToolLauncher {

  public static MediaPlayer mediaPlayer = new MediaPlayer();

  /** 常用工具 */
  public static void launchSocialTool(Context context, String title) {

    // The branches are separate if statements, not an else-if chain, so every comparison runs even
    // after a match. If two resources ever held the same text, both tools would open one after the
    // other. Each getString call reads the resource again rather than using a cached value.
    if (title.equals(context.getString(R.string.恋爱话术))) {
      ActivityLauncher.start(context, LoveTalkActivity.class);
    }
    if (title.equals(context.getString(R.string.QQ变音))) {
      ActivityLauncher.start(context, QqVoiceActivity.class);
    }
    if (title.equals(context.getString(R.string.刻度尺))) {
      ActivityLauncher.start(context, RulerActivity.class);
    }
    // Titles with no special handling just start their activity through ActivityLauncher with the
    // caller's context.
    if (title.equals(context.getString(R.string.IPTV电视直播))) {
      ActivityLauncher.start(context, IptvActivity.class);
    }
    if (title.equals(context.getString(R.string.直播中国))) {
      ActivityLauncher.start(context, LiveChinaActivity.class);
    }
    if (title.equals(context.getString(R.string.VIP影视解析))) {
      ActivityLauncher.start(context, VipVideoActivity.class);
    }
    if (title.equals(context.getString(R.string.影视搜索))) {
      ActivityLauncher.start(context, VideoSearchActivity.class);
    }
    if (title.equals(context.getString(R.string.指南针))) {
      ActivityLauncher.start(context, CompassActivity.class);
    }
    if (title.equals(context.getString(R.string.水平仪))) {
      ActivityLauncher.start(context, LevelActivity.class);
    }
    if (title.equals(context.getString(R.string.量角器))) {
      // The protractor opens only when PermissionUtil reports that the decoded permission is
      // granted. Otherwise a request dialog is shown instead, and this method never starts
      // ProtractorActivity on that path.
      if (!PermissionUtil.hasPermission(context, StringDecoder.decode(""))) {
        // Both buttons get null listeners here. PermissionDialogListener, which receives the
        // dialog and context, is attached to the show event, when an AlertDialog's buttons have
        // been created.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
          .setPositiveButton(R.string.申请, null)
          .setNegativeButton(R.string.拒绝, null)
          .create();
        dialog.setTitle(context.getString(R.string.申请权限));
        // Html.fromHtml parses the resource text as markup, so tags in the permission message
        // render as styling rather than as literal characters.
        dialog.setMessage(Html.fromHtml(context.getString(R.string.相机权限)));
        dialog.setOnShowListener(new PermissionDialogListener(dialog, context));
        dialog.show();
        // The width is changed after show(), once the dialog window has been laid out by that
        // call. Integer division runs before the multiply: 1080 px gives 1080 / 10 = 108, then 108
        // × 9 = 972. A 1085 px screen also gives 972 because the remainder is dropped first.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
      } else {
        ActivityLauncher.start(context, ProtractorActivity.class);
      }
    }
    if (title.equals(context.getString(R.string.时间屏幕))) {
      ActivityLauncher.start(context, ClockActivity.class);
    }
    // These display and utility screens need no checks and open directly.
    if (title.equals(context.getString(R.string.LED手机字幕))) {
      ActivityLauncher.start(context, LedActivity.class);
    }
    if (title.equals(context.getString(R.string.网页获源))) {
      ActivityLauncher.start(context, WebCodeActivity.class);
    }
    if (title.equals(context.getString(R.string.短网址生成))) {
      ActivityLauncher.start(context, ShortUrlActivity.class);
    }
    if (title.equals(context.getString(R.string.简易画板))) {
      ActivityLauncher.start(context, DrawActivity.class);
    }
    // The daily briefing and history screens are started like the rest; any loading happens inside
    // their own activities.
    if (title.equals(context.getString(R.string.每日60秒早报))) {
      ActivityLauncher.start(context, DayNewsActivity.class);
    }
    if (title.equals(context.getString(R.string.历史上的今天))) {
      ActivityLauncher.start(context, HistoryActivity.class);
    }
    if (title.equals(context.getString(R.string.Google翻译))) {
      ActivityLauncher.start(context, TransactionActivity.class);
    }
  }

  /** 各种设置对话框和系统工具 */
  public static void showSettingsDialog(Context context, String title) {

    // The order of this array fixes which option each position stands for. The preselected index 1
    // in setSingleChoiceItems refers to the second entry, the quick-reboot option, so reordering
    // the array changes the default.
    if (title.equals(context.getString(R.string.高级重启))) {
      CharSequence[] items = new CharSequence[] { context.getString(R.string.设备重启), context.getString(R.string.快速重启), context.getString(R.string.重启用户界面), context.getString(R.string.设备关机), context.getString(R.string.重启至REC模式), context.getString(R.string.重启至FAST模式), context.getString(R.string.重启至安全模式) };
      // Items get no click listener, so a tap only moves the check mark and the confirm button's
      // RebootClickListener is what acts. The same listener class is reused below with 1 for the
      // DPI restore button and 2 for wallpaper extraction, and that integer is all that separates
      // those uses.
      AlertDialog dialog = new MaterialAlertDialogBuilder(context)
        .setPositiveButton(R.string.确定, new RebootClickListener(context, 0))
        .setNegativeButton(R.string.取消, null)
        .setSingleChoiceItems(items, 1, null)
        .create();
      dialog.setTitle(context.getString(R.string.高级重启));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    if (title.equals(context.getString(R.string.DPI修改))) {
      // The six DPI presets come from decoded strings, and index 3, the fourth preset, starts
      // checked. The dialog has three buttons: confirm goes to DpiClickListener with 0, restore
      // goes to RebootClickListener with 1, and the neutral button goes to CustomDpiListener.
      CharSequence[] items = new CharSequence[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };
      AlertDialog dialog = new MaterialAlertDialogBuilder(context)
        .setPositiveButton(R.string.确定, new DpiClickListener(context, 0))
        .setNegativeButton(R.string.恢复, new RebootClickListener(context, 1))
        .setNeutralButton(R.string.自定义, new CustomDpiListener(context))
        .setSingleChoiceItems(items, 3, null)
        .create();
      dialog.setTitle(context.getString(R.string.DPI修改));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    // This dialog is created without builder buttons. Its two MaterialButtons and the text field
    // come from the inflated dialog_edit layout, so they exist only through the view set on the
    // dialog.
    if (title.equals(context.getString(R.string.电量伪装))) {
      AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
      dialog.setTitle(R.string.电量伪装);
      dialog.setMessage(context.getString(R.string.电量伪装内容));
      View view = View.inflate(context, R.layout.dialog_edit, null);
      dialog.setView(view);
      MaterialButton button1 = view.findViewById(R.id.button1);
      MaterialButton button2 = view.findViewById(R.id.button2);
      TextInputLayout inputLayout = view.findViewById(R.id.textInputLayout);
      TextInputEditText input = view.findViewById(R.id.textInputEditText);
      inputLayout.setHint(context.getString(R.string.请输入电量值));
      // beforeTextChanged clears any error on the input layout as soon as an edit begins. An error
      // flagged by the last confirm therefore disappears as the user starts typing. The other two
      // callbacks are intentionally empty.
      input.addTextChangedListener(new TextWatcher() {
        @Override public void afterTextChanged(Editable s) {}
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          inputLayout.setErrorEnabled(false);
        }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
      // Restore is the left button and modify is the right one, with their colours taken from the
      // app's colour resources.
      button1.setText(R.string.恢复);
      button1.setBackgroundColor(context.getResources().getColor(R.color.itemBackColor));
      button2.setText(R.string.修改);
      button2.setBackgroundColor(context.getResources().getColor(R.color.zts));
      // DialogButtonListener gets the dialog and 0 for restore. InputConfirmListener gets the
      // field, its layout, the context, the dialog and 0; the same class is used with 1, 2 and 3
      // by three dialogs in launchFunTool, and that integer is the only visible difference between
      // them.
      button1.setOnClickListener(new DialogButtonListener(dialog, context, 0));
      button2.setOnClickListener(new InputConfirmListener(input, inputLayout, context, dialog, 0));
      // Show comes before the width change for the same reason as the other dialogs: the new
      // attributes must be applied to a window that has already been laid out.
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    // The four choices cover hiding the status bar, hiding the navigation bar, hiding both and
    // restoring both. The first is preselected, and DpiClickListener is reused here with 1.
    if (title.equals(context.getString(R.string.隐藏状态栏导航栏))) {
      CharSequence[] items = new CharSequence[] { context.getString(R.string.隐藏状态栏), context.getString(R.string.隐藏导航栏), context.getString(R.string.全部隐藏), context.getString(R.string.全部恢复) };
      AlertDialog dialog = new MaterialAlertDialogBuilder(context)
        .setPositiveButton(R.string.确定, new DpiClickListener(context, 1))
        .setNegativeButton(R.string.取消, null)
        .setSingleChoiceItems(items, 0, null)
        .create();
      dialog.setTitle(context.getString(R.string.状态栏导航栏));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    // Two choices, desktop wallpaper and lock-screen wallpaper, with the desktop one checked by
    // default. Confirm goes to RebootClickListener with 2.
    if (title.equals(context.getString(R.string.提取手机壁纸))) {
      CharSequence[] items = new CharSequence[] { context.getString(R.string.提取桌面壁纸), context.getString(R.string.提取锁屏壁纸) };
      AlertDialog dialog = new MaterialAlertDialogBuilder(context)
        .setPositiveButton(R.string.确定, new RebootClickListener(context, 2))
        .setNegativeButton(R.string.取消, null)
        .setSingleChoiceItems(items, 0, null)
        .create();
      dialog.setTitle(context.getString(R.string.提取手机壁纸));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    if (title.equals(context.getString(R.string.查看设备信息))) {
      // The device report is gathered into one StringBuffer and shown at the end through
      // ImageSaver.showText under the device-info title.
      String deviceTitle = context.getString(R.string.设备信息);
      StringBuffer sb = new StringBuffer();
      // The nested appendTo calls are evaluated innermost first, so BOARD is handled before
      // BOOTLOADER and BRAND is appended last by the plain append at the end of the chain. The
      // resulting string is only added to sb after toString(), when every inner call has run.
      sb.append(InfoFormatter.appendTo(InfoFormatter.appendTo(new StringBuilder().append(StringDecoder.decode("")), Build.BOARD, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.BOOTLOADER, "\n\n", sb)
        .append(StringDecoder.decode("")).append(Build.BRAND).append("\n\n").toString());
      // This block runs only when the device reports at least one 32-bit ABI. An empty array skips
      // the decoded header strings and the trailing blank line together.
      if (!(Build.SUPPORTED_32_BIT_ABIS.length == 0)) {
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        // Every ABI except the last goes through StringJoin.appendBoth with a fresh StringBuilder;
        // the last one is appended bare. With two ABIs, i = 0 takes the appendBoth path and i = 1
        // equals length − 1, so it is appended as is. With one ABI, only the bare path runs.
        for (int i = 0; i < Build.SUPPORTED_32_BIT_ABIS.length; i++) {
          sb.append((i == Build.SUPPORTED_32_BIT_ABIS.length - 1) ? Build.SUPPORTED_32_BIT_ABIS[i] : StringJoin.appendBoth(new StringBuilder(), Build.SUPPORTED_32_BIT_ABIS[i], ""));
        }
        sb.append(StringDecoder.decode(""));
        sb.append("\n\n");
      }
      // The 64-bit list follows the same pattern. On a device that reports no 64-bit ABIs this
      // array is empty and the whole block is skipped.
      if (!(Build.SUPPORTED_64_BIT_ABIS.length == 0)) {
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        for (int j = 0; j < Build.SUPPORTED_64_BIT_ABIS.length; j++) {
          sb.append((j == Build.SUPPORTED_64_BIT_ABIS.length - 1) ? Build.SUPPORTED_64_BIT_ABIS[j] : StringJoin.appendBoth(new StringBuilder(), Build.SUPPORTED_64_BIT_ABIS[j], ""));
        }
        sb.append(StringDecoder.decode(""));
        sb.append("\n\n");
      }
      // Build.getRadioVersion() can return null when the radio version is unknown.
      // StringBuilder.append then writes the four characters "null" instead of failing.
      sb.append(InfoFormatter.appendTo(InfoFormatter.appendTo(new StringBuilder().append(StringDecoder.decode("")), Build.DEVICE, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.DISPLAY, "\n\n", sb)
        .append(StringDecoder.decode("")).append(Build.getRadioVersion()).append("\n\n").toString());
      // Nine fields are chained here in the order of the innermost-first calls: FINGERPRINT,
      // HARDWARE, HOST, ID, MANUFACTURER, MODEL, SERIAL, PRODUCT and TAGS. Build.TIME comes after
      // them as a plain append. It is a long in milliseconds and appears as a raw number, not a
      // formatted date.
      sb.append(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(InfoFormatter.appendTo(new StringBuilder().append(StringDecoder.decode("")), Build.FINGERPRINT, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.HARDWARE, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.HOST, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.ID, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.MANUFACTURER, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.MODEL, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.SERIAL, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.PRODUCT, "\n\n", sb)
        .append(StringDecoder.decode("")), Build.TAGS, "\n\n", sb)
        .append(StringDecoder.decode("")).append(Build.TIME).append("\n\n").toString());
      // The last pair, TYPE and USER, ends without the "\n\n" separator, so the shown text does
      // not close with blank lines.
      sb.append(InfoFormatter.appendTo(new StringBuilder().append(StringDecoder.decode("")), Build.TYPE, "\n\n", sb)
        .append(StringDecoder.decode("")).append(Build.USER).toString());
      ImageSaver.showText(context, deviceTitle, sb.toString());
    }
    if (title.equals(context.getString(R.string.WIFI密码查看))) {
      // The Wi-Fi screen opens only when RootChecker.hasRoot() is true. The else branch casts the
      // context to Activity for TipDialogs.create, so calling with a non-Activity context on a
      // device without root throws ClassCastException.
      if (RootChecker.hasRoot()) {
        ActivityLauncher.start(context, WifiActivity.class);
      } else {
        // ToastHelper.show receives the error colour and the object returned by TipDialogs.create
        // with the no-root title and message resources.
        ToastHelper.show(context, R.color.error, TipDialogs.create((Activity) context, R.string.无Root权限, R.string.没有Root权限));
      }
    }
    if (title.equals(context.getString(R.string.应用管理Apk提取))) {
      ActivityLauncher.start(context, AppActivity.class);
    }
    if (title.equals(context.getString(R.string.屏幕坏点检测))) {
      ActivityLauncher.start(context, ScreenActivity.class);
    }
    if (title.equals(context.getString(R.string.系统界面调节工具))) {
      // The component, package and class, and the action all come from decoded strings.
      // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is not an
      // Activity. Any exception is swallowed, including ActivityNotFoundException when the
      // component is absent and SecurityException when it is not exported, so on such devices the
      // tap does nothing.
      try {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(StringDecoder.decode(""), StringDecoder.decode("")));
        intent.setAction(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } catch (Exception e) {
        // 忽略异常
      }
    }
    // Video wallpaper and font size get no checks here; any permission handling happens inside
    // those activities.
    if (title.equals(context.getString(R.string.桌面视频壁纸))) {
      ActivityLauncher.start(context, VideoWallpaperActivity.class);
    }
    if (title.equals(context.getString(R.string.系统字体大小调节))) {
      ActivityLauncher.start(context, FontSizeActivity.class);
    }
    if (title.equals(context.getString(R.string.振动器))) {
      // The system service name is decoded and the result is cast to Vibrator. That one instance
      // is shared by all three listeners below.
      Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
      AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
      View view = View.inflate(context, R.layout.dialog_vibration, null);
      dialog.setView(view);
      Button button1 = view.findViewById(R.id.button1);
      Button button2 = view.findViewById(R.id.button2);
      // The start and stop buttons each wrap the same Vibrator.
      button1.setOnClickListener(new VibrateStartListener(vibrator));
      button2.setOnClickListener(new VibrateStopListener(vibrator));
      // The dismiss listener is attached before show(), so any dismissal, whether by back press,
      // an outside tap or code, reaches VibrateDismissListener with the same Vibrator the start
      // button used.
      dialog.setOnDismissListener(new VibrateDismissListener(vibrator));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
  }

  /** 功能娱乐类工具 */
  public static void launchFunTool(Context context, String title) {

    // These entertainment screens open directly; only the dialogs and network branches below do
    // any work in this class.
    if (title.equals(context.getString(R.string.金属探测器))) {
      ActivityLauncher.start(context, MetalDetectionActivity.class);
    }
    if (title.equals(context.getString(R.string.随机数生成))) {
      ActivityLauncher.start(context, RandomActivity.class);
    }
    if (title.equals(context.getString(R.string.随机一文))) {
      ActivityLauncher.start(context, RandomArticleActivity.class);
    }
    if (title.equals(context.getString(R.string.做决定))) {
      ActivityLauncher.start(context, LuckyWheelActivity.class);
    }
    if (title.equals(context.getString(R.string.QQ临时会话))) {
      // The temporary-session dialog is built exactly like the battery dialog, from dialog_edit
      // with two layout buttons and one text field, but with an account-number hint.
      AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
      dialog.setTitle(R.string.QQ临时会话);
      dialog.setMessage(context.getString(R.string.QQ临时会话内容));
      View view = View.inflate(context, R.layout.dialog_edit, null);
      dialog.setView(view);
      MaterialButton button1 = view.findViewById(R.id.button1);
      MaterialButton button2 = view.findViewById(R.id.button2);
      TextInputLayout inputLayout = view.findViewById(R.id.textInputLayout);
      TextInputEditText input = view.findViewById(R.id.textInputEditText);
      inputLayout.setHint(context.getString(R.string.请输入QQ帐号));
      // TYPE_CLASS_NUMBER brings up a numeric keyboard because the expected input is an account
      // number.
      input.setInputType(InputType.TYPE_CLASS_NUMBER);
      // As in the battery dialog, an error on the layout is cleared once the user starts editing.
      input.addTextChangedListener(new TextWatcher() {
        @Override public void afterTextChanged(Editable s) {}
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          inputLayout.setErrorEnabled(false);
        }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
      button1.setText(R.string.取消);
      button1.setBackgroundColor(context.getResources().getColor(R.color.itemBackColor));
      button2.setText(R.string.确定);
      button2.setBackgroundColor(context.getResources().getColor(R.color.zts));
      // The cancel button gets DialogCancelListener with 6 and confirm gets InputConfirmListener
      // with 1. The two similar dialogs below use CountdownDialogListener with 3 and
      // AmountDialogListener with 9 for their cancel buttons.
      button1.setOnClickListener(new DialogCancelListener(dialog, 6));
      button2.setOnClickListener(new InputConfirmListener(input, inputLayout, context, dialog, 1));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    if (title.equals(context.getString(R.string.搜索隐藏QQ))) {
      // The hidden-account search dialog repeats the same layout, hint and numeric input as the
      // session dialog; only its title, message and listener arguments differ.
      AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
      dialog.setTitle(R.string.搜索隐藏QQ);
      dialog.setMessage(context.getString(R.string.搜索隐藏QQ内容));
      View view = View.inflate(context, R.layout.dialog_edit, null);
      dialog.setView(view);
      MaterialButton button1 = view.findViewById(R.id.button1);
      MaterialButton button2 = view.findViewById(R.id.button2);
      TextInputLayout inputLayout = view.findViewById(R.id.textInputLayout);
      TextInputEditText input = view.findViewById(R.id.textInputEditText);
      inputLayout.setHint(context.getString(R.string.请输入QQ帐号));
      input.setInputType(InputType.TYPE_CLASS_NUMBER);
      input.addTextChangedListener(new TextWatcher() {
        @Override public void afterTextChanged(Editable s) {}
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          inputLayout.setErrorEnabled(false);
        }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
      button1.setText(R.string.取消);
      button1.setBackgroundColor(context.getResources().getColor(R.color.itemBackColor));
      button2.setText(R.string.确定);
      button2.setBackgroundColor(context.getResources().getColor(R.color.zts));
      // Cancel goes to CountdownDialogListener with the dialog and 3, and confirm goes to
      // InputConfirmListener with 2.
      button1.setOnClickListener(new CountdownDialogListener(dialog, 3));
      button2.setOnClickListener(new InputConfirmListener(input, inputLayout, context, dialog, 2));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
    if (title.equals(context.getString(R.string.QQ单项好友管理))) {
      try {
        // The action and URI are both decoded strings. Only ActivityNotFoundException is caught,
        // so when no installed app handles the link nothing happens, while any other exception
        // still propagates to the caller.
        context.startActivity(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode(""))));
      } catch (ActivityNotFoundException e) {
        // 未安装能打开此链接的应用
      }
    }
    if (title.equals(context.getString(R.string.舔狗日记))) {
      // When ImageSaver.isBlocked() is true the branch does nothing at all: no loading dialog and
      // no request.
      if (!ImageSaver.isBlocked()) {
        // The loading dialog is shown before the request so that ImageSaver.loadingDialog is set
        // by the time the callback dismisses it.
        ImageSaver.showLoading(context);
        // The URL and the single parameter name and value come from decoded strings.
        HttpRequest request = HttpRequest.create(context, StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), StringDecoder.decode(""));
        // The callback is assigned before execute() so it is in place when the response arrives.
        // It captures the method's context to show the result.
        request.callback = new ResponseCallback() {
          @Override
          public void onResponse(String result, Exception e) {
            try {
              // The loading dialog is dismissed first, then the text is shown. With e == null the
              // response body is shown; otherwise the load-failed string is shown under the same
              // title. Any exception inside is swallowed, so a failure here just leaves no output.
              ImageSaver.loadingDialog.dismiss();
              ImageSaver.showText(context, context.getString(R.string.舔狗日记), e == null ? result : context.getString(R.string.加载失败));
            } catch (Exception e2) {
              // 忽略异常
            }
          }
        };
        request.execute();
      }
    }
    if (title.equals(context.getString(R.string.随机笑话))) {
      // The joke request follows the same guard, loading, request and callback sequence as the
      // diary branch, differing only in the title and the decoded request strings.
      if (!ImageSaver.isBlocked()) {
        ImageSaver.showLoading(context);
        HttpRequest request = HttpRequest.create(context, StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), StringDecoder.decode(""));
        request.callback = new ResponseCallback() {
          @Override
          public void onResponse(String result, Exception e) {
            try {
              // Dismissal uses the same static loadingDialog field, so it closes whichever loading
              // dialog ImageSaver most recently recorded.
              ImageSaver.loadingDialog.dismiss();
              ImageSaver.showText(context, context.getString(R.string.随机笑话), e == null ? result : context.getString(R.string.加载失败));
            } catch (Exception e2) {
              // 忽略异常
            }
          }
        };
        request.execute();
      }
    }
    if (title.equals(context.getString(R.string.支付宝到账音效))) {
      // The payment-sound dialog reuses the dialog_edit pattern with an amount hint and a numeric
      // keyboard.
      AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
      dialog.setTitle(R.string.支付宝到账音效);
      dialog.setMessage(context.getString(R.string.支付宝到账内容));
      View view = View.inflate(context, R.layout.dialog_edit, null);
      dialog.setView(view);
      MaterialButton button1 = view.findViewById(R.id.button1);
      MaterialButton button2 = view.findViewById(R.id.button2);
      TextInputLayout inputLayout = view.findViewById(R.id.textInputLayout);
      TextInputEditText input = view.findViewById(R.id.textInputEditText);
      inputLayout.setHint(context.getString(R.string.请输入金额数量));
      input.setInputType(InputType.TYPE_CLASS_NUMBER);
      input.addTextChangedListener(new TextWatcher() {
        @Override public void afterTextChanged(Editable s) {}
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          inputLayout.setErrorEnabled(false);
        }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      });
      button1.setText(R.string.取消);
      button1.setBackgroundColor(context.getResources().getColor(R.color.itemBackColor));
      button2.setText(R.string.确定);
      button2.setBackgroundColor(context.getResources().getColor(R.color.zts));
      // Cancel goes to AmountDialogListener with the dialog and 9, and confirm goes to
      // InputConfirmListener with 3, the last of the four codes that class receives in this file.
      button1.setOnClickListener(new AmountDialogListener(dialog, 9));
      button2.setOnClickListener(new InputConfirmListener(input, inputLayout, context, dialog, 3));
      dialog.show();
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      dialog.getWindow().setAttributes(params);
    }
  }

  /** 图片处理类工具 */
  public static void launchPictureTool(Context context, String title) {

    // Every picture tool opens its activity directly. Image picking, processing and saving all
    // happen inside those screens, not here.
    if (title.equals(context.getString(R.string.图片取色))) {
      ActivityLauncher.start(context, PictureColorActivity.class);
    }
    if (title.equals(context.getString(R.string.头像制作))) {
      ActivityLauncher.start(context, AvatarMakeActivity.class);
    }
    if (title.equals(context.getString(R.string.图片清晰度提升))) {
      ActivityLauncher.start(context, PictureClarityActivity.class);
    }
    if (title.equals(context.getString(R.string.黑白图上色))) {
      ActivityLauncher.start(context, PictureColoringActivity.class);
    }
    if (title.equals(context.getString(R.string.以图搜图))) {
      ActivityLauncher.start(context, SearchImageActivity.class);
    }
    if (title.equals(context.getString(R.string.GIF图片分解))) {
      ActivityLauncher.start(context, GifActivity.class);
    }
    if (title.equals(context.getString(R.string.二维码生成))) {
      ActivityLauncher.start(context, QRCodeActivity.class);
    }
    if (title.equals(context.getString(R.string.图片水印))) {
      ActivityLauncher.start(context, PictureWaterActivity.class);
    }
    if (title.equals(context.getString(R.string.九宫格切图))) {
      ActivityLauncher.start(context, PictureNineActivity.class);
    }
    if (title.equals(context.getString(R.string.纯色图制作))) {
      ActivityLauncher.start(context, ColorPictureActivity.class);
    }
    if (title.equals(context.getString(R.string.隐藏图制作))) {
      ActivityLauncher.start(context, PictureHideActivity.class);
    }
    if (title.equals(context.getString(R.string.图片文字化))) {
      ActivityLauncher.start(context, PictureTextActivity.class);
    }
    if (title.equals(context.getString(R.string.图片像素化))) {
      ActivityLauncher.start(context, PicturePixelActivity.class);
    }
    if (title.equals(context.getString(R.string.图片压缩))) {
      ActivityLauncher.start(context, PictureCompressActivity.class);
    }
    if (title.equals(context.getString(R.string.图片转黑白))) {
      ActivityLauncher.start(context, PictureGreyActivity.class);
    }
    if (title.equals(context.getString(R.string.毛玻璃图片生成))) {
      ActivityLauncher.start(context, PictureBlurActivity.class);
    }
    if (title.equals(context.getString(R.string.LowPoly图片生成))) {
      ActivityLauncher.start(context, PictureLowPolyActivity.class);
    }
    if (title.equals(context.getString(R.string.图片转素描图))) {
      ActivityLauncher.start(context, PictureSketchActivity.class);
    }
    if (title.equals(context.getString(R.string.壁纸大全))) {
      ActivityLauncher.start(context, WallpaperActivity.class);
    }
    if (title.equals(context.getString(R.string.王者荣耀图集))) {
      ActivityLauncher.start(context, SgameActivity.class);
    }
    if (title.equals(context.getString(R.string.头像大全))) {
      ActivityLauncher.start(context, AvatarActivity.class);
    }
  }

  /** 查询类工具 */
  public static void launchQueryTool(Context context, String title) {

    // The query tools are all plain activity launches with no permission or network work done in
    // this method.
    if (title.equals(context.getString(R.string.王者荣耀最低战力地区查询))) {
      ActivityLauncher.start(context, PowerActivity.class);
    }
    if (title.equals(context.getString(R.string.IP查询地理位置))) {
      ActivityLauncher.start(context, IpSiteActivity.class);
    }
    if (title.equals(context.getString(R.string.字典查询))) {
      ActivityLauncher.start(context, DictionaryActivity.class);
    }
    if (title.equals(context.getString(R.string.手机号归属地查询))) {
      ActivityLauncher.start(context, PhoneAttributionActivity.class);
    }
    if (title.equals(context.getString(R.string.成语词典))) {
      ActivityLauncher.start(context, IdiomActivity.class);
    }
    if (title.equals(context.getString(R.string.音乐搜索器))) {
      ActivityLauncher.start(context, MusicActivity.class);
    }
    if (title.equals(context.getString(R.string.缩写查询))) {
      ActivityLauncher.start(context, AbbreviatedActivity.class);
    }
    if (title.equals(context.getString(R.string.表情包搜索))) {
      ActivityLauncher.start(context, EmoticonActivity.class);
    }
    if (title.equals(context.getString(R.string.垃圾分类查询))) {
      ActivityLauncher.start(context, RubbishActivity.class);
    }
    if (title.equals(context.getString(R.string.阿里图标库搜索))) {
      ActivityLauncher.start(context, IconSearchActivity.class);
    }
  }

  /** 计算类工具 */
  public static void launchCalculatorTool(Context context, String title) {

    // Only three calculators are routed here; any other title falls through every comparison and
    // does nothing.
    if (title.equals(context.getString(R.string.亲戚称呼计算))) {
      ActivityLauncher.start(context, RelativeActivity.class);
    }
    if (title.equals(context.getString(R.string.进制转换))) {
      ActivityLauncher.start(context, ConversionActivity.class);
    }
    if (title.equals(context.getString(R.string.日期计算器))) {
      ActivityLauncher.start(context, DateCalculatorActivity.class);
    }
  }

  /** 下载解析类工具 */
  public static void launchDownloadTool(Context context, String title) {

    // The download and parsing tools open their activities directly. The two watermark entries map
    // to two different activities despite their similar purpose.
    if (title.equals(context.getString(R.string.全名K歌音乐解析))) {
      ActivityLauncher.start(context, KSongActivity.class);
    }
    if (title.equals(context.getString(R.string.网易云音乐解析))) {
      ActivityLauncher.start(context, NeteaseSongActivity.class);
    }
    if (title.equals(context.getString(R.string.图片取直链))) {
      ActivityLauncher.start(context, PictureUrlActivity.class);
    }
    if (title.equals(context.getString(R.string.视频提取音频))) {
      ActivityLauncher.start(context, ExtractAudioActivity.class);
    }
    if (title.equals(context.getString(R.string.B站封面提取))) {
      ActivityLauncher.start(context, BiliBiliActivity.class);
    }
    if (title.equals(context.getString(R.string.快手图集下载))) {
      ActivityLauncher.start(context, GifmakerPictureActivity.class);
    }
    if (title.equals(context.getString(R.string.网页图片提取))) {
      ActivityLauncher.start(context, WebPictureActivity.class);
    }
    if (title.equals(context.getString(R.string.蓝奏云直链提取))) {
      ActivityLauncher.start(context, LanzouActivity.class);
    }
    if (title.equals(context.getString(R.string.短视频解析))) {
      ActivityLauncher.start(context, DeWatermarkActivity.class);
    }
    if (title.equals(context.getString(R.string.抖音快手去水印))) {
      ActivityLauncher.start(context, DeWatermark1Activity.class);
    }
  }

  /** 文本处理类工具 */
  public static void launchTextTool(Context context, String title) {

    // The text tools are plain launches. As in every method here, matching is an exact,
    // case-sensitive equals against the localized resource text.
    if (title.equals(context.getString(R.string.拆字))) {
      ActivityLauncher.start(context, SplitWordActivity.class);
    }
    if (title.equals(context.getString(R.string.摩斯电码))) {
      ActivityLauncher.start(context, MorseCodeActivity.class);
    }
    if (title.equals(context.getString(R.string.Base64加解密))) {
      ActivityLauncher.start(context, Base64Activity.class);
    }
    if (title.equals(context.getString(R.string.RC4加解密))) {
      ActivityLauncher.start(context, RC4Activity.class);
    }
    if (title.equals(context.getString(R.string.数字转上下标))) {
      ActivityLauncher.start(context, SmallDigitActivity.class);
    }
    if (title.equals(context.getString(R.string.特殊文本生成))) {
      ActivityLauncher.start(context, SpecialTextActivity.class);
    }
    if (title.equals(context.getString(R.string.迷你英文生成))) {
      ActivityLauncher.start(context, MiniEnglishActivity.class);
    }
    if (title.equals(context.getString(R.string.UTF8转码))) {
      ActivityLauncher.start(context, Utf8Activity.class);
    }
  }
}
