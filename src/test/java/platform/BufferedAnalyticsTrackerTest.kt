/*
 * Checks BufferedAnalyticsTracker against a tracker that records each call as text. Calls made
 * before enable are held, then passed on in their original order. disable throws away what is held
 * and anything sent after it, even when enable comes later, so only flush still reaches the target
 * in that case.
 */
package platform

import analytics.BufferedAnalyticsTracker
import com.lorremex.trading.common.analitycs.AnalyticsTracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferedAnalyticsTrackerTest {

    /**
     * Turns every interface call into one string in calls, so a test can compare the whole
     * forwarded sequence, order included, with a single list.
     */
    private class RecordingTracker : AnalyticsTracker {
        val calls = mutableListOf<String>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { calls += "event $eventName $eventParameters" }
        override fun trackProperty(name: String, value: Any) { calls += "property $name=$value" }
        override fun trackPropertyValues(name: String, values: List<Any>) { calls += "values $name=$values" }
        override fun setUserId2(id: String?) { calls += "user $id" }
        override suspend fun flush() { calls += "flush" }
    }

    @Test
    fun callsWaitUntilEnabledThenGoThroughInOrder() {
        val target = RecordingTracker()
        val buffered = BufferedAnalyticsTracker(target)
        buffered.setUserId2("42")
        buffered.trackEvent("app.launch", mapOf("from" to "push"))
        // Nothing reaches the target before enable: both calls are only queued.
        assertEquals(emptyList<String>(), target.calls)

        buffered.enable()
        buffered.trackProperty("status", "vip")
        assertEquals(listOf("user 42", "event app.launch {from=push}", "property status=vip"), target.calls)
    }

    @Test
    fun disabledTrackerDropsQueuedAndLaterCalls() {
        val target = RecordingTracker()
        val buffered = BufferedAnalyticsTracker(target)
        buffered.trackEvent("a", emptyMap())
        buffered.disable()
        buffered.trackEvent("b", emptyMap())
        buffered.enable()
        runBlocking { buffered.flush() }
        assertEquals(listOf("flush"), target.calls)
    }
}
