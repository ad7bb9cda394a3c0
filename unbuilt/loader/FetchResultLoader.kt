/*
 * Loads a FetchResult into a Callback, either with a supplied Context and Executor or with the
 * callback alone.
 */
package loader

import android.content.Context
import callback.Callback
import result.FetchResult
import java.util.concurrent.Executor

interface FetchResultLoader {
    fun loadWithExecutor(
        context: Context,
        executor: Executor,
        callback: Callback<FetchResult>
    )

    fun load(callback: Callback<FetchResult>)
}
