/*
 * A button styled by Button_Secondary, passed to StyledButton as its fixed style resource.
 */
package com.lorremex.trading.views.components.buttons

import android.content.Context
import android.util.AttributeSet

import com.lorremex.trading.R

class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StyledButton(context, attrs, defStyleAttr, R.style.Button_Secondary)
