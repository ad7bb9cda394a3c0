/*
 * Caches AppComponent.getInstance() until reset; the other caches in this package build from it.
 */
package quadenex

object SignInComponentCache : QuadeNex<AppComponent>() {
    override fun create(): AppComponent = AppComponent.getInstance()
}
