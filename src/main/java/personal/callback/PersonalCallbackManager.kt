/*
 * Tracks whether the user may ask for a personal manager callback and sends that request as a
 * ticket through the Zendesk SDK. The state starts from the profile's phone number and the stored
 * time of the last request, and is published through stateFlow; writes to state go to the same
 * MutableStateFlow through the observable delegate. requestCallback acts only in
 * RequestAvailableState, shows a sending flag, and on success stores the send time, which starts a
 * one-hour cooldown.
 */
package personal.callback

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow2.observable
import app.profile2.StatusUseCase
import java.util.concurrent.TimeUnit
import ticketing.ZendeskException
import zendesk.ZendeskSdk

internal class PersonalCallbackManager(
    private val profileRepository: StatusUseCase,
    private val personalCallbackPrefs: PersonalCallbackPreferences,
    private val zendeskTicketSender: ZendeskSdk
) {
    private val mutableState = MutableStateFlow(initialState())
    val stateFlow: StateFlow<PersonalCallbackState> = mutableState
    var state: PersonalCallbackState by observable(mutableState)

    private fun isCooldownPassed(): Boolean {
        val now = System.currentTimeMillis()
        val requestedTime = personalCallbackPrefs.lastCallbackSentTimeMs
        // The comparison is strict: with a request stored at 10:00, a new one is allowed only
        // after 11:00, not at exactly 11:00.
        return now > requestedTime + CALLBACK_COOLDOWN_MILLIS
    }

    private suspend fun sendCallbackRequest() {
        val body = mapOf("phone_number" to profileRepository.requireCurrentPassportProfile.phone.toString())
        zendeskTicketSender.createTicket(
            "Request personal manager callback",
            "From Android VIP app",
            body
        )
    }

    private fun initialState(): PersonalCallbackState {
        val phoneNumber = profileRepository.currentPassportProfile?.phone
        return when {
            phoneNumber != null -> when {
                isCooldownPassed() -> PersonalCallbackState.RequestAvailableState(
                    phoneNumber = phoneNumber,
                    isSendingRequest = false,
                    isError = false
                )
                else -> PersonalCallbackState.DefaultState
            }
            else -> PersonalCallbackState.NoPhoneState
        }
    }

    suspend fun requestCallback() {
        val prevState = state
        // Calls in any other state return without sending anything.
        if (prevState !is PersonalCallbackState.RequestAvailableState) return
        state = prevState.copy(isSendingRequest = true, isError = false)
        try {
            sendCallbackRequest()
            personalCallbackPrefs.lastCallbackSentTimeMs = System.currentTimeMillis()
            // The state moves to the default state, because the cooldown has just started.
            state = PersonalCallbackState.DefaultState
        } catch (e: ZendeskException) {
            state = prevState.copy(isSendingRequest = false, isError = true)
            // The error flag is shown and the previous phone number is kept so the user can retry,
            // and the exception still reaches the caller.
            throw e
        }
    }

    companion object {
        // Minimum time between two callback requests.
        private val CALLBACK_COOLDOWN_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
