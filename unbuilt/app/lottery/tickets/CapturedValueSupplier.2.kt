package app.lottery.tickets

/**
 * Returns the value fixed at construction on every call, including null.
 */
class CapturedValueSupplier(private val captured: Any?) : () -> Any? {
    override fun invoke(): Any? = captured
}
