package com.lorremex.trading.modules.invitefriend.screen

import app.invitefriend.navigation.InviteFriendGuideScreen
import app.sheet.SheetController
import com.lorremex.trading.presentation.AsyncPresenter
import invitefriend.InviteFriendViewModel
import listitem.ListItem
import app.stories.scope.ScreenScope

/**
 * Written because no file holds it: invite a friend's main screen. Each attached view gets the
 * screen's state as the view model builds it; the first one loads the programme's data and shows a
 * reward that came since the last visit.
 */
class InviteFriendPresenter internal constructor(
    coroutineScopeFactory: ScreenScope,
    private val viewModel: InviteFriendViewModel,
    private val sheetController: SheetController,
) : AsyncPresenter<InviteFriendFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: InviteFriendFragment) {
        super.onViewAttached(view)
        launchJob { viewModel.screenFlow.collect { screen -> this@InviteFriendPresenter.view?.render(screen) } }
    }

    override fun onViewAttached(view: InviteFriendFragment, isFirstCreation: Boolean) {
        if (isFirstCreation) launchLoadingJob {
            viewModel.loadInviteFriendData()
            viewModel.claimInviteReward()
        }
    }

    fun onShareLinkClick() = viewModel.getStatusFlow()

    fun onRulesClick() = viewModel.openInviteLink()

    fun onHowItWorksClick() = sheetController.replaceScreen(InviteFriendGuideScreen())

    fun onStatHelpClick() = viewModel.openHelpSheet()

    fun onDepositClick(isDepositToVip: Boolean) {
        launchJob { viewModel.deposit(isDepositToVip) }
    }

    fun onReferralListItemClick(action: ListItem.ItemAction) {
        when (action) {
            ListItem.ItemAction.DEPOSIT -> onDepositClick(isDepositToVip = false)
            ListItem.ItemAction.SECURITY_CHECK_INFO -> viewModel.openInfoSheet()
            ListItem.ItemAction.SECURITY_CHECK_ERROR -> viewModel.openErrorSheet()
            ListItem.ItemAction.NONE -> Unit
        }
    }
}
