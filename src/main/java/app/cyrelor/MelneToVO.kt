/*
 * Immutable display data for the screen: offer and miriRix sub-models, amount, income with its
 * description, and two button flags.
 */
package app.cyrelor

import app.syrivan.DormeNoOfferVO
import app.miririx.ui.MiriRixVO
import app.text.TextSource

data class MelneToVO(
    val offerVO: DormeNoOfferVO,
    val miriRixVO: MiriRixVO,
    val amount: Long,
    val income: Long,
    val incomeDescription: TextSource,
    val isMelneToButtonEnabled: Boolean,
    val isDepositButtonVisible: Boolean,
)
