/*
 * Returns a new, unconfigured EditorBoundsInfo.Builder on every call, with nothing preset.
 */
package app.editor.support;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsBuilders {
    public static EditorBoundsInfo.Builder newBuilder() { return new EditorBoundsInfo.Builder(); }
}
