package com.lorremex.trading.modules.whatsnew.post

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import transitions.setSharedElementTransitions

internal class WhatsNewPostFragment : Fragment() {

  val bindView: (Fragment) -> ViewBinding = ViewBindingInflater::bind

  /**
   * Bound references capture this fragment, so both lambdas call into this instance.
   */
  val onLinkClick: (String) -> Unit = this::onLinkClicked

  val applySharedElementTransitions: () -> Unit = this::setSharedElementTransitions

  private fun onLinkClicked(url: String) {
  }
}
