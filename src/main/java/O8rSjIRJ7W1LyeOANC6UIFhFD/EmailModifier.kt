package O8rSjIRJ7W1LyeOANC6UIFhFD

import java.util.Locale

/**
 * Written because no file holds it (SignUpRequestBuilder names it under a logger's name): the form
 * of the e-mail that a sign-up sends, trimmed and in lower case, the form in which accounts are
 * looked up.
 */
class EmailModifier {
    fun modifyEmail(email: String): String = email.trim().lowercase(Locale.ROOT)
}
