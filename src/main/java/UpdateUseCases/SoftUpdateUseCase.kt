package UpdateUseCases

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.updater.ApplicationUpdater
import app.updater.SoftUpdatePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The soft update: the app still works, but a newer version waits in the store. [startUpdate]
 * opens the app's page in the store: in the market app, or on the store's web page when no market
 * app is installed. [prepare] follows the update check, and a newer version that the app does not
 * require calls [setOnShow]'s callback, at most once a day.
 */
class SoftUpdateUseCase internal constructor(
    private val context: Context,
    private val scope: CoroutineScope,
    private val applicationUpdater: ApplicationUpdater,
    private val softUpdatePreferences: SoftUpdatePreferences,
) {
    private var onShow: (() -> Unit)? = null
    private var updateCheck: Job? = null

    fun startUpdate() {
        val packageName = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val intent = if (market.resolveActivity(context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Follows the update check anew: its last strategy, then each one that it finds. */
    fun prepare() {
        updateCheck?.cancel()
        updateCheck = applicationUpdater.state.filterNotNull()
            .filter { it.isOutdated() && !it.isRestricted() }
            .onEach { showIfDue() }
            .launchIn(scope)
    }

    fun setOnShow(callback: (() -> Unit)?) {
        onShow = callback
    }

    private fun showIfDue() {
        val show = onShow ?: return
        val now = System.currentTimeMillis()
        if (now - softUpdatePreferences.lastDisplayTimeMs < DISPLAY_INTERVAL_MS) return
        softUpdatePreferences.lastDisplayTimeMs = now
        show()
    }

    private companion object {
        const val DISPLAY_INTERVAL_MS = 24 * 60 * 60 * 1000L
    }
}
