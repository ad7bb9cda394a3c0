/*
 * Binds the navigation holder layout: a ConstraintLayout root holding a back button, two shadow
 * views, a fragment container, and a toolbar made of a LinearLayout, a FrameLayout content slot
 * and a title. The inflate overloads produce the root view and pass it to bind, which looks up
 * each required child by id in a fixed order and fails on the first one absent. The root is
 * exposed twice, as rootView and as navigationHolderRoot, both referring to the same
 * ConstraintLayout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentNavigationHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout navigationHolderRoot;

  @NonNull
  public final FrameLayout toolbarContent;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View topShadow;

  @NonNull
  public static FragmentNavigationHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without attaching;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_navigation_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Only bind calls this, after every view has been found, so each field is non-null once
   * construction completes.
   */
  private FragmentNavigationHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull View bottomShadow,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintLayout navigationHolderRoot, @NonNull FrameLayout toolbarContent,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView toolbarTitle,
      @NonNull View topShadow) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomShadow = bottomShadow;
    this.fragmentContainer = fragmentContainer;
    this.navigationHolderRoot = navigationHolderRoot;
    this.toolbarContent = toolbarContent;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.topShadow = topShadow;
  }

  @NonNull
  public static FragmentNavigationHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButtonId;
      // findChildViewById searches the root's descendants through its children, so a view must sit
      // below the root to be found here.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomShadowId;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.fragmentContainerId;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast neither updates id nor breaks out; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout navigationHolderRoot = (ConstraintLayout) rootView;

      id = R.id.toolbarContentId;
      FrameLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarLayoutId;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleId;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topShadowId;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and navigationHolderRoot.
      return new FragmentNavigationHolderBinding((ConstraintLayout) rootView, backButton, bottomShadow, fragmentContainer, navigationHolderRoot, toolbarContent, toolbarLayout, toolbarTitle, topShadow);
    }
    // id still holds the lookup that failed; for example, with the toolbar title absent it is
    // R.id.toolbarTitleId, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
