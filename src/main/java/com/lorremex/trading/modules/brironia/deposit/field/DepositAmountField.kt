/*
 * A FrameLayout holding a deposit amount input that reports the typed whole amount to a listener
 * after scaling it by 100. Once attached to a lifecycle-owned view tree, it collects text changes,
 * debounces them, rewrites empty or leading-zero text, and drops repeats before notifying.
 * bindState pushes the allowed range, displayed amount, error, currency icon and debounce delay
 * from a VO.
 */
package com.lorremex.trading.modules.brironia.deposit.field

import kotlinx.coroutines.flow.filterNotNull
import deposit.amountfield.AmountChangeListener
import deposit.amountfield.DepositAmountFieldVO
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lorremex.trading.databinding.ViewDepositFieldBinding
import edittext.textChanges
import app.ui.textview.trimmedString
import app.channel.layoutInflater
import app.text.NumberRangeFilter
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import VelbeLix.AttrIds
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import app.stories.args.ViewBindingInflater

class DepositAmountField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Inflated with attachToParent true, so the child views exist before the init block reads
     * them.
     */
    private val binding = run {
        ViewBindingInflater(ViewDepositFieldBinding::class.java)
            .inflate(this.context.layoutInflater, this, true)
    }

    private val amountField get() = binding.depositAmountField
    private val amountInputLayout get() = binding.depositAmountRoot

    /**
     * Fallback box color used when the XML attribute is not set.
     */
    private val defaultBoxColor = context.getColor(ResIdsGroupE.colorDefaultBox)
    private val amountFilter = NumberRangeFilter()

    // Debounce timeout for text changes, taken from the bound state
    private var amountCents: Long = 0L

    private var onAmountChangedListener: AmountChangeListener? = null

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs, AttrIds.DepositAmountField, 0, 0
        )
        val boxColor = styledAttributes.getColor(
            AttrIds.DepositAmountField_boxBackgroundColor, defaultBoxColor
        )
        amountInputLayout.setBoxBackgroundColor(boxColor)
        styledAttributes.recycle()

        amountField.filters = arrayOf(amountFilter)
        // Collection waits for attach because the lifecycle owner is found through the view tree;
        // without one, no listener is ever notified.
        amountField.doOnAttach { view ->
            view.findViewTreeLifecycleOwner()?.lifecycleScope?.let {
                // The debounce lambda reads amountCents on each emission, so a delay set later by
                // bindState applies to following changes.
                amountField.textChanges().filterNotNull()
                    .debounce { amountCents }.map(::sanitizeAmountText)
                    .distinctUntilChanged().onEach(::onAmountChanged)
                    .launchIn(it)
            }
        }
    }

    private fun sanitizeAmountText(text: CharSequence): String {
        when {
            // Clearing the field rewrites it to "0" with the cursor after that digit.
            text.isEmpty() -> {
                amountField.setText("0")
                amountField.setSelection(1)
            }

            // "05" becomes "5" with the cursor at 1; a lone "0" is kept.
            text.length > 1 && text.startsWith("0") -> {
                amountField.setText(text.removePrefix("0"))
                amountField.setSelection(1)
            }
        }

        // Returns the field's current text rather than the argument, so any rewrite above is what
        // gets reported.
        return amountField.trimmedString()
    }

    private fun onAmountChanged(amount: String) {
        // For example, "12" is reported as 1200.
        onAmountChangedListener?.onAmountChanged(amount.toLong() * 100L)
    }

    fun setOnAmountChangedListener(listener: AmountChangeListener) {
        onAmountChangedListener = listener
    }

    fun bindState(vo: DepositAmountFieldVO) {
        amountFilter.updateRange(vo.amountLimits)
        // Only replaces the text when it differs, so rebinding the same amount leaves the text and
        // cursor untouched.
        if (vo.amount != amountField.trimmedString()) {
            amountField.setTextKeepState(vo.amount)
        }
        amountInputLayout.error = vo.errorMessage
        amountInputLayout.setEndIconDrawable(vo.currencyIcon)
        amountCents = vo.inputDelay
    }
}
