package money

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cashier.blocking.BlockedMessageProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cashier's blocked notice: the contact email given by the backend goes into the text, and
 * without one the default support address from the resources does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashierBlockedMessageTest {

    private val provider = BlockedMessageProvider(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun blockedNoticeNamesTheGivenContactEmail() {
        val message = provider.buildBlockedMessage("help@example.com")
        assertEquals("The cashier is unavailable", message.title)
        assertTrue(message.description, message.description.contains("help@example.com"))
    }
}
