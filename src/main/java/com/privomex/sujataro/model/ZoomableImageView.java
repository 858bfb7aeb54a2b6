/*
 * Every touch goes to a ScaleGestureDetector. Its scale callbacks post-scale one matrix about the
 * gesture's focus point and set it as the image matrix, while a separate float tracks the total
 * scale.
 */
package com.privomex.sujataro.model;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView the shopper can pinch to zoom, up to four times its size. */
public class ZoomableImageView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Clamps the target scale, then divides back to the step still allowed. At scale 3
                // with a gesture factor of 2: min(4, 6) / 3 ≈ 1.33, ending at exactly 4. At scale
                // 1 with a factor of 0.5: max(1, 0.5) / 1 = 1, so nothing changes.
                float factor = Math.max(1f, Math.min(4f, scale * gesture.getScaleFactor())) / scale;
                scale *= factor;
                zoom.postScale(factor, factor, gesture.getFocusX(), gesture.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view, even for events the
        // detector does not use.
        return true;
    }
}
