/*
 * Loads the text of an agreement or privacy document for LegalDocumentsFragment and drives its
 * loading, content and error states. Attaching the view starts a load for the view's
 * legalDocument. The coroutine shows loading, fetches Spanned text from the use case, shows it and
 * then hides loading. The three listed error types go to showError and Diagnostics, and any other
 * error is rethrown.
 */
package com.lorremex.trading.modules.legaldocuments

import android.text.Spanned
import app.cookies.ApiErrorException
import app.cookies.RequestException
import diagnostics.Diagnostics
import app.assets.FatalError
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.AsyncPresenter
import kotlinx.coroutines.CoroutineExceptionHandler
import legal.ui.LegalDocumentType
import legal.ui.BonusesAvailabilityState as LegalDocumentsUseCase

class LegalDocumentsPresenter(
    coroutineScopeFactory: ScreenScope,
    private val legalDocumentsUseCase: LegalDocumentsUseCase
) : AsyncPresenter<LegalDocumentsFragment>(coroutineScopeFactory) {

  // Known loading failures are shown and reported; anything else is rethrown.
  private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { t ->
    when (t) {
      is ApiErrorException,
      is RequestException,
      is FatalError -> {
        // The error is shown to the user before it is reported.
        view?.showError()
        Diagnostics.report(t)
      }
      else -> throw t
    }
  }

  /**
   * The when is exhaustive over both document types, and each type has its own use-case call.
   */
  private suspend fun loadDocumentText(legalDocument: LegalDocumentType): Spanned {
    return when (legalDocument) {
      LegalDocumentType.AGREEMENT -> legalDocumentsUseCase.loadAgreement()
      LegalDocumentType.PRIVACY -> legalDocumentsUseCase.loadPrivacy()
    }
  }

  /**
   * If loading throws, the remaining steps are skipped, so hideLoading is not called here and the
   * handler's showError runs instead.
   */
  fun loadDocument(legalDocument: LegalDocumentType) {
    launch(exceptionHandler) {
      view?.showLoading()

      val text = loadDocumentText(legalDocument)

      view?.showDocument(text)

      view?.hideLoading()
    }
  }

  override fun onViewAttached(view: LegalDocumentsFragment, isFirstCreation: Boolean) {
    super.onViewAttached(view, isFirstCreation)

    // Runs on every attach, since isFirstCreation is ignored, so re-attaching reloads the
    // document.
    loadDocument(view.legalDocument)
  }
}
