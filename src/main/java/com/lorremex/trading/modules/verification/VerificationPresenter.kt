/*
 * Drives the verification screen. On first attach it shows loading and starts one refresh of the
 * documents under a handler that marks errors. Each time the view starts, it collects the
 * documents state and the label and pushes both to the view. A clicked item's id is passed to the
 * view model.
 */
package com.lorremex.trading.modules.verification

import reporting.ErrorReporter
import app.verification.usecase.VerificationItems.DocumentItem
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.stories.scope.ScreenScope
import app.verification.usecase.DocumentsStorage
import app.verification.usecase.VerificationLabel
import com.lorremex.trading.presentation.AsyncPresenter

class VerificationPresenter(
  coroutineScopeFactory: ScreenScope,
  private val verificationUseCase: VerificationViewModel,
  private val verificationScreenPurposeLabelUseCase: DocumentsStorage,
) : AsyncPresenter<VerificationFragment>(coroutineScopeFactory) {

  private fun observeDocumentsState() {
    // exceptionHandler is a property set during construction, so it already exists when
    // onViewAttached calls this.
    launchLoadingJob(exceptionHandler) {
      verificationUseCase.refresh()
    }
  }

  private fun setDocumentsState(documentsState: DocumentsState) {
    when (documentsState) {
      // The view may be detached when a state arrives, so every call here is null-safe.
      DocumentsState.EmptyState -> view?.markEmpty()
      DocumentsState.LoadingState -> view?.markLoading()
      is DocumentsState.DataState -> {
        view?.markData()
        view?.showDocuments(documentsState.docs)
      }
    }
  }

  private fun setLabel(label: VerificationLabel) {
    view?.showLabel(label)
  }

  override fun onViewAttached(view: VerificationFragment, isFirstCreation: Boolean) {
    super.onViewAttached(view, isFirstCreation)
    // Re-attaching after the first creation skips the refresh and keeps the state already loaded.
    if (isFirstCreation) {
      view.markLoading()
      observeDocumentsState()
    }
  }

  override fun onViewStarted() {
    super.onViewStarted()
    // Each collect suspends until its flow ends, so the two flows run in separate jobs to update
    // in parallel.
    launchJob {
      verificationUseCase.observeState().collect {
        setDocumentsState(it)
      }
    }
    launchJob {
      verificationScreenPurposeLabelUseCase.observeLabel().collect { setLabel(it) }
    }
  }

  fun onItemClicked(item: DocumentItem) {
    verificationUseCase.onDocumentSelected(item.id)
  }

  // Only API and request failures switch the view to the error state and get reported; anything else is rethrown.
  private val exceptionHandler = createLoadingExceptionHandler(block = { throwable ->
    if (throwable is ApiErrorException || throwable is RequestException) {
      view?.markError()
      ErrorReporter.recordException(throwable)
    } else {
      throw throwable
    }
  })
}
