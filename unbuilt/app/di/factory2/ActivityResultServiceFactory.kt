/*
 * Builds an implementation of the AccountState interface from a given Retrofit instance using
 * Retrofit.create.
 */
package app.di.factory2

import api.AccountState
import retrofit2.Retrofit

internal class ActivityResultServiceFactory {

    fun provideAccountApi(
        retrofit: Retrofit
    ): AccountState =
        retrofit.create(AccountState::class.java)
}
