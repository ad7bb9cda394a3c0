/*
 * Exception whose message is the given Retrofit response's string form.
 */
package app.remote.api

import retrofit2.Response

class NullBodyException(response: Response<*>) : Exception(response.toString())
