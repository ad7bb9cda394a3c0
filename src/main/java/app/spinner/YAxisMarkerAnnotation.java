/*
 * Shows a value marker on a chart's Y axis and keeps a companion line annotation at the same
 * height. Values come in through setValue or the series callback updatePosition. setValue
 * hit-tests the Y axis, formats the data value and posts updateLabel, which calls
 * placeWithinRange. placeWithinRange shows a left marker with the line when the value is visible,
 * or pins a top or bottom marker to the range edge and hides the line. The nested placement
 * strategy sizes the view to the axis plus its translation and clamps drags to the surface height.
 */
package app.spinner;

import com.lorremex.trading.R;

import app.ui.textview.DpConverter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import extensions.ResourceExtensionsKt;
import com.lorremex.trading.modules.trading.charts.SeriesListener;
import com.scichart.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.scichart.charting.strategyManager.CoordinateSystem;
import com.scichart.charting.visuals.annotations.AnchorPointAnnotation;
import com.scichart.charting.visuals.annotations.AnnotationCoordinates;
import com.scichart.charting.visuals.annotations.AnnotationSurfaceEnum;
import com.scichart.charting.visuals.annotations.IAnnotationPlacementStrategy;
import com.scichart.charting.visuals.annotations.IAnnotationSurface;
import com.scichart.charting.visuals.annotations.LineAnnotationBase;
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint;
import com.scichart.charting.visuals.axes.AxisInfo;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.layout.CanvasLayout;
import com.scichart.core.utility.NumberUtil;
import com.scichart.data.model.DoubleRange;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class YAxisMarkerAnnotation extends AnchorPointAnnotation implements SeriesListener {
    /**
     * The three marker shapes come from the inflated layout, and setMarkerPosition makes one of
     * them visible at a time.
     */
    private final View leftMarker;
    private final View topMarker;
    private final View bottomMarker;

    /**
     * Starts as null, so the first setMarkerPosition call in the constructor always applies its
     * layout.
     */
    private MarkerPosition markerPosition;
    private final int topPadding;
    private final int bottomPadding;

    /**
     * Its y1 follows this annotation's through setY1Internal, and it is hidden while the marker is
     * pinned to an edge.
     */
    protected final LineAnnotationBase line;
    /**
     * Hit-test result for the current Y axis, reused through update until getYAxis returns a
     * different axis object.
     */
    private AxisInfo axisInfo;

    private final TextView labelView;

    private final DecimalFormat formatter = new DecimalFormat();
    /**
     * The constructor and a reset in setFractionDigits store -1 here.
     */
    private double value;
    /**
     * Compared by identity, not equals, so any new object from axisInfo.dataValue causes the text
     * to be formatted again.
     */
    private Comparable<?> lastDataValue;

    public YAxisMarkerAnnotation(Context context, LineAnnotationBase middleAnnotation, int layout) {
        super(context, null);

        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // The inflated children are attached to this view, so the findViewById calls below
            // search that layout.
            layoutInflater.inflate(layout, this, true);
        }
        line = middleAnnotation;
        labelView = findViewById(R.id.label);
        leftMarker = findViewById(R.id.left_marker);
        topMarker = findViewById(R.id.top_marker);
        bottomMarker = findViewById(R.id.bottom_marker);

        setAnnotationSurface(AnnotationSurfaceEnum.YAxis);
        setVerticalAnchorPoint(VerticalAnchorPoint.Center);
        // placeAnnotation adds this translation to the layout width so the label still covers the
        // axis.
        setTranslationX((int) ResourceExtensionsKt.dimension(getContext(), R.dimen.do_axis_width));

        // These paddings apply only in the TOP and BOTTOM positions and are cleared for LEFT.
        topPadding = (int) DpConverter.dpToPx(30f);
        bottomPadding = (int) DpConverter.dpToPx(10f);

        // Because markerPosition is still null, this runs in full: line shown, left marker
        // visible.
        setMarkerPosition(MarkerPosition.LEFT);
        value = -1;
        setY1Internal(0.0);
    }

    private void updateLabel(String value, IAxis axis) {
        // A null text means the data value did not change, so the old text stays but the marker is
        // still repositioned.
        if (value != null) labelView.setText(value);
        placeWithinRange((DoubleRange) axis.getVisibleRange());
    }

    private void setMarkerPosition (MarkerPosition position) {
        // Returning early avoids a needless relayout when the position is unchanged.
        if (markerPosition != null && markerPosition == position) return;
        markerPosition = position;
        switch (position) {
            case TOP: {
                setPadding(0, topPadding, 0, 0);
                line.hide();
                topMarker.setVisibility(VISIBLE);
                bottomMarker.setVisibility(GONE);
                leftMarker.setVisibility(INVISIBLE);
                break;
            }
            case BOTTOM: {
                setPadding(0, 0, 0, bottomPadding);
                line.hide();
                topMarker.setVisibility(GONE);
                bottomMarker.setVisibility(VISIBLE);
                leftMarker.setVisibility(INVISIBLE);
                break;
            }
            case LEFT: {
                setPadding(0, 0, 0, 0);
                line.show();
                topMarker.setVisibility(GONE);
                bottomMarker.setVisibility(GONE);
                leftMarker.setVisibility(VISIBLE);
                break;
            }
            default:
                throw new IllegalArgumentException();
        }
        // Padding and visibility changes alter the view's size, so a relayout is needed as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    // Pins the marker to the top or bottom edge when the value is outside the visible range.
    public void placeWithinRange (@NonNull DoubleRange range) {
        // Example: with a visible range of 100..200, a value of 250 gives TOP with y1 = 200, and a
        // value of 50 gives BOTTOM with y1 = 100.
        if (range.isValueWithinRange(value)) {
            setMarkerPosition(MarkerPosition.LEFT);
            setY1Internal(value);
        } else if (range.getMaxAsDouble() < value) {
            setMarkerPosition(MarkerPosition.TOP);
            setY1Internal(range.getMaxAsDouble());
        } else if (range.getMinAsDouble() > value) {
            setMarkerPosition(MarkerPosition.BOTTOM);
            setY1Internal(range.getMinAsDouble());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected IAnnotationPlacementStrategy initPlacementStrategy(CoordinateSystem coordinateSystem) {
        return new PlacementStrategy(this);
    }

    public void setValue(double value) {
        this.value = value;
        IAxis yAxis = getYAxis();
        // With no Y axis attached the value is still stored, so a later call can place it.
        if (yAxis == null) return;
        if (axisInfo == null || axisInfo.getAxis() != yAxis) {
            axisInfo = yAxis.hitTest(value);
        } else {
            axisInfo.update(value);
        }

        String text = null;
        if (lastDataValue == null || lastDataValue != axisInfo.dataValue) {
            lastDataValue = axisInfo.dataValue;
            text = formatter.format(lastDataValue);
        }

        String finalText = text;
        // The posted task runs later on the view's message queue, using the axis captured now.
        post(() -> updateLabel(finalText, yAxis));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Every marker background is tinted to match the label, and super is not called.
        labelView.setBackgroundColor(color);
        leftMarker.getBackground().setTint(color);
        topMarker.getBackground().setTint(color);
        bottomMarker.getBackground().setTint(color);
    }

    public void setTextColor (int color) {
        labelView.setTextColor(color);
    }

    public void setY1Internal (double y1) {
        setY1(y1);
        line.setY1(y1);
    }

    @Override
    protected void tryUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        if (yCalculator != null) {
            update(xCalculator, yCalculator);
        }
    }

    public void setFractionDigits(int digits, boolean reset) {
        // Setting both minimum and maximum forces exactly that many decimals; for example, 2
        // digits formats 1.5 as "1.50".
        if (formatter.getMinimumFractionDigits() != digits ||
                formatter.getMaximumFractionDigits() != digits) {
            formatter.setMinimumFractionDigits(digits);
            formatter.setMaximumFractionDigits(digits);
            setValue(value);
        }
        // Posts run in order, so y1 = 0 is applied after the label update queued by setValue(-1).
        if (reset) { value = -1; setValue(-1); post(() -> setY1Internal(0.0)); }
    }

    @Override
    public void updatePosition(double xData, double yData, boolean visible) {
        // Only yData matters here, and an unchanged value does nothing.
        if (value != yData) setValue(yData);
    }

    private enum MarkerPosition {
        TOP,
        BOTTOM,
        LEFT
    }

    private static class PlacementStrategy<T extends YAxisMarkerAnnotation>
            extends AnchorPointAnnotation.CartesianAnchorPointAnnotationPlacementStrategyBase<T> {
        PlacementStrategy(T annotation) {
            super(annotation, true);
        }

        /**
         * Example: with a height of 400, a start of 390 and an offset of 30 give 420; if
         * isCoordinateValid rejects that, it is clamped to 399.
         */
        private float clampCoordinate(YAxisMarkerAnnotation annotation, float initial, float offset, int dimension) {
            float coord = initial + offset;
            if (!annotation.isCoordinateValid(coord, dimension)) {
                coord = NumberUtil.constrain(coord, 0f, dimension - 1f);
            }
            return coord;
        }

        @Override
        protected void internalMoveAnnotationTo(AnnotationCoordinates initialCoords, float x, float y, IAnnotationSurface surface) {
            // Only vertical movement counts: x is ignored, and the pixel y is converted back to a
            // data value on the Y axis.
            float y1Coord = clampCoordinate((YAxisMarkerAnnotation) annotation, initialCoords.pt1.y, y, surface.getLayoutHeight());
            double y1 = (Double) ((YAxisMarkerAnnotation) annotation).fromCoordinate(y1Coord, ((YAxisMarkerAnnotation) annotation).getYAxis());
            ((YAxisMarkerAnnotation) annotation).setY1Internal(y1);
        }

        @Override
        public boolean isInBounds(AnnotationCoordinates annotationCoords, IAnnotationSurface surface) {
            // True when the anchor's y lies between 0 and the layout height, inclusive.
            return annotationCoords.pt1.y >= 0 && annotationCoords.pt1.y <= surface.getLayoutHeight();
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coords, CanvasLayout.LayoutParams layoutParams) {
            super.placeAnnotation(coords, layoutParams);
            IAxis axis = ((YAxisMarkerAnnotation) annotation).getYAxis();
            int translation = (int) ((YAxisMarkerAnnotation) annotation).getTranslationX();
            // The switch fixes the edge away from the chart: for a right-aligned axis the left
            // edge is 0, for a left-aligned one the right edge.
            layoutParams.setWidth(axis.getLayoutWidth() + translation);
            switch (axis.getAxisAlignment()) {
                case Top:
                    layoutParams.setBottom(0);
                    break;
                case Bottom:
                    layoutParams.setTop(0);
                    break;
                case Auto:
                case Right:
                    layoutParams.setLeft(0);
                    break;
                case Left:
                    layoutParams.setRight(0);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }
}
