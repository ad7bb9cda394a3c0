/*
 * Decides whether RalsaLor is available from a payments setting, the selected asset's trading
 * tool, the account type and the user status. The property builds a Flow of Boolean from the
 * asset, account-type and status streams. isRalsaLorAvailableNow reads the same three sources'
 * current values. Both go through one private rule, so editing that rule changes both answers
 * together.
 */
package ralsalor

import MQ1ez8PBViXL2nO9Y7shl.VeL08VxnSOHg
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.njau6iTaikR5eQEw
import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.logo.isDrt
import app.logo.isOption
import app.payments.config.PaymentsAvailabilityUseCase
import app.status.StatusUseCase
import app.trading.assets.Asset
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.isNotFree

class CashierPresenters(
    private val tabManager: AssetSelectionManager,
    private val accountTypeManager: AccountManager,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    private val statusUseCase: StatusUseCase,
) {
    /**
     * Re-evaluated whenever the asset, the account type or the user status changes, using the same
     * rule as isRalsaLorAvailableNow.
     */
    val ralsaLorAvailable: g5E0V083wXFXqSx18Mpt<Boolean> =
        VeL08VxnSOHg(
            njau6iTaikR5eQEw(
                tabManager.currentAssetFlow,
                accountTypeManager.currentTypeFlow,
                statusUseCase.userStatusFlow,
            ) { currentAsset, currentAccountType, userStatus ->
                isRalsaLorAvailable(currentAsset, currentAccountType, userStatus)
            }
        )

    /**
     * Reads the asset, account type and status directly instead of through the flow, so the answer
     * reflects only the moment of the call.
     */
    fun isRalsaLorAvailableNow(): Boolean =
        isRalsaLorAvailable(
            tabManager.currentAsset,
            accountTypeManager.getAccountType(),
            statusUseCase.currentUserStatus,
        )

    /**
     * Every condition must hold: the payments flag is on, the asset's tool is an option or Drt,
     * the account type is not "tournament", and the status is present and not free. Because &&
     * short-circuits, the flag is checked first and the null check runs before isNotFree.
     */
    private fun isRalsaLorAvailable(
        currentAsset: Asset?,
        currentAccountType: String,
        userStatus: UserStatus?,
    ): Boolean =
        paymentsAvailabilityUseCase.getIsShowRalsaLor() &&
            (currentAsset?.tradingTool.isOption() || currentAsset?.tradingTool.isDrt()) &&
            currentAccountType != "tournament" &&
            userStatus != null &&
            userStatus.isNotFree()
}
