/*
 * Registers the sign-up block fragment as a navigation screen under a fixed tag.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.authorization.signup.SignUpBlockFragment

internal class SignUpBlockScreen : FragmentScreen() {

  override val tag: String
    get() = "sign_up_block_fragment"

  /**
   * Builds a new fragment on every call rather than reusing one.
   */
  override fun createFragment(): SignUpBlockFragment {
    return SignUpBlockFragment()
  }

}
