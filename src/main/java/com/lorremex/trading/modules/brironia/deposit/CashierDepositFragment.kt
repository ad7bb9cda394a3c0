package com.lorremex.trading.modules.brironia.deposit

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The native cashier's deposit form for one payment method, opened by CashierDepositScreen with the
 * payment country and the method's handler (its payment system). Written because no file holds it:
 * its arguments only for now; CashierDepositPresenter waits in unbuilt/ for the deposit form's
 * view model (belviTro/DepositViewModel) and its state types, which no file holds.
 */
class CashierDepositFragment : Fragment() {

    companion object {
        fun newInstance(countryIso: String, handler: String): CashierDepositFragment =
            CashierDepositFragment().apply { arguments = bundleOf("country_iso" to countryIso, "handler" to handler) }
    }
}
