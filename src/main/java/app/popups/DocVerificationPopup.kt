package app.popups

import app.assets.BonusesAvailabilityState as PopupPreferences
import app.common2.DocVerificationPopupData
import app.common2.NotificationType
import app.popup2.PopupManager
import app.verification.RequestStatus
import app.verification.UserVerificationStatusManager
import app.verification.VerificationDocumentsViewModel
import app.verification.notify.DocVerificationItemFactory
import app.verification.notify.DocVerificationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The document-verification popup's source: while a popups container is on screen, a verification
 * asked of the user puts the request popup on the stack, unless one is already there. Written
 * because no file holds it: the first commit's popup providers name it. The documents' pushed
 * status is not followed here: its socket listener is one object, so a second collector ending
 * would take it from the verification controller.
 */
class DocVerificationPopup(
    private val scope: CoroutineScope,
    private val popupsInteractor: PopupManager,
    popupPrefs: PopupPreferences,
    private val verificationStatusRepository: UserVerificationStatusManager,
    verifiableDocumentsRepository: VerificationDocumentsViewModel,
    private val docVerificationPopupMapper: DocVerificationItemFactory,
) : BannerView {

    override fun show() {
        scope.launch {
            verificationStatusRepository.statusFlow.filter { it == RequestStatus.REQUESTED }.map { DocVerificationStatus.REQUEST }.collect { status ->
                val item = docVerificationPopupMapper.createItemForStatus(status) ?: return@collect
                if (!popupsInteractor.isPending(NotificationType.DOC_VERIFICATION)) popupsInteractor.showPopup(DocVerificationPopupData(item))
            }
        }
    }

    override fun hide() {
        scope.coroutineContext.cancelChildren()
    }
}
