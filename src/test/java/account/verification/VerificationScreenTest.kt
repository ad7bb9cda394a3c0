/*
 * Drives the verification screen end to end. The backend is seeded with two documents for a
 * signed-in user, the remote config supplies a support address, and the screen is pushed onto the
 * account tab through the tab navigation controller. The test waits for the list to fill, then
 * taps the second row, which opens FailedVerificationFragment as a child of a top-level fragment.
 * Finally it checks that the retry button starts a mailto intent to the configured address.
 */
package account.verification

import content.tradingScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.verification.usecase.VerificationScreen
import backend.BackendStandIn
import com.google.gson.JsonObject
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.verification.VerificationFragment
import com.lorremex.trading.modules.verification.failed.FailedVerificationFragment
import content.appContentGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The verification screen, opened on the account tab as the profile opens it, lists the user's
 * documents from the backend; a rejected payment method opens the failed-verification screen over
 * the tabs, whose button writes to the support address of the remote config.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun listsDocumentsAndARejectedOneAsksSupport() {
        signInOnBackend(backend, "docs@example.com")
        // The documents go into the backend's state after sign-in but before the screen opens, so
        // the screen's load returns both of them.
        backend.state.users.getValue("docs@example.com").documents.apply {
            add(document(11, "identity", 7, null))
            add(document(12, "bankCard", 5, "4111 **** 1111"))
        }
        // Published before the screen opens; the last assertion expects exactly this address in
        // the mailto URI.
        publishRemoteConfig(mapOf("verification_support_email" to "verify@example.com"))
        val activity = tradingScreen().setup().get()

        appContentGraph().tabNavigationController.showScreen(VerificationScreen(), TabType.ACCOUNT)
        awaitUntil { activity.supportFragmentManager.fragments.any { it is VerificationFragment } }
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<VerificationFragment>().single()
        val list = screen.requireView().requireViewById<RecyclerView>(R.id.documents_list)
        // Both counts are awaited because getChildAt(1) below needs the second row laid out as a
        // view, not only present in the adapter.
        awaitUntil { list.adapter?.itemCount == 2 && list.childCount == 2 }
        val label = screen.requireView().requireViewById<TextView>(R.id.verification_purpose_label)
        assertEquals("Verify your documents to withdraw funds", label.text.toString())

        list.getChildAt(1).performClick()
        // The failed screen is searched for among the child fragments of the activity's fragments,
        // because that is where it opens over the tabs.
        awaitUntil { activity.supportFragmentManager.fragments.any { it.childFragmentManager.fragments.any { f -> f is FailedVerificationFragment } } }
        val failed = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<FailedVerificationFragment>().single()
        val view = failed.requireView()
        assertEquals("Your payment method was not verified", view.requireViewById<TextView>(R.id.failedVerificationHeader).text.toString())

        view.requireViewById<TextView>(R.id.failedVerificationRetry).performClick()
        // Robolectric records started activities instead of launching them, so nextStartedActivity
        // returns the intent that the retry click sent.
        val mail = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:verify@example.com", mail.dataString)
    }

    private fun document(id: Long, type: String, status: Int, number: String?) = JsonObject().apply {
        addProperty("id", id)
        addProperty("document_type", type)
        addProperty("status_id", status)
        addProperty("number", number)
    }
}
