/*
 * A StateChanges flow that hands its collection, with its source flows, to a shared helper.
 */
package evtaNix

import kotlinx.coroutines.flow.FlowCollector as ATaZhpmhermKzw
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import UVbtq1a5gzEbHPi.qKuXn2bLDLDY03o2Cz

class CombinedFlow(
    private val flows: Array<out g5E0V083wXFXqSx18Mpt<*>>,
) : g5E0V083wXFXqSx18Mpt<DetailedMelneToViewModel.StateChanges> {

    override suspend fun zB06gahsc2MUSR(collector: ATaZhpmhermKzw<DetailedMelneToViewModel.StateChanges>) {
        // Passes a factory for an array sized to flows, and combineLambda to fill StateChanges
        // from it.
        qKuXn2bLDLDY03o2Cz.zB06gahsc2MUSR(collector, flows, ArrayFactory(flows), ::combineLambda)
    }
}
