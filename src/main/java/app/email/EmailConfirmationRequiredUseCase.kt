package app.email

import app.profile2.StatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the signed-in user still has to confirm their e-mail: their passport profile is loaded and
 * its address is not verified. Written because no file holds it: the first commit's popup providers
 * hand it to the e-mail confirmation popup.
 */
class EmailConfirmationRequiredUseCase(private val profileRepository: StatusUseCase) {

    val isConfirmationRequired: Flow<Boolean> = profileRepository.passportProfileState
        .map { profile -> profile != null && !profile.isEmailVerified }
        .distinctUntilChanged()
}
