package app.usersession

import lifecycle.LifecycleListener as AppLifecycleListener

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
