package payback.adapter

import app.delegate.DelegateItem

/**
 * The crypto payback banner of the cashier's payment list, with the payback [percent]. Written
 * because no file holds it: PaymentListFactory builds it.
 */
data class PaybackBannerItem(
    override val id: String,
    val percent: String,
) : DelegateItem
