/*
 * Provides a CoordinatorLayout base with the app background color and a close control that sends a
 * back press to the hosting activity. Subclasses add their own content after this layout has been
 * inflated.
 */
package com.lorremex.trading.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorremex.trading.databinding.LayoutClosableBinding
import app.channel.findComponentActivity
import extensions.getColor
import app.channel.layoutInflater
import navigation.triggerBackPressed
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater

open class ClosableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private val binding = ViewBindingInflater(LayoutClosableBinding::class.java)
        .inflate(getContext().layoutInflater(), this, true)

    init {
        setBackgroundColor(getColor(context, R.color.backgroundColor))
        // Clickable and focusable so taps on empty areas are consumed here rather than reaching
        // the views underneath.
        isClickable = true
        isFocusable = true

        binding.closeView.setOnClickListener {
            // If no activity is found from the context, the tap does nothing.
            context.findComponentActivity()?.triggerBackPressed()
        }
    }
}
