/*
 * Declares a suspendable activation contract with one entry point kind.
 */
package app.activator

interface Activator {
    enum class EntryPoint { NATIVE_CASHIER }
    suspend fun activate()
}
