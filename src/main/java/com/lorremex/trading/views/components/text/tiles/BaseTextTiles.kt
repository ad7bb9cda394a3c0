/*
 * Provides a FrameLayout tile that inflates a given layout and styles two of its text views, a
 * minor one and a major one, from XML attributes. Subclasses supply the layout and the two view
 * ids. Construction inflates the layout, looks up both views and passes the parsed attributes to
 * applyTextStyle for each view. It then installs a watcher that hides the minor view whenever its
 * text becomes empty. The companion maps turn XML enum indices into runtime values.
 */
package com.lorremex.trading.views.components.text.tiles

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import extensions.resolveColor
import java.security.InvalidParameterException
import BDnV6AKX4ajWQTYur7X6oCUPA.AttrIds
import com.lorremex.trading.R

abstract class BaseTextTiles(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    layout: Int,
    minorTextViewId: Int,
    majorTextViewId: Int
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val GONE_VISIBILITY = View.GONE

        // Enum values of the XML attributes mapped to their runtime values
        private val gravityMap = mapOf(
            0 to Gravity.START,
            1 to Gravity.CENTER,
            2 to Gravity.END
        )

        /**
         * Both appearance maps are indexed by the same textAppearance attribute, so one XML value
         * picks a paired style for each view; for example, 1 gives zoomMax for the minor view and
         * defaultNameTextId for the major view.
         */
        private val minorAppearanceMap = mapOf(
            0 to R.style.pullComplete,
            1 to R.style.zoomMax,
            2 to R.style.zoomMax,
            3 to R.style.defaultMajorTextColor
        )

        private val majorAppearanceMap = mapOf(
            0 to R.style.defaultChartHeight,
            1 to R.style.defaultNameTextId,
            2 to R.style.pullComplete,
            3 to R.style.pullComplete
        )

        /**
         * Covers indices 0 to 3 only; an absent attribute is signalled separately by -1 in the
         * ellipsize parsers.
         */
        private val ellipsizeMap = mapOf(
            0 to TextUtils.TruncateAt.START,
            1 to TextUtils.TruncateAt.MIDDLE,
            2 to TextUtils.TruncateAt.END,
            3 to TextUtils.TruncateAt.MARQUEE
        )
    }

    val minorTextView: TextView
    val majorTextView: TextView

    /**
     * These hold color resource ids, not color values; they are resolved through resolveColor when
     * the attributes are applied.
     */
    private val minorTextColor: Int = R.color.tileMinorText
    private val majorTextColor: Int = R.color.tileMajorText

    init {
        // Inflating with this view as root attaches the layout's children directly to the tile, so
        // the ids below are looked up in that inflated content.
        inflate(context, layout, this)
        // The non-null assertions make construction fail if the subclass layout lacks either id.
        minorTextView = findViewById<TextView>(minorTextViewId)!!
        majorTextView = findViewById<TextView>(majorTextViewId)!!

        // Without an AttributeSet, as when the tile is built from code, no styling is applied and
        // the views keep the layout's own settings.
        attrs?.let { attributeSet ->
            applyAttributes(context, attributeSet, defStyleAttr, defStyleRes, minorTextView, majorTextView)
        }

        // Registered after the attributes are applied, so it reacts only to later text changes;
        // for example, setting "" hides the minor view and any non-empty text shows it again.
        minorTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                minorTextView.visibility = if (s.isNullOrEmpty()) GONE_VISIBILITY else View.VISIBLE
            }
        })
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
        minorTextView: TextView,
        majorTextView: TextView
    ) {
        // defStyleRes is used only here; the FrameLayout superclass receives just defStyleAttr.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AttrIds.textTiles,
            defStyleAttr,
            defStyleRes
        )

        try {
            // The minor color always comes from the tileMinorText resource, while the major color
            // can be overridden by the majorTextColor attribute. Both views share one textGravity
            // value, and a missing max-lines attribute falls back to Int.MAX_VALUE, which leaves
            // the line count unlimited.
            applyTextStyle(
                minorTextView,
                typedArray.getString(AttrIds.minorText),
                parseGravity(typedArray),
                parseMinorAppearance(typedArray),
                context.resolveColor(minorTextColor),
                typedArray.getInt(AttrIds.minorMaxLines, Int.MAX_VALUE),
                parseMinorEllipsize(typedArray)
            )

            applyTextStyle(
                majorTextView,
                typedArray.getString(AttrIds.majorText),
                parseGravity(typedArray),
                parseMajorAppearance(typedArray),
                typedArray.getColor(AttrIds.majorTextColor, context.resolveColor(majorTextColor)),
                typedArray.getInt(AttrIds.majorMaxLines, Int.MAX_VALUE),
                parseMajorEllipsize(typedArray)
            )
        } finally {
            // Recycling in finally releases the TypedArray even when a parser throws for an
            // unknown value.
            typedArray.recycle()
        }
    }

    private fun parseGravity(typedArray: TypedArray): Int {
        val value = typedArray.getInt(AttrIds.textGravity, 0)
        // An absent attribute reads as 0, which gives Gravity.START; an index outside 0 to 2
        // throws InvalidParameterException and aborts view construction.
        return gravityMap[value] ?: throw InvalidParameterException("Unknown gravity: $value")
    }

    private fun parseMinorAppearance(typedArray: TypedArray): Int {
        val value = typedArray.getInt(AttrIds.textAppearance, 0)
        return minorAppearanceMap[value] ?: throw InvalidParameterException("Unknown textAppearance: $value")
    }

    private fun parseMajorAppearance(typedArray: TypedArray): Int {
        val value = typedArray.getInt(AttrIds.textAppearance, 0)
        return majorAppearanceMap[value] ?: throw InvalidParameterException("Unknown textAppearance: $value")
    }

    private fun parseMinorEllipsize(typedArray: TypedArray): TextUtils.TruncateAt? {
        val value = typedArray.getInt(AttrIds.minorEllipsize, -1)
        // A value of -1 means the attribute is absent and yields null, so no truncation is set;
        // for example, 2 gives END, while 7 throws.
        return if (value != -1) {
            ellipsizeMap[value] ?: throw InvalidParameterException("Unknown ellipsize: $value")
        } else null
    }

    private fun parseMajorEllipsize(typedArray: TypedArray): TextUtils.TruncateAt? {
        val value = typedArray.getInt(AttrIds.majorEllipsize, -1)
        return if (value != -1) {
            ellipsizeMap[value] ?: throw InvalidParameterException("Unknown ellipsize: $value")
        } else null
    }

    private fun applyTextStyle(
        textView: TextView,
        text: String?,
        textGravity: Int,
        textAppearance: Int,
        textColor: Int,
        maxLines: Int,
        textEllipsize: TextUtils.TruncateAt?
    ) {
        // Blank or null text is kept at runtime, but in the layout editor preview it is replaced
        // by a placeholder; for example, "  " stays "  " on a device and shows as Preview text in
        // the editor.
        textView.text = when {
            !text.isNullOrBlank() -> text
            textView.isInEditMode -> "Preview text"
            else -> text
        }
        textView.gravity = textGravity
        // The appearance is applied before the color, so the explicit color replaces any color the
        // style carries.
        TextViewCompat.setTextAppearance(textView, textAppearance)
        textView.setTextColor(textColor)
        textView.maxLines = maxLines
        textView.ellipsize = textEllipsize

    }

}
