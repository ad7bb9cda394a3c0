package platform

import android.content.Intent
import android.net.Uri
import com.dorsalin.sdk.Dorsalin
import com.lorremex.trading.modules.splash.SplashScreenActivity
import content.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A marketing link opens the splash; its intent processors hand the intent to the Dorsalin SDK,
 * which tracks the campaign that the link names.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignLinkTest {

    @Test
    fun aCampaignLinkThatOpensTheAppReachesDorsalin() {
        val link = "tradeapp://whatsnew?id=3&utm_source=email&utm_campaign=spring"
        Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

        awaitUntil { Dorsalin.trackedEvents.any { it.first == "campaign_click" } }
        val click = Dorsalin.trackedEvents.single { it.first == "campaign_click" }.second.properties
        assertEquals(mapOf("utm_source" to "email", "utm_campaign" to "spring", "url" to link), click)
    }
}
