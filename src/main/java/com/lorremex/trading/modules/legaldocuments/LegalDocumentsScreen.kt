/*
 * A navigation screen that builds a LegalDocumentsFragment for the given document type.
 */
package com.lorremex.trading.modules.legaldocuments

import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import legal.ui.LegalDocumentType

class LegalDocumentsScreen(
    private val legalDocument: LegalDocumentType
) : FragmentScreen() {
  /**
   * The tag is constant, so screens for both document types share it.
   */
  override val tag: String
    get() = "legal_documents_fragment"

  override fun createFragment(): Fragment {
    return LegalDocumentsFragment.newInstance(legalDocument)
  }
}
