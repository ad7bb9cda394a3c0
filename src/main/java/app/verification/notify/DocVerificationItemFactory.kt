/*
 * Turns a document verification status into a displayable item made of an icon, an icon tint and a
 * text, or null when that status has no item. createItemForStatus is the only public entry point.
 * It sends each status to its own private builder, and each builder reads its text through the
 * context at the time of the call.
 */
package app.verification.notify

import android.content.Context
import app.channel.formatAmount
import app.common2.DocVerificationItem
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

/**
 * Creates [DocVerificationItem] for the document verification status.
 *
 * Each method creates an item with the icon, icon color and text for one status.
 *
 * @property context Android context for accessing string resources
 */
class DocVerificationItemFactory(private val context: Context) {

    private fun createFailItem() = DocVerificationItem(
        iconRes = ResourceIds4.resId2131165480,
        iconColorRes = ResIdsGroupE.resId2131165527,
        title = context.getString(ResourceIds5.failText)
    )

    /**
     * Uses the same icon and tint ids as the continue item, so only the text tells these two
     * statuses apart.
     */
    private fun createRequestItem() = DocVerificationItem(
        iconRes = ResourceIds4.resId2131165528,
        iconColorRes = ResIdsGroupE.resId2131165525,
        title = context.getString(ResourceIds5.requestText),
    )

    /**
     * The done text is a format string whose argument comes from formatAmount(context), which is
     * evaluated each time this item is built.
     */
    private fun createDoneItem() = DocVerificationItem(
        iconRes = ResourceIds4.resId2131165523,
        iconColorRes = ResIdsGroupE.resId2131165524,
        title = context.getString(ResourceIds5.doneText, formatAmount(context))
    )

    private fun createContinueItem() = DocVerificationItem(
        iconRes = ResourceIds4.resId2131165528,
        iconColorRes = ResIdsGroupE.resId2131165525,
        title = context.getString(ResourceIds5.continueText)
    )

    /**
     * INITIAL and PENDING fall through to else and return null, so callers must handle a null
     * result.
     */
    fun createItemForStatus(status: DocVerificationStatus): DocVerificationItem? = when (status) {
        DocVerificationStatus.REQUEST -> createRequestItem()
        DocVerificationStatus.CONTINUE -> createContinueItem()
        DocVerificationStatus.FAIL -> createFailItem()
        DocVerificationStatus.DONE -> createDoneItem()
        else -> null
    }
}
