/*
 * Holds typed references to the views of the fragment_welme_rix layout, whose root must be a
 * ClosableLayout. Both inflate overloads inflate the layout and pass its root to bind. bind checks
 * nine required views and also looks up five others that it lets be null. The fields for those
 * five carry no @NonNull, so any code that reads bonusSale, bonusSaleTitle, bonusTitle,
 * centerHorizontalGuideline, promotionBarrier or promotionLayoutBackground must check them for
 * null first. bind fails on the first missing required view and never on an optional one.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentWelmeRixBinding implements ViewBinding {
  @NonNull
  private final ClosableLayout rootView;

  @NonNull
  public final ProgressButton bonusDepositButton;

  @NonNull
  public final ImageView bonusImage;

  /**
   * Nullable: bind stores whatever the lookup returned, including null, so reads need a null
   * check.
   */
  public final TextView bonusSale;

  public final TextView bonusSaleTitle;

  @NonNull
  public final TextView bonusSubtitle;

  public final TextView bonusTitle;

  /**
   * Nullable for the same reason as bonusSale, even though verticalGuideline, of the same type, is
   * required.
   */
  public final Guideline centerHorizontalGuideline;

  public final View promotionBarrier;

  @NonNull
  public final TextView promotionLabel;

  public final View promotionLayoutBackground;

  @NonNull
  public final TextView promotionMinutesValue;

  @NonNull
  public final TextView promotionSecondsValue;

  @NonNull
  public final TextView promotionValuesSeparator;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final ClosableLayout welmeRixRoot;

  private FragmentWelmeRixBinding(@NonNull ClosableLayout rootView,
      @NonNull ProgressButton bonusDepositButton, @NonNull ImageView bonusImage,
      TextView bonusSale, TextView bonusSaleTitle,
      @NonNull TextView bonusSubtitle, TextView bonusTitle,
      Guideline centerHorizontalGuideline, View promotionBarrier,
      @NonNull TextView promotionLabel, View promotionLayoutBackground,
      @NonNull TextView promotionMinutesValue, @NonNull TextView promotionSecondsValue,
      @NonNull TextView promotionValuesSeparator, @NonNull Guideline verticalGuideline,
      @NonNull ClosableLayout welmeRixRoot) {
    this.rootView = rootView;
    this.bonusDepositButton = bonusDepositButton;
    this.bonusImage = bonusImage;
    this.bonusSale = bonusSale;
    this.bonusSaleTitle = bonusSaleTitle;
    this.bonusSubtitle = bonusSubtitle;
    this.bonusTitle = bonusTitle;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.promotionBarrier = promotionBarrier;
    this.promotionLabel = promotionLabel;
    this.promotionLayoutBackground = promotionLayoutBackground;
    this.promotionMinutesValue = promotionMinutesValue;
    this.promotionSecondsValue = promotionSecondsValue;
    this.promotionValuesSeparator = promotionValuesSeparator;
    this.verticalGuideline = verticalGuideline;
    this.welmeRixRoot = welmeRixRoot;
  }

  @Override
  @NonNull
  public ClosableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelmeRixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelmeRixBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root instead of parent, and bind needs
    // that root; the later addView attaches it only when the caller asked.
    View root = inflater.inflate(R.layout.fragment_welme_rix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelmeRixBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    // Optional lookups also assign id, but each one is followed by a required lookup that assigns
    // id again before any break can happen. So when the block is left early, id always names a
    // required view and never an optional one.
    missingId: {
      id = R.id.bonusDepositButton;
      ProgressButton bonusDepositButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusDepositButton == null) {
        break missingId;
      }

      id = R.id.bonusImage;
      ImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      // Optional view, may be null.
      id = R.id.bonusSale;
      // No check follows, so a null result continues on to the next lookup instead of ending the
      // block.
      TextView bonusSale = ViewBindings.findChildViewById(rootView, id);

      // Optional view, may be null.
      id = R.id.bonusSaleTitle;
      TextView bonusSaleTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bonusSubtitle;
      // Example: if bonusImage is present but bonusSubtitle is not, id holds R.id.bonusSubtitle
      // when the block is left; an absent bonusSale or bonusSaleTitle before it changes nothing.
      TextView bonusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusSubtitle == null) {
        break missingId;
      }

      // Optional view, may be null.
      id = R.id.bonusTitle;
      TextView bonusTitle = ViewBindings.findChildViewById(rootView, id);

      // Optional view, may be null.
      id = R.id.centerHorizontalGuideline;
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);

      // Optional view, may be null.
      id = R.id.promotionBarrier;
      View promotionBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.promotionLabel;
      TextView promotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotionLabel == null) {
        break missingId;
      }

      // Optional view, may be null.
      id = R.id.promotionLayoutBackground;
      View promotionLayoutBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.promotionMinutesValue;
      TextView promotionMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (promotionMinutesValue == null) {
        break missingId;
      }

      id = R.id.promotionSecondsValue;
      TextView promotionSecondsValue = ViewBindings.findChildViewById(rootView, id);
      if (promotionSecondsValue == null) {
        break missingId;
      }

      id = R.id.promotionValuesSeparator;
      TextView promotionValuesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (promotionValuesSeparator == null) {
        break missingId;
      }

      // verticalGuideline is the last required check. If it passes, all nine required views are
      // non-null when the constructor runs.
      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a ClosableLayout.
      ClosableLayout welmeRixRoot = (ClosableLayout) rootView;

      return new FragmentWelmeRixBinding((ClosableLayout) rootView, bonusDepositButton,
          bonusImage, bonusSale, bonusSaleTitle, bonusSubtitle, bonusTitle,
          centerHorizontalGuideline, promotionBarrier, promotionLabel, promotionLayoutBackground,
          promotionMinutesValue, promotionSecondsValue, promotionValuesSeparator,
          verticalGuideline, welmeRixRoot);
    }
    // Turns the int id into its readable resource name, such as "<package>:id/promotionLabel", so
    // the exception text names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
