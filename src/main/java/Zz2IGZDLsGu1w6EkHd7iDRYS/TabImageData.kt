package Zz2IGZDLsGu1w6EkHd7iDRYS

import java.io.Serializable

/**
 * Tab icon art that is not bundled with the app but loaded from the web (the lottery tab's icons
 * change with each draw).
 */
object TabImageData {

    /** One picture of a tab icon, loaded from [url]. */
    data class PaymentMethodImage(val url: String) : Serializable
}
