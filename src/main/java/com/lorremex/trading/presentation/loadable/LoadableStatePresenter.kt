package com.lorremex.trading.presentation.loadable

import kotlinx.coroutines.Job as R5xtS6Vg6t
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import kotlinx.coroutines.flow.MutableStateFlow as Rmk52xqCriywFU99Pn
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import app.cookies.ApiException
import app.cookies.ApiErrorException as ErrorResponseException
import app.cookies.RequestException
import com.lorremex.trading.presentation.AsyncPresenter
import app.flow2.observableDefault
import loadable.LoadableState
import diagnostics.Diagnostics as Reporter
import app.stories.scope.ScreenScope as CoroutineScopeFactory

abstract class LoadableStatePresenter<T>(
    coroutineScopeFactory: CoroutineScopeFactory
) : AsyncPresenter<T>(coroutineScopeFactory) {

    /**
     * Starts as LOADING, so a view that subscribes before any job runs shows loading first.
     */
    private val mutableState: Rmk52xqCriywFU99Pn<LoadableState> =
        Rmk52xqCriywFU99Pn(LoadableState.LOADING)
    /**
     * Exposed as the read-only type; only the setters below change the state.
     */
    val state: g5E0V083wXFXqSx18Mpt<LoadableState> = mutableState
    /**
     * Assigning this property writes through to mutableState, which is what observers of state
     * see.
     */
    private var loadableState by mutableState.observableDefault()

    // Known API failures switch to the error state and are reported; anything else is rethrown.
    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ErrorResponseException,
            is ApiException,
            is RequestException -> {
                setError()
                Reporter.report(throwable)
            }
            else -> throw throwable
        }
    }

    /**
     * Jobs started here use the handler above, so a known API failure ends in ERROR and is
     * reported.
     */
    protected fun launchApiLoadingJob(
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend bIkbfHAouqI2.() -> Unit
    ): R5xtS6Vg6t = launchLoadingJob(exceptionHandler, start, block)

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
