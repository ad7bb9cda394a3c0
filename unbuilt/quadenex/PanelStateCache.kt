/*
 * Caches the paywall presenter from SignInComponentCache's AppComponent, typed as AppComponent,
 * until reset.
 */
package quadenex

import app.di2.AppComponent

object PanelStateCache : QuadeNex<AppComponent>() {
    override fun create(): AppComponent = SignInComponentCache.requireValue().getGoToMainAppPaywallPresenter()
}
