/*
 * Extends Modifier by returning what HandlerModifiers.assetName yields for it with true and a
 * callback that marks each given Handler as primary.
 */
package app.core

import AppResources.Modifier
import ui.Handler
import ui.HandlerKind
import ui.HandlerModifiers
import ui.HandlerProperties

fun Modifier.applyDefaults(): Modifier {
    return HandlerModifiers.assetName(this, true) { handler: Handler ->
        HandlerProperties.setKind(handler, HandlerKind.Companion.primary())
    }
}
