package data

import app.common.ErrorFlow
import app.remote.api.ExecutorCallAdapterFactory
import backend.BackendStandIn
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorremex.trading.data.converters.DateDeserializer
import com.lorremex.trading.data.deserializers.PhoenixServiceDataDeserializer
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.Executor

/**
 * The app's REST plumbing (Gson with its date and Phoenix deserializers, the error-body call
 * adapter) pointed at a running backend stand-in. [token] is sent the way AuthTokenInterceptor
 * sends it.
 */
class BackendClient(val backend: BackendStandIn) {
    var token: String? = null

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(BasePhoenixResponse::class.java, PhoenixServiceDataDeserializer())
        .create()

    val okHttp: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val current = token
            chain.proceed(if (current == null) request else request.newBuilder().header("Authorization-Token", current).build())
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl + "api/")
        .client(okHttp)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ExecutorCallAdapterFactory(Executor { it.run() }, ErrorFlow()))
        .build()

    inline fun <reified T> api(): T = retrofit.create(T::class.java)
}
