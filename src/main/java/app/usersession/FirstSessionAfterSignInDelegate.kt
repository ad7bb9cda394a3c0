package app.usersession

import app.lifecycle.LifecycleObserver as AppLifecycleListener

class FirstSessionAfterSignInDelegate(
    private val firstSessionAfterSignInInteractor: AlertPendingDispatcher
) :
    AppLifecycleListener {

    /**
     * Dispatches on every resume, whether or not an alert is pending.
     */
    override fun onResume() {
        firstSessionAfterSignInInteractor.dispatch()
    }

}
