/*
 * Shows one legal document as styled text, with a progress spinner and an error view switched by
 * the show and hide methods. The document type is read from the arguments that newInstance sets.
 * The binding exists only between onViewCreated and onDestroyView, and each view method returns
 * quietly while it is null.
 */
package com.lorremex.trading.modules.legaldocuments

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentLegalDocumentsBinding
import com.synevik.view.NucleusFragment
import legal.ui.LegalDocumentType
import mvp.PresenterFactory
import quadenex.AppComponent

/**
 * Written because no file holds it: a legal document (client agreement or privacy policy) of
 * [LegalDocumentsPresenter], loaded each time the screen shows; its links open as the document's
 * loader routes them. Its views are bound through the first commit's [LegalDocumentsBinder].
 */
class LegalDocumentsFragment : NucleusFragment<LegalDocumentsPresenter>(
    R.layout.fragment_legal_documents,
    PresenterFactory { AppComponent.getInstance().startGraph.legalDocumentsPresenter() },
) {
    val legalDocument: LegalDocumentType by lazy(LegalDocumentArgumentReader(this, DOCUMENT, null))

    private var binding: FragmentLegalDocumentsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before super.onViewCreated, so any show call made during it finds the
        // views ready.
        binding = LegalDocumentsBinder(ViewBindingInflater(FragmentLegalDocumentsBinding::class.java)).invoke(this) as FragmentLegalDocumentsBinding
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is gone, so later calls fall through the null checks instead of
        // touching dead views.
        binding = null
    }

    fun showLoading() = setState(loading = true, error = false)

    fun hideLoading() = setState(loading = false, error = false)

    // Every state hides the other view: loading shows only the spinner, error only the error, and
    // hide shows neither.
    fun showError() = setState(loading = false, error = true)

    fun showDocument(document: Spanned) {
        val text = binding?.legalDocumentText ?: return
        // Without LinkMovementMethod, the document's link spans would not respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
        text.text = document
    }

    private fun setState(loading: Boolean, error: Boolean) {
        val binding = binding ?: return
        binding.legalDocumentProgress.isVisible = loading
        binding.legalDocumentError.isVisible = error
    }

    companion object {
        private const val DOCUMENT = "legal_document"

        fun newInstance(legalDocument: LegalDocumentType) =
            LegalDocumentsFragment().apply { arguments = bundleOf(DOCUMENT to legalDocument) }
    }
}
