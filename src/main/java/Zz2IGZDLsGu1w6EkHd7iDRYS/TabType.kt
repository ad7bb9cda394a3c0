/*
 * Kinds of navigation tab. Declaration order sets the ordinals, which serve as default tab ids.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

enum class TabType {
    ACCOUNT,
    BONUSES,
    CALENDAR,
    DASHBOARD,
    EDUCATION,
    FTT_PREDICTION_DEALS,
    FTT_PREDICTIONS,
    LOTTERY,
    MARATHON,
    PREDICTIONS,
    TOURNAMENTS,
    LANTEREL,
    TRADERS_WAY,
    TRADES,
}
