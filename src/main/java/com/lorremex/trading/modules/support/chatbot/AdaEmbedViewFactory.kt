/*
 * Creates a new AdaEmbedView tied to the chatbot activity on each call.
 */
package com.lorremex.trading.modules.support.chatbot

import support.ada.embed.widget.AdaEmbedView

internal class AdaEmbedViewFactory(
    private val activity: ChatbotActivity
) : () -> AdaEmbedView {
    override fun invoke() = AdaEmbedView(activity)
}
