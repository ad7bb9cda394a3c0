/*
 * Gives typed access to the views of the activity_trading layout. Both inflate overloads create
 * the layout and pass its root to bind, which finds six required children by id in a fixed order
 * and builds the binding only if every lookup succeeds. The root FrameLayout is stored twice:
 * privately as rootView for getRoot, and publicly as tradingRoot.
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

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTradingBinding implements ViewBinding {
  /**
   * Same object as tradingRoot; it is reachable from outside only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator asyncProgressBar;

  @NonNull
  public final ComposeView connectionErrorPanel;

  @NonNull
  public final FragmentContainerView fullscreenContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tradingRoot;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CoordinatorLayout viewPagerCoordinatorLayout;

  private ActivityTradingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator asyncProgressBar,
      @NonNull ComposeView connectionErrorPanel,
      @NonNull FragmentContainerView fullscreenContent, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tradingRoot, @NonNull ViewPager2 viewPager,
      @NonNull CoordinatorLayout viewPagerCoordinatorLayout) {
    this.rootView = rootView;
    this.asyncProgressBar = asyncProgressBar;
    this.connectionErrorPanel = connectionErrorPanel;
    this.fullscreenContent = fullscreenContent;
    this.tabLayout = tabLayout;
    this.tradingRoot = tradingRoot;
    this.viewPager = viewPager;
    this.viewPagerCoordinatorLayout = viewPagerCoordinatorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build layout params for that parent
    // without attaching. addView attaches only on request, and throws if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first child not found. If
    // tabLayout is absent, three lookups have succeeded and the message reports the resource name
    // of R.id.tabLayout.
    missingId: {
      id = R.id.asyncProgressBar;
      LinearProgressIndicator asyncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (asyncProgressBar == null) {
        break missingId;
      }

      id = R.id.connectionErrorPanel;
      ComposeView connectionErrorPanel = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorPanel == null) {
        break missingId;
      }

      id = R.id.fullscreenContent;
      FragmentContainerView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout tradingRoot = (FrameLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerCoordinatorLayout;
      CoordinatorLayout viewPagerCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCoordinatorLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no public field of the result is null.
      return new ActivityTradingBinding((FrameLayout) rootView, asyncProgressBar,
          connectionErrorPanel, fullscreenContent, tabLayout, tradingRoot, viewPager,
          viewPagerCoordinatorLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
