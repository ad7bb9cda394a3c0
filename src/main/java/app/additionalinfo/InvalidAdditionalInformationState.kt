/*
 * Validation result that carries a failure flag and a string-to-string error map.
 */
package app.additionalinfo

data class InvalidAdditionalInformationState(
    val isValidationFailed: Boolean,
    val errors: Map<String, String>
) : ValidationState
