/*
 * Caches the chart presenter from SignInComponentCache's AppComponent as an AuthComponent until
 * reset.
 */
package quadenex

import app.di2.AuthComponent

object ThemeStateCache : QuadeNex<AuthComponent>() {
    override fun create(): AuthComponent = SignInComponentCache.requireValue().getCfdChartPresenter()
}
