// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A layout whose children are placed by left/top/right/bottom given in their layout params. */
public class CanvasLayout extends FrameLayout {
    public CanvasLayout(Context context) { super(context); }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private int left = Integer.MIN_VALUE, top = Integer.MIN_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;

        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }

        public int getLeft() { return left; }
        public void setLeft(int left) { this.left = left; leftMargin = left; }
        public int getTop() { return top; }
        public void setTop(int top) { this.top = top; topMargin = top; }
        public int getRight() { return right; }
        public void setRight(int right) { this.right = right; rightMargin = right; }
        public int getBottom() { return bottom; }
        public void setBottom(int bottom) { this.bottom = bottom; bottomMargin = bottom; }
        public void setWidth(int width) { this.width = width; }
        public void setHeight(int height) { this.height = height; }
    }
}
