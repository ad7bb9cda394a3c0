/*
 * Presents a bottom-sheet alert about a transaction that is still processing. On attach it sets
 * whether the learn-more link shows and whether support is available. Each user action dismisses
 * the sheet and logs analytics, then may open the support chat or a help-center article.
 */
package com.lorremex.trading.modules.balance.transactions.processing

import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.presentation.Presenter
import app.sheet.SheetController
import support.ChatLauncher
import support.SupportAvailabilityUseCase
import transactionalert.TransactionAlertType
import transactionalert.TransactionProcessingHelpCenterUseCase
import transactionchat.TransactionChatExtraMetaFieldsMapper

class TransactionProcessingAlertPresenter(
    private val chatLauncher: ChatLauncher,
    private val appAnalytics: AppAnalytics,
    private val sheetController: SheetController,
    private val transactionProcessingHelpCenterUseCase: TransactionProcessingHelpCenterUseCase,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
    private val transactionChatExtraMetaFieldsMapper: TransactionChatExtraMetaFieldsMapper
) : Presenter<TransactionProcessingAlertFragment>() {

    /**
     * Does nothing when no view is attached, so a late click neither opens chat nor logs
     * analytics.
     */
    fun openChatForTransaction(transaction: Transaction) {
        if (getViewOrNull() != null) {
            appAnalytics.trackAnotherQuestionClick(transaction)
            // Closes the sheet before the chat opens on the "transaction_history" topic.
            sheetController.dismiss()
            chatLauncher.openChat(
                "transaction_history",
                transactionChatExtraMetaFieldsMapper.map(transaction)
            )
        }
    }

    fun handleAlertAction(transaction: Transaction, alertType: TransactionAlertType) {
        sheetController.dismiss()
        appAnalytics.trackLearnMoreLinkClick(transaction)
        // Picks the help article by direction: deposits and withdrawals each open their own
        // article.
        when (alertType) {
            TransactionAlertType.DEPOSIT -> transactionProcessingHelpCenterUseCase.openDepositArticle()
            TransactionAlertType.WITHDRAW -> transactionProcessingHelpCenterUseCase.openWithdrawArticle()
        }
    }

    /**
     * This runs on every attach, so the view state is rebuilt after re-creation.
     */
    override fun onViewAttached(view: TransactionProcessingAlertFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        if (transactionProcessingHelpCenterUseCase.isHelpCenterEnabled()) {
            view.showLearnMore()
        } else {
            view.hideLearnMore()
        }
        view.setSupportAvailability(supportAvailabilityUseCase.isAvailable())
        // Logs the opened event only on first creation, so re-attaching after a configuration
        // change does not count it twice.
        if (isFirstCreation) {
            appAnalytics.trackContactSupportStepOpened(view.alertTransaction())
        }
    }

    /**
     * Logs the keep-waiting choice and closes the sheet without opening anything else.
     */
    fun onAlertDismissed(transaction: Transaction) {
        appAnalytics.trackKeepOnWaitingClick(transaction)
        sheetController.dismiss()
    }
}
