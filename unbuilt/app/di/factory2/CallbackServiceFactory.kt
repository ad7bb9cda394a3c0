/*
 * Builds an implementation of the CallbackApi interface from a given Retrofit instance using
 * Retrofit.create.
 */
package app.di.factory2

import api.CallbackApi
import retrofit2.Retrofit

internal class CallbackServiceFactory {

    fun provideCallbackApi(
        retrofit: Retrofit
    ): CallbackApi =
        retrofit.create(CallbackApi::class.java)
}
