/*
 * Runs one call chain on the scope that hands a MarathonEventCollector to SnT4VkVfrYzD64dQ9eiyjo.
 * Only when restart is true does it then run the same chain again with a StageAnalyticsCoroutine
 * that also gets the view model.
 */
package app.flow3

import GLYOZQ2LyMQypfeW0gdx4hIQkIVA.LyC6ir6cieHbM45lSxz
import MQ1ez8PBViXL2nO9Y7shl.IK1J8FwJAln
import MQ1ez8PBViXL2nO9Y7shl.SnT4VkVfrYzD64dQ9eiyjo
import MQ1ez8PBViXL2nO9Y7shl.iwTST6OGgzPPiODnm0uyWqLqC2uDJ
import MQ1ez8PBViXL2nO9Y7shl.zC2zEbVjYVNLjSEan
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.model.Outcome
import dalviNor.MarathonSideEffect
import dalviNor.MarathonState

/**
 * The class is itself the suspend receiver-function type, so an instance can be passed wherever
 * such a block is expected; viewModel is read only by the restart branch.
 */
class MarathonEventLambda(
    private val restart: Boolean,
    private val viewModel: MarathonViewModel2
) : suspend ngqD9sa9Vq4XfGqDG1A4FHJSCr<Outcome<MarathonState>, MarathonSideEffect>.() -> Unit {
    override suspend operator fun invoke(
        scope: ngqD9sa9Vq4XfGqDG1A4FHJSCr<Outcome<MarathonState>, MarathonSideEffect>
    ) {
        // Suspends until this collection ends before the optional second one starts
        scope.nNiFTJkQ1L9q5hTupQa0gw().xoR2X884xD()
            .iwTST6OGgzPPiODnm0uyWqLqC2uDJ(GLYOZQ2LyMQypfeW0gdx4hIQkIVA.ngqD9sa9Vq4XfGqDG1A4FHJSCr(null))
            .IK1J8FwJAln(LyC6ir6cieHbM45lSxz.dDos2r2QC7YCsXlyqtgpILbir)
            .SnT4VkVfrYzD64dQ9eiyjo(
                MarathonEventCollector(scope, scope)
            )
            .zC2zEbVjYVNLjSEan()

        // When restart is false the method returns after the first chain and no
        // StageAnalyticsCoroutine is built.
        if (restart) {
            scope.nNiFTJkQ1L9q5hTupQa0gw().xoR2X884xD()
                .iwTST6OGgzPPiODnm0uyWqLqC2uDJ(GLYOZQ2LyMQypfeW0gdx4hIQkIVA.ngqD9sa9Vq4XfGqDG1A4FHJSCr(null))
                .IK1J8FwJAln(LyC6ir6cieHbM45lSxz.dDos2r2QC7YCsXlyqtgpILbir)
                .SnT4VkVfrYzD64dQ9eiyjo(
                    StageAnalyticsCoroutine(scope, scope, viewModel)
                )
                .zC2zEbVjYVNLjSEan()
        }
    }
}
