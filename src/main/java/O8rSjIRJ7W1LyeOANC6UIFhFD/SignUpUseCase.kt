/*
 * Validates sign-up credentials, packs them with a currency and optional social profile data into
 * SignUpFields, and hands them to the injected SignUpStrategy. When the caller omits the currency,
 * it falls back to the auth config default, read at call time.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import app.config.AuthConfigUseCase
import auth.password.EmailValidator
import auth.password.PasswordValidator
import com.lorremex.trading.data.types.SocialAuth

class SignUpUseCase(
    private val authConfigUseCase: AuthConfigUseCase,
    private val singUpStrategy: SignUpStrategy,
    private val passwordValidator: PasswordValidator,
    private val emailValidator: EmailValidator,
) {

    suspend fun signUp(
        email: String,
        password: String,
        currencyIso: String = defaultCurrencyIso(),
        socialAuth: SocialAuth? = null
    ) {
        // Both validators see the email exactly as given; only the copy placed in the fields is
        // trimmed.
        emailValidator.validateEmail(email)
        passwordValidator.validate(password, email)

        val fields = buildSignUpFields(email, password, currencyIso, socialAuth)
        singUpStrategy.signUp(fields)
    }

    private fun defaultCurrencyIso(): String = authConfigUseCase.defaultCurrencyIso()

    private fun buildSignUpFields(
        email: String,
        password: String,
        currencyIso: String,
        socialAuth: SocialAuth?,
        comeInType: String = "email"
    ): SignUpFields {
        // Agreement is always set to true, and the name and token fields stay null when no social
        // auth is passed.
        return SignUpFields(
            email = email.trim(),
            password = password,
            currencyIso = currencyIso,
            hasAgreed = true,
            comeInType = comeInType,
            firstName = socialAuth?.firstName,
            lastName = socialAuth?.lastName,
            oAuthToken = socialAuth?.oauthToken
        )
    }

}
