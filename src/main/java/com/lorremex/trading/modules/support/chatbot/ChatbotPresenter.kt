/*
 * Drives the chatbot screen. It shows a loading indicator for three seconds, renders the
 * interactor's state merged with extra meta fields, then loads meta fields in a coroutine and
 * passes them to the view. A ChatbotException is reported, not shown.
 */
package com.lorremex.trading.modules.support.chatbot

import dispatchers.DispatchersProvider
import reporting.ErrorReporter
import domain.ChatbotException
import domain.ChatbotInteractor
import domain.MetaFieldsState

import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ChatbotPresenter(
    dispatchers: DispatchersProvider,
    scope: CoroutineScope,
    private val chatbotInteractor: ChatbotInteractor,
) : AsyncPresenter<ChatbotActivity>(ScreenScope(dispatchers)) {

    /**
     * Only ChatbotException is reported and absorbed; any other throwable is rethrown.
     */
    private val exceptionHandler = createExceptionHandler { throwable ->
        when (throwable) {
            is ChatbotException -> ErrorReporter.report(throwable)
            else -> throw throwable
        }
    }

    // Shows the loading indicator and hides it again after three seconds.
    private fun showTemporarily() {
        view?.showLoading()
        launch {
            // The indicator hides after 3000 ms whether or not meta fields have arrived.
            delay(3000)
            view?.hideLoading()
        }
    }

    fun loadWithExtraMeta(extraMetaFields: Map<String, String>) {
        showTemporarily()
        runWhenAttached { view ->
            view.renderState(chatbotInteractor.withExtraMeta(extraMetaFields))
            // The fetch starts only after the merged state has been rendered.
            fetchMetaFields()
        }
    }

    private fun fetchMetaFields() {
        launch(exceptionHandler) {
            view?.showMetaFields(chatbotInteractor.loadMetaFields())
        }
    }

    /**
     * Reads the interactor state directly, without a coroutine.
     */
    fun getState(): MetaFieldsState {
        return chatbotInteractor.getState()
    }

    companion object
}
