package platform

import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.LoadState

/**
 * The error that a refused request throws is the `ApiException` that the screens' handlers catch:
 * a post that the server does not hold shows the screen's error state.
 */
@RunWith(RobolectricTestRunner::class)
class ApiErrorTest {

    @Test
    fun aPostTheServerDoesNotHoldShowsTheErrorState() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "missing@example.com")
            appContentGraph()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val post = WhatsNewPostFragment.newInstance("999")
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, post).commitNow()

            awaitUntil { post.contentState == LoadState.ERROR }
            assertEquals(LoadState.ERROR, post.contentState)
        } finally {
            backend.shutdown()
        }
    }
}
