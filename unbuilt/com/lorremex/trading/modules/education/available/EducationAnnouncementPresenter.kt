/*
 * Presenter for an education announcement that loads the use case and tracks a view on create,
 * then records how the screen was left. Continue also completes the announcement. Either button
 * stops the closed event that onDestroy would otherwise send, so each exit is reported once.
 */
package com.lorremex.trading.modules.education.available

import android.os.Bundle
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.Presenter
import usecase.EducationAnnouncementUseCase

class EducationAnnouncementPresenter(
    private val educationAnnouncementUseCase: EducationAnnouncementUseCase,
    private val appAnalytics: AppAnalytics
) : Presenter<EducationAnnouncementFragment>() {

    /**
     * Cleared by either button, so onDestroy reports a close only when neither button was used.
     */
    private var trackingEnabled = true

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        educationAnnouncementUseCase.load()

        appAnalytics.trackView()
    }

    override fun onDestroy() {
        if (trackingEnabled) {
            appAnalytics.trackAnnouncementClosed()
        }

        super.onDestroy()
    }

    fun onContinueClick() {
        appAnalytics.trackContinueClick()
        trackingEnabled = false
        educationAnnouncementUseCase.complete()
    }

    fun onDismissClick() {
        appAnalytics.trackDismiss()
        trackingEnabled = false
    }

}
