/*
 * Retrofit call-adapter factory that handles only service methods returning Call. For each such
 * method it reads the response type and wraps the call in AccountState, passing along the Retrofit
 * instance, the callback executor and the ErrorFlow. Register it with the Retrofit builder so the
 * interfaces in this package use it.
 */
package app.remote.api

import app.common.ErrorFlow
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ExecutorCallAdapterFactory(
  private val callbackExecutor: Executor,
  private val dataConversionExceptionRepository: ErrorFlow,
) : CallAdapter.Factory() {

  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit
  ): CallAdapter<Call<*>, Any>? {
    // Returning null tells Retrofit this factory does not apply, so Retrofit asks the next
    // registered factory.
    if (CallAdapter.Factory.getRawType(returnType) != Call::class.java) {
      return null
    }
    // For Call<Foo> this gives Foo; the return type must be parameterized for the cast to hold.
    val type: Type =
      CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
    return object : CallAdapter<Call<*>, Any> {

      override fun responseType(): Type = type
      // Returned as responseType, Foo is what Retrofit uses to pick the body converter.
      override fun adapt(
        call: Call<Call<*>>
      ): Any = AccountState(call, retrofit, type, callbackExecutor, dataConversionExceptionRepository)
    }
  }
}
