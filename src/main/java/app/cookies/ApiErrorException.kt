/*
 * Error raised for a failed request; it exposes the request URL and error list that ApiException
 * keeps private.
 */
package app.cookies

import com.lorremex.trading.data.types.Error
import okhttp3.HttpUrl

class ApiErrorException(
    message: String,
    statusCode: Int,
    val requestUrl: HttpUrl,
    val errors: List<Error>?,
) : ApiException(message, statusCode, requestUrl, errors) {

    /**
     * Null when the error list is null or empty.
     */
    val firstErrorMessage: String?
        get() = errors?.firstOrNull()?.errorMessage
}
