package app.flow3

import flowext.collectAll
import flowext.onEachItem
import flowext.transformed
import flowext.withStrategy
import flowsupport.DefaultStrategy
import org.orbitmvi.orbit.syntax.Syntax as StateScope
import screen.ScreenContent
import screen.ScreenEffect
import uistate.ScreenState

/**
 * Collects the container's state flow inside the scope and hands each
 * transformed value back to the scope until the flow completes.
 */
internal val observeScreenState: suspend StateScope<ScreenState<ScreenContent>, ScreenEffect>.() -> Unit = {
    container.stateFlow
        .transformed { state -> state.content }
        .withStrategy(DefaultStrategy)
        .onEachItem { content -> update(content) }
        .collectAll()
}
