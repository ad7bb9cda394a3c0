/*
 * Binds the downward deal label layout: a LinearLayout root holding an arrow image, an amount
 * label, two plain views and a nested LinearLayout. Callers either use inflate, which passes the
 * new root to bind, or call bind on an existing root. bind looks up the five children in a fixed
 * order and fills the final fields through the private constructor, or throws with the name of the
 * first missing id. Its ids and lookup order match ViewSocialDealLabelUpBinding; only the layout
 * resource and the root field name differ.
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

public final class ViewSocialDealLabelDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView dealAmountLabel;

  /**
   * Held as a plain View, so a caller that needs a more specific type must cast it.
   */
  @NonNull
  public final View pointView;

  @NonNull
  public final LinearLayout scaleLayout;

  @NonNull
  public final View smallView;

  /**
   * The same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout socialDealLabelDownRoot;

  @NonNull
  public static ViewSocialDealLabelDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ViewSocialDealLabelDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is left to the addView call below, so bind receives this layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.view_social_deal_label_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ViewSocialDealLabelDownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowView, @NonNull TextView dealAmountLabel, @NonNull View pointView,
      @NonNull LinearLayout scaleLayout, @NonNull View smallView,
      @NonNull LinearLayout socialDealLabelDownRoot) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.dealAmountLabel = dealAmountLabel;
    this.pointView = pointView;
    this.scaleLayout = scaleLayout;
    this.smallView = smallView;
    this.socialDealLabelDownRoot = socialDealLabelDownRoot;
  }

  @NonNull
  public static ViewSocialDealLabelDownBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each lookup so that, after a break, it names the child that was not
    // found.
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

      // The root is cast only after all five children are found, and the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout socialDealLabelDownRoot = (LinearLayout) rootView;

      return new ViewSocialDealLabelDownBinding((LinearLayout) rootView, arrowView, dealAmountLabel,
          pointView, scaleLayout, smallView, socialDealLabelDownRoot);
    }
    // For example, if scaleLayout is absent, the first three lookups succeed, id holds
    // R.id.scaleLayout, and smallView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
