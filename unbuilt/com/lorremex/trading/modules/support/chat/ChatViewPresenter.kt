/*
 * Connects a ChatFragment to a ChatManager. On attach it registers status and message listeners,
 * and their callbacks push mapped messages or connection states to the view through withView.
 * Sending text or a file goes straight to the manager, and sending text also clears the input.
 * Saving state is handed to the manager, and the listeners are removed on destroy.
 */
package com.lorremex.trading.modules.support.chat

import android.net.Uri
import android.os.Bundle
import com.lorremex.trading.presentation.Presenter
import chatmapping.ChatMessageMapper
import chatservice.ChatManager
import chatservice.ChatMessagesListener
import chatservice.ConnectionStatusListener
import zendesk.chat.ChatLog
import zendesk.chat.ConnectionStatus

class ChatViewPresenter(
    private val chatManager: ChatManager
): Presenter<ChatFragment>() {

    /**
     * The listeners are kept as fields so that the same instances given to add are later given to
     * remove.
     */
    private val connectionStatusListener =
        ConnectionStatusListener(::handleConnectionStatus)

    private val messagesListener =
        ChatMessagesListener(::handleMessagesUpdate)

    private fun handleMessagesUpdate(messages: List<ChatLog.Message>) {
        withView {
            it.updateMessages(
                messages.map { message ->
                    ChatMessageMapper.map(message)
                }
            )
        }
    }

    /**
     * Unreachable and disconnected states clear the shown messages by passing an empty list. Any
     * other status is ignored.
     */
    private fun handleConnectionStatus(status: ConnectionStatus) = withView {
        when(status) {
            ConnectionStatus.CONNECTING, ConnectionStatus.RECONNECTING -> it.showConnecting()
            ConnectionStatus.CONNECTED -> it.showConnected()
            ConnectionStatus.UNREACHABLE, ConnectionStatus.DISCONNECTED -> it.updateMessages(listOf())
            ConnectionStatus.FAILED -> it.showFailed()
            else -> Unit
        }
    }

    override fun onDestroy() {
        chatManager.removeConnectionStatusListener(connectionStatusListener)
        chatManager.removeMessagesListener(messagesListener)
        super.onDestroy()
    }

    override fun onViewCreated(view: ChatFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // The prefill and focus steps run only on first creation, so recreating the view does not
        // overwrite its input again.
        if (isFirstCreation) {
            val initialMessage = view.initialMessage
            if (!initialMessage.isNullOrBlank()) {
                view.inputText = initialMessage
            }
            view.focusInput()
        }
        // This runs on every view creation so the send button matches the current text. For
        // example, blank input leaves it disabled.
        updateSendEnabled()
    }

    fun sendAttachment(documentUri: Uri) {
        chatManager.sendFile(documentUri)
    }

    override fun onAttachView(view: ChatFragment) {
        super.onAttachView(view)
        chatManager.addConnectionStatusListener(connectionStatusListener)
        chatManager.addMessagesListener(messagesListener)
    }

    fun sendMessage(message: String) {
        chatManager.sendMessage(message)
        view?.clearInput()
    }

    override fun onSaveState(savedState: Bundle?) {
        super.onSaveState(savedState)
        chatManager.saveState()
    }


    fun updateSendEnabled() = withView(SendButtonStateUpdater)
}
