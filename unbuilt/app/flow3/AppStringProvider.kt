/*
 * Reads the ResourceIds5.text string through the Context given at construction.
 */
package app.flow3

import android.content.Context
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

class AppStringProvider(context: Context) {

    private val context: Context = context

    fun getText(): String {
        return context.getString(ResourceIds5.text)
    }
}
