package app.payment

import android.content.Context
import extensions.resolveColor
import resources.ResourceIds

/** The colours of a transaction's detail rows: the progress line of a step and the row's text. */
class TransactionColorProvider(context: Context) {
    private val success = context.resolveColor(ResourceIds.successColorRes)
    private val pending = context.resolveColor(ResourceIds.pendingColorRes)
    private val error = context.resolveColor(ResourceIds.errorColorRes)
    private val primary = context.resolveColor(ResourceIds.primaryTextColor)

    fun getStatusColor() = success
    fun getProgressColor() = success
    fun progressColor() = success
    fun successProgressColor() = success
    fun getPendingColor() = pending
    fun pendingProgressColor() = pending
    fun getErrorColor() = error
    fun getPrimaryColor() = primary
    fun textColor() = primary
}
