/*
 * One serializable navigation tab: its type, resource id, screen, and an icon taken from a
 * drawable or from unselected and selected images.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.annotation.DrawableRes
import java.io.Serializable

data class NavigationTabItem(
    val type: TabType,
    val idRes: Int,
    val screen: FragmentScreen,
    val id: Long = type.ordinal.toLong(),
    val icon: Icon,
) :
    Serializable {

    sealed interface Icon {
        data class Resource(@DrawableRes val drawableRes: Int) : Icon
        data class Svg(
            val unselectedImageData: TabImageData.PaymentMethodImage,
            val selectedImageData: TabImageData.PaymentMethodImage
        ) : Icon
    }
}
