/*
 * Replaces the parent screen's fragment with one built from a different argument, plus a lazily
 * invoked presenter provider read from SettingsStateCache.
 */
package com.lorremex.trading.modules.brironia.ralsaLor

import quadenex.SettingsStateCache

class BriroNiaRalsaLorScreen : RalsaLorScreen() {

    override fun createFragment() =
        RalsaLorFragment.newInstance("native_cashier")
            .also { fragment ->
                fragment.setPresenterProvider { SettingsStateCache.requireValue().getRalsaLorPresenter() }
            }
}
