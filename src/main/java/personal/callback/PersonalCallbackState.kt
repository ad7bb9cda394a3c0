package personal.callback

/**
 * What the personal callback offers the user (PersonalCallbackManager's state). Written because no
 * file holds it: a number on the profile makes a request available, unless one went out within the
 * cooldown; without a number there is nothing to call.
 */
sealed interface PersonalCallbackState {
    /** A request went out within the cooldown. */
    data object DefaultState : PersonalCallbackState

    data object NoPhoneState : PersonalCallbackState

    data class RequestAvailableState(
        val phoneNumber: String,
        val isSendingRequest: Boolean,
        val isError: Boolean,
    ) : PersonalCallbackState
}
