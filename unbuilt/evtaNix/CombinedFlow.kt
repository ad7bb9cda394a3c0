package evtaNix

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt
import UVbtq1a5gzEbHPi.qKuXn2bLDLDY03o2Cz

class CombinedFlow(
    private val flows: Array<out g5E0V083wXFXqSx18Mpt<*>>,
) : g5E0V083wXFXqSx18Mpt<DetailedMelneToViewModel.StateChanges> {

    override suspend fun zB06gahsc2MUSR(collector: ATaZhpmhermKzw<DetailedMelneToViewModel.StateChanges>) {
        // The order of flows must match the indices 0 to 6 that combineLambda reads.
        qKuXn2bLDLDY03o2Cz.zB06gahsc2MUSR(collector, flows, ArrayFactory(flows), ::combineLambda)
    }
}
