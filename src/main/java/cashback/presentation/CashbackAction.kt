/*
 * Sealed set of actions the cashback screen sends. Resume and GetCashbackClick carry data; the
 * other actions carry none.
 */
package cashback.presentation

internal sealed interface CashbackAction {

    data class Resume(
        val isNotChangingConfig: Boolean,
    ) : CashbackAction

    data object UpgradeStatusClick : CashbackAction

    data object TradeClick : CashbackAction

    data object RetryClick : CashbackAction

    data class GetCashbackClick(
        val guid: String,
    ) : CashbackAction
}
