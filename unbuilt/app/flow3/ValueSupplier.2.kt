/*
 * Each call returns the value passed at construction, even null.
 */
package app.flow3

/**
 * Возвращает захваченное значение.
 */
private class ValueSupplier(private val defaultValue: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return defaultValue
    }
}
