/*
 * Checks the delegates from app.flow2. observable and observableWithOldAndNew both read and write
 * the same MutableStateFlow. observableWithInitial wraps a replaying MutableSharedFlow and gives
 * null until something is written. Each setter also runs its callback.
 */
package platform

import app.flow2.observable
import app.flow2.observableWithInitial
import app.flow2.observableWithOldAndNew
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowPropertiesTest {

    private class Holder(state: MutableStateFlow<Int>, events: MutableSharedFlow<String?>, seen: MutableList<String>) {
        var plain by observable(state) { seen += "set $it" }
        /**
         * Shares state with plain, so a write through either property shows through the other, as
         * plain reading 5 confirms. Its callback gets the old and new values, recorded here as
         * "2->5".
         */
        var tracked by observableWithOldAndNew(state) { old, new -> seen += "$old->$new" }
        var named: String? by observableWithInitial(events, null) { seen += "named $it" }
    }

    @Test
    fun writesGoToTheFlowAndReachTheCallback() {
        val state = MutableStateFlow(1)
        val events = MutableSharedFlow<String?>(replay = 1)
        val seen = mutableListOf<String>()
        val holder = Holder(state, events, seen)

        holder.plain = 2
        holder.tracked = 5
        assertEquals(5, state.value)
        assertEquals(5, holder.plain)

        assertEquals(null, holder.named)
        holder.named = "vip"
        assertEquals("vip", holder.named)
        assertEquals(listOf("vip"), events.replayCache)
        assertEquals(listOf("set 2", "2->5", "named vip"), seen)
    }
}
