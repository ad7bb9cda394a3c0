/*
 * Sealed source of one TabType; its implementations live in this module and package.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

sealed interface TabTypeProvider {
    val tabType: TabType
}
