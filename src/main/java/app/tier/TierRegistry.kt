/*
 * Defines account tier labels with icons. Only the standard entry is public, while the VIP entry
 * and the list of both stay private.
 */
package app.tier

import SettingsModule.AccountState
import app.text.fromString
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4

object TierRegistry {
    val standardRouter = AccountState(
        text = fromString("Standard"),
        icon = ResourceIds4.tier_standard_router,
    )

    private val vipRouter = AccountState(
        text = fromString("VIP"),
        icon = ResourceIds4.tier_vip_router,
    )

    private val routers = listOf(standardRouter, vipRouter)
}
