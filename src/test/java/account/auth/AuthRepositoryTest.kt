package account.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cookies.ApiErrorException
import app.account.di.AccountGraph
import app.info.AppInfo
import app.profile2.AppInfoMapper
import app.profile2.AuthRepository
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import data.BackendClient
import com.lorremex.trading.data.types.SignInBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.RequestTracker
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * A new user signs up with e-mail and password through the app's AuthRepository, signs in again
 * with them, and a wrong password is refused with the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signsUpThenSignsInAndRefusesAWrongPassword() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val services = BackendClient(backend).tradingApiServices(context, store)
        // The tracker ignores every call, so no request logging is checked here.
        val tracker = object : RequestTracker {
            override fun addRequestLog(url: okhttp3.HttpUrl, status: RequestTracker.RequestStatus, startTime: Long?, endTime: Long?) {}
        }
        val repository = AuthRepository(services, AppInfoMapper(TestAppInfo), tracker)

        // The form map takes nullable values, and first_name is passed as null.
        val signUp = repository.register(
            mapOf("email" to "new.user@example.com", "password" to "secret12", "password_confirmation" to "secret12", "first_name" to null)
        )
        val signIn = repository.signIn(SignInBody("new.user@example.com", "secret12"))
        // Each call returns its own token. Tokens that differ show that the sign-in did not hand
        // back the sign-up's token.
        assertNotEquals(signUp.authtoken, signIn.authtoken)

        try {
            repository.signIn(SignInBody("new.user@example.com", "wrong-one"))
            // fail throws an AssertionError, which the catch for ApiErrorException does not catch.
            // A sign-in that succeeds therefore fails the test.
            fail("a wrong password must be refused")
        } catch (e: ApiErrorException) {
            assertEquals("Wrong email or password", e.firstErrorMessage)
        }
    }

    @Test
    fun appInfoSendsTheOffsetInForceOutsideDaylightTime() {
        val saved = TimeZone.getDefault()
        // Calendar.MONTH is zero-based, and % 12 wraps the year. For example, in November (10)
        // daylight time runs from January (0) to March (2), so the current month is always outside
        // it.
        val month = Calendar.getInstance().get(Calendar.MONTH)
        // One hour east of UTC, with an hour of daylight time that starts two months from now.
        TimeZone.setDefault(SimpleTimeZone(3_600_000, "Test", (month + 2) % 12, 1, 0, 0, (month + 4) % 12, 1, 0, 0))
        try {
            // The raw offset is 3_600_000 ms, one hour, expected as "1.0". This reads
            // AccountGraph's appInfo, not TestAppInfo.
            assertEquals("1.0", JSONObject(AppInfoMapper(AccountGraph.get().appInfo).mapAppInfo()).getString("time_zone"))
        } finally {
            // Restored in finally so that other tests running in the same JVM do not inherit the
            // "Test" zone.
            TimeZone.setDefault(saved)
        }
    }

    /**
     * Fixed values for the repository test only. Its timeZone "UTC" has no bearing on the
     * time-zone test, which reads the graph's appInfo.
     */
    private object TestAppInfo : AppInfo {
        override val versionName = "8.2.0"
        override val packageName = "com.lorremex.trading"
        override val systemLanguage = "en"
        override val locale = "en"
        override val status = ""
        override val timeZone = "UTC"
        override val userId = ""
        override val currency = "USD"
        override val displayName = ""
        override val email = ""
        override val countryIso = "GB"
        override val appName = "Lorremex"
    }
}
