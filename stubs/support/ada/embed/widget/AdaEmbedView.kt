// Stand-in for the Ada embed SDK's chat widget (support.ada.embed, not served): a view that holds
// the meta fields that the chatbot hands the conversation.
package support.ada.embed.widget

import android.content.Context
import android.widget.FrameLayout

class AdaEmbedView(context: Context) : FrameLayout(context) {
    var metaFields: Map<String, String> = emptyMap()
        private set

    fun setMetaFields(metaFields: Map<String, String>) {
        this.metaFields = metaFields
    }
}
