package app.remote.api

import com.lorremex.trading.data.Response as DataResponse
import okhttp3.HttpUrl
import retrofit2.Response

/**
 * An HTTP error answer of the backend: the raw response and its body, parsed as the call's own
 * response type when the body was JSON (null otherwise).
 */
class ApiErrorResponse<T>(
    val response: Response<T>,
    parsedErrorBody: Any?,
) {
    val errorBody: DataResponse? = parsedErrorBody as? DataResponse

    val code: Int
        get() = response.code()

    val url: HttpUrl
        get() = response.raw().request.url

    /**
     * The first error's message when the body has one, else the HTTP status message.
     */
    val errorMessage: String
        get() = errorBody?.errors?.firstOrNull()?.errorMessage
            ?: response.message().ifEmpty { "HTTP $code" }
}
