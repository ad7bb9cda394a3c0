/*
 * Shows one What's New post: its title, medium-style date, markdown body, like and dislike counts,
 * and an optional link button. Taps, markdown links and scrolling are forwarded to the presenter
 * along with the postId read from the arguments. shownPost keeps the last post passed to showPost,
 * and the like and link handlers do nothing until one arrives. The presenter sets loadingMode,
 * which decides whether the loading view keeps the content visible. The error and data views reset
 * it to FULL_SCREEN, and showParts switches content, progress and error together.
 */
package com.lorremex.trading.modules.whatsnew.post

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.content.di.ContentGraph
import app.fragment.ktx.setDefaultTransitions
import com.lorremex.trading.R
import com.lorremex.trading.data.types.WhatsNewPost
import com.lorremex.trading.data.types.isDisliked
import com.lorremex.trading.data.types.isLiked
import com.lorremex.trading.modules.loadable.content.LoadableContentFragment
import java.text.DateFormat
import loading.LoadingMode
import mvp.PresenterFactory

internal class WhatsNewPostFragment : LoadableContentFragment<WhatsNewPostPresenter>(
  R.layout.content_whats_new_post,
  PresenterFactory { ContentGraph.get().whatsNewPostPresenter() },
) {

  // The binding's root is the fragment's current view; requireView throws when no view exists.
  val bindView: (Fragment) -> ViewBinding = { fragment -> ViewBinding { fragment.requireView() } }

  val onLinkClick: (String) -> Unit = this::onLinkClicked

  val applySharedElementTransitions: () -> Unit = this::setDefaultTransitions

  /** The post's body is markdown; its links go to [onLinkClick]. */
  private val markwon by lazy { WhatsNewPostMarkwon(requireContext(), onLinkClick) }

  /** The post this screen shows, from its arguments (see [newInstance]). */
  val postId: String
    get() = WhatsNewPostArgumentReader(this, ARG_POST_ID, null)() as String

  // Starts as FULL_SCREEN, so the first loading view hides the content area.
  private var loadingMode = LoadingMode.FULL_SCREEN
  private var shownPost: WhatsNewPost? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applySharedElementTransitions()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.requireViewById<Button>(R.id.whatsNewPostLike).setOnClickListener {
      // Passes the post's current liked state as wasSelected, so the presenter knows whether this
      // reaction was already on.
      shownPost?.let { post -> presenter.onLikeChanged(post.id, isLike = true, wasSelected = post.isLiked) }
    }
    view.requireViewById<Button>(R.id.whatsNewPostDislike).setOnClickListener {
      shownPost?.let { post -> presenter.onLikeChanged(post.id, isLike = false, wasSelected = post.isDisliked) }
    }
    // Retry uses the id from the arguments, so it works even before any post has been shown.
    view.requireViewById<Button>(R.id.whatsNewPostRetry).setOnClickListener { presenter.onRetry(postId) }
    view.requireViewById<Button>(R.id.whatsNewPostLink).setOnClickListener {
      shownPost?.linkUrl?.let { link -> presenter.onDeepLinkClicked(link, postId) }
    }
    // Reports the visible bottom edge against the content height. For example, scrollY 600 with a
    // scroll view 800 tall gives 1400; against content 1400 tall, the end is visible.
    view.requireViewById<View>(R.id.whatsNewPostScroll).setOnScrollChangeListener { scrollView, _, scrollY, _, _ ->
      val content = view.requireViewById<View>(R.id.whatsNewPostContent)
      presenter.onContentScrolled(postId, scrollY + scrollView.height, content.height)
    }
    super.onViewCreated(view, savedInstanceState)
  }

  fun setLoadingMode(mode: LoadingMode) {
    loadingMode = mode
  }

  fun showPost(post: WhatsNewPost) {
    shownPost = post
    // The post is stored before the view check, so the click handlers can use it even when
    // rendering is skipped because there is no view.
    val view = view ?: return
    view.requireViewById<TextView>(R.id.whatsNewPostTitle).text = post.title
    view.requireViewById<TextView>(R.id.whatsNewPostDate).text =
      DateFormat.getDateInstance(DateFormat.MEDIUM).format(post.createdAt)
    markwon.setMarkdown(view.requireViewById(R.id.whatsNewPostBody), post.body)
    view.requireViewById<Button>(R.id.whatsNewPostLike).apply {
      this.text = getString(R.string.whatsNewPostLikes, post.likesCount)
      isSelected = post.isLiked
    }
    view.requireViewById<Button>(R.id.whatsNewPostDislike).apply {
      this.text = getString(R.string.whatsNewPostDislikes, post.dislikesCount)
      isSelected = post.isDisliked
    }
    view.requireViewById<Button>(R.id.whatsNewPostLink).apply {
      // The link button is hidden for a null or empty URL; without a linkName, its label falls
      // back to whatsNewPostTryIt.
      visibility = if (post.linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
      this.text = post.linkName ?: getString(R.string.whatsNewPostTryIt)
    }
  }

  override fun showLoadingView() {
    // A refresh keeps the post on screen under the progress; a first load shows the progress alone.
    showParts(content = loadingMode == LoadingMode.REFRESH, progress = true, error = false)
  }

  override fun showErrorView() {
    // Resetting here makes the next load after an error show full-screen progress again.
    loadingMode = LoadingMode.FULL_SCREEN
    showParts(content = false, progress = false, error = true)
  }

  override fun showEmptyView() {
    // An empty result hides the content, progress and error views alike.
    showParts(content = false, progress = false, error = false)
  }

  override fun showDataView() {
    loadingMode = LoadingMode.FULL_SCREEN
    showParts(content = true, progress = false, error = false)
  }

  private fun showParts(content: Boolean, progress: Boolean, error: Boolean) {
    // Does nothing when the view is gone, for example after onDestroyView.
    val view = view ?: return
    view.requireViewById<View>(R.id.whatsNewPostContent).visibility = if (content) View.VISIBLE else View.GONE
    view.requireViewById<ProgressBar>(R.id.whatsNewPostProgress).visibility = if (progress) View.VISIBLE else View.GONE
    view.requireViewById<View>(R.id.whatsNewPostError).visibility = if (error) View.VISIBLE else View.GONE
  }

  private fun onLinkClicked(url: String) {
    // Markdown link clicks reach here through onLinkClick and are reported along with the post id.
    presenter.onPostLinkClicked(postId, url)
  }

  companion object {
    private const val ARG_POST_ID = "post_id"

    /**
     * Stores postId under ARG_POST_ID, where the postId getter reads it.
     */
    fun newInstance(postId: String): WhatsNewPostFragment =
      WhatsNewPostFragment().apply { arguments = bundleOf(ARG_POST_ID to postId) }
  }
}
