package paymentmodel

import android.graphics.drawable.Drawable

/**
 * A group of deposit methods as the native cashier lists it: PaymentMethodGroupMapper builds it from
 * the backend's group, PaymentMethodsViewModel hands it on and PaymentListFactory turns it into the
 * list's rows. Written because no file holds it; its fields are those that the three name.
 */
data class PaymentMethodGroup(
    val name: String,
    val icon: Drawable?,
    val title: String,
    val methods: List<PaymentMethodModel>,
) {
    /** The crypto wallets' group, whose payback the list shows. */
    val isCryptoGroup: Boolean get() = name == CRYPTO_WALLETS

    val hasBonus: Boolean get() = methods.any { it.bonus > 0 }

    companion object {
        const val CRYPTO_WALLETS = "deposit.method_types.crypto_wallets"
    }
}

/** One deposit method of a group; [backLabel] is its payback share (a negative commission). */
data class PaymentMethodModel(
    val id: Long,
    val tag: String,
    val title: String,
    val paymentSystem: String,
    val iconUrl: String?,
    val groupKey: String,
    val backLabel: Double,
) {
    val bonus: Double get() = backLabel
}
