/*
 * Turns the chatbot intent's "meta_fields" bundle extra into a string map, or an empty map if it
 * is absent.
 */
package com.lorremex.trading.modules.support.chatbot

import android.os.Bundle
import bundles.BundleMapConverter

internal class MetaFieldsProvider(
    private val activity: ChatbotActivity
): () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        val bundle: Bundle? = activity.intent.getBundleExtra("meta_fields")
        return if (bundle == null) {
            emptyMap()
        } else {
            // A null result from the converter also falls back to an empty map.
            BundleMapConverter.toMap(bundle)
                ?: emptyMap()
        }
    }
}
