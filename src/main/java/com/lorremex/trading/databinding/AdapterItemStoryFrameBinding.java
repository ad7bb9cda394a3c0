/*
 * Binds a story frame layout: a ConstraintLayout root with an action button, an image and its
 * progress bar, a shadow view, title and text views, two spacers and a touch area. The inflate
 * overloads inflate R.layout.adapter_item_story_frame and pass the result to bind. bind resolves
 * every child by ID into final fields, and the holder is built only once all nine lookups have
 * succeeded.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class AdapterItemStoryFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScalableButton actionButton;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ConstraintLayout storyFrameRoot;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final FrameLayout touchArea;

  /**
   * Only bind calls this; rootView and storyFrameRoot are the same ConstraintLayout.
   */
  private AdapterItemStoryFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScalableButton actionButton, @NonNull Space bottomSpace, @NonNull ImageView image,
      @NonNull ProgressBar imageProgressBar, @NonNull View shadowView,
      @NonNull ConstraintLayout storyFrameRoot, @NonNull TextView text, @NonNull TextView title,
      @NonNull Space topSpace, @NonNull FrameLayout touchArea) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomSpace = bottomSpace;
    this.image = image;
    this.imageProgressBar = imageProgressBar;
    this.shadowView = shadowView;
    this.storyFrameRoot = storyFrameRoot;
    this.text = text;
    this.title = title;
    this.topSpace = topSpace;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStoryFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStoryFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_story_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStoryFrameBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_button;
      // Lookups run in a fixed order and each one sets id before it is tried, so after a break id
      // names the first child not found. If both image and title are missing, the error names
      // image.
      ScalableButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_progress_bar;
      ProgressBar imageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressBar == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root cast sits between the shadow_view and text lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only after the first five children were found,
      // and a missing action_button is reported before any wrong root type.
      ConstraintLayout storyFrameRoot = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.touch_area;
      FrameLayout touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      return new AdapterItemStoryFrameBinding((ConstraintLayout) rootView, actionButton,
          bottomSpace, image, imageProgressBar, shadowView, storyFrameRoot, text, title, topSpace,
          touchArea);
    }
    // This is reached only through a break. getResourceName turns the numeric ID held in id into
    // its resource name, so the message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
