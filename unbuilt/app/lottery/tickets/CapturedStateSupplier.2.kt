package app.lottery.tickets

/**
 * Holds one value from construction and returns it unchanged, null included.
 */
class CapturedStateSupplier(private val captured: Any?) : () -> Any? {
    override fun invoke(): Any? = captured
}
