// Stand-in for the AppsFlyer SDK's request listener (see AppsFlyerLib).
package com.appsflyer.share.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(code: Int, failure: String)
}
