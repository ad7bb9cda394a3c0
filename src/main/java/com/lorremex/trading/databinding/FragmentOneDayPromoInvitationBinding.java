/*
 * Binds the one-day promo invitation layout. inflate creates the tree from
 * R.layout.fragment_one_day_promo_invitation, and bind resolves the two labels and the start
 * button. If one is absent, bind fails fast with a NullPointerException naming the first missing
 * view. The root CoordinatorLayout is exposed both through getRoot and as
 * oneDayPromoInvitationRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOneDayPromoInvitationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView benefitLabel;

  @NonNull
  public final TextView conditionLabel;

  /**
   * This is an alias of rootView, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout oneDayPromoInvitationRoot;

  @NonNull
  public final PrimaryButton startButton;

  private FragmentOneDayPromoInvitationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView benefitLabel, @NonNull TextView conditionLabel,
      @NonNull CoordinatorLayout oneDayPromoInvitationRoot, @NonNull PrimaryButton startButton) {
    this.rootView = rootView;
    this.benefitLabel = benefitLabel;
    this.conditionLabel = conditionLabel;
    this.oneDayPromoInvitationRoot = oneDayPromoInvitationRoot;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneDayPromoInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneDayPromoInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params for the root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_one_day_promo_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneDayPromoInvitationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named.
    int id;
    // Lookups run benefitLabel, conditionLabel, startButton. The first null result ends the block,
    // and its id is the one named in the error. For example, if both labels are missing, only
    // benefitLabel is reported.
    missingId: {
      id = R.id.benefitLabel;
      TextView benefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitLabel == null) {
        break missingId;
      }

      id = R.id.conditionLabel;
      TextView conditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (conditionLabel == null) {
        break missingId;
      }

      // No id check applies to the root. If the layout's top view is not a CoordinatorLayout, the
      // cast throws ClassCastException.
      CoordinatorLayout oneDayPromoInvitationRoot = (CoordinatorLayout) rootView;

      id = R.id.startButton;
      PrimaryButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new FragmentOneDayPromoInvitationBinding((CoordinatorLayout) rootView, benefitLabel,
          conditionLabel, oneDayPromoInvitationRoot, startButton);
    }
    // This is reached only by a break. The numeric id is resolved to its full resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
