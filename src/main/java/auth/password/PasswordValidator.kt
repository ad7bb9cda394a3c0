package auth.password

import android.content.Context
import com.lorremex.trading.data.types.Error
import app.channel.formatQuantityString
import java.util.regex.Pattern
import com.lorremex.trading.R

class PasswordValidator(
    private val context: Context
) {
    /**
     * Validates a password based on predefined rules.
     *
     * @param password A password to validate.
     * @param email An email the password must not match, ignoring case.
     * @throws InvalidPasswordException If there are any errors in the password.
     */
    @Throws(InvalidPasswordException::class)
    fun validate(password: String, email: String) {
        // Checks run in this order and the first hit decides the error, so only one problem is
        // reported; "12345678" fails the letter check first.
        val error = when {
            isLengthInvalid(password) -> lengthError
            lacksLetterCase(password) -> letterError
            lacksDigitOrSymbol(password) -> digitOrSymbolError
            // Rejects anything outside Latin letters, digits and the listed symbols, such as a
            // space or "é".
            containsInvalidChars(password) -> invalidCharError
            matchesEmailOrLocalPart(email, password) -> invalidCharError
            else -> null
        }

        error?.let { throw InvalidPasswordException(it) }
    }

    /**
     * Checks if the password matches either the full email or just the local part of the email
     * (without the domain), considering case-insensitive comparison.
     */
    private fun matchesEmailOrLocalPart(email: String, password: String): Boolean {
        // Without '@', substringBefore returns the whole email, so both comparisons use the same
        // text.
        val localPart = email.substringBefore('@')
        return password.equals(email, ignoreCase = true) ||
                password.equals(localPart, ignoreCase = true)
    }

    // Error definitions

    private val lengthError: Error by lazy(::createLengthError)
    /**
     * Messages are resolved from context on first use and then reused by this instance.
     */
    private val letterError: Error by lazy(::createLetterError)
    private val invalidCharError: Error by lazy(::createInvalidCharError)
    private val digitOrSymbolError: Error by lazy(::createDigitOrSymbolError)

    private fun createPluralError(plural: Int) = Error(
        name = "password",
        message = context.formatQuantityString(
            plural,
            MAX_LENGTH, MIN_LENGTH, MAX_LENGTH
        ),
        code = "incorrect_password"
    )

    private fun createErrorFromRes(stringRes: Int) =
        Error(
            name = "password",
            message = context.getString(stringRes),
            code = "incorrect_password"
        )

    private fun createLengthError() = createPluralError(R.plurals.passwordLength)

    private fun createLetterError() = createErrorFromRes(R.string.passwordNoLetters)

    private fun createInvalidCharError() = createPluralError(R.plurals.passwordInvalid)

    private fun createDigitOrSymbolError() =
        createErrorFromRes(R.string.passwordNoDigitOrSymbol)

    // Checks

    private fun isLengthInvalid(password: String) =
        password.length < MIN_LENGTH || password.length > MAX_LENGTH

    /**
     * True only when neither case appears; one Latin letter of either case is enough.
     */
    private fun lacksLetterCase(password: String) =
        lacksLowercase(password) && lacksUppercase(password)

    // Digit or any of the symbols (£\!"#$%&'()*+,-./:;<=>?@[]^_`{|}~№) from the list
    private fun lacksDigitOrSymbol(password: String) =
        lacksDigit(password) && !SPECIAL_REGEX.containsMatchIn(password)

    // Only Latin letters must be used
    // a-z A-Z 0-9 and at least 1 letter
    // Any of the symbols (£\!"#$%&'()*+,-./:;<=>?@[]^_`{|}~№) are allowed
    private fun containsInvalidChars(password: String) = !ALLOWED_PATTERN.matcher(password).matches()

    private fun lacksLowercase(password: String) = !LOWERCASE_REGEX.containsMatchIn(password)

    private fun lacksUppercase(password: String) = !UPPERCASE_REGEX.containsMatchIn(password)
    private fun lacksDigit(password: String) = !DIGIT_REGEX.containsMatchIn(password)

    companion object {
        // Both bounds are inclusive: 8 and 64 characters pass, counted as UTF-16 chars.
        const val MIN_LENGTH = 8
        private const val MAX_LENGTH = 64

        private val DIGIT_REGEX = "[0-9]".toRegex()
        private val LOWERCASE_REGEX = "[a-z]".toRegex()
        private val UPPERCASE_REGEX = "[A-Z]".toRegex()
        // Inside the class, ",-." is a range covering exactly comma, hyphen and dot.
        private val SPECIAL_REGEX = "[£\\\\!\"#\$%&\'()*+,-./:;<=>?@\\[\\]^_`{|}~№]".toRegex()
        // Lookahead requires at least one Latin letter; the anchored body allows only letters,
        // digits and the symbols above.
        private val ALLOWED_PATTERN: Pattern = Pattern.compile(
            "^(?=.*?[a-zA-Z])([a-zA-Z\\d£\\\\!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~№]+)\$"
        )
    }
}
