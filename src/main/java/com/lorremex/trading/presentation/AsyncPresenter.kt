package com.lorremex.trading.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import app.stories.scope.ScreenScope
import com.synevik.view.NucleusFragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import dispatchers.DispatchersProvider

/**
 * Two scopes: work in jobScope ends with every dropped view, while loadingScope work outlives a
 * dropped view unless it is detached.
 */
abstract class AsyncPresenter<T> constructor(
    coroutineScopeFactory: ScreenScope
) : Presenter<T>() {

    /** Both scopes on [dispatchersProvider]'s primary dispatcher, as children of [coroutineScope]. */
    constructor(dispatchersProvider: DispatchersProvider, coroutineScope: CoroutineScope) : this(
        object : ScreenScope(dispatchersProvider) {
            override fun createScope() = CoroutineScope(SupervisorJob(coroutineScope.coroutineContext[Job]) + dispatchersProvider.primary)
        }
    )

    private val jobScope: CoroutineScope = coroutineScopeFactory.createScope()
    private val loadingScope: CoroutineScope = coroutineScopeFactory.createScope()

    protected fun launchLoadingJob(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return doLaunch(loadingScope, context, start, block)
    }

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = launchJob(block = block)

    protected fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchJob(context, block = block)

    /** A loading job (see [launchLoadingJob]). */
    protected fun launchAsync(block: suspend CoroutineScope.() -> Unit): Job = launchLoadingJob(block = block)

    /** A loading job (see [launchLoadingJob]) with its exception handler. */
    protected fun launchAsync(exceptionHandler: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        launchLoadingJob(exceptionHandler, block = block)

    protected fun launchJob(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return doLaunch(jobScope, context, start, block)
    }

    /** Loads the attached view's data again, as when the view was attached. */
    open fun refresh() {
        view?.let { onViewAttached(it) }
    }

    protected fun createExceptionHandler(
        block: suspend (Throwable) -> Unit
    ): CoroutineExceptionHandler {
        return createExceptionHandlerFor(jobScope, block)
    }

    protected fun createLoadingExceptionHandler(
        block: suspend (Throwable) -> Unit
    ): CoroutineExceptionHandler {
        return createExceptionHandlerFor(loadingScope, block)
    }

    // True unless the view is a fragment that is still staying on screen
    protected fun isViewDetached(): Boolean {
        val view = view
        return view !is NucleusFragment<*> || (view.isFinishing() && view.isRemoving)
    }

    /**
     * On destroy both scopes are cancelled whatever the view state.
     */
    override fun onDestroy() {
        jobScope.cancel()
        loadingScope.cancel()
        super.onDestroy()
    }

    override fun onDropView() {
        // Plain jobs always stop when the view drops; loading jobs stop only if the view is
        // detached.
        cancelJobScope()
        cancelLoadingIfViewDetached()
        super.onDropView()
    }

    // Loading jobs survive a dropped view unless the view is going away for good
    private fun cancelLoadingIfViewDetached() {
        if (isViewDetached()) {
            loadingScope.coroutineContext.cancelChildren()
        }
    }

    private fun doLaunch(
        scope: CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return scope.launch(context, start, block)
    }

    private fun createExceptionHandlerFor(
        scope: CoroutineScope,
        block: suspend (Throwable) -> Unit
    ): CoroutineExceptionHandler {
        return ScopeExceptionHandler(scope, block)
    }

    private fun cancelJobScope() {
        // Cancels the jobs of the scope but not the scope itself, so the next attached view can
        // launch again; unlike scope.cancel(), this does not throw when no Job is present.
        jobScope.coroutineContext.cancelChildren()
    }

    // Runs the handler block as a new coroutine in the given scope
    private class ScopeExceptionHandler(
        val scope: CoroutineScope,
        val block: suspend (Throwable) -> Unit
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // If this scope is already cancelled, the new coroutine is cancelled before it starts,
            // so block never runs.
            scope.launch {
                block.invoke(exception)
            }
        }
    }

}
