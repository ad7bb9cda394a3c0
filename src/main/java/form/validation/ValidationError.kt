/*
 * Thrown by the validators with the failed rule name and its limit, which is 0 when none is given.
 */
package form.validation

class ValidationError(
    val name: String,
    val limit: Long = 0L
) : Error()
