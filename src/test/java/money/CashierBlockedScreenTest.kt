package money

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.money.di.MoneyGraph
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import auth.keystore.AuthTokenStore
import com.lorremex.trading.R
import diagnostics.LogConfig
import java.io.File
import java.util.concurrent.Executor
import okhttp3.Cache
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renleVex.CashierBlockedScreen

/**
 * The cashier's blocked screen opens through its FragmentScreen, gets its presenter from the money
 * graph and shows the blocked notice with the support address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashierBlockedScreenTest {

    private fun services(context: Application): TradingApiServices {
        val store = AuthTokenStore(context)
        return TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            retrofit2.converter.gson.GsonConverterFactory.create(),
            Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context),
            InMemoryCookieJar(),
            InMemoryCookieJar(),
            false,
            ErrorFlow(),
        )
    }

    @Test
    fun blockedCashierShowsTheNoticeWithTheSupportAddress() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        MoneyGraph.set(MoneyGraph(context, { services(context) }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = CashierBlockedScreen().createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("The cashier is unavailable", view.findViewById<TextView>(R.id.cashierBlockedTitle)!!.text.toString())
        val description = view.findViewById<TextView>(R.id.cashierBlockedDescription)!!.text.toString()
        assertTrue(description, description.contains("support@lorremex.com"))
    }
}
