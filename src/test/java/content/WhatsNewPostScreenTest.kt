package content

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A "What's new" post opens from the backend stand-in, its presenter from the app's content graph:
 * its title and its markdown text show (a link in it opens its page), and a like given on the screen comes back from the server as the
 * post's like count.
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewPostScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun postShowsAndTakesALike() {
        signInOnBackend(backend, "news@example.com")
        appContentGraph()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WhatsNewPostFragment.newInstance("2")).commitNow()
        val title = activity.requireViewById<TextView>(R.id.whatsNewPostTitle)
        awaitUntil { title.text.isNotEmpty() }

        assertEquals("New assets", title.text.toString())
        // The body is markdown: it shows without its marks, and its link opens the page it names.
        val body = activity.requireViewById<TextView>(R.id.whatsNewPostBody)
        assertEquals("Four new currency pairs are open for trading. See them on the assets page.", body.text.toString())
        (body.text as Spanned).getSpans(0, body.text.length, URLSpan::class.java).single().onClick(body)
        assertEquals("https://lorremex.example/assets", shadowOf(activity).nextStartedActivity.dataString)
        val like = activity.requireViewById<Button>(R.id.whatsNewPostLike)
        assertEquals("Like (0)", like.text.toString())

        like.performClick()
        awaitUntil { like.text.toString() == "Like (1)" }
        assertEquals("Like (1)", like.text.toString())
    }
}

