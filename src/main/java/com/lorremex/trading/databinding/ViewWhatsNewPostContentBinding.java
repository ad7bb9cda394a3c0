/*
 * Wraps the views of the post content layout in final, typed fields, so callers reach each view
 * without looking it up again. inflate builds the view tree from the layout resource, may add it
 * to a parent, and then passes it to bind. bind finds each required child by id and stops at the
 * first one missing. The header child is wrapped by the header binding's own bind, so its text
 * views are reached through the nested header field. The root must be a ConstraintLayout, and it
 * is exposed both by getRoot and as whatsNewPostScrollRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorremex.trading.views.components.TryAgainView;
import com.lorremex.trading.views.components.buttons.ScalableButton;
import com.lorremex.trading.views.components.buttons.reaction.ReactionButton;

public final class ViewWhatsNewPostContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ReactionButton dislikeButton;

  @NonNull
  public final TryAgainView errorView;

  /**
   * Holds a nested binding rather than a View; its root is the child with id header.
   */
  @NonNull
  public final ViewWhatsNewPostHeaderBinding header;

  @NonNull
  public final ReactionButton likeButton;

  @NonNull
  public final Group postContentGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScalableButton tryItButton;

  /**
   * Same object as rootView, because bind casts the one root view for both.
   */
  @NonNull
  public final ConstraintLayout whatsNewPostScrollRoot;

  private ViewWhatsNewPostContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyContainer, @NonNull TextView bodyText,
      @NonNull LinearLayout buttonsContainer, @NonNull ReactionButton dislikeButton,
      @NonNull TryAgainView errorView, @NonNull ViewWhatsNewPostHeaderBinding header,
      @NonNull ReactionButton likeButton, @NonNull Group postContentGroup,
      @NonNull ProgressBar progressBar, @NonNull ScalableButton tryItButton,
      @NonNull ConstraintLayout whatsNewPostScrollRoot) {
    this.rootView = rootView;
    this.bodyContainer = bodyContainer;
    this.bodyText = bodyText;
    this.buttonsContainer = buttonsContainer;
    this.dislikeButton = dislikeButton;
    this.errorView = errorView;
    this.header = header;
    this.likeButton = likeButton;
    this.postContentGroup = postContentGroup;
    this.progressBar = progressBar;
    this.tryItButton = tryItButton;
    this.whatsNewPostScrollRoot = whatsNewPostScrollRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatsNewPostContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatsNewPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent serves only to build layout params
    // and addView below does the attaching; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_whats_new_post_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsNewPostContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns inside this labeled block, so the code after it runs only after a
    // break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.dislike_button;
      ReactionButton dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.error_view;
      TryAgainView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because its own binding types the children; that nested bind
      // throws for its own missing ids before like_button and later ids are checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewWhatsNewPostHeaderBinding headerBinding = ViewWhatsNewPostHeaderBinding.bind(header);

      id = R.id.like_button;
      ReactionButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.post_content_group;
      Group postContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (postContentGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.try_it_button;
      ScalableButton tryItButton = ViewBindings.findChildViewById(rootView, id);
      if (tryItButton == null) {
        break missingId;
      }

      // No lookup here: a root that is not a ConstraintLayout fails with ClassCastException, not
      // with the missing-view message.
      ConstraintLayout whatsNewPostScrollRoot = (ConstraintLayout) rootView;

      return new ViewWhatsNewPostContentBinding((ConstraintLayout) rootView, bodyContainer,
          bodyText, buttonsContainer, dislikeButton, errorView, headerBinding, likeButton,
          postContentGroup, progressBar, tryItButton, whatsNewPostScrollRoot);
    }
    // Turns the numeric id into its resource name, so the message names the layout entry instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
