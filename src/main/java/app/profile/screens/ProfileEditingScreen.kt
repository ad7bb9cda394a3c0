/*
 * Screen entry that stores optional from and focusedField values and forwards both to
 * ProfileEditingFragment.newInstance on each createFragment call; only focusedField has a default.
 */
package app.profile.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.profile.edit.ProfileEditingFragment

class ProfileEditingScreen(
    private val from: String?,
    private val focusedField: String? = null
) : FragmentScreen() {
    override val tag: String = "profile_editing_fragment"

    override fun createFragment(): Fragment = ProfileEditingFragment.newInstance(from, focusedField)
}
