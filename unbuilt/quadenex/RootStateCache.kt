package quadenex

import app.di2.JalbeRiaComponent

object RootStateCache : QuadeNex<JalbeRiaComponent>() {
    /**
     * Built through SignInComponentCache, creating that component first if absent.
     */
    override fun create(): JalbeRiaComponent =
        SignInComponentCache.requireValue().getSocialCurrencyPresenter()
}
