package quadenex

import app.di2.SignInComponent

/**
 * Shared parent: the other caches here derive their values from it.
 */
object SignInComponentCache : QuadeNex<SignInComponent>() {
    override fun create(): SignInComponent = SignInComponent.Factory.create()
}
