package app.stringhelper

/**
 * Text checks for messages that may be missing: a text is present when it is neither null nor empty.
 */
object PaymentsAvailabilityUseCase {
    @JvmStatic
    fun isPresent(value: String?): Boolean = !value.isNullOrEmpty()
}
