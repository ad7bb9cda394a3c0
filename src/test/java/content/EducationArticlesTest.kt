package content

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.education.article.EducationArticleFragment
import com.lorremex.trading.modules.education.articles.EducationArticlesFragment
import com.lorremex.trading.modules.education.chapters.EducationChaptersFragment
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.ChapterScreen
import webview.ArticleWebViewClient

/**
 * Education on the main screen, its presenters from the app's content graph and its articles from
 * the backend stand-in (the education site answers HTTPS only; the JVM's TLS trusts the stand-in's
 * certificate): the education tab (on the tab bar where the remote config names the education host)
 * lists the chapters, a tapped chapter lists its articles, a
 * tapped article shows its HTML, and a link in it to another article opens that article's page (one
 * whose last segment is no article id loads in place); a chapter that fails to load offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
class EducationArticlesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    private fun openChapter(tag: String): TradingActivity {
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ChapterScreen(tag, "Basics"))
        awaitUntil { activity.fragments().any { it is EducationArticlesFragment } }
        return activity
    }

    private inline fun <reified F : Fragment> TradingActivity.shown(): F = fragments().last { it is F } as F

    /** The activity's fragments and, after each, those it hosts (the tab's navigation holder's screens). */
    private fun TradingActivity.fragments(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    @Test
    fun educationTabOpensAChapterItsArticlesAndLinksBetweenThem() {
        publishRemoteConfig(mapOf("education_host" to "127.0.0.1:${backend.port}"))
        appGraph().wordPressApiClient.connect("127.0.0.1:${backend.port}")
        val activity = tradingScreen().setup().get()
        awaitUntil { activity.findViewById<View>(R.id.educationTabId) != null }
        activity.findViewById<View>(R.id.educationTabId)!!.performClick()
        awaitUntil { activity.fragments().any { it is EducationChaptersFragment } }
        val chapters = activity.shown<EducationChaptersFragment>().requireView()
            .requireViewById<RecyclerView>(R.id.educationChaptersList)
        awaitUntil { chapters.childCount == 2 }
        assertEquals("Analysis", chapters.getChildAt(1).requireViewById<TextView>(R.id.title).text.toString())

        chapters.getChildAt(0).performClick()
        awaitUntil { activity.fragments().any { it is EducationArticlesFragment } }
        val list = activity.shown<EducationArticlesFragment>().requireView()
            .requireViewById<RecyclerView>(R.id.educationArticlesList)
        awaitUntil { list.childCount == 2 }
        assertEquals("Your first trade", list.getChildAt(1).requireViewById<TextView>(R.id.title).text.toString())

        list.getChildAt(0).performClick()
        awaitUntil { activity.fragments().any { it is EducationArticleFragment } }
        val webView = activity.shown<EducationArticleFragment>().requireView().requireViewById<WebView>(R.id.web_view)
        awaitUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("A trade is a forecast."))

        val link = "${backend.baseUrl}android/12/"
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        awaitUntil { activity.fragments().count { it is EducationArticleFragment } == 2 }
        val linked = activity.shown<EducationArticleFragment>().requireView().requireViewById<WebView>(R.id.web_view)
        assertEquals(link, shadowOf(linked).lastLoadedUrl)
    }

    @Test
    fun linkUnderAnArticlePathWhoseLastSegmentIsNoNumberLoadsInPlace() {
        val client = ArticleWebViewClient({ error("no article to open") }, {})
        val webView = WebView(ApplicationProvider.getApplicationContext())
        assertFalse(client.shouldOverrideUrlLoading(webView, "${backend.baseUrl}android/12/comments/"))
    }

    @Test
    fun chapterThatFailsToLoadOffersARetry() {
        val port = backend.port
        backend.shutdown()
        appGraph().wordPressApiClient.connect("127.0.0.1:$port")
        val activity = openChapter("basics")
        val view = activity.shown<EducationArticlesFragment>().requireView()
        val retry = view.requireViewById<View>(R.id.educationArticlesTryAgain)
        awaitUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retry.visibility)

        backend = BackendStandIn().start(port, tls = true)
        retry.requireViewById<View>(R.id.tryAgainButton).performClick()
        val list = view.requireViewById<RecyclerView>(R.id.educationArticlesList)
        awaitUntil { list.childCount == 2 }
        assertEquals(View.GONE, retry.visibility)
    }
}
