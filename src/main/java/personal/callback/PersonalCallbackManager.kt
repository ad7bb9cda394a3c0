package personal.callback

import app.core.functional.Provider as g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.mTqndDwtKPskFnrQQz3y1iz7
import app.flow2.observable
import app.profile2.ProfileRepository2
import java.util.concurrent.TimeUnit
import ticketing.ZendeskException
import zendesk.ZendeskSdk

class PersonalCallbackManager(
    private val profileRepository: ProfileRepository2,
    private val personalCallbackPrefs: PersonalCallbackPreferences,
    private val zendeskTicketSender: ZendeskSdk
) {
    private val mutableState = mTqndDwtKPskFnrQQz3y1iz7.zB06gahsc2MUSR(initialState())
    val stateFlow: g5E0V083wXFXqSx18Mpt<PersonalCallbackState> = mutableState
    var state: PersonalCallbackState by mutableState.observable()

    private fun isCooldownPassed(): Boolean {
        val now = System.currentTimeMillis()
        val requestedTime = personalCallbackPrefs.getLastCallbackSentTimeMs()
        // With the one-hour cooldown, a request sent at time T allows another only after T +
        // 3,600,000 ms. At exactly that moment it is still cooling down.
        return now > requestedTime + CALLBACK_COOLDOWN_MILLIS
    }

    private suspend fun sendCallbackRequest() {
        val body = mapOf("phone_number" to profileRepository.requirePassportProfile().phone.toString())
        zendeskTicketSender.createTicket(
            "Request personal manager callback",
            "From Android VIP app",
            body
        )
    }

    private fun initialState(): PersonalCallbackState {
        val phoneNumber = profileRepository.getPassportProfile()?.phone
        // A missing phone gives NoPhoneState before the cooldown is checked.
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
        if (prevState !is PersonalCallbackState.RequestAvailableState) return
        state = prevState.copy(isSendingRequest = true, isError = false)
        try {
            sendCallbackRequest()
            // This is stored only after the ticket is created, so a failed send does not start the
            // cooldown.
            personalCallbackPrefs.setLastCallbackSentTimeMs(System.currentTimeMillis())
            // The state goes back to the prior available state, because the cooldown is only
            // checked when the initial state is built.
            state = prevState.copy(isSendingRequest = false, isError = false)
        } catch (e: ZendeskException) {
            state = prevState.copy(isSendingRequest = false, isError = true)
            // The error flag is set before rethrowing, so the state shows the failure and the
            // caller still receives the exception.
            throw e
        }
    }

    companion object {
        // Minimum time between two callback requests.
        private val CALLBACK_COOLDOWN_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
