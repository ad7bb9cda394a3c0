/*
 * Rejects only empty text; whitespace such as " " passes.
 */
package form.validation

class RequiredValidator : Validator {
    override fun validate(text: String) {
        if (text.isEmpty()) {
            throw ValidationError(name = "required")
        }
    }
}
