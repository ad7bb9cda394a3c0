package content

import app.deeplink.DeeplinkException
import app.deeplink.PushLinkParser
import diagnostics.Diagnostics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A push's target picks the scenario that turns the push into a link; a target that no scenario
 * takes gives no link and is reported.
 */
@RunWith(RobolectricTestRunner::class)
class PushLinkParserTest {

    /** The parser on the push scenarios of the app's content graph. */
    private fun parser(): PushLinkParser = PushLinkParser(appContentGraph().pushScenarioRouter)

    @Test
    fun whatsNewPushBecomesWhatsNewLinkAndUnknownTargetIsReported() {
        val link = requireNotNull(
            parser().parse(mapOf("target" to "whatsnew", "target_data" to "{\"post_id\":\"42\"}"))
        )
        assertEquals(listOf("whatsnew"), link.pathSegments)
        assertEquals(mapOf("post_id" to "42"), link.parameters)
        assertEquals("push", link.sender)

        val reported = mutableListOf<Throwable>()
        Diagnostics.addPrinter(object : Diagnostics.LogPrinter {
            override fun log(requestedLevel: Int, tag: String, message: String) {}
            override fun reportThrowable(throwable: Throwable) { reported += throwable }
        })
        assertNull(parser().parse(mapOf("target" to "nowhere")))
        assertTrue(reported.single() is DeeplinkException)
    }
}
