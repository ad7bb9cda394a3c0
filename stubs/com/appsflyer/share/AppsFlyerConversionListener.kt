// Stand-in for the AppsFlyer SDK's conversion listener (see AppsFlyerLib).
package com.appsflyer.share

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: Map<String, Any>)
    fun onConversionDataFail(errorMessage: String)
}
