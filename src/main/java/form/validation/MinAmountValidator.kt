/*
 * Rejects text that parses to a Long below minAmount; text that does not parse, such as "12.5",
 * passes unchecked.
 */
package form.validation

class MinAmountValidator(private val minAmount: Long) : Validator {
    override fun validate(text: String) {
        val amount = text.toLongOrNull()

        if (amount != null && amount < minAmount) {
            throw ValidationError(name = "minAmount", limit = minAmount)
        }
    }
}
