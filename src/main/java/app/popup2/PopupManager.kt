/*
 * Wraps a popup repository so callers can add, look up, count and remove popup data, and read the
 * list as a Flow. Adding goes through showPopup, which checks the popup coordinator, records an
 * analytics event for the popup's type, stores the popup and trims the list to three. Most other
 * methods pass their call straight to the repository.
 */
package app.popup2

import kotlinx.coroutines.flow.Flow
import app.common2.BonusPopupData
import app.common2.CustomNotificationPopupData
import app.common2.EmailConfirmationPopupData
import app.common2.FenbeRioData
import app.common2.NotificationType
import app.common2.PopupData
import app.common2.CashbackPopupData
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents

class PopupManager(
    private val appAnalytics: AppAnalytics,
    private val popupsRepository: PopupRepository,
    private val allowablePopupController: PopupCoordinator,
    private val cashbackAnalytics: DailyCashbackEventLogger,
    private val cyraZoAnalytics: IncreaseProfitEvents,
) {

   companion object

   /**
    * Chooses an analytics call by the popup's runtime type: bonus popups report their coupon's
    * source type name, custom notifications pass null, and any type not matched here logs nothing.
    */
   private fun trackPopupAnalytics(popupData: PopupData) {
      when (popupData) {
         is BonusPopupData -> appAnalytics.trackBonusShowBanner(popupData.coupon.sourceType.name)
         is EmailConfirmationPopupData -> appAnalytics.trackEmailConfirmationToastShown()
         is CustomNotificationPopupData -> appAnalytics.trackSilentPushToastShown(null)

         is FenbeRioData -> cyraZoAnalytics.lanteRelToastShown()
         is CashbackPopupData -> cashbackAnalytics.logLanterelCashbackToastShown()
      }
   }

   fun getPopup(position: Int): PopupData? = popupsRepository.getPopupAt(position)

   fun isAllowed(popupType: NotificationType) = allowablePopupController.isPopupRestricted(popupType)

   fun pushPopup(popupData: PopupData) = popupsRepository.removePopup(popupData)

   fun removePopup(popupData: PopupData) = popupsRepository.removePopup(popupData)

   fun findPopupById(id: String) = popupsRepository.findPopupById(id)

   fun getPopups(): Flow<List<PopupData>> = popupsRepository.popupDataItemsFlow

   fun isPending(popupType: NotificationType): Boolean = popupsRepository.containsPopupType(popupType)

   fun removePopupAt(position: Int) {
      // Positions outside 0 until the current count are ignored rather than passed to the
      // repository; with three popups, both -1 and 3 do nothing.
      if (position >= 0 && position < popupsRepository.getPopupCount()) {
         popupsRepository.removePopupAt(position)
      }
   }

   fun removeDismissed() {
      // filter first copies the dismissed items into a new list, so the loop does not walk the
      // repository's collection while items are being removed from it.
      popupsRepository.popupDataItems.filter { it.isDismissed() }.forEach(popupsRepository::removePopup)
   }

   fun getPopupCount() = popupsRepository.getPopupCount()

   fun findPopup(popupType: NotificationType): PopupData? {
      return popupsRepository.findPopupByType(popupType)
   }

   fun showPopup(popupData: PopupData) {
      // The popup is tracked and stored only when isAllowed returns true; otherwise the call has
      // no effect.
      if (isAllowed(popupData.popupType)) {
         // Analytics is logged before storing, so the event still fires even if the trim below
         // removes this same popup.
         trackPopupAnalytics(popupData)
         popupsRepository.addPopup(popupData)
         // Keep at most three popups by dropping the last one
         if (popupsRepository.getPopupCount() > 3) {
            // For example, with three stored, adding a fourth makes the count 4, and the item at
            // index 3 is removed, leaving three.
            popupsRepository.removePopupAt(popupsRepository.popupDataItems.lastIndex)
         }
      }
   }
}
