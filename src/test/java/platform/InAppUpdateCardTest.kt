/*
 * Builds InAppUpdateCardViewModel on an InAppUpdateUseCase backed by Play's FakeAppUpdateManager,
 * which offers a flexible update. It collects every card state on an unconfined scope and steps
 * the fake through acceptance, download and completion. After each step the main looper is drained
 * and the newest state is checked: first a download offer, then a Downloading card with its
 * percentage, then an install offer.
 */
package platform

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.inappupdate.InAppUpdateUseCase
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import inappupdate.card.InAppUpdateCardMapper
import inappupdate.card.InAppUpdateCardVO
import inappupdate.card.InAppUpdateCardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The in-app update card follows the update: offered for download, its progress while it
 * downloads, then offered for install once downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateCardTest {

    /**
     * Runs every task queued on the main looper, so updates posted there reach states before the
     * test reads it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cardShowsOfferThenProgressThenInstall() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val playStore = FakeAppUpdateManager(context)
        playStore.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val useCase = InAppUpdateUseCase(AppComponent.getInstance().appAnalytics, playStore)
        val card = InAppUpdateCardViewModel(useCase, InAppUpdateCardMapper(context))

        val states = mutableListOf<InAppUpdateCardVO>()
        // Dispatchers.Unconfined starts the collection at once on this thread. The collector lives
        // until observer.cancel at the end of the test.
        val observer = CoroutineScope(Dispatchers.Unconfined).launch { card.cardState.collect { states += it } }
        idle()
        val offer = states.last()
        assertTrue("an update on offer is shown for download: $offer", offer is InAppUpdateCardVO.AvailableDownload)
        assertEquals(R.string.in_app_update_available_download_description, (offer as InAppUpdateCardVO.AvailableDownload).descriptionRes)

        // The intent starter does nothing, because the test moves the fake manager on by hand,
        // starting with the user's acceptance.
        useCase.startUpdate(IntentSenderForResultStarter { _, _, _, _, _, _, _ -> })
        playStore.userAcceptsUpdate()
        playStore.downloadStarts()
        playStore.setTotalBytesToDownload(2048)
        playStore.setBytesDownloaded(512)
        idle()
        // 512 of 2048 bytes is a quarter, shown as "25%" with progress 25.
        assertEquals(InAppUpdateCardVO.Downloading(R.string.in_app_update_downloading_description, "25%", 25), states.last())

        playStore.downloadCompletes()
        idle()
        val install = states.last()
        assertTrue("a downloaded update is offered for install: $install", install is InAppUpdateCardVO.AvailableInstall)
        observer.cancel()
    }
}
