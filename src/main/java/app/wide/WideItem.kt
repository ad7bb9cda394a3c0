package app.wide

import app.additionalinfo.AdditionalFieldVO
import app.delegate.DelegateItem

/**
 * A text field of a payment method's extra form fields in the deposit form's list, with whether it
 * takes the focus (shown by WideItemDelegate). Written because no file holds it: DepositViewStateMapper builds it.
 */
data class WideItem(
    val vo: AdditionalFieldVO,
    override val id: String,
    val isFocused: Boolean,
) : DelegateItem
