/*
 * Shows a single crosshair point marker on the chart as a label annotation that is centered on its
 * anchor point. The constructor inflates the marker layout and sets the anchoring. Each call to
 * bind restyles the marker's image from a CrosshairPointVO: its visibility, background, icon, tint
 * and padding.
 */
package app.chart.annotations2

import app.chart.ohlc.LabelAnnotation
import android.content.Context
import app.channel.getTintedDrawable
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import views.setTint
import com.lorremex.trading.databinding.ViewCrosshairPointAnnotationBinding
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

class CrosshairPointAnnotation constructor(context: Context) :
    LabelAnnotation(context) {

    private val binding: ViewCrosshairPointAnnotationBinding

    init {
        val bindingInflater = ViewBindingInflater(ViewCrosshairPointAnnotationBinding::class.java)
        binding = bindingInflater.inflate(context.layoutInflater, this, true)
        horizontalAnchorPoint = HorizontalAnchorPoint.Center
        verticalAnchorPoint = VerticalAnchorPoint.Center
    }

    fun bind(vo: CrosshairPointVO) {
        with(binding.image) {
            visibility = when (vo.isVisible) {
                true -> VISIBLE
                else -> GONE
            }
            // A null backgroundRes sets the background to null, so a drawable left by an earlier
            // bind is removed.
            background = vo.backgroundRes?.let {
                context.getTintedDrawable(it)
            }
            setImageResource(vo.imageRes)
            setTint(vo.imageColor)
            // The single padding value from the VO is applied equally to all four sides of the
            // image.
            val padding = vo.padding
            setPadding(padding, padding, padding, padding)
        }
    }
}
