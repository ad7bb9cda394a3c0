package tracking

import okhttp3.HttpUrl

/**
 * Records how the requests of a screen or a start step went: when each began and ended and with
 * what result.
 */
interface RequestTracker {

    enum class RequestStatus { LOADING, SUCCESS, FAILED }

    fun addRequestLog(
        url: HttpUrl,
        status: RequestStatus,
        startTime: Long? = null,
        endTime: Long? = null,
    )
}
