/*
 * Supplies a custom chart annotation whose placement always uses a Cartesian anchor-point
 * strategy, whatever coordinate system is passed in.
 */
package app.chart.ohlc

import android.content.Context
import com.scichart.charting.strategyManager.CoordinateSystem
import com.scichart.charting.visuals.annotations.AnchorPointAnnotation
import com.scichart.charting.visuals.annotations.CustomAnnotation
import com.scichart.charting.visuals.annotations.IAnnotationPlacementStrategy

open class LabelAnnotation(context: Context) : CustomAnnotation(context) {

    /**
     * The coordinate system argument is ignored, and clipping of the adorner to the annotation
     * surface is always turned on.
     */
    override fun initPlacementStrategy(newCoordinateSystem: CoordinateSystem?): IAnnotationPlacementStrategy {
        return CartesianPlacementStrategy(this, true)
    }

    private class CartesianPlacementStrategy(
        customAnnotation: CustomAnnotation,
        clipAdornerToAnnotationSurface: Boolean
    ) : AnchorPointAnnotation.CartesianAnchorPointAnnotationPlacementStrategyBase<CustomAnnotation>(
        customAnnotation,
        clipAdornerToAnnotationSurface
    )

}
