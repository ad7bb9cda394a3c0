/*
 * Treats a deal as active when it has progress, and as history otherwise.
 */
package dormeno

val DormeNoDealVO.isHistoryDeal: Boolean get() = !isActiveDeal

val DormeNoDealVO.isActiveDeal: Boolean get() = progress != null
