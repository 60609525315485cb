package com.zenvilio.photo.video.hide.locker.cutomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view that feeds its touches to a GestureDetector, which reports single taps (once they
 * cannot be the start of a double tap) and double taps to the listener set through
 * setOnDoubleTapListener.
 */
public class TouchImageView extends ImageView {
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /**
     * Always takes the touch, so the detector sees the whole gesture from down to up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
