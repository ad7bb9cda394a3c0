/*
 * Validates email strings by length and pattern; validateEmail turns a failed check into an
 * InvalidEmailException whose Error text is read from resources only on the first failure.
 */
package auth.password

import com.lorremex.trading.R
import android.content.Context
import com.lorremex.trading.data.types.Error
import java.util.regex.Pattern

class EmailValidator(context: Context) {

    private val lazyError = lazy {
        val errorText = context.getString(R.string.email_does_not_exist)
        Error("email", errorText, "email_not_exist")
    }

    fun isValidEmail(email: String): Boolean {
        // Short-circuit order means empty or over-50-character strings never reach the regex.
        return email.isNotEmpty() && email.length <= DEFAULT_SIZE && emailPattern.matcher(email)
            .matches()
    }

    @Throws(InvalidEmailException::class)
    fun validateEmail(email: String) {
        if (isValidEmail(email).not()) {
            throw InvalidEmailException(error, email)
        }
    }

    private val error: Error
        get() = lazyError.value

    companion object {

        /**
         * The local part allows word characters, dot, plus, hyphen and curly quotes; the domain
         * needs dot-separated labels ending in two or more letters.
         */
        private val emailPattern = Pattern.compile("^[-+\\w.\u201c\u201d]+@([-A-Za-z0-9]+\\.)+[A-Za-z]{2,}$")

        private const val DEFAULT_SIZE = 50
    }
}
