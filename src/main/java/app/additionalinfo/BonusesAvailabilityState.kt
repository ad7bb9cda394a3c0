/*
 * Pairs an id with a value, and toString returns only the value, so string conversion leaves out
 * the id.
 */
package app.additionalinfo

data class BonusesAvailabilityState(val id: String,
                                    val value: String) {

    override fun toString(): String {
        return value
    }
}
