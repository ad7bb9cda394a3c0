/*
 * Runs EmailValidator and PasswordValidator directly with a plain Application, which @Config puts
 * in place of the manifest's application class. Each refusal is an exception whose error names the
 * field and carries a message from the app's strings. A valid value must pass without throwing.
 */
package account.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import auth.password.EmailValidator
import auth.password.InvalidEmailException
import auth.password.InvalidPasswordException
import auth.password.PasswordValidator
import com.lorremex.trading.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-up and sign-in refuse an empty or malformed e-mail and a weak password with the app's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialsValidationTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun emptyOrMalformedEmailIsRefused() {
        val validator = EmailValidator(context)
        // assertThrows returns the thrown exception, so its error can be inspected.
        val empty = assertThrows(InvalidEmailException::class.java) { validator.validateEmail("") }
        assertEquals("email", empty.error.errorField)
        assertEquals(context.getString(R.string.email_does_not_exist), empty.error.errorMessage)
        // "user@" has nothing after the "@" and must still be refused, though its message is not
        // checked.
        assertThrows(InvalidEmailException::class.java) { validator.validateEmail("user@") }
        // No assertion follows: passing means this call does not throw.
        validator.validateEmail("new.user@example.com")
    }

    @Test
    fun weakPasswordIsRefused() {
        val validator = PasswordValidator(context)
        // Only part of the message is matched here: the allowed length range, "8 to 64".
        val short = assertThrows(InvalidPasswordException::class.java) { validator.validate("a1", "new.user@example.com") }
        assertEquals("password", short.error.errorField)
        assertTrue(short.error.errorMessage!!.contains("8 to 64"))
        // Eight letters meet the length range, so this refusal comes from the missing digit or
        // symbol.
        val noDigit = assertThrows(InvalidPasswordException::class.java) { validator.validate("abcdefgh", "new.user@example.com") }
        assertEquals(context.getString(R.string.passwordNoDigitOrSymbol), noDigit.error.errorMessage)
        // "new.user1" is exactly the e-mail's local part. Only the exception type is checked for
        // this refusal.
        assertThrows(InvalidPasswordException::class.java) { validator.validate("new.user1", "new.user1@example.com") }
        // Mixed-case letters with digits, and different from the e-mail.
        validator.validate("Secret123", "new.user@example.com")
    }
}
