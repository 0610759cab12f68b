/*
 * Each factory wraps ImmersionBar.with(activity) in a new helper. Each setter forwards to one
 * ImmersionBar call and returns this for chaining. Nothing reaches the window until init or apply
 * calls bar.init, so every setting, including writes to params, must come before it.
 */
package statusbar;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

// The screens' status and navigation bar settings, over ImmersionBar. Colours are colour resources;
// each screen's files name the settings their own way, so each name is a one-line member here.
public class StatusBarHelper {
    private final ImmersionBar bar;
    // The bar's settings that screens set directly (fullScreen, keyboardMode), under both names they use.
    public final BarParams params;
    public final BarParams barParams;

    private StatusBarHelper(Activity activity) {
        this.bar = ImmersionBar.with(activity);
        // One BarParams object under two names: a write through either one changes the settings
        // the bar applies at init.
        this.params = this.barParams = bar.getBarParams();
    }

    /**
     * of, from and get below are plain aliases of this factory.
     */
    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper of(Activity activity) {
        return with(activity);
    }

    public static StatusBarHelper from(Activity activity) {
        return with(activity);
    }

    public static StatusBarHelper get(Activity activity) {
        return with(activity);
    }

    /**
     * colorRes is a colour resource id, not an ARGB value; the three set... names below call this.
     */
    public StatusBarHelper statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public StatusBarHelper setStatusBarColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public StatusBarHelper setStatusColor(int colorRes) {
        return statusBarColor(colorRes);
    }

    public StatusBarHelper setStatusBarColorRes(int colorRes) {
        return statusBarColor(colorRes);
    }

    /**
     * Also takes a colour resource id; setNavigationBarColor, setNavBarColor and setNavColor call
     * this.
     */
    public StatusBarHelper navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public StatusBarHelper setNavigationBarColor(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public StatusBarHelper setNavBarColor(int colorRes) {
        return navigationBarColor(colorRes);
    }

    public StatusBarHelper setNavColor(int colorRes) {
        return navigationBarColor(colorRes);
    }

    /**
     * true asks for dark status bar icons and text; the alias names below all pass their flag
     * through unchanged.
     */
    public StatusBarHelper statusBarDarkFont(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public StatusBarHelper setStatusBarDarkFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    /**
     * The alpha goes to ImmersionBar together with the flag.
     */
    public StatusBarHelper setStatusBarDarkFont(boolean dark, float alpha) {
        bar.statusBarDarkFont(dark, alpha);
        return this;
    }

    public StatusBarHelper setDarkFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper darkStatusBarFont(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper darkStatusBarIcons(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper darkStatusIcon(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper setDarkIcons(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper setDarkStatusBar(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper setDarkText(boolean dark) {
        return statusBarDarkFont(dark);
    }

    public StatusBarHelper setDark(boolean dark) {
        return statusBarDarkFont(dark);
    }

    /**
     * A light bar needs dark icons, so true here and in the three light aliases below means dark
     * font.
     */
    public StatusBarHelper lightStatusBar(boolean light) {
        return statusBarDarkFont(light);
    }

    public StatusBarHelper setLightStatusBar(boolean light) {
        return statusBarDarkFont(light);
    }

    public StatusBarHelper setLightMode(boolean light) {
        return statusBarDarkFont(light);
    }

    public StatusBarHelper setLightStatusIcons(boolean light) {
        return statusBarDarkFont(light);
    }

    /**
     * The nav bar counterpart of statusBarDarkFont; the setLight... aliases below map light = true
     * to dark icons in the same way.
     */
    public StatusBarHelper navigationBarDarkIcon(boolean dark) {
        bar.navigationBarDarkIcon(dark);
        return this;
    }

    public StatusBarHelper setLightNavBar(boolean light) {
        return navigationBarDarkIcon(light);
    }

    public StatusBarHelper setLightNavigation(boolean light) {
        return navigationBarDarkIcon(light);
    }

    public StatusBarHelper setLightNavigationBar(boolean light) {
        return navigationBarDarkIcon(light);
    }

    /**
     * Passes the flag to ImmersionBar's autoDarkModeEnable; autoDarkMode is an alias.
     */
    public StatusBarHelper autoDarkModeEnable(boolean enabled) {
        bar.autoDarkModeEnable(enabled);
        return this;
    }

    public StatusBarHelper autoDarkMode(boolean enabled) {
        return autoDarkModeEnable(enabled);
    }

    /**
     * fitSystemWindows and setFitsSystemWindows are aliases of this.
     */
    public StatusBarHelper fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public StatusBarHelper fitSystemWindows(boolean fits) {
        return fitsSystemWindows(fits);
    }

    public StatusBarHelper setFitsSystemWindows(boolean fits) {
        return fitsSystemWindows(fits);
    }

    /**
     * false does nothing, so it cannot undo an earlier true; setTranslucent and the other aliases
     * below behave the same way.
     */
    public StatusBarHelper transparentStatusBar(boolean transparent) {
        if (transparent) {
            bar.transparentStatusBar();
        }
        return this;
    }

    public StatusBarHelper setTransparentStatusBar(boolean transparent) {
        return transparentStatusBar(transparent);
    }

    public StatusBarHelper setStatusBarTransparent(boolean transparent) {
        return transparentStatusBar(transparent);
    }

    public StatusBarHelper setTransparent(boolean transparent) {
        return transparentStatusBar(transparent);
    }

    public StatusBarHelper setTranslucent(boolean transparent) {
        return transparentStatusBar(transparent);
    }

    /**
     * Like transparentStatusBar, acts only for true.
     */
    public StatusBarHelper setTransparentNavigation(boolean transparent) {
        if (transparent) {
            bar.transparentNavigationBar();
        }
        return this;
    }

    public StatusBarHelper fullScreen(boolean full) {
        bar.fullScreen(full);
        return this;
    }

    public StatusBarHelper setFullscreen(boolean full) {
        return fullScreen(full);
    }

    /**
     * The BarHide value picks which bars ImmersionBar hides; setBarMode is an alias.
     */
    public StatusBarHelper hideBar(BarHide hide) {
        bar.hideBar(hide);
        return this;
    }

    public StatusBarHelper setBarMode(BarHide hide) {
        return hideBar(hide);
    }

    /**
     * Hands the view to ImmersionBar as the screen's title bar.
     */
    public StatusBarHelper titleBar(View view) {
        bar.titleBar(view);
        return this;
    }

    /**
     * Applies everything set so far to the window; apply is the same call.
     */
    public void init() {
        bar.init();
    }

    public void apply() {
        init();
    }
}
