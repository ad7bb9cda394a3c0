// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.utility.touch;

import android.view.MotionEvent;

public class ModifierTouchEventArgs {
    public MotionEvent e;
    public boolean isHandled;
    public boolean isInSourceBounds = true;
    public Object source;

    public ModifierTouchEventArgs(MotionEvent e) { this.e = e; }
}
