package app.di3

import android.content.Context
import app.auth.social.SocialAuthInteractor
import app.auth.twofactor2.TwoFactorVerifier
import app.auth.twofactor3.SignInTwoFactorAuthUseCase
import app.auth.twofactor3.SocialAuthTwoFactorAuthUseCase
import app.auth.twofactor3.TwoFactorAuthLoader
import app.auth.twofactor3.TwoFactorAuthVerifier
import app.auth.twofactor3.TwoFactorEnabledChecker
import app.di3.FullscreenController
import signin.SignInStrategy
import twofactorauth.TwoFactorAuthHelpCenterUseCase
import twofactorauth.TwoFactorAuthMapper
import twofactorauth.TwoFactorAuthViewModel

/**
 * Each function builds a new instance per call with no caching, so callers decide whether anything
 * is shared.
 */
object TwoFactorAuthModule {
  /**
   * Arguments go to the TwoFactorAuthViewModel constructor in the same order they arrive here.
   */
  fun createViewModel(signInTwoFactorAuthUseCase:SignInTwoFactorAuthUseCase, socialAuthTwoFactorAuthUseCase:SocialAuthTwoFactorAuthUseCase, twoFactorAuthMapper:TwoFactorAuthMapper, twoFactorAuthHelpCenterUseCase:TwoFactorAuthHelpCenterUseCase) = TwoFactorAuthViewModel(signInTwoFactorAuthUseCase, socialAuthTwoFactorAuthUseCase, twoFactorAuthMapper, twoFactorAuthHelpCenterUseCase)

  fun provideTwoFactorAuthMapper(context:Context) = TwoFactorAuthMapper(context)

  fun provideSocialAuthTwoFactorAuthUseCase(twoFactorAuthLoader:TwoFactorAuthLoader, socialAuthInteractor:SocialAuthInteractor) = SocialAuthTwoFactorAuthUseCase(twoFactorAuthLoader, socialAuthInteractor)

  fun provideTwoFactorAuthVerifier(fullscreenController:FullscreenController, twoFactorAuthAvailabilityConfig:TwoFactorEnabledChecker) = TwoFactorAuthVerifier(fullscreenController, twoFactorAuthAvailabilityConfig)

  /**
   * The second argument is a twofactor2 TwoFactorVerifier, a different type from the twofactor3
   * TwoFactorAuthVerifier built above.
   */
  fun provideSignInTwoFactorAuthUseCase(signInStrategy:SignInStrategy, twoFactorAuthTokenUseCase:TwoFactorVerifier) = SignInTwoFactorAuthUseCase(signInStrategy, twoFactorAuthTokenUseCase)
}
