package com.lorremex.trading.views.components.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton

/**
 * A button drawn in the given button style: the style is laid over the context's theme and used as
 * the default style of the view, so attributes set in XML still win over it.
 */
open class StyledButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    @StyleRes style: Int,
) : AppCompatButton(ContextThemeWrapper(context, style), attrs, defStyleAttr)
