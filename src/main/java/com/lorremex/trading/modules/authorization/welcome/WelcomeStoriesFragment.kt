package com.lorremex.trading.modules.authorization.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import auth.screens.AppStartAlternateScreen
import auth.screens.SignUpScreen
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentWelcomeStoriesBinding
import quadenex.AppComponent

/**
 * Written because no file holds it: the welcome screen, a guest's start screen while the welcome
 * stories are on. Its stories (WelcomeStoriesPresenter over WelcomeStoriesRouter) wait in unbuilt/;
 * its two buttons open the sign-in and sign-up screens, as WelcomeStoriesRouter does.
 */
class WelcomeStoriesFragment : Fragment(R.layout.fragment_welcome_stories) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWelcomeStoriesBinding.bind(view)
        val router = AppComponent.getInstance().startGraph.authorizationRouter
        binding.logInButton.setText(R.string.sign_in_button)
        binding.logInButton.setOnClickListener { router.openScreen(AppStartAlternateScreen(OPENED_FROM)) }
        binding.signUpButton.setText(R.string.sign_in_sign_up)
        binding.signUpButton.setOnClickListener { router.openScreen(SignUpScreen(OPENED_FROM)) }
    }

    private companion object {
        const val OPENED_FROM = "welcome_stories_screen"
    }
}
