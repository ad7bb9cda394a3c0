/*
 * Retrofit callback that also receives an ApiErrorResponse through onApiError.
 */
package app.remote.api

import retrofit2.Callback

interface ApiCall<T> : Callback<T> {
    fun onApiError(apiErrorResponse: ApiErrorResponse<T>)
}
