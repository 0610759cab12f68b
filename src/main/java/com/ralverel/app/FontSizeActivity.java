/*
 * Presents five toggle buttons for a float entry in Settings.System and writes the chosen value on
 * request. onCreate reads the current entry, checks the button whose value matches exactly, then
 * wires the listeners. onScaleChecked records the selected value in fontScale, which
 * applyFontScale writes, while resetFontScale writes 1. Both writes happen only when
 * PermissionUtil reports the permission as held; otherwise a tip dialog asks for it. The qx button
 * requests that permission and hides qx_card once all of it is granted.
 */
package com.ralverel.app;

import androidx.transition.TransitionManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import statusbar.StatusBarHelper;

import permission.PermissionCallback;
import permission.PermissionUtil;
import permission.PermissionRequest;

import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class FontSizeActivity extends AppCompatActivity {

    /**
     * Holds the selected value, starting at 1.0. The toggle.check calls in onCreate run before the
     * listener is added, so they leave it at 1.0; only a user selection changes it.
     */
    private Float[] fontScale = { 1.0f };

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toggle)
    public MaterialButtonToggleGroup toggle;
    @BindView(R.id.qx_card)
    public MaterialCardView qx_card;
    @BindView(R.id.qx)
    public MaterialButton qx;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_font_size);
        ButterKnife.bind(this);

        StatusBarHelper statusBar = StatusBarHelper.of(this);
        statusBar.setDarkIcons(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setFitsSystemWindows(true);
        statusBar.apply();

        toolbar.setTitle(getString(R.string.系统字体大小调节));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        // The card that offers the permission request is hidden when the permission is already
        // held; otherwise it stays visible.
        if(!PermissionUtil.hasPermission(this, StringResolver.resolve(""))) {
		} else {
			qx_card.setVisibility(View.GONE);
		}
        try {
        	// Matching uses exact float equality, so a stored value other than these five checks
        	// no button. getFloat without a default throws when the entry is absent, and the catch
        	// then leaves the toggle as the layout set it.
        	if(Settings.System.getFloat(getContentResolver(), StringResolver.resolve("")) == 0.7f) {
				toggle.check(R.id.b1);
			}
        	if(Settings.System.getFloat(getContentResolver(), StringResolver.resolve("")) == 0.85f) {
				toggle.check(R.id.b2);
					}
        	if(Settings.System.getFloat(getContentResolver(), StringResolver.resolve("")) == 1f) {
				toggle.check(R.id.b3);
					}
        	if(Settings.System.getFloat(getContentResolver(), StringResolver.resolve("")) == 1.15f) {
				toggle.check(R.id.b4);
					}
        	if(Settings.System.getFloat(getContentResolver(), StringResolver.resolve("")) == 1.3f) {
				toggle.check(R.id.b5);
					}
        } catch (Exception e) {}
        qx.setOnClickListener(this::requestPermission);
        toggle.addOnButtonCheckedListener(this::onScaleChecked);
        button1.setOnClickListener(this::resetFontScale);
        button2.setOnClickListener(this::applyFontScale);
    }

    /**
     * Writes fontScale[0], for example 1.15 after b4 was checked; a failure to write is swallowed
     * and no message is shown.
     */
    private void applyFontScale(View view) {
        if(PermissionUtil.hasPermission(this, StringResolver.resolve(""))) {
        	
        	
				try {
					Settings.System.putFloat(getContentResolver(),StringResolver.resolve(""),fontScale[0]);
				} catch (Exception e) { }
        	} else {
			TipDialogBuilder tipDialog = TipDialogBuilder.create(FontSizeActivity.this);
			tipDialog.setTitle(R.string.温馨提示);
			tipDialog.setMessage(R.string.请授予相关权限后才能够使用);
			tipDialog.setColor(FontSizeActivity.this.getResources().getColor(R.color.error));
			tipDialog.show();
        }
    }

    /**
     * Writes 1 regardless of the toggle, and does not change fontScale or the checked button.
     */
    private void resetFontScale(View view) {
        if(PermissionUtil.hasPermission(this, StringResolver.resolve(""))) {
				try {
			Settings.System.putFloat(getContentResolver(),StringResolver.resolve(""),1);
				} catch (Exception e) { }
		} else {
			TipDialogBuilder tipDialog = TipDialogBuilder.create(FontSizeActivity.this);
			tipDialog.setTitle(R.string.温馨提示);
			tipDialog.setMessage(R.string.请授予相关权限后才能够使用);
			tipDialog.setColor(FontSizeActivity.this.getResources().getColor(R.color.error));
			tipDialog.show();
		}
    }

    /**
     * The card is hidden only when every requested permission was granted; on denial, the app
     * settings screen opens only when never is true.
     */
    private void requestPermission(View view) {
		PermissionRequest request = new PermissionRequest(FontSizeActivity.this);
		request.addPermission(StringResolver.resolve(""));
		request.start(new PermissionCallback() {
                @Override
                public void onGranted(List<String> list, boolean all) {
                    if(all) {
                        TransitionManager.beginDelayedTransition(root);
                        qx_card.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDenied(List<String> list, boolean never) {
                    if(never) {
                        PermissionRequest.openAppSettings(FontSizeActivity.this, list);
                    }
                }
            });
	}

    /**
     * Unchecked events are ignored, so fontScale keeps the value of the last checked button; an id
     * outside b1 to b5 changes nothing.
     */
    private void onScaleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId == R.id.b1 && isChecked) {
            fontScale[0] = 0.7f;
        }
        if (checkedId == R.id.b2 && isChecked) {
            fontScale[0] = 0.85f;
        }
        if (checkedId == R.id.b3 && isChecked) {
            fontScale[0] = 1f;
        }
        if (checkedId == R.id.b4 && isChecked) {
            fontScale[0] = 1.15f;
        }
        if (checkedId == R.id.b5 && isChecked) {
            fontScale[0] = 1.3f;
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }
}
