/*
 * Describes a navigation screen that creates a fresh EmailConfirmationFragment on each
 * createFragment call, identified by a fixed tag string.
 */
package app.profile.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import com.lorremex.trading.modules.profile.confirmation.EmailConfirmationFragment

class EmailConfirmationScreen : FragmentScreen() {
    override val tag: String = "email_confirmation_fragment"

    override fun createFragment(): EmailConfirmationFragment = EmailConfirmationFragment()
}
