package idling

import NRkbtAU9VxN.d8ucud756CAXERiu5

/**
 * Wrap a block with idling resource management.
 * When [registerIdling] is set, the idling resource is incremented before
 * [block] runs and decremented after it returns.
 */
suspend fun <STATE, SIDE_EFFECT> d8ucud756CAXERiu5<STATE, SIDE_EFFECT>.withIdling(
    registerIdling: Boolean,
    block: suspend d8ucud756CAXERiu5<STATE, SIDE_EFFECT>.() -> Unit,
) {
    // The same flag gates both calls, so with registerIdling false neither counter call is made.
    if (registerIdling) {
        BOuyV5uft9OQgswE7RW40Z().xoR2X884xD().increment()
    }

    try {
        block()
    } finally {
        if (registerIdling) {
            BOuyV5uft9OQgswE7RW40Z().xoR2X884xD().decrement()
        }
    }
}
