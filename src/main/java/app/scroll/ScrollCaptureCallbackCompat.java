/*
 * Casts any object to ScrollCaptureCallback; null passes through, other types throw
 * ClassCastException.
 */
package app.scroll;

import android.view.ScrollCaptureCallback;

public final class ScrollCaptureCallbackCompat {
    public static ScrollCaptureCallback asCallback(Object o) { return (ScrollCaptureCallback) o; }
}
