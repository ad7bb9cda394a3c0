package chatbot

import domain.MetaFieldsState

/** One chatbot conversation: the opening screen's meta fields and the state of its meta fields. */
class ChatbotSession {
    var extraMetaFields: Map<String, String> = emptyMap()
    var state: MetaFieldsState = MetaFieldsState()
}
