package com.lorremex.trading.modules.balance.transactions.processing

import HelpCenterScreens.TransactionAlert
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.data.types.Transaction

/** The processing alert of a transaction, shown in the sheet when the user asks support about it. */
class TransactionProcessingAlertScreen(
    private val transaction: Transaction,
    private val alert: TransactionAlert,
) : FragmentScreen() {
    override val tag: String get() = "transaction_processing_alert"

    override fun createFragment(): Fragment = TransactionProcessingAlertFragment.newInstance(transaction, alert)
}
