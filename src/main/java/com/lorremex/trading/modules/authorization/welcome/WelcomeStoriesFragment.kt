package com.lorremex.trading.modules.authorization.welcome

import android.os.Bundle
import android.view.View
import app.onboarding.stories.WelcomeStoriesVO
import app.stories.action.StoryVO
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentWelcomeStoriesBinding
import app.stories.args.ViewBindingInflater
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import quadenex.AppComponent

/**
 * Written because no file holds it: the welcome screen, a guest's start screen while the welcome
 * stories are on. [WelcomeStoriesPresenter] (from the start graph) gives it the logo and the
 * looping stories; the log-in button opens the sign-in screen, the sign-up button the sign-up form.
 */
class WelcomeStoriesFragment : NucleusFragment<WelcomeStoriesPresenter>(
    R.layout.fragment_welcome_stories,
    PresenterFactory { AppComponent.getInstance().startGraph.welcomeStoriesPresenter() },
) {

    private var binding: FragmentWelcomeStoriesBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = (Binder(ViewBindingInflater(FragmentWelcomeStoriesBinding::class.java)).invoke(this) as FragmentWelcomeStoriesBinding).also { binding = it }
        binding.logInButton.setText(R.string.sign_in_button)
        binding.logInButton.setOnClickListener { presenter.onGetStartedClick() }
        binding.signUpButton.setText(R.string.sign_in_sign_up)
        binding.signUpButton.setOnClickListener { presenter.onSkipClick() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showStories(vo: WelcomeStoriesVO) {
        binding?.logoImage?.setImageDrawable(vo.authorizationLogo)
    }

    fun showInitialFrame(vo: StoryVO) {
        binding?.storyView?.setStoryState(vo)
    }
}
