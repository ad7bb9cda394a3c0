/*
 * Concrete spinner field that inflates its own layout into itself and hands that layout's two
 * TextViews to BaseSpinnerField.
 */
package com.lorremex.trading.views.components.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.lorremex.trading.databinding.ComponentDenseFilledSpinnerFieldBinding
import extensions.layoutInflater
import kotlin.jvm.JvmOverloads
import app.stories.args.ViewBindingInflater

class DenseFilledSpinnerField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseSpinnerField(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private val binding = ViewBindingInflater(
        ComponentDenseFilledSpinnerFieldBinding::class.java
    ).inflate(this.context.layoutInflater, this, true)

    override val field: TextView
        get() = binding.field

    override val fieldHint: TextView
        get() = binding.fieldHint

    /**
     * This runs after binding is assigned, since property initializers and init blocks execute in
     * declaration order. The base constructor runs before binding exists, so it cannot read the
     * attributes itself.
     */
    init {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }
}
