package com.lorremex.trading.modules.legaldocuments

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import legal.ui.LegalDocumentType
import mvp.PresenterFactory
import quadenex.AppComponent

/**
 * Written because no file holds it: a legal document (client agreement or privacy policy) of
 * [LegalDocumentsPresenter], loaded each time the screen shows; its links open as the document's
 * loader routes them.
 */
class LegalDocumentsFragment : NucleusFragment<LegalDocumentsPresenter>(
    R.layout.fragment_legal_documents,
    PresenterFactory { AppComponent.getInstance().startGraph.legalDocumentsPresenter() },
) {
    val legalDocument: LegalDocumentType by lazy(LegalDocumentArgumentReader(this, DOCUMENT, null))

    private val text: TextView get() = requireView().findViewById(R.id.legalDocumentText)!!

    fun showLoading() = setState(loading = true, error = false)

    fun hideLoading() = setState(loading = false, error = false)

    fun showError() = setState(loading = false, error = true)

    fun showDocument(document: Spanned) {
        text.movementMethod = LinkMovementMethod.getInstance()
        text.text = document
    }

    private fun setState(loading: Boolean, error: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.legalDocumentProgress)!!.isVisible = loading
        view.findViewById<View>(R.id.legalDocumentError)!!.isVisible = error
    }

    companion object {
        private const val DOCUMENT = "legal_document"

        fun newInstance(legalDocument: LegalDocumentType) =
            LegalDocumentsFragment().apply { arguments = bundleOf(DOCUMENT to legalDocument) }
    }
}
