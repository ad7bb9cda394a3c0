/*
 * Wraps StatusUseCase to expose its state flow, to forward error maps to it, and to hand out
 * values only after every field validates.
 */
package app.additionalinfo

import kotlinx.coroutines.flow.Flow
import app.additionalinfo.ValidationState as AdditionalInfoState

class Modifier(private val additionalInfoRepository: StatusUseCase) {
    private val state: Flow<AdditionalInfoState> = additionalInfoRepository.getState()

    fun setErrors(errors: Map<String, String>) {
        additionalInfoRepository.setErrors(errors)
    }

    fun getValidatedValues(): Map<String, String> {
        if (!additionalInfoRepository.validateAll()) {
            // A failed validateAll aborts by throwing PaymentsAvailabilityUseCase, an Error
            // subclass, so a catch for Exception does not stop it.
            throw PaymentsAvailabilityUseCase()
        }

        return additionalInfoRepository.getValues()
    }

    fun getState(): Flow<AdditionalInfoState> = state
}
