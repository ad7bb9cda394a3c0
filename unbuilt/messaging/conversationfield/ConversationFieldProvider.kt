/*
 * Creates a ConversationFieldService implementation from the given Retrofit instance, which
 * supplies its base URL and converters.
 */
package messaging.conversationfield

import retrofit2.Retrofit
import zendesk.messaging.android.internal.validation.ConversationFieldService

class ConversationFieldProvider {

    fun createConversationFieldService(retrofit: Retrofit): ConversationFieldService =
        retrofit.create(ConversationFieldService::class.java)
}
