package app.stories.scope

import DdgvPVCSmGo.EgUK8URw71dYBbz3oFAyPqqvYYmI
import DdgvPVCSmGo.Mz3wcf5ARX3rhS4Pa5574zKP8NiE
import DdgvPVCSmGo.bIkbfHAouqI2
import DdgvPVCSmGo.fTFLccJ8Qg
import dispatchers.DispatchersProvider

open class ScreenScope(private val dispatchersProvider: DispatchersProvider) {
    private fun createBaseContext(): EgUK8URw71dYBbz3oFAyPqqvYYmI {
        return fTFLccJ8Qg.nNiFTJkQ1L9q5hTupQa0gw()
    }
    open fun createScope(): bIkbfHAouqI2 {
        val baseContext = createBaseContext()
        // Every call builds a new context and runs the scope on the primary dispatcher.
        return Mz3wcf5ARX3rhS4Pa5574zKP8NiE.zB06gahsc2MUSR(baseContext + dispatchersProvider.primary)
    }
}
