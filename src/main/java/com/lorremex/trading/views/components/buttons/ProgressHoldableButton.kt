package com.lorremex.trading.views.components.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorremex.trading.databinding.ViewProgressHoldableButtonBinding

/**
 * Written because no file holds it: the delete button of FragmentObvaBexBinding, a frame that
 * inflates its own ViewProgressHoldableButtonBinding (label, loading and hold-progress indicators).
 */
class ProgressHoldableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewProgressHoldableButtonBinding =
        ViewProgressHoldableButtonBinding.inflate(LayoutInflater.from(context), this, true)
}
