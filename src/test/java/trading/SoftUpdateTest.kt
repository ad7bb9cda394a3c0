package trading

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.common.DeviceInfo
import app.connection.state.RequestLogTracker
import app.logo.ServerTimeProvider
import app.logo.SystemClock2
import app.status.StatusStore2
import app.trading.SoftUpdateScreen
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsPreferences
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.AppLoadingErrorReporter
import com.lorremex.trading.common.analitycs.CommonEventParams
import com.lorremex.trading.common.analitycs.EventTracker
import com.lorremex.trading.common.analitycs.PushPermissionAnalyticsProvider
import com.lorremex.trading.common.analitycs.TransactionEventParamsMapper
import com.lorremex.trading.common.analitycs.UserStatusName
import com.lorremex.trading.modules.trading.TradingActivity
import locale.LocaleUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The soft update sheet opens over the trading screen with the app's logo, and its button takes
 * the user to the app's page in the store.
 */
@RunWith(RobolectricTestRunner::class)
class SoftUpdateTest {

    @Test
    fun updateButtonOpensTheAppsStorePage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val locale = object : LocaleUseCase { override val language = "en" }
        val noStatus = object : StatusStore2 { override fun getUserStatus() = null }
        val push = PushPermissionAnalyticsProvider(context)
        val sender = AnalyticsEventSender(
            EventTracker(AnalyticsPreferences()),
            CommonEventParams(DeviceInfo(context, locale), UserStatusName(noStatus), push),
        )
        val analytics = AppAnalytics(
            context, sender, AnalyticsPreferences(), locale,
            TransactionEventParamsMapper(ServerTimeProvider(), noStatus),
            AppLoadingErrorReporter(RequestLogTracker(SystemClock2())), push,
        )
        val graph = TradingGraph(context, appAnalytics = { analytics })
        TradingGraph.set(graph)
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        val screen = SoftUpdateScreen()
        graph.sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag(screen.tag)!!.requireView()
        assertNotNull(view.findViewById<ImageView>(R.id.updateLogo)!!.drawable)

        view.findViewById<android.view.View>(R.id.updateButton)!!.performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", started.dataString)
    }
}
