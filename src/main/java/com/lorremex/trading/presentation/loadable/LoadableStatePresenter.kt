/*
 * Base presenter that keeps a three-valued load status (loading, data, error) in a state flow that
 * starts at loading. Subclasses start work through launchApiLoadingJob and move the status with
 * setLoading, setData and setError, while views collect state to render it.
 */
package com.lorremex.trading.presentation.loadable

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import app.cookies.ApiException
import app.cookies.ApiErrorException
import app.cookies.RequestException
import com.lorremex.trading.presentation.AsyncPresenter
import app.flow2.observableDefault
import loadable.LoadableState
import diagnostics.Diagnostics
import app.stories.scope.ScreenScope

abstract class LoadableStatePresenter<T>(
    coroutineScopeFactory: ScreenScope
) : AsyncPresenter<T>(coroutineScopeFactory) {

    private val mutableState: MutableStateFlow<LoadableState> =
        MutableStateFlow(LoadableState.LOADING)
    /**
     * Read-only view of the status for observers, so only this class and its subclasses can change
     * it.
     */
    val state: Flow<LoadableState> = mutableState
    /**
     * Assignments to this property are delegated through a helper built on mutableState, so
     * setting it is how the setters publish a new status.
     */
    private var loadableState by mutableState.observableDefault()

    // Known API failures switch to the error state and are reported; anything else is rethrown.
    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException,
            is ApiException,
            is RequestException -> {
                // Switching to error happens before reporting, so the view reflects the failure
                // even if reporting is slow.
                setError()
                Diagnostics.report(throwable)
            }
            else -> throw throwable
        }
    }

    /**
     * Jobs started here use the handler above, so an ApiException, ApiErrorException or
     * RequestException thrown in block ends in the error state rather than crashing.
     */
    protected fun launchApiLoadingJob(
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchLoadingJob(exceptionHandler, start, block)

    protected fun setLoading() {
        loadableState = LoadableState.LOADING
    }

    protected fun setData() {
        loadableState = LoadableState.DATA
    }

    protected fun setError() {
        loadableState = LoadableState.ERROR
    }

}
