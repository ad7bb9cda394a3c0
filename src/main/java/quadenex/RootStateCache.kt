package quadenex

import app.di2.JalbeRiaComponent

object RootStateCache : QuadeNex<JalbeRiaComponent>() {
    /**
     * Built by the app's start graph, a new one each time the guest screen has let the last go.
     */
    override fun create(): JalbeRiaComponent =
        AppComponent.getInstance().startGraph.nonAuthComponent()
}
