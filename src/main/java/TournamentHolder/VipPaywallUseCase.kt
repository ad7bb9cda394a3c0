package TournamentHolder

import app.sheet.SheetController
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.isNotFree
import com.lorremex.trading.data.types.status.isVipAtLeast
import com.lorremex.trading.modules.paywall.VipPaywallScreen
import com.lorremex.trading.modules.paywall.gotomainapp.GoToMainAppPaywallScreen
import app.paywall.StandardPaywallRestrictionData
import app.paywall.VipPaywallRestrictionData
import lanmeria.restriction.LanmeRiaRestrictionData
import vippaywall.PaywallArgs

/**
 * The VIP paywall of the features kept for VIP users (Scalp Pro): it holds while the user's status
 * is below VIP, or not known yet. A restricted action shows the VIP paywall in the sheet, with the
 * feature it came from. The VIP gate (app.paywall.VipPaywallGate) asks the same of its restrictions.
 * The standard gate (app.paywall.StandardPaywallGate) keeps its features from free users: it holds
 * while the user's status is free, or not known yet, and shows the go-to-main-app paywall, with the
 * deposit left to the standard status.
 */
class VipPaywallUseCase internal constructor(
    private val statusUseCase: StatusUseCase,
    private val sheetController: SheetController,
) {
    fun isPaywallEnabled(): Boolean = statusUseCase.getUserStatus()?.isVipAtLeast() != true

    fun saveRestriction(data: LanmeRiaRestrictionData) {
        sheetController.showScreen(VipPaywallScreen(PaywallArgs(source = data.from, type = VIP)))
    }

    fun isVipRestricted(): Boolean = isPaywallEnabled()

    fun handleVipRestriction(data: VipPaywallRestrictionData) {
        sheetController.showScreen(VipPaywallScreen(PaywallArgs(source = data.from, type = VIP)))
    }

    fun isStandardRestricted(): Boolean = statusUseCase.getUserStatus()?.isNotFree() != true

    fun handleStandardRestriction(data: StandardPaywallRestrictionData) {
        sheetController.showScreen(GoToMainAppPaywallScreen(PaywallArgs(source = data.from, type = STANDARD)))
    }

    private companion object {
        const val VIP = "vip"
        const val STANDARD = "standard"
    }
}
