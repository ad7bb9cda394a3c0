/*
 * Binds the upward deal label layout. bind finds an arrow image, an amount label, two plain views
 * and a nested LinearLayout under a LinearLayout root. inflate creates the layout from
 * view_social_deal_label_up and passes its root to bind, which either returns a binding whose
 * fields are all non-null or throws with the name of the first id it could not find. The lookups,
 * ids and order are the same as in ViewSocialDealLabelDownBinding.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewSocialDealLabelUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView dealAmountLabel;

  /**
   * Typed only as View, so any more specific behavior requires a cast by the caller.
   */
  @NonNull
  public final View pointView;

  @NonNull
  public final LinearLayout scaleLayout;

  @NonNull
  public final View smallView;

  /**
   * Refers to the same object as rootView; bind does not search for it.
   */
  @NonNull
  public final LinearLayout socialDealLabelUpRoot;

  @NonNull
  public static ViewSocialDealLabelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ViewSocialDealLabelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, which keeps the returned root
    // equal to this layout's root for bind.
    View root = inflater.inflate(R.layout.view_social_deal_label_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ViewSocialDealLabelUpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowView, @NonNull TextView dealAmountLabel, @NonNull View pointView,
      @NonNull LinearLayout scaleLayout, @NonNull View smallView,
      @NonNull LinearLayout socialDealLabelUpRoot) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.dealAmountLabel = dealAmountLabel;
    this.pointView = pointView;
    this.scaleLayout = scaleLayout;
    this.smallView = smallView;
    this.socialDealLabelUpRoot = socialDealLabelUpRoot;
  }

  @NonNull
  public static ViewSocialDealLabelUpBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each step records its id first, so when a lookup returns null the break leaves id pointing
    // at that child.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.dealAmountLabel;
      TextView dealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealAmountLabel == null) {
        break missingId;
      }

      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.scaleLayout;
      LinearLayout scaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayout == null) {
        break missingId;
      }

      id = R.id.smallView;
      View smallView = ViewBindings.findChildViewById(rootView, id);
      if (smallView == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout socialDealLabelUpRoot = (LinearLayout) rootView;

      return new ViewSocialDealLabelUpBinding((LinearLayout) rootView, arrowView, dealAmountLabel,
          pointView, scaleLayout, smallView, socialDealLabelUpRoot);
    }
    // For example, a missing arrowView stops the search at the first step, so the message names
    // R.id.arrowView and no other child is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
