package domain

import app.chatbot.ChatbotTokenUseCase
import app.info.AppInfo
import chatbot.ChatbotSession
import kotlinx.coroutines.CancellationException
import zendesk.meta.MetaFieldsBuilder

/**
 * The meta fields of one chatbot conversation, kept in its [ChatbotSession]: the opening screen's
 * own fields, then the user's fields with a fresh chat token from the backend (under the ids that
 * [MetaFieldsBuilder] reads from the remote config), the opening screen's fields kept over them.
 */
class ChatbotInteractor(
    sessionFactory: () -> ChatbotSession,
    private val chatbotTokenUseCase: ChatbotTokenUseCase,
    private val appInfo: AppInfo,
    private val metaFieldsBuilder: MetaFieldsBuilder,
) {
    private val session = sessionFactory()

    fun withExtraMeta(extraMetaFields: Map<String, String>): MetaFieldsState {
        session.extraMetaFields = extraMetaFields
        session.state = MetaFieldsState(extraMetaFields)
        return session.state
    }

    suspend fun loadMetaFields(): Map<String, String> {
        val token = try {
            chatbotTokenUseCase.fetchToken()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ChatbotException(e)
        }
        val metaFields = metaFieldsBuilder.build(appInfo, token, session.extraMetaFields)
        session.state = MetaFieldsState(metaFields, isLoaded = true)
        return metaFields
    }

    fun getState(): MetaFieldsState = session.state
}
