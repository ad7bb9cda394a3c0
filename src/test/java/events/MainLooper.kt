package events

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs [block] off the main thread, idling the main looper, where the app's REST callbacks land. */
internal fun <T> withMainLooper(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    val deadline = System.currentTimeMillis() + 60_000
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "the calls did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}

/**
 * Idles the main looper until [done] holds, for at most 30 seconds; a wait that runs out names its
 * caller's line on the error output. Compose's global snapshot
 * observer runs on the first test's dispatcher (it is started once for the JVM), so the state writes
 * are sent to the recomposers here.
 */
internal fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    if (!done()) System.err.println("idleUntil at ${Throwable().stackTrace[1]}: the condition did not hold within 30 s")
}

/**
 * Points Compose's main-thread dispatcher at this test's Choreographer. Compose keeps the first one it met in the JVM,
 * and Robolectric gives each test a new one, so screens of later tests would never recompose.
 */
internal fun composeOnThisTestsChoreographer() {
    val type = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
    val dispatcher = type.getDeclaredConstructor(android.view.Choreographer::class.java, android.os.Handler::class.java)
        .apply { isAccessible = true }
        .newInstance(android.view.Choreographer.getInstance(), android.os.Handler(Looper.getMainLooper()))
    val lazy = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null)
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, dispatcher + dispatcher.frameClock)
}
