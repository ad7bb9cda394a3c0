/*
 * Draws one legend marker: a small coloured square followed by its text label, in a horizontal
 * LinearLayout. Both child views are created once in init and afterwards only updated through
 * setLegendMarkerItem, which lets IndicatorLegendView reuse instances.
 */
package app.chart.legend

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import extensions.color
import extensions.dimensionPixelOffset
import app.channel.getTintedDrawable
import app.graphics.updateToSolid
import com.lorremex.trading.R

class LegendMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val colorView: View
    private val labelView: TextView

    /**
     * colorView is added first, so the swatch sits before the label.
     */
    init {
        colorView = createColorView()
        labelView = createLabelView()

        addView(colorView)
        addView(labelView)
    }

    private fun createLabelView(): TextView =
        TextView(context).apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = context.dimensionPixelOffset(R.dimen.item_spacing)
                }

            TextViewCompat.setTextAppearance(this, R.style.legend_marker_text)
            setTextColor(context.color(R.color.text_color))
        }

    private fun createColorView(): View =
        View(context).apply {
            val size = context.dimensionPixelOffset(R.dimen.marker_size)
            layoutParams = LayoutParams(size, size).apply {
                gravity = Gravity.CENTER_VERTICAL
                marginEnd = context.dimensionPixelOffset(R.dimen.marker_margin)
            }

            // mutate() gives this view its own drawable state, so recolouring one swatch does not
            // change others loaded from the same resource.
            background = context.getTintedDrawable(R.drawable.rectangle_8_8).mutate()
        }

    fun setLegendMarkerItem(marker: LegendMarkerItem) {

        marker.color?.let { colorView.background.updateToSolid(it) }

        // A null colour hides the swatch with GONE, which frees its space, while the label still
        // shows. The previous background colour is left as it was.
        colorView.visibility = if (marker.color != null) VISIBLE else View.GONE
        labelView.text = marker.label
    }
}
