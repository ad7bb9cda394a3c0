/*
 * The profile fragment is added straight into the activity's content view with commitNow, so its
 * view exists on the next line without the tab navigation. The status card's texts are awaited
 * after the profiles load. The menu's RecyclerView is measured and laid out by hand before its
 * rows are read. A click on the Contacts row is checked by a ContactsFragment appearing in the
 * fragment manager. texts walks a view tree depth first.
 */
package account.profile

import content.tradingScreen
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.contacts.ContactsFragment
import com.lorremex.trading.modules.profile.ProfileFragment
import content.awaitUntil
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile screen, which nothing of the first commit opens, shown on its own in the trading
 * screen: ProfilePresenter fills it with the user's name and e-mail and the menu's rows, and a
 * row opens its screen on the tab navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun showsTheUsersProfileAndMenuAndTheContactsRowOpensTheContacts() {
        signInOnBackend(backend, "profile@example.com")
        backend.state.users.getValue("profile@example.com").apply { firstName = "Ann"; lastName = "Lee" }
        withMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        val activity = tradingScreen().setup().get()
        val profile = ProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        val status = profile.requireView().findViewById<View>(R.id.statusCard)!!
        awaitUntil { "Ann Lee" in texts(status) }
        // A set, so the order of name and e-mail on the card is not checked.
        assertEquals(setOf("Ann Lee", "profile@example.com"), texts(status).toSet())

        val menu = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // 1080px wide with no height limit, so the list lays out a child for every row and all
        // eight texts are found.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        menu.layout(0, 0, 1080, menu.measuredHeight)
        assertEquals(listOf("Education", "Bonuses", "Verification", "What's new", "Top traders", "Contacts", "Client agreement", "Log out"), texts(menu))

        (0 until menu.childCount).map { menu.getChildAt(it) }.first { "Contacts" in texts(it) }.performClick()
        awaitUntil { activity.supportFragmentManager.fragments.any { it is ContactsFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ContactsFragment })
    }

    /**
     * Depth first, in child order; empty TextView texts are dropped, and views of other kinds add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
