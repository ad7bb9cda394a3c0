package com.lorremex.trading.modules.brironia.ralsaLor

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The repeat-deposit screen, opened by RalsaLorScreen with where it was opened from. Written because
 * no file holds it: its arguments only for now; its presenter and view model wait in unbuilt/
 * (app/brironia/ralsalor: RalsaLorViewModel needs RepeatableDepositCoordinator and the deposit
 * request mappers, which no file holds).
 */
class RalsaLorFragment : Fragment() {

    companion object {
        fun newInstance(from: String): RalsaLorFragment =
            RalsaLorFragment().apply { arguments = bundleOf("from" to from) }
    }
}
