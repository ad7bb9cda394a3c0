/*
 * Drives the transaction detail screen: each attach reapplies the expand state and pushes items
 * mapped from the view's transaction, the help-center flag and a withdrawal delay flag. User
 * actions route to support, the clipboard, the help center or the expand toggle, with analytics
 * events alongside. The expanded flag is held here rather than in the view, and actions needing
 * the transaction read it from the attached view.
 */
package com.lorremex.trading.modules.balance.transactions.detail

import android.content.Context
import app.channel.copyToClipboard
import app.transaction.detail.SupportConnectorInteractor
import app.transaction.detail.TransactionItemMapper
import withdrawal.WithdrawDelayCalculator
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction
import com.lorremex.trading.presentation.Presenter
import links.HelpLinks
import transactionalert.TransactionProcessingHelpCenterUseCase

class TransactionDetailPresenter(
    private val context: Context,
    private val appAnalytics: AppAnalytics,
    private val transactionDetailMapper: TransactionItemMapper,
    private val transactionProcessingHelpCenterUseCase: TransactionProcessingHelpCenterUseCase,
    private val transactionDetailSupportConnectorInteractor: SupportConnectorInteractor,
    private val transactionSupportTimeUseCase: WithdrawDelayCalculator
) : Presenter<TransactionDetailFragment>() {
    private var expanded: Boolean = false
    fun contactSupport(transaction: Transaction) {
        transactionDetailSupportConnectorInteractor.startSupport(transaction)
    }

    fun toggleExpanded(transaction: Transaction) {
        // The flag flips even with no view attached, and onViewAttached applies it later;
        // analytics receives the inverse, so expanding reports collapsed = false.
        expanded = !expanded
        val view = view
        view?.setExpanded(expanded)
        appAnalytics.trackTransactionDetailInfo(transaction, collapsed = !expanded)
    }

    override fun onViewAttached(view: TransactionDetailFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // Only the first creation logs the opened event, so later attaches do not count it again.
        if (isFirstCreation) {
            appAnalytics.trackTransactionDetailOpened(view.transaction)
        }
        view.setExpanded(expanded)
        val transaction = view.transaction
        // Only withdrawals carry a delay state; other transactions pass null.
        val isDelayed = if (transaction is WithdrawTransaction) {
            transactionSupportTimeUseCase.isWithdrawalExpired(transaction)
        } else {
            null
        }
        view.showItems(
            transactionDetailMapper.toListItem(
                transaction,
                transactionProcessingHelpCenterUseCase.isHelpCenterEnabled(),
                isDelayed
            )
        )
    }

    fun copyTransactionId() {
        val view = view
        // With no attached view nothing is copied or tracked.
        if (view != null) {
            val transaction = view.transaction
            this.context.copyToClipboard("ID", transaction.id)
            appAnalytics.trackCopyTransactionIdClick(transaction)
        }
    }

    fun openPaymentLimitsHelpCenter() {
        transactionProcessingHelpCenterUseCase.openPaymentLimits()
    }

    companion object
}
