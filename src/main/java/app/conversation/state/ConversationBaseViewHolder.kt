/*
 * Common base type for the conversation list's view holders, each wrapping one view.
 */
package app.conversation.state

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class ConversationBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val rootView: View = view
}
