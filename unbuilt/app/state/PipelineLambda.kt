/*
 * Takes the store's isJoinAnimationVisible value, passes it through two operator calls with fixed
 * arguments, maps the result through a PipelineStep and ends with a terminal call on the mapped
 * value.
 */
package app.state

import CalendarFlows.CalendarStore
import GLYOZQ2LyMQypfeW0gdx4hIQkIVA.LyC6ir6cieHbM45lSxz
import MQ1ez8PBViXL2nO9Y7shl.IK1J8FwJAln
import MQ1ez8PBViXL2nO9Y7shl.SnT4VkVfrYzD64dQ9eiyjo
import MQ1ez8PBViXL2nO9Y7shl.iwTST6OGgzPPiODnm0uyWqLqC2uDJ
import MQ1ez8PBViXL2nO9Y7shl.zC2zEbVjYVNLjSEan
import app.data.DataState
import app.result.ScreenState
import app.result.UiEvent

class PipelineLambda() {
    suspend fun invoke(source: CalendarStore<DataState<ScreenState>, UiEvent>) {
        val buffered = source.state.isJoinAnimationVisible
            .iwTST6OGgzPPiODnm0uyWqLqC2uDJ(GLYOZQ2LyMQypfeW0gdx4hIQkIVA.ngqD9sa9Vq4XfGqDG1A4FHJSCr(null))
            .IK1J8FwJAln(LyC6ir6cieHbM45lSxz.dDos2r2QC7YCsXlyqtgpILbir)

        val transformed =
            buffered.SnT4VkVfrYzD64dQ9eiyjo(PipelineStep(source, source))
        transformed.zC2zEbVjYVNLjSEan()
    }
}
