package agreement

import app.navigation.host.NavigationRouter
import com.lorremex.trading.modules.legaldocuments.LegalDocumentsScreen
import legal.ui.LegalDocumentType

/** Written because no file holds it: opens the client agreement on the legal documents screen. */
class ClientAgreementLauncher(private val navigationRouter: NavigationRouter) {

    fun open() = navigationRouter.openScreen(LegalDocumentsScreen(LegalDocumentType.AGREEMENT))
}
