/*
 * Observer that, on every resume, makes AlertPendingDispatcher push the pending-alert flag to the
 * screen.
 */
package app.usersession

import app.lifecycle.LifecycleObserver

class FirstSessionAfterSignInDelegate(
    private val firstSessionAfterSignInInteractor: AlertPendingDispatcher
) :
    LifecycleObserver {

    override fun onResume() {
        firstSessionAfterSignInInteractor.dispatch()
    }

}
