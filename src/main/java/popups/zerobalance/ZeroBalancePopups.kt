/*
 * Binds the deposit-popup check to lifecycle events. onStart launches deal observation at most
 * once per lifecycle. onDestroy cancels it and resets the guard, so a later start observes again.
 */
package popups.zerobalance

import lifecycle.LifecycleListener
import dev.zacsweers.metro.Inject

class ZeroBalancePopups
    @Inject
    constructor(private val zeroBalancePopupsUseCase: ZeroBalanceUseCase) : LifecycleListener {
        // Blocks duplicate collectors when the lifecycle starts more than once.
        private var observingDeals = false

        // The first start launches deal collection in the use case's scope; onDestroy ends it.
        override fun onStart() {
            if (!observingDeals) {
                observingDeals = true
                zeroBalancePopupsUseCase.observeDeals()
            }
        }

        override fun onResume() {
            super.onResume()
        }

        override fun onPause() {
            super.onPause()
        }

        override fun onDestroy() {
            zeroBalancePopupsUseCase.cancelScope()
            observingDeals = false
        }
    }
