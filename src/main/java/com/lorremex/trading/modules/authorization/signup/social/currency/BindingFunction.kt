package com.lorremex.trading.modules.authorization.signup.social.currency

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentSocialAuthCurrencyInputBinding as SocialAuthCurrencyInputBinding

/**
 * Binds the fragment's view through [ViewBindingInflater.bind].
 *
 * @receiver Binder the call is made on.
 * @return View binding of the fragment.
 */
private operator fun ViewBindingInflater<SocialAuthCurrencyInputBinding>.invoke(
    fragment: Fragment
): SocialAuthCurrencyInputBinding = bind(fragment)
