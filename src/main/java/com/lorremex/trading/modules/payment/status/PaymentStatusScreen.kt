package com.lorremex.trading.modules.payment.status

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment

/** The payment status screen for a settled payment's [status] ("success" or "rejected"). */
class PaymentStatusScreen(private val status: String) : FragmentScreen() {
    override val tag: String get() = "payment_status_fragment"

    override fun createFragment(): Fragment = PaymentStatusFragment.newInstance(status)
}
