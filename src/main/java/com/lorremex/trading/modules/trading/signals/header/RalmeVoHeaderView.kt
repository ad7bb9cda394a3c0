/*
 * Builds its three children in code, with no layout file: a square icon of fixed size, a label
 * that wraps its text, and an expiration label that takes the remaining width and aligns its text
 * to the end. bind only sets values and adds no views, so a row can be bound any number of times.
 */
package com.lorremex.trading.modules.trading.signals.header

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import trading.header.SignalHeaderVO

/**
 * A signal's or deal's header row: the trend's icon and label in the trend's colour, then the
 * expiration time.
 */
class RalmeVoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val trendIcon = ImageView(context)
    private val trendLabel = TextView(context)
    private val expirationLabel = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 20dp in pixels: at density 2.0 the icon is 40 × 40 px; toInt truncates, so density 2.625
        // gives 52, not 52.5.
        val iconSize = (20 * resources.displayMetrics.density).toInt()
        addView(trendIcon, LayoutParams(iconSize, iconSize))
        addView(trendLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 gives this label all the space the icon and trend label leave,
        // which pushes the time to the row's end.
        addView(expirationLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { gravity = Gravity.END })
        expirationLabel.gravity = Gravity.END
    }

    /** Shows [vo]; safe to call again on a recycled row. */
    fun bind(vo: SignalHeaderVO) {
        trendIcon.setImageResource(vo.trendIconRes)
        // The tint and the label's text colour come from the same value, so icon and trend text
        // always match.
        trendIcon.imageTintList = ColorStateList.valueOf(vo.trendColor)
        trendLabel.text = vo.trend
        trendLabel.setTextColor(vo.trendColor)
        expirationLabel.text = vo.expirationTime
    }
}
