package app.cookies

import com.lorremex.trading.data.types.Error
import okhttp3.HttpUrl

/**
 * The status, URL and errors are kept private. ApiErrorException, the one that a failed request
 * throws, exposes them.
 */
open class ApiException(message: String, val statusCode: Int, private val requestUrl: HttpUrl, private val errors: List<Error>?) :
    Exception(message)
