package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The first value that [flow] gives, waited for in the caller's coroutine. */
suspend fun <T> awaitValue(flow: Flow<T>): T = flow.first()
