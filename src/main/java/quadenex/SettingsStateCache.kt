/*
 * Caches a CashierComponent taken from SignInComponentCache's value, which gets created first if
 * empty.
 */
package quadenex

import app.di2.CashierComponent

internal object SettingsStateCache : QuadeNex<CashierComponent>() {
    override fun create(): CashierComponent = SignInComponentCache.requireValue().getCashierComponent()
}
