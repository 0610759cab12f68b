package com.ralverel.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// At the end of a spin the wheel's frame reports the entry under the pointer.
public class RotateEndListener extends AnimatorListenerAdapter {
    private final RotatePan pan;

    public RotateEndListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((LuckPanLayout) pan.getParent()).onSpinEnd(pan.selectedIndex());
    }
}
