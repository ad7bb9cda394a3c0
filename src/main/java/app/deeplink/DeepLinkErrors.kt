package app.deeplink

import diagnostics.Diagnostics

/**
 * Reports links that no scenario could take: the target data and the sender go to diagnostics.
 */
object DeepLinkErrors {
    fun track(target: Map<String, String>, sender: String) {
        Diagnostics.report(DeeplinkException("No scenario for the $sender link $target"))
    }
}
