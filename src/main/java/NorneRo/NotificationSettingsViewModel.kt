/*
 * Keeps the notification settings screen's state in an Orbit container of two flags, one for
 * pushes and one for e-mails. onEvent routes each event: Resume re-reads both flags, the push
 * click only launches the system settings, and the e-mail click runs an optimistic update.
 */
package NorneRo

import android.content.Context
import androidx.lifecycle.ViewModel
import app.channel.areNotificationsEnabled
import app.profile2.ProfileRepository
import com.lorremex.trading.R
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import welleTra.SystemSettingsLauncher

/**
 * The notification settings: pushes follow the system's switch for this app (a click opens the
 * system's page, and the state is read again as the screen resumes); e-mails follow the user's
 * passport profile, which a switch updates on the backend (a failure puts the switch back).
 */
internal class NotificationSettingsViewModel(
    private val context: Context,
    private val profileRepository: ProfileRepository,
    private val systemSettingsLauncher: SystemSettingsLauncher,
    val uiStateMapper: NotificationSettingsMapper,
) : ViewModel(), ContainerHost<NotificationSettingsState, NotificationSettingsEffect> {

    /**
     * Starts with the push flag read once at construction and e-mails off, until the first Resume
     * fetches the profile.
     */
    override val container: Container<NotificationSettingsState, NotificationSettingsEffect> =
        container(NotificationSettingsState(areNotificationsEnabled(context), false))

    fun onEvent(event: NotificationSettingsEvent) {
        when (event) {
            NotificationSettingsEvent.Resume -> refresh()
            NotificationSettingsEvent.PushNotificationSettingsClick -> systemSettingsLauncher.launch()
            is NotificationSettingsEvent.EmailNotificationSettingsClick -> setEmails(event.isReceivingEmailEnabled)
        }
    }

    private fun refresh() = intent {
        reduce { state.copy(isPushNotificationsEnabled = areNotificationsEnabled(context)) }
        // A failed fetch only posts the error snackbar and leaves the e-mail flag as it was. The
        // push flag has already been updated by then.
        runCatching { profileRepository.fetchPassportProfile() }
            .onSuccess { profile -> reduce { state.copy(isEmailNotificationsEnabled = profile.isEmailNotificationsEnabled) } }
            .onFailure { postSideEffect(NotificationSettingsEffect.ShowErrorSnackbar(R.string.base_error_title)) }
    }

    private fun setEmails(isEnabled: Boolean) = intent {
        // The switch moves before any network call, so it reflects the click at once.
        reduce { state.copy(isEmailNotificationsEnabled = isEnabled) }
        runCatching {
            // The profile is fetched first so the update changes only the e-mail flag. The state
            // then takes the flag from the profile that the update returns.
            val profile = profileRepository.fetchPassportProfile()
            profileRepository.updatePassportProfile(profile.copy(isEmailNotificationsEnabled = isEnabled))
        }.onSuccess { profile ->
            reduce { state.copy(isEmailNotificationsEnabled = profile.isEmailNotificationsEnabled) }
        }.onFailure {
            // On failure the flag is set to the opposite of the requested value, so a click asking
            // for true ends at false.
            reduce { state.copy(isEmailNotificationsEnabled = !isEnabled) }
            postSideEffect(NotificationSettingsEffect.ShowErrorSnackbar(R.string.base_error_title))
        }
    }
}
