// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.pointmarkers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.scichart.drawing.common.SolidBrushStyle;
import com.scichart.drawing.common.SolidPenStyle;

/** A marker drawn once into a bitmap by its drawer, then stamped at each point. */
public class SpritePointMarker extends BasePointMarker {
    public interface ISpritePointMarkerDrawer {
        void onDraw(Canvas canvas, Paint stroke, Paint fill);
    }

    private final ISpritePointMarkerDrawer drawer;

    public SpritePointMarker(ISpritePointMarkerDrawer drawer) { this.drawer = drawer; }

    public ISpritePointMarkerDrawer getDrawer() { return drawer; }

    /** Draws the sprite at the marker's size with its stroke and fill colours. */
    public Bitmap createSprite() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Paint stroke = new Paint();
        Paint fill = new Paint();
        if (getStrokeStyle() instanceof SolidPenStyle) stroke.setColor(getStrokeStyle().getColor());
        if (getFillStyle() instanceof SolidBrushStyle) fill.setColor(((SolidBrushStyle) getFillStyle()).getColor());
        drawer.onDraw(new Canvas(bitmap), stroke, fill);
        return bitmap;
    }
}
