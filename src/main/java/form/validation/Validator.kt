/*
 * A single validation rule; the implementations shown throw ValidationError on failure and
 * otherwise return normally.
 */
package form.validation

interface Validator {
    fun validate(text: String)
}
