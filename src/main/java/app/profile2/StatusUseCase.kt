/*
 * Loads the user's passport and monolith profiles, stores them, and exposes them as state flows
 * that start at null and follow storage. load starts an async fetch only when the inherited
 * loading state is one of the reloadable states. loadProfiles fetches both profiles for the
 * current session or for a given token, applies them, and then marks the state SUCCESS.
 * applyProfiles is the shared write path: it sets the analytics user id, saves both profiles,
 * publishes the first name and notifies listeners. reset returns the state to INITIAL and applies
 * nulls.
 */
package app.profile2

import app.common.CommonPreferences
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.PassportProfile
import diagnostics.Diagnostics
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import splash.SplashErrors.ResetFailed
import SeltaRia.SplashStep
import services.StatefulService
import services.StatefulService.AssetsLoadingState

/**
 * Собирает все данные проифля и отвечает за их загрузку
 */
class StatusUseCase(
  scope: CoroutineScope,
  private val commonPrefs: CommonPreferences,
  private val profileLoader: ProfileRepository,
  private val profileStorage: app.profile.screens.ProfileRepository,
) : StatefulService(scope), SplashStep {

  /**
   * Throws IllegalArgumentException until the storage flow has emitted a non-null monolith
   * profile.
   */
  val currentMonolithProfile get() = requireNotNull(currentMonolithProfileOrNull) {
    "Required user monolith profile not loaded (null)"
  }
  val currentMonolithProfileOrNull get() = monolithProfileState.value
  val userId: Long? get() = currentPassportProfile?.id

  val currentPassportProfile get() = passportProfileState.value
  val requireCurrentPassportProfile get() = requireNotNull(currentPassportProfile) {
    "Required user profile not loaded (null)"
  }

  /**
   * A copy-on-write set stores a duplicate listener only once, and each notification loop iterates
   * a snapshot, so listeners may add or remove themselves during a callback.
   */
  private val listeners = CopyOnWriteArraySet<Listener>()

  /**
   * Eagerly begins collecting when the object is built, so value follows storage even with no
   * subscribers.
   */
  val monolithProfileState = profileStorage.monolithProfile.stateIn(
    scope = scope,
    started = SharingStarted.Eagerly,
    initialValue = null
  )

  val passportProfileState = profileStorage.passportProfile.stateIn(
    scope = scope,
    started = SharingStarted.Eagerly,
    initialValue = null
  )

  override fun load() {
    if (loadingState in reloadableStates()) {
      runAsync { loadProfiles() }
    }
  }

  override suspend fun reset() {
    try {
      updateState(AssetsLoadingState.INITIAL)
      applyProfiles(null, null)
    } catch (e: CancellationException) {
      throw e
    } catch (t: Throwable) {
      Diagnostics.logger.report(ResetFailed("${this::class.simpleName}: reset failed", t))
    }
  }

  /**
   * @param token - токен для другого пользователя.
   */
  suspend fun loadProfiles(token: String? = null) {

    val newUserPassportProfile =
      if (token == null) profileLoader.fetchPassportProfile()
      else profileLoader.fetchPassportProfileByToken(token)

    // The fetches run one after another; if either throws, nothing is applied and the state is not
    // set to SUCCESS.
    val newUserMonolithProfile =
      if (token == null) profileLoader.fetchMonolithProfile()
      else profileLoader.fetchMonolithProfileByToken(token)

    applyProfiles(newUserPassportProfile, newUserMonolithProfile)

    updateState(AssetsLoadingState.SUCCESS)
  }

  fun addListener(listener: Listener) {
    listeners.add(listener)
  }

  fun removeListener(listener: Listener) {
    listeners.remove(listener)
  }

  internal suspend fun applyProfiles(
    newProfile: PassportProfile?,
    newMonolithProfile: MonolithProfile?,
  ) {
    AnalyticsRegistry.instance.setUserId(newProfile?.let { it.id.toString() })

    // Read before saving so that listeners receive the previous profile.
    val oldUserMonolithProfile = currentMonolithProfileOrNull

    profileStorage.savePassportProfile(newProfile)

    profileStorage.saveMonolithProfile(newMonolithProfile)

    publishFirstName(newProfile)
    // Listeners get the argument passed in, not a value read back from the state flow.
    listeners.forEach { it.onChanged(newMonolithProfile, oldUserMonolithProfile) }
  }

  fun interface Listener {

    /**
     * @param monolithProfile - новый профиль
     * @param oldMonolithProfile - предыдущий профиль
     */
    fun onChanged(monolithProfile: MonolithProfile?, oldMonolithProfile: MonolithProfile?)
  }

  private fun publishFirstName(newProfile: PassportProfile?) {
    // An empty first name is stored as null, the same as having no profile.
    val firstName = newProfile?.firstName?.takeIf { it.isNotEmpty() }
    commonPrefs.setUserName(firstName)
  }

}
