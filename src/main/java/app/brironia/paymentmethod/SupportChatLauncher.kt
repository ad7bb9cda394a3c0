/*
 * Opens the support chat through the "chat" deep link and reports whether support is available.
 * openChat itself never checks isAvailable.
 */
package app.brironia.paymentmethod

import android.content.Context
import app.channel.openDeeplink
import deeplink.DeepLink
import support.SupportAvailabilityUseCase

internal class SupportChatLauncher(
    private val context: Context,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
) {

    fun openChat() {
        context.openDeeplink(DeepLink("chat"))
    }

    fun isAvailable(): Boolean {
        return supportAvailabilityUseCase.isAvailable()
    }

}
