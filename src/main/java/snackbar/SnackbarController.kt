package snackbar

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ui.snackbar.SnackbarType

/**
 * The trading screen's snackbars: a presenter [show]s a message, the trading screen's presenter
 * collects [messages] and has the screen show each one once. Written: no file holds it; its members
 * are the ones its callers use (OneDayPromoInvitationPresenter shows, TradingPresenter collects).
 */
class SnackbarController {

    /** A message to show: its text and its kind (the snackbar's colours). */
    data class Message(@StringRes val text: Int, val type: SnackbarType)

    // One-time events: a message shown while no screen collects is dropped.
    private val mutableMessages = MutableSharedFlow<Message>(extraBufferCapacity = 16)

    val messages: SharedFlow<Message> = mutableMessages

    fun show(@StringRes text: Int, type: SnackbarType) {
        mutableMessages.tryEmit(Message(text, type))
    }
}
