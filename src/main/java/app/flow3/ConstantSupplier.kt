/*
 * Each call yields the value given at construction, null included.
 */
package app.flow3

/**
 * Возвращает захваченное значение.
 */
private class ConstantSupplier(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return value
    }
}
