/*
 * Service types compared by value: equality and hash come only from name, so a new instance built
 * with "authorized" equals AUTHORIZED.
 */
package lanvitor

class LanviTorServiceType(val name: String) {
    companion object {
        val UNAUTHORIZED = LanviTorServiceType("unauthorized")

        val AUTHORIZED = LanviTorServiceType("authorized")
    }

    override fun toString(): String = "LanviTorServiceType(name=$name)"

    override fun hashCode(): Int = name.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanviTorServiceType) return false

        if (name != other.name) return false

        return true
    }
}
