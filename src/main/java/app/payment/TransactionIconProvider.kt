package app.payment

import android.content.Context
import android.graphics.drawable.Drawable
import app.channel.getTintedDrawable
import app.logo.LogoPair
import drawables.Tinter
import extensions.resolveColor
import resources.ResIdsGroup3
import resources.ResourceIds

/**
 * The icons of a transaction's detail: its kind (deposit, withdrawal, the app's logo for the
 * others) and the marks of its steps, reached (success), under way (pending), failed (error) and
 * still to come (empty). The mappers name the marks by the row they draw.
 */
class TransactionIconProvider(private val context: Context, logoProvider: LogoPair) {

    val depositIcon: Drawable = context.getTintedDrawable(ResIdsGroup3.depositIconResId, ResourceIds.successColorRes)
    val withdrawIcon: Drawable = context.getTintedDrawable(ResIdsGroup3.withdrawIconResId, ResourceIds.errorColorRes)
    val defaultIcon: Drawable =
        Tinter.tint(logoProvider.smallLogo.mutate(), context.resolveColor(ResourceIds.defaultIconColor))

    private fun mark(id: Int, color: Int): Drawable = context.getTintedDrawable(id, color)

    fun successIcon(): Drawable = mark(ResIdsGroup3.statusSuccessDrawable, ResourceIds.successColorRes)
    fun pendingIcon(): Drawable = mark(ResIdsGroup3.statusPendingDrawable, ResourceIds.pendingColorRes)
    fun errorIcon(): Drawable = mark(ResIdsGroup3.statusErrorDrawable, ResourceIds.errorColorRes)
    fun emptyIcon(): Drawable = mark(ResIdsGroup3.statusPendingDrawable, ResourceIds.tintColor)

    fun iconName() = successIcon()
    fun getTitle() = successIcon()
    fun getTransactionIcon() = successIcon()
    fun getPendingIcon() = pendingIcon()
    fun getSupportIcon() = pendingIcon()
    @JvmName("pendingDepositIcon") fun getDepositIcon() = pendingIcon()
    fun summaryIcon() = pendingIcon()
    fun getErrorIcon() = errorIcon()
    fun getHeaderIcon() = errorIcon()
    fun getSubtitle() = errorIcon()
    fun getLabel() = errorIcon()
    fun getIcon() = emptyIcon()
}
