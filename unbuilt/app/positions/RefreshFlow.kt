package app.positions

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt

// Flow of the source's false values only.
class RefreshFlow(private val source: g5E0V083wXFXqSx18Mpt<Boolean>) : g5E0V083wXFXqSx18Mpt<Boolean> {
    /**
     * Each collection wraps its collector, so downstream only ever receives false values.
     */
    override suspend fun zB06gahsc2MUSR(collector: ATaZhpmhermKzw<Boolean>) {
        source.zB06gahsc2MUSR(FalseOnlyCollector(collector))
    }
}
