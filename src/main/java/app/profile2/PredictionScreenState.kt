/*
 * Manages the signed-in session: sign-out, profile loading, token restore and a password-based
 * profile block. Sign-out, the unauthorized channel event and a successful block all end in the
 * same logout. Both profile flows fetch the passport and monolith profiles in parallel, then pass
 * both on together. Construction registers the unauthorized-event listener on the given socket
 * client.
 */
package app.profile2

import phoenix.PhoenixChannels
import app.cookies.TradingApiServices
import app.cookies.RequestException
import app.core.functional.Provider
import diagnostics.Diagnostics
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import app.remote.api.UserProfileApi
import app.session.SplashScreenRunner
import splash.SplashErrors.ResetFailed
import websockets.WebSockets
import auth.keystore.AuthTokenProvider
import com.lorremex.trading.data.types.BlockProfile
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.ellazo.client.await

class PredictionScreenState(
  webSocketClient: WebSockets,
  private val coroutineScope: CoroutineScope,
  private val authTokenUseCase: AuthTokenProvider,
  private val apiServiceProvider: Provider<TradingApiServices>,
  private val profileLoader: ProfileRepository,
  private val profileRepository: StatusUseCase,
  private val profileInteractor: ProfileSync,
  private val logoutSessionUseCase: Provider<SplashScreenRunner>,
) {

  private val phoenixListener: ChannelEventHandler<PhoenixData>

  /**
   * Resolved through the provider on every access, so each call uses whatever service it currently
   * returns.
   */
  private val tradingApi: UserProfileApi
    get() = apiServiceProvider.invoke().authorizedPassportApiService

  val isLoggedIn: Boolean
    get() = authTokenUseCase.hasToken()

  /**
   * Sign-out failures are reported and swallowed; the finally block still logs out locally.
   */
  suspend fun resetSession() {
    try {
      tradingApi.signOut().await()
    } catch (e: Throwable) {
      Diagnostics.reporter.report(ResetFailed(
        "${PredictionScreenState::class.simpleName}: reset failed", e))
    } finally {
      logoutSessionUseCase.invoke().logout()
    }
  }

  suspend fun loadProfiles() {
    // Throws before any fetch when no token is stored.
    val token = authTokenUseCase.currentToken() ?: throw CredentialsException()

    // If either fetch fails, the other is cancelled and the error reaches the caller, so
    // saveProfile runs only with both results.
    coroutineScope {
      // Cached profiles first, otherwise fetched with the token
      val passportProfile = async {
        profileRepository.currentPassportProfile
          ?: profileLoader.fetchPassportProfileByToken(token)
      }
      val monolithProfile = async {
        profileRepository.currentMonolithProfileOrNull
          ?: profileLoader.fetchMonolithProfileByToken(token)
      }

      profileInteractor.saveProfile(
        passportProfile.await(),
        monolithProfile.await()
      )
    }
  }

  fun onSessionExpired() {
    logoutSessionUseCase.invoke().logout()
  }

  suspend fun refreshAuthToken() {
    authTokenUseCase.restore()
  }

  /**
   * Returns at once; only RequestException is caught and reported, while other errors go to the
   * injected scope.
   */
  fun launchProfileWatcher() {
    coroutineScope.launch {
      try {
        coroutineScope {
        val passportProfile = async { profileLoader.fetchPassportProfile() }
        val monolithProfile = async { profileLoader.fetchMonolithProfile() }

        profileRepository.applyProfiles(
          passportProfile.await(),
          monolithProfile.await()
        )
        }
      } catch (e: RequestException) {
        Diagnostics.reporter.report(ProfileSyncError(e))
      }
    }
  }

  init {
    // An unauthorized event on the user channel ends the session
    phoenixListener = object : ChannelEventHandler<PhoenixData>(
      channelEvent = PhoenixChannels.UserChannel.unauthorized
    ) {
      override fun handle(data: PhoenixData) {
        onSessionExpired()
      }
    }
    // Assigned in init because the handler calls a method of this instance.
    webSocketClient.addListener(phoenixListener)
  }

  suspend fun changePassword(password: String) {
    // If this call throws, the logout below is skipped.
    tradingApi.blockProfile(BlockProfile(password))
      .await()
    logoutSessionUseCase.invoke().logout()
  }

}
