/*
 * Shows a forecast result as a label plus four decorated child views: the corner, the text, the
 * triangle and the point. setText changes only the label. setForecastSuccess gives each of the
 * four views one drawable from its own win/fail pair. The view holds no result flag of its own, so
 * each call sets all four backgrounds again.
 */
package app.chart.forecast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.channel.layoutInflater
import app.channel.lazyDrawable
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewBinDealBinding

internal class ForecastResultView(context: Context) : FrameLayout(context) {

    /**
     * The binding is inflated at construction time with this view as parent, so setText and
     * setForecastSuccess can reach the child views from the first call onward.
     */
    private val binding = ViewBindingInflater(ViewBinDealBinding::class.java).inflate(context.layoutInflater, this, true)

    /**
     * The eight drawables below form four win/fail pairs, one pair per child view, and only
     * setForecastSuccess reads them.
     */
    private val cornerWinDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastCornerWin)

    private val cornerFailDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastCornerFail)

    private val backgroundWinDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastBackgroundWin)

    private val backgroundFailDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastBackgroundFail)

    private val triangleWinDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastTriangleWin)

    private val triangleFailDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastTriangleFail)

    private val pointWinDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastPointWin)

    private val pointFailDrawable: Drawable by context.lazyDrawable(ResourceIds4.forecastPointFail)

    fun setText(text: String) {
        binding.textView.text = text
    }

    /**
     * For example, passing false assigns cornerFail, backgroundFail, triangleFail and pointFail.
     * Calling it again with true swaps all four, so repeated or alternating calls leave no mixed
     * state.
     */
    fun setForecastSuccess(isSuccessful: Boolean) {
        with(binding) {
            cornerView.setBackground(isSuccessful, cornerWinDrawable, cornerFailDrawable)
            textView.setBackground(isSuccessful, backgroundWinDrawable, backgroundFailDrawable)
            triangleView.setBackground(isSuccessful, triangleWinDrawable, triangleFailDrawable)
            pointView.setBackground(isSuccessful, pointWinDrawable, pointFailDrawable)
        }
    }

    /**
     * This takes three parameters, so it does not clash with the one-argument
     * View.setBackground(Drawable) that it sits beside.
     */
    private fun View.setBackground(
        isSuccessful: Boolean,
        winDrawable: Drawable,
        failDrawable: Drawable
    ) {
        background = if (isSuccessful) winDrawable else failDrawable
    }
}
