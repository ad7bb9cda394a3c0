package form.validation

import com.lorremex.trading.data.rest.api.response.jsonapi.FormSchema
import com.lorremex.trading.data.rest.api.response.jsonapi.FormValidator

class FormValidators {
    companion object {
        // Order in which the validators of a schema are run
        private val validatorOrder = listOf(
            "required",
            "minLength",
            "minAmount"
        )
    }

    /**
     * Comparator that sorts validator constraints in a FormSchema by the order of
     * [validatorOrder].
     */
    class ValidatorComparator : Comparator<FormValidator> {
        /**
         * Names missing from validatorOrder get index -1 and sort first; buildChain drops them
         * anyway.
         */
        override fun compare(
            o1: FormValidator,
            o2: FormValidator
        ): Int = compareValues(
            validatorOrder.indexOf(o1.name),
            validatorOrder.indexOf(o2.name)
        )
    }

    /**
     * Builds a sorted ValidatorChain from the list of validators in the receiver FormSchema.
     */
    private fun FormSchema.buildChain(): ValidatorChain {
        // sortedWith is stable, so repeated entries of one name keep their schema order.
        val sortedValidators = validators.sortedWith(ValidatorComparator())

        return ValidatorChain(
            validators = mutableListOf<Validator>().apply {
                for (validator in sortedValidators) {
                    // Unknown names, and minLength or minAmount without a numeric first argument,
                    // give null and are skipped below.
                    val validatorInstance = when (validator.name) {
                        "required" -> RequiredValidator()
                        "minLength" -> validator.args.firstNumericArg()
                            ?.let { MinLengthValidator(minLength = it) }

                        "minAmount" -> validator.args.firstNumericArg()
                            ?.let { MinAmountValidator(minAmount = it) }

                        else -> null
                    }

                    if (validatorInstance != null) {
                        add(validatorInstance)
                    }
                }
            }
        )
    }

    /**
     * Retrieves the first argument in a List<T> and converts it to a Long.
     *
     * @return If the first argument exists and holds a numeric value, a Long. Otherwise, null.
     */
    private fun List<Any>.firstNumericArg(): Long? {
        // Doubles are truncated before stringifying because "5.0" would not parse as Long; 5.9
        // becomes 5, ["x"] or an empty list gives null.
        return stringifyArgs().firstOrNull()?.toLongOrNull()
    }

    /**
     * Stringifies the arguments of a List<T> of arguments that may be of different types.
     *
     * @return A List<String> of string representations of the arguments.
     */
    private fun List<Any>.stringifyArgs(): List<String> = map { arg ->
        when (arg) {
            is Double -> arg.toLong().toString()
            else -> arg.toString()
        }
    }

    /**
     * Builds sorted ValidatorChains from the validators in each FormSchema and
     * maps them to their respective fields.
     */
    fun buildChains(formSchema: List<FormSchema>): Map<String, ValidatorChain> {
        // Schemas without validators get no entry; if two schemas share a field, the later chain
        // replaces the earlier.
        return formSchema.asSequence().filter { schema -> schema.validators.isNotEmpty() }.associate {
            it.field to it.buildChain()
        }
    }
}
