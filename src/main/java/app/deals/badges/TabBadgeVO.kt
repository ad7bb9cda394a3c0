/*
 * Pairs a tab type with its badge count.
 */
package app.deals.badges

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

data class TabBadgeVO(val tab: TabType, val count: Int)
