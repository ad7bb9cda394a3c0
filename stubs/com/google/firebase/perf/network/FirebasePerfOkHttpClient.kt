// Stand-in for Firebase Performance Monitoring's OkHttp wrapper, which no served package holds:
// the call runs as is and its duration is kept in a local trace (see README).
package com.google.firebase.perf.network

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {

    /** Runs [call] synchronously, timing it under the request's host and path. */
    @JvmStatic
    fun execute(call: Call): Response {
        val url = call.request().url
        val trace = FirebasePerformance.getInstance().newTrace("http ${url.host}${url.encodedPath}")
        trace.start()
        try {
            return call.execute()
        } finally {
            trace.stop()
        }
    }
}
