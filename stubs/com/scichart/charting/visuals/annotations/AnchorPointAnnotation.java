// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;
import com.scichart.charting.visuals.layout.CanvasLayout;

public abstract class AnchorPointAnnotation extends AnnotationBase {
    private HorizontalAnchorPoint horizontalAnchorPoint = HorizontalAnchorPoint.Left;
    private VerticalAnchorPoint verticalAnchorPoint = VerticalAnchorPoint.Top;

    protected AnchorPointAnnotation(Context context) { super(context); }
    protected AnchorPointAnnotation(Context context, AttributeSet attrs) { super(context, attrs); }

    public HorizontalAnchorPoint getHorizontalAnchorPoint() { return horizontalAnchorPoint; }
    public void setHorizontalAnchorPoint(HorizontalAnchorPoint p) { horizontalAnchorPoint = p; update(); }
    public VerticalAnchorPoint getVerticalAnchorPoint() { return verticalAnchorPoint; }
    public void setVerticalAnchorPoint(VerticalAnchorPoint p) { verticalAnchorPoint = p; update(); }

    /** Places the annotation's top-left corner so that its anchor point sits on pt1. */
    public static abstract class CartesianAnchorPointAnnotationPlacementStrategyBase<T extends AnchorPointAnnotation> implements IAnnotationPlacementStrategy {
        protected final T annotation;
        protected final boolean clipAdornerToAnnotationSurface;

        protected CartesianAnchorPointAnnotationPlacementStrategyBase(T annotation, boolean clipAdornerToAnnotationSurface) {
            this.annotation = annotation;
            this.clipAdornerToAnnotationSurface = clipAdornerToAnnotationSurface;
        }

        @Override public void placeAnnotation(AnnotationCoordinates coords, CanvasLayout.LayoutParams layoutParams) {
            int w = annotation.getMeasuredWidth();
            int h = annotation.getMeasuredHeight();
            float x = coords.pt1.x;
            float y = coords.pt1.y;
            switch (annotation.getHorizontalAnchorPoint()) {
                case Center: x -= w / 2f; break;
                case Right: x -= w; break;
                default: break;
            }
            switch (annotation.getVerticalAnchorPoint()) {
                case Center: y -= h / 2f; break;
                case Bottom: y -= h; break;
                default: break;
            }
            layoutParams.setLeft((int) x);
            layoutParams.setTop((int) y);
        }

        @Override public boolean isInBounds(AnnotationCoordinates coords, IAnnotationSurface surface) {
            return coords.pt1.x >= 0 && coords.pt1.x <= surface.getLayoutWidth() && coords.pt1.y >= 0 && coords.pt1.y <= surface.getLayoutHeight();
        }

        @Override public void moveAnnotationTo(AnnotationCoordinates initialCoords, float x, float y, IAnnotationSurface surface) {
            internalMoveAnnotationTo(initialCoords, x, y, surface);
        }

        protected void internalMoveAnnotationTo(AnnotationCoordinates initialCoords, float x, float y, IAnnotationSurface surface) {
            annotation.setX1(annotation.fromCoordinate(initialCoords.pt1.x + x, annotation.getXAxis()));
            annotation.setY1(annotation.fromCoordinate(initialCoords.pt1.y + y, annotation.getYAxis()));
        }
    }
}
