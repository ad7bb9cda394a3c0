/*
 * Wraps the platform ScrollCaptureTarget constructor in a static method.
 */
package app.scroll;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public final class ScrollCaptureTargetCompat {
    /**
     * Arguments go straight through in the constructor's order: view, local visible rect, position
     * in window, callback.
     */
    public static ScrollCaptureTarget createTarget(View v, Rect r, Point p, ScrollCaptureCallback c) { return new ScrollCaptureTarget(v, r, p, c); }
}
