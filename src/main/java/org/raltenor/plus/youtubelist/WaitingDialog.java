/*
 * Shows a dialog whose image spins continuously while it is visible. The layout and the looping
 * one-second rotation are prepared in onCreate, and the animation starts on each show.
 */
package org.raltenor.plus.youtubelist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import org.raltenor.plus.R;

public class WaitingDialog extends Dialog {

    private ImageView iconView;
    private Animation spinAnimation;

    public WaitingDialog(Context context) {
        this(context, R.style.EqualizerStyle);
    }

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_waiting_dialog);
        iconView = findViewById(R.id.img_waiting);
        spinAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_center);
        // These overrides make the loaded rotation repeat forever from its start, one turn per
        // second.
        spinAnimation.setDuration(1000);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void show() {
        // super.show() must come first: onCreate runs during the first show, and it is what
        // assigns iconView and spinAnimation.
        super.show();
        // Clearing first makes each show restart the spin from the beginning.
        iconView.clearAnimation();
        iconView.startAnimation(spinAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
