package Zz2IGZDLsGu1w6EkHd7iDRYS

/**
 * Always reports TabType.LANTEREL; holds no state, so instances are interchangeable.
 */
class LanteRelTabTypeProvider : TabTypeProvider {
    override val tabType: TabType
        get() = TabType.LANTEREL
}
