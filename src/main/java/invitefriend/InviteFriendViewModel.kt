/*
 * Builds the invite-friend screen state and routes its user actions. screenFlow combines a
 * deduplicated user status flow with repository state and passes both to the mapper, together with
 * the deposits still needed for standard status. The other methods hand each action to one
 * collaborator: loading, syncing referral stats, sharing, sheets, the cashier, a custom tab and
 * tab navigation. loadInitialCode and updateStatusName share the mutable lastStatusName field.
 */
package invitefriend

import app.cashier.CashierLauncher
import app.common.ChromeCustomTabController
import app.invitefriend.InviteFriendPresenter2
import app.invitefriend.navigation.InviteFriendScreen
import app.invitefriend.navigation.InviteFriendSecurityCheckScreen
import app.invitefriend.navigation.InviteFriendShareHandler
import app.invitefriend.navigation.InviteFriendStatHelpScreen
import app.invitefriend2.InviteFriendLinksProvider
import app.invitefriend2.InviteFriendViewModel as InviteFriendRepository
import app.navigation.TabNavigationController
import app.sheet.SheetController
import app.status.StatusCalculator
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment.SecurityCheckType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class InviteFriendViewModel(
  inviteFriendRepository: InviteFriendRepository,
  private val statusUseCase: StatusUseCase,
  private val statusDepositUseCase: StatusCalculator,
  private val inviteFriendMapper: InviteFriendScreenMapper,
  private val inviteFriendLoadingUseCase: InviteFriendLoadingUseCase,
  private val cashierLauncher: CashierLauncher,
  private val chromeCustomTabController: ChromeCustomTabController,
  private val inviteFriendLinksProvider: InviteFriendLinksProvider,
  private val inviteFriendShareLinkLauncher: InviteFriendShareHandler,
  private val sheetController: SheetController,
  private val tabNavigationController: TabNavigationController,
  private val inviteFriendRewardUseCase: InviteFriendPresenter2,
) {

  /**
   * Null until the first status arrives, so the first status is never reported as a change; one
   * field serves every collector of loadInitialCode.
   */
  private var lastStatusName: String? = null

  /**
   * combine waits until both sources have emitted once, then re-maps whenever either emits;
   * distinctUntilChanged drops consecutive equal statuses.
   */
  val screenFlow: Flow<InviteFriendScreenVO> =
    combine(
      statusUseCase.getUserStatusFlow().distinctUntilChanged(),
      inviteFriendRepository.state,
      ::mapInviteFriendScreenVO,
    )

  // Remembers the current status name and reports whether it differs from a previously seen one.
  private fun updateStatusName(userStatus: UserStatus): Boolean {
    val previousStatusName = lastStatusName
    // Example: names "a" then "b" give false, then true; another status also named "b" gives
    // false.
    val hasStatusChanged =
      previousStatusName != null && previousStatusName != userStatus.name
    lastStatusName = userStatus.name
    return hasStatusChanged
  }

  /**
   * The standard deposits-left value is recalculated on every combined emission rather than
   * cached.
   */
  private fun mapInviteFriendScreenVO(
    userStatus: UserStatus,
    data: InviteFriendData,
  ): InviteFriendScreenVO =
    inviteFriendMapper.createScreenVO(
      userStatus = userStatus,
      data = data,
      requiredDepositAmount = statusDepositUseCase.calculateDepositsLeft(Status.Name.standard),
    )

  suspend fun claimInviteReward() {
    inviteFriendRewardUseCase.syncReferralStats()
  }

  suspend fun loadInviteFriendData() {
    inviteFriendLoadingUseCase.load()
  }

  /**
   * Only triggers the share handler; nothing is returned despite the name.
   */
  fun getStatusFlow() {
    inviteFriendShareLinkLauncher.shareInviteLink()
  }

  /**
   * The info and error sheets use the same screen type, differing only in the check type passed.
   */
  fun openInfoSheet() {
    sheetController.replaceScreen(
      InviteFriendSecurityCheckScreen(SecurityCheckType.INFO)
    )
  }

  fun openHelpSheet() {
    sheetController.replaceScreen(InviteFriendStatHelpScreen())
  }

  fun openErrorSheet() {
    sheetController.replaceScreen(
      InviteFriendSecurityCheckScreen(SecurityCheckType.ERROR)
    )
  }

  /**
   * For VIP the amount is the deposits left to reach vip status; otherwise -1L is passed as the
   * amount.
   */
  suspend fun deposit(isDepositToVip: Boolean) {
    val depositId =
      if (isDepositToVip) {
        statusDepositUseCase.calculateDepositsLeft(Status.Name.vip)
      } else {
        -1L
      }

    cashierLauncher.openCashier(
      openFrom = "invite_friend",
      amount = depositId,
    )
  }

  fun openInviteLink() {
    // The link is fetched on each call, so it reflects the provider's current value.
    val inviteLink = inviteFriendLinksProvider.getInviteLink()
    chromeCustomTabController.openUrl(inviteLink)
  }

  /**
   * Each distinct status becomes true only when its name differs from the previously seen one.
   */
  fun loadInitialCode(): Flow<Boolean> =
    statusUseCase.getUserStatusFlow().distinctUntilChanged().map { status ->
      updateStatusName(status)
    }

  fun addInviteFriendScreen() {
    tabNavigationController.addScreen(InviteFriendScreen())
  }

}
