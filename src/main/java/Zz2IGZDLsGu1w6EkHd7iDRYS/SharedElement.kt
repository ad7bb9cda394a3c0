/*
 * Holds a view together with the name it is paired with.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import android.view.View

data class SharedElement(
    val name: String,
    val view: View
)
