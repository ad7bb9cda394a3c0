package form.validation

/**
 * A chain of validators that is built from the validator constraints of a FormSchema.
 *
 * @param validators The validators that the chain should run in order during validation
 */
class ValidatorChain(
    private val validators: List<Validator>
) {
    /**
     * Runs the specified value through all validators in the chain sequentially.
     *
     * @throws ValidationError If the specified value did not pass a validator in the chain
     */
    fun validate(text: String) {
        // The first failing validator throws, so later ones never run and only one error surfaces;
        // an empty list accepts everything.
        for (validator in validators) validator.validate(text)
    }
}
