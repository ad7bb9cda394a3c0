package personal.callback

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPersonalCallbackBinding

/**
 * The personal manager's callback, opened in the sheet from the trading room's toolbar once the
 * standard paywall lets the user through. Written because no file holds it: it tells the user what
 * the callback is; the request itself (PersonalCallbackManager's Zendesk ticket) is not joined yet.
 */
class PersonalCallbackSheet : FragmentScreen() {
    override val tag: String get() = "personal_callback_fragment"

    override fun createFragment(): Fragment = PersonalCallbackFragment()
}

/** The callback's page on its first-commit binding: its header and description. */
class PersonalCallbackFragment : Fragment(R.layout.fragment_personal_callback) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(FragmentPersonalCallbackBinding.bind(view)) {
            header.setText(R.string.personal_callback_header)
            description.setText(R.string.personal_callback_description)
            listOf(addNumberButton, changeNumberButton, requestCallbackButton, error).forEach { it.isVisible = false }
        }
    }
}
