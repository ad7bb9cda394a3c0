/*
 * Holds typed references to the views of the onboarding pager layout, so callers need no
 * findViewById lookups. Both inflate overloads build the tree from
 * R.layout.fragment_onboarding_pager and pass its root to bind. bind looks up each child by id and
 * stops at the first required one that is absent, throwing a NullPointerException that names it.
 * Otherwise it returns a binding whose fields are all final. The root CoordinatorLayout is stored
 * twice, as rootView and as onboardingPagerRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentOnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PrimaryButton button;

  /**
   * This is the only field that may be null, because bind looks the guideline up without a null
   * check and never assigns its id to id, so it cannot be named in the error.
   */
  @Nullable
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView closeButton;

  /**
   * This is the same object as rootView; bind casts the root instead of searching for a child with
   * this id.
   */
  @NonNull
  public final CoordinatorLayout onboardingPagerRoot;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CircleIndicator3 viewPagerIndicator;

  private FragmentOnboardingPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PrimaryButton button, @Nullable Guideline centerGuideline,
      @NonNull ImageView closeButton, @NonNull CoordinatorLayout onboardingPagerRoot,
      @NonNull ViewPager2 viewPager, @NonNull CircleIndicator3 viewPagerIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.centerGuideline = centerGuideline;
    this.closeButton = closeButton;
    this.onboardingPagerRoot = onboardingPagerRoot;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params for the root, and
    // addView below does any attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named.
    int id;
    // Each failed lookup leaves this block with id still set to the view it sought. Checks run in
    // the order button, closeButton, viewPager, viewPagerIndicator, so if closeButton and
    // viewPager are both absent, only closeButton is reported.
    missingId: {
      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The guideline is optional.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // If the layout's top view is not a CoordinatorLayout, this throws ClassCastException rather
      // than the missing-view error.
      CoordinatorLayout onboardingPagerRoot = (CoordinatorLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      CircleIndicator3 viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new FragmentOnboardingPagerBinding((CoordinatorLayout) rootView, button,
          centerGuideline, closeButton, onboardingPagerRoot, viewPager, viewPagerIndicator);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
