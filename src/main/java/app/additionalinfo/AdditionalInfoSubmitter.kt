package app.additionalinfo

import form.validation.ValidationError
import kotlinx.coroutines.flow.Flow

/**
 * Hands the deposit request the extra fields' values once each passes its rules, and keeps the
 * errors that the rules or the backend give. Written because no file holds it: the members that
 * PaymentPresenter calls.
 */
class AdditionalInfoSubmitter(private val repository: AdditionalInfoRepository) {

    val validatedValues: Flow<ValidationState> = repository.validationState

    /** The fields' values; throws [AdditionalInfoNotReadyError] (with the errors shown) when a rule fails. */
    fun fieldValues(): Map<String, String> {
        val values = repository.values()
        val errors = HashMap<String, String>()
        repository.chains.forEach { (field, chain) ->
            try {
                chain.validate(values[field].orEmpty())
            } catch (error: ValidationError) {
                errors[field] = error.name
            }
        }
        repository.setErrors(errors)
        if (errors.isNotEmpty()) throw AdditionalInfoNotReadyError()
        return values
    }

    fun setErrors(errors: Map<String, String?>) = repository.setErrors(errors)
}
