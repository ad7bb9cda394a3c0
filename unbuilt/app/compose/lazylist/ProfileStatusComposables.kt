/*
 * Holds one composable lambda that shows the profile status button label as Text built from a
 * string resource. The lambda runs its body only when the composer's shouldExecute allows it, and
 * otherwise skips its group. While tracing is on, it wraps the Text call in trace start and end
 * events.
 */
package app.compose.lazylist

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import androidx.compose.foundation.layout.ILsCZil3ua
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.compose.util.createComposableLambda
import resource.stringResource
import ui.dialog.Text

internal object ProfileStatusComposables {
    // Label content of the button on the profile status screen.
    val composableLambda: Function3<ILsCZil3ua, Composer, Int, Unit> =
        createComposableLambda(
            1558376922,
            false
        ) { `$this$CustomButton`: ILsCZil3ua, it: Composer, `$changed`: Int ->
            if (it.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1558376922,
                        `$changed`,
                        -1,
                        "com.lorremex.trading.modules.profile.status.main.ui.ComposableSingletons\$ProfileStatusUiScreenKt.lambda\$1558376922.<anonymous> (ProfileStatusUiScreen.kt:256)"
                    )
                }
                // Passes the string resource as the text, null or zero for every other parameter,
                // and then the composer.
                Text(
                    /* text = */ stringResource(
                        resourceId = ResourceIds5.profile_status_button,
                        composer = it,
                        changed = 0b0000
                    ),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    it,
                    0,
                    0,
                    262142
                )
                // Closes the trace event opened above.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when shouldExecute returns false, so the group keeps what it emitted
                // before.
                it.skipToGroupEnd()
            }
        }
}
