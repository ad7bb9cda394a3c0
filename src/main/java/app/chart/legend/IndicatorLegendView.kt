/*
 * Shows the legend for one indicator: a title and a row of colour-and-label markers. setLegendVo
 * can be called again and again, and marker views are recycled between calls, so the layout gains
 * children but never removes them.
 */
package app.chart.legend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.forEach
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewTechnicalIndicatorLegendBinding

class IndicatorLegendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewBindingInflater(ViewTechnicalIndicatorLegendBinding::class.java)
            .inflate(context.layoutInflater, this, true)

    // Reuses existing marker views, hides the surplus ones and adds views for the remaining markers.
    fun setLegendVo(vo: LegendVo) {
        with(binding) {
            indicatorNameLabel.setText(vo.title)

            // i counts the markers already bound. It only moves forward on LegendMarkerView
            // children, so any other child is made visible without using a marker.
            var i = 0
            binding.markersLayout.forEach {
                when {
                    i < vo.markers.size -> {
                        it.visibility = View.VISIBLE

                        if (it is LegendMarkerView) {
                            it.setLegendMarkerItem(vo.markers[i])
                            i++
                        }
                    }
                    else -> it.visibility = View.GONE
                }
            }

            // This runs only when the layout had fewer marker views than markers. For example, 2
            // views and 5 markers add 3 new views.
            while (i < vo.markers.size) {
                binding.markersLayout.addView(
                    LegendMarkerView(context).apply {
                        setLegendMarkerItem(vo.markers[i])
                    }
                )
                i++
            }
        }
    }

    /**
     * Clicks are delivered by clickableView, not by this FrameLayout itself.
     */
    fun setOnClickListener(listener: () -> Unit) =
        binding.clickableView.setOnClickListener { listener() }
}
