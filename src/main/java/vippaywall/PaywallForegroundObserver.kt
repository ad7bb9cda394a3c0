package vippaywall

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.status.StatusUseCase

/**
 * While a paywall is on screen, the app's return to the foreground (from the cashier or a browser
 * where the user may have paid) asks the backend for the user's status again.
 */
class PaywallForegroundObserver(private val statusUseCase: StatusUseCase) : DefaultLifecycleObserver {
    private var active = false

    fun setActive(active: Boolean) {
        if (this.active == active) return
        this.active = active
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        if (active) lifecycle.addObserver(this) else lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) = statusUseCase.refresh()
}
