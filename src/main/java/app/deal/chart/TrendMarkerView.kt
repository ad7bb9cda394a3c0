/*
 * View marking a deal on the chart. The trend passed at construction fixes the point arrow and
 * which of the up or down trend views is shown, while setForecastSuccess later switches the
 * corner, text and triangle backgrounds between win and fail drawables. The layout is inflated
 * straight into this FrameLayout, and the drawables are delegated to lazyDrawable and read only
 * when a setter first uses them.
 */
package app.deal.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.channel.lazyDrawable
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.databinding.ViewCfdDealBinding

@SuppressLint("ViewConstructor")
class TrendMarkerView(context: Context, trend: Trend) : FrameLayout(context) {

    /**
     * Inflated with attach set to true, so the layout is already a child of this view before the
     * init block calls setStyle.
     */
    private val binding: ViewCfdDealBinding =
        ViewBindingInflater(ViewCfdDealBinding::class.java).inflate(this.context.layoutInflater(), this, true)

    private val cornerWinDrawable by context.lazyDrawable(ResourceIds4.cornerWinResId)
    private val cornerFailDrawable by context.lazyDrawable(ResourceIds4.cornerFailResId)
    private val backgroundWinDrawable by context.lazyDrawable(ResourceIds4.backgroundWinResId)
    private val backgroundFailDrawable by context.lazyDrawable(ResourceIds4.backgroundFailResId)
    private val triangleWinDrawable by context.lazyDrawable(ResourceIds4.triangleWinResId)
    private val triangleFailDrawable by context.lazyDrawable(ResourceIds4.triangleFailResId)
    private val pointUpDrawable by context.lazyDrawable(ResourceIds4.pointUpResId)
    private val pointDownDrawable by context.lazyDrawable(ResourceIds4.pointDownResId)

    init {
        setStyle(trend)
    }

    private fun setStyle(trend: Trend) {
        // Exhaustive over CALL and PUT; INVISIBLE rather than GONE keeps the hidden trend view's
        // space, so switching trend does not shift the layout.
        when (trend) {
            Trend.CALL -> {
                binding.pointView.background = pointUpDrawable
                binding.upTrendView.visibility = VISIBLE
                binding.downTrendView.visibility = INVISIBLE
            }

            Trend.PUT -> {
                binding.pointView.background = pointDownDrawable
                binding.upTrendView.visibility = INVISIBLE
                binding.downTrendView.visibility = VISIBLE
            }
        }
    }

    private fun applyBackground(
        view: View,
        isSuccess: Boolean,
        winDrawable: Drawable,
        failDrawable: Drawable
    ) {
        view.background = if (isSuccess) winDrawable else failDrawable
    }

    /**
     * Each call overwrites all three backgrounds, so it can be repeated as the outcome changes;
     * before the first call they keep the layout's defaults.
     */
    fun setForecastSuccess(isSuccessful: Boolean) {
        applyBackground(binding.cornerView, isSuccessful, cornerWinDrawable, cornerFailDrawable)
        applyBackground(binding.textView, isSuccessful, backgroundWinDrawable, backgroundFailDrawable)
        applyBackground(binding.triangleView, isSuccessful, triangleWinDrawable, triangleFailDrawable)
    }

    /**
     * Writes to the same text view whose background setForecastSuccess switches.
     */
    fun setText(text: String) {
        binding.textView.text = text
    }
}
