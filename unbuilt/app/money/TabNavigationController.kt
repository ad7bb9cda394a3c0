/*
 * Open class whose two overridable getters return values from CouponScopes.
 */
package app.money

import CoroutineScopes.CouponScopes

open class TabNavigationController {
    open fun getPrimary() = CouponScopes.assetName()

    open fun getSecondary() = CouponScopes.ric()
}
