/*
 * Rejects text shorter than minLength characters and reports the limit in a ValidationError.
 */
package form.validation

class MinLengthValidator(private val minLength: Long) : Validator {
    override fun validate(text: String) {
        if (text.length < minLength) {
            throw ValidationError(name = "minLength", limit = minLength)
        }
    }
}
