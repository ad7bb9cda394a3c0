/*
 * Declares injection entry points for two prediction fragments and the non-authenticated activity,
 * one method per target type.
 */
package app.di2

import com.lorremex.trading.modules.nonAuth.NonAuthActivity
import com.lorremex.trading.modules.predictions.nonAuth.info.JalbeRiaInfoFragment
import com.lorremex.trading.modules.predictions.nonAuth.main.JalbeRiaFragment

interface JalbeRiaComponent {
    fun injectInfoFragment(fragment: JalbeRiaInfoFragment)
    fun injectFragment(fragment: JalbeRiaFragment)
    fun injectActivity(activity: NonAuthActivity)
}
