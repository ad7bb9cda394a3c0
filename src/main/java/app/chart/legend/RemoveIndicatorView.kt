/*
 * Shows a remove button inside a FrameLayout, placed at the end and centred vertically. setSpace
 * can later move it horizontally.
 */
package app.chart.legend

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewRemoveIndicatorBinding

class RemoveIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewBindingInflater(ViewRemoveIndicatorBinding::class.java)
            .inflate(context.layoutInflater, this, true)

    init {
        with (binding.removeIndicatorButton) {
            // Gravity END keeps the button at the end until setSpace gives it an explicit x.
            layoutParams = (layoutParams as LayoutParams).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
    }

    fun setOnClickListener(listener: () -> Unit) =
        binding.removeIndicatorButton.setOnClickListener { listener() }

    // Centers the button horizontally within the trailing space of the given width.
    fun setSpace(space: Int) {
        // This uses the current laid-out widths, so it only gives a real position after layout.
        // For example, width 400, space 100 and button 40 give 400 - 50 - 20 = 330.
        val newPos = width - space / 2.0F - binding.removeIndicatorButton.width / 2.0F

        if (binding.removeIndicatorButton.x == newPos) return
        binding.removeIndicatorButton.x = newPos
    }
}
