/*
 * Shows a dialog with no title that the user cannot cancel. It holds a given image above an empty
 * image view and spins the image continuously while shown. The constructor sizes both views from
 * the screen density and builds the layout once. show starts a new linear rotation each time the
 * dialog appears.
 */
package com.privomex.sujataro.util;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privomex.sujataro.R;

public class TransparentProgressDialog extends Dialog {


    /**
     * The spinning view that holds the caller's image resource.
     */
    private ImageView iv;
    /**
     * Gets no image and sits beneath iv in the same layout.
     */
    private ImageView iv1;

    @SuppressWarnings("deprecation")
    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context, R.style.TransparentProgressDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        // Keeps the window centred horizontally.
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        RelativeLayout.LayoutParams lp = null;
        setTitle(null);
        // With cancel disabled, the back key does not close the dialog, so callers must dismiss it
        // themselves.
        setCancelable(false);
        setOnCancelListener(null);
        RelativeLayout rl = new RelativeLayout(context);
        int dp = context.getResources().getDisplayMetrics().densityDpi;
        // Picks a size per density bucket. A device whose densityDpi matches none of these
        // constants, such as 420, leaves lp null and gets the 350 fallback below.
        switch(dp) {
            case (DisplayMetrics.DENSITY_LOW):
                lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 550), Utils.pxToDp(context, 550));
                break;

            case (DisplayMetrics.DENSITY_MEDIUM):
                lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 350), Utils.pxToDp(context, 350));
                break;
            case (DisplayMetrics.DENSITY_HIGH):
                lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 250), Utils.pxToDp(context, 250));
                break;
            case (DisplayMetrics.DENSITY_XHIGH):
                lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 350), Utils.pxToDp(context, 350));
                break;
            case (DisplayMetrics.DENSITY_XXHIGH):
                lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 550), Utils.pxToDp(context, 550));
                break;
            case (DisplayMetrics.DENSITY_XXXHIGH):
                lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 600), Utils.pxToDp(context, 600));
                break;
        }
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(Utils.pxToDp(context, 350), Utils.pxToDp(context, 350));
        }

        iv = new ImageView(context);
        iv.setImageResource(resourceIdOfImage);
        iv1 = new ImageView(context);

        // The same params are shared by both image views and the content view. iv1 is added first,
        // so iv is drawn on top of it.
        rl.addView(iv1,lp);
        rl.addView(iv,lp);
        addContentView(rl,lp);
    }

    @Override
    public void show() {
        super.show();
        try {
            // The pivot is half of the parent's width and height. Each turn takes 1500 ms at
            // constant speed, and with INFINITE repeat the spin continues without end.
            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_PARENT, .5f, Animation.RELATIVE_TO_PARENT, .5f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setDuration(1500);
            iv.setAnimation(anim);
            iv.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
