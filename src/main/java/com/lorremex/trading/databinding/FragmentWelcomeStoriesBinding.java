/*
 * Holds typed references to the views of the fragment_welcome_stories layout so callers don't have
 * to look them up by id each time. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds five required children by id and builds the object, and it can also be called
 * on a view already inflated from the same layout. The root must be a LinearLayout, and getRoot
 * and welcomeStoriesRoot return that same object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;
import com.lorremex.trading.views.story.StoryView;

public final class FragmentWelcomeStoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableButton logInButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScalableButton signUpButton;

  @NonNull
  public final StoryView storyView;

  @NonNull
  public final LinearLayout welcomeButtons;

  @NonNull
  public final LinearLayout welcomeStoriesRoot;

  /**
   * Private, so instances come only from bind, which passes no null; rootView and
   * welcomeStoriesRoot receive the same object.
   */
  private FragmentWelcomeStoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableButton logInButton, @NonNull ImageView logoImage,
      @NonNull ScalableButton signUpButton, @NonNull StoryView storyView,
      @NonNull LinearLayout welcomeButtons, @NonNull LinearLayout welcomeStoriesRoot) {
    this.rootView = rootView;
    this.logInButton = logInButton;
    this.logoImage = logoImage;
    this.signUpButton = signUpButton;
    this.storyView = storyView;
    this.welcomeButtons = welcomeButtons;
    this.welcomeStoriesRoot = welcomeStoriesRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeStoriesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes the inflater return the layout root
    // itself rather than parent, and bind needs that root; passing parent still gives the root
    // layout params that suit that container.
    View root = inflater.inflate(R.layout.fragment_welcome_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeStoriesBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    // Required views are looked up in a fixed order among the views under rootView. The first null
    // ends the search, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.logInButton;
      ScalableButton logInButton = ViewBindings.findChildViewById(rootView, id);
      if (logInButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      ScalableButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.storyView;
      StoryView storyView = ViewBindings.findChildViewById(rootView, id);
      if (storyView == null) {
        break missingId;
      }

      id = R.id.welcomeButtons;
      LinearLayout welcomeButtons = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtons == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given a view from another layout.
      LinearLayout welcomeStoriesRoot = (LinearLayout) rootView;

      return new FragmentWelcomeStoriesBinding((LinearLayout) rootView, logInButton, logoImage,
          signUpButton, storyView, welcomeButtons, welcomeStoriesRoot);
    }
    // Example: logInButton is found but logoImage is not, so id still holds R.id.logoImage and the
    // message ends with that resource's full name, such as "<package>:id/logoImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
