package personal.callback

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.money.di.MoneyGraph
import diagnostics.Diagnostics
import kotlinx.coroutines.launch
import ticketing.ZendeskException
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPersonalCallbackBinding

/**
 * The personal manager's callback, opened in the sheet from the trading room's toolbar once the
 * standard paywall lets the user through. Written because no file holds it.
 */
class PersonalCallbackSheet : FragmentScreen() {
    override val tag: String get() = "personal_callback_fragment"

    override fun createFragment(): Fragment = PersonalCallbackFragment()
}

/**
 * The callback's page on its first-commit binding: the profile's number and the request, a help
 * desk ticket through PersonalCallbackManager (from the money graph); within the cooldown after a
 * request, or without a number, it says so instead. The number is added or changed on the web
 * site's profile settings (PersonalCallbackLauncher).
 */
class PersonalCallbackFragment : Fragment(R.layout.fragment_personal_callback) {
    private val personalCallbackManager by lazy { MoneyGraph.get().personalCallbackManager() }
    private val personalCallbackLauncher by lazy { MoneyGraph.get().personalCallbackLauncher() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(FragmentPersonalCallbackBinding.bind(view)) {
            header.setText(R.string.personal_callback_header)
            error.setText(R.string.personal_callback_error)
            requestCallbackButton.setText(R.string.personal_callback_request)
            addNumberButton.setText(R.string.personal_callback_add_number)
            changeNumberButton.setText(R.string.personal_callback_change_number)
            listOf(addNumberButton, changeNumberButton).forEach {
                it.setOnClickListener { personalCallbackLauncher.openPhoneSettings() }
            }
            requestCallbackButton.setOnClickListener { requestCallback() }
            viewLifecycleOwner.lifecycleScope.launch {
                personalCallbackManager.stateFlow.collect { render(it) }
            }
        }
    }

    /** A ticket that fails leaves the error in the state; the failure is logged. */
    private fun requestCallback() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                personalCallbackManager.requestCallback()
            } catch (e: ZendeskException) {
                Diagnostics.logError(e)
            }
        }
    }

    private fun FragmentPersonalCallbackBinding.render(state: PersonalCallbackState) {
        description.text = when (state) {
            is PersonalCallbackState.RequestAvailableState -> getString(R.string.personal_callback_description, state.phoneNumber)
            PersonalCallbackState.DefaultState -> getString(R.string.personal_callback_requested)
            PersonalCallbackState.NoPhoneState -> getString(R.string.personal_callback_no_phone)
        }
        val available = state as? PersonalCallbackState.RequestAvailableState
        addNumberButton.isVisible = state == PersonalCallbackState.NoPhoneState
        changeNumberButton.isVisible = available != null
        requestCallbackButton.isVisible = available != null
        requestCallbackButton.setLoadingState(available?.isSendingRequest == true)
        error.isVisible = available?.isError == true
    }
}
