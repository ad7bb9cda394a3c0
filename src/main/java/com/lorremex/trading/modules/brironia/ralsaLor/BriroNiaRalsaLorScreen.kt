package com.lorremex.trading.modules.brironia.ralsaLor

import app.money.di.MoneyGraph as SettingsStateCache

class BriroNiaRalsaLorScreen : RalsaLorScreen() {

    /**
     * Presenter creation is deferred to this provider lambda, so the money graph is read only
     * when the fragment invokes it.
     */
    override fun createFragment() =
        RalsaLorFragment.newInstance("native_cashier")
            .also { fragment ->
                fragment.setPresenterProvider { SettingsStateCache.get().ralsaLorPresenter() }
            }
}
