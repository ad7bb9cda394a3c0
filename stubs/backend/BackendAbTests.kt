// Stand-in for the backend's A/B test service (not served outside): the running tests, and for each
// participant (a signed-in user, or a device before sign-in) the tests joined and the group drawn.
// State lives in memory, per stand-in.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal class BackendAbTests {

    /** The running tests: id and how many groups each splits its participants into. */
    private val groupCounts = linkedMapOf(101L to 2, 102L to 3)

    /** The group drawn for each participant, by test id. */
    private val groups = ConcurrentHashMap<String, ConcurrentHashMap<Long, Long>>()

    /** GET v1/tests and v1/unreg/tests: every running test with the participant's status in it. */
    fun tests(participant: String) = JsonObject().apply {
        add("ab_tests", JsonArray().apply { groupCounts.keys.forEach { add(test(participant, it)) } })
    }

    /**
     * POST v1/participation and v1/unreg/participation: the participant joins the test, drawn into
     * a group by their key, and keeps that group on later calls. Null when no such test runs.
     */
    fun participate(participant: String, abTestId: Long): JsonObject? {
        val count = groupCounts[abTestId] ?: return null
        groups.getOrPut(participant) { ConcurrentHashMap() }
            .getOrPut(abTestId) { Math.floorMod((participant + abTestId).hashCode(), count).toLong() + 1 }
        return test(participant, abTestId)
    }

    private fun test(participant: String, abTestId: Long) = JsonObject().apply {
        val group = groups[participant]?.get(abTestId)
        addProperty("ab_test_id", abTestId)
        addProperty("status", if (group == null) "undefined" else "participated")
        addProperty("group_id", group)
    }
}
