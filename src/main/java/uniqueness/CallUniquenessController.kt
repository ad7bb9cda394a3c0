package uniqueness

/**
 * Runs a shared call once for many owners: [register]'s block runs when the first owner comes,
 * [unregister]'s when the last one goes; an owner registered twice counts once. Written because no
 * file holds it: each popups container on screen registers, and the popup sources start once for
 * all of them and stop when none is left.
 */
class CallUniquenessController {
    private val owners = mutableSetOf<AccountState>()

    fun register(owner: AccountState, onFirst: () -> Unit) {
        val wasEmpty = owners.isEmpty()
        if (owners.add(owner) && wasEmpty) onFirst()
    }

    fun unregister(owner: AccountState, onLast: () -> Unit) {
        if (owners.remove(owner) && owners.isEmpty()) onLast()
    }
}
