package app.remote.api

import com.lorremex.trading.data.types.BundlesResponse
import http.GET
import http.Path2
import retrofit2.Call

interface VersionInfoApi {
    /**
     * variant is inserted directly after app-android, with no separator.
     */
    @GET("mobile_static/app-android{variant}.json")
    fun getVersionInfoJson(@Path2("variant") variant: String = ""): Call<BundlesResponse>
}
