package com.lorremex.trading.modules.authorization.signup.social.currency

import taltaRio.CurrencyAdapterItem

/**
 * Forwards the selected item to [SocialAuthCurrencyInputPresenter.onCurrencySelected].
 *
 * @param adapterItem [CurrencyAdapterItem] to pass to the method.
 */
private operator fun SocialAuthCurrencyInputPresenter.invoke(adapterItem: CurrencyAdapterItem) {
    // Lets the presenter be called like a function, as presenter(item).
    onCurrencySelected(adapterItem)
}
