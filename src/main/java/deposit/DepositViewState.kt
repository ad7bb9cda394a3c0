package deposit

import app.delegate.DelegateItem

/**
 * The deposit form of one payment method, as CashierDepositFragment shows it: the method's title,
 * the payback note, the deposit button and the list's items (presets, amount with bonuses, notes,
 * extra fields), with the position of the selected preset (-1 for none). Written because no file
 * holds it: DepositViewStateMapper builds it; the presenter and view model name it DepositContentVO
 * and PaymentsAvailabilityUseCase.
 */
data class DepositViewState(
    val paymentMethodTitle: String,
    val paybackVO: PaybackVO?,
    val buttonVO: DepositButtonVO,
    val items: List<DelegateItem>,
    val selectedItemIndex: Int,
)
