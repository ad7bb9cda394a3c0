// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.modifiers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import com.scichart.core.utility.touch.ModifierTouchEventArgs;

/** Turns touch events into gesture callbacks; the subclasses act on the axes. */
public abstract class GestureModifierBase extends ChartModifierBase
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    @Override protected void onAttached() {
        super.onAttached();
        gestureDetector = new GestureDetector(getContext(), this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
    }

    @Override public void onTouch(ModifierTouchEventArgs args) {
        if (!getIsEnabled() || (args.isHandled && !getReceiveHandledEvents())) return;
        MotionEvent e = args.e;
        if (gestureDetector != null) args.isHandled |= gestureDetector.onTouchEvent(e);
        if (scaleGestureDetector != null) args.isHandled |= scaleGestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) onUp(e);
        else if (action == MotionEvent.ACTION_CANCEL) onCancel(e);
    }

    public void onUp(MotionEvent e) {}
    public void onCancel(MotionEvent e) {}

    @Override public boolean onDown(MotionEvent e) { return false; }
    @Override public void onShowPress(MotionEvent e) {}
    @Override public boolean onSingleTapUp(MotionEvent e) { return false; }
    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }
    @Override public void onLongPress(MotionEvent e) {}
    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }
    @Override public boolean onSingleTapConfirmed(MotionEvent e) { return false; }
    @Override public boolean onDoubleTap(MotionEvent e) { return false; }
    @Override public boolean onDoubleTapEvent(MotionEvent e) { return false; }
    @Override public boolean onScale(ScaleGestureDetector detector) { return false; }
    @Override public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }
    @Override public void onScaleEnd(ScaleGestureDetector detector) {}
}
