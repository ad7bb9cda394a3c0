/*
 * Keeps form field values, per-field validators and error messages, and publishes a state derived
 * from the errors. initialize loads values and validators and resets the rest. updateField
 * revalidates one changed field, and validateAll checks every field not already in error. Empty
 * errors give MoneyFormatter, and otherwise the state is an InvalidAdditionalInformationState
 * holding a copy of the errors.
 */
package app.additionalinfo

import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import form.validation.ValidatorChain as FieldValidator
import app.additionalinfo.ValidationState as AdditionalInfoState
import form.validation.ValidationError

class StatusUseCase(private val additionalInfoErrorsMapper: ErrorMessageResolver) {
    private val values = HashMap<String, String>()
    /**
     * Maps a field id to its resolved message, and validateAll skips any field listed here.
     */
    private val errors = HashMap<String, String>()
    private val fieldValidators = HashMap<String, FieldValidator>()
    private val stateFlow: MutableStateFlow<AdditionalInfoState> = MutableStateFlow(MoneyFormatter)
    private val publicState: Flow<AdditionalInfoState> = stateFlow
    private var additionalInfoState: AdditionalInfoState by observable(stateFlow)

    fun getFieldValue(field: String): String =
        values[field] ?: ""

    fun initialize(
            fields: Map<String, String>,
            validators: Map<String, FieldValidator>
    ) {
        values.clear()
        values.putAll(fields)

        fieldValidators.clear()
        fieldValidators.putAll(validators)

        errors.clear()
        setState(MoneyFormatter)
    }

    fun updateField(
            field: String,
            text: String
    ) {
        // put returns the previous value, or null for a new key, so a first entry always counts as
        // a change.
        val oldValue = values.put(field, text)
        if (oldValue != text) {
            validateField(field, text)
            emitValidationState(isValidationFailed = false)
        }
    }

    fun getState(): Flow<AdditionalInfoState> = publicState

    fun validateAll(): Boolean {
        // Recorded errors are kept unchecked, so after setErrors(mapOf("a" to "bad")) only the
        // other fields are validated and validateAll returns false.
        val unvalidatedFields = values.filter { (id, _) ->
            !errors.containsKey(id)
        }

        unvalidatedFields.forEach { (id, value) ->
            validateField(id, value)
        }

        emitValidationState(isValidationFailed = true)

        return errors.isEmpty()
    }

    fun setErrors(errors: Map<String, String>) {
        this.errors.clear()
        this.errors.putAll(errors)
        validateAll()
    }

    fun getValues(): Map<String, String> = values

    private fun validateField(
            id: String,
            value: String
    ) {
        try {
            // A field without a validator passes and loses any error, while exceptions other than
            // ValidationError propagate.
            fieldValidators[id]?.validate(value)
            errors.remove(id)
        } catch (e: ValidationError) {
            errors[id] = additionalInfoErrorsMapper.resolve(e)
        }
    }

    private fun emitValidationState(isValidationFailed: Boolean) {
        val state = if (errors.isEmpty()) {
            MoneyFormatter
        } else {
            // toMap copies the errors so later edits cannot alter an emitted state.
            InvalidAdditionalInformationState(isValidationFailed, errors.toMap())
        }

        setState(state)
    }

    private fun setState(state: AdditionalInfoState) {
        additionalInfoState = state
    }
}
