package com.lorremex.trading.modules.authorization.signup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import auth.screens.AppStartAlternateScreen
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentSignUpBinding
import quadenex.AppComponent

/**
 * Written because no file holds it: the sign-up screen, a first-time guest's start screen. Its form
 * needs [SignUpPresenter], which waits in unbuilt/ (its collaborators are in no file), so the
 * screen offers only its way on to the sign-in screen, with the e-mail and password it was given.
 */
class SignUpFragment : Fragment(R.layout.fragment_sign_up) {

    companion object {
        private const val EMAIL = "email"
        private const val PASSWORD = "password"
        private const val OPENED_FROM = "opened_from"

        fun newInstance(email: String, password: String, openedFrom: String): SignUpFragment =
            SignUpFragment().apply { arguments = bundleOf(EMAIL to email, PASSWORD to password, OPENED_FROM to openedFrom) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = (SignUpBindFunction(ViewBindingInflater(FragmentSignUpBinding::class.java))(this) as FragmentSignUpBinding).signUpContent
        content.signUpContentRoot.children.forEach { it.visibility = if (it === content.logInButton) View.VISIBLE else View.GONE }
        content.logInButton.setText(R.string.sign_up_log_in)
        content.logInButton.setOnClickListener {
            AppComponent.getInstance().startGraph.authorizationRouter.openScreen(
                AppStartAlternateScreen("sign_up", SignUpArgumentLookup(this, EMAIL, "")(), SignUpArgumentLookup(this, PASSWORD, "")()),
            )
        }
    }
}
