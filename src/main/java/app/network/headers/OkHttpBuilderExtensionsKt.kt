package app.network.headers

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** Adds interceptors in the supplied order to the OkHttp.Builder. */
fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor) =
    apply { interceptors.forEach { interceptor -> addInterceptor(interceptor) } }
