/*
 * Declares the authorization dependency contract as a public interface that only hands out
 * presenters. They cover the main authorization presenter, welcome stories, sign-up, sign-in,
 * password reset and two-factor authentication, plus three social sign-up input steps. Unlike the
 * cashier contract, it has no injection methods.
 */
package app.di2

import com.lorremex.trading.modules.authorization.AuthorizationPresenter
import com.lorremex.trading.modules.authorization.resetPassword.ResetPasswordPresenter
import com.lorremex.trading.modules.authorization.signin.SignInPresenter
import com.lorremex.trading.modules.authorization.signup.SignUpPresenter
import com.lorremex.trading.modules.authorization.signup.social.currency.SocialAuthCurrencyInputPresenter
import com.lorremex.trading.modules.authorization.signup.social.email.SocialAuthEmailInputPresenter
import com.lorremex.trading.modules.authorization.signup.social.password.SocialAuthPasswordInputPresenter
import com.lorremex.trading.modules.authorization.twoFactorAuth.TwoFactorAuthPresenter
import com.lorremex.trading.modules.authorization.welcome.WelcomeStoriesPresenter

interface AuthComponent {
    fun getAuthorizationPresenter(): AuthorizationPresenter
    fun getWelcomeStoriesPresenter(): WelcomeStoriesPresenter
    /**
     * The three social getters cover the currency, password and email inputs of social sign-up.
     * Their names are shorter than the presenter classes they return.
     */
    fun getSocialCurrencyPresenter(): SocialAuthCurrencyInputPresenter
    fun getSocialPasswordPresenter(): SocialAuthPasswordInputPresenter
    fun getSocialEmailPresenter(): SocialAuthEmailInputPresenter
    fun getSignUpPresenter(): SignUpPresenter
    fun getSignInPresenter(): SignInPresenter
    fun getResetPasswordPresenter(): ResetPasswordPresenter
    fun getTwoFactorAuthPresenter(): TwoFactorAuthPresenter
}
