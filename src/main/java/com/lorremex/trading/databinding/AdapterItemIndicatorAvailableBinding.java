/*
 * Binds the available-indicator row layout, a LinearLayout with a badge TextView, an icon and a
 * name TextView. inflate builds the tree and passes it to bind. bind casts the root, then finds
 * badgeView, indicatorIcon and indicatorName in that order. It returns a holder, or throws with
 * the resource name of the first child missing.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterItemIndicatorAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout availableIndicatorItemRoot;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final TextView indicatorName;

  private AdapterItemIndicatorAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availableIndicatorItemRoot, @NonNull TextView badgeView,
      @NonNull ImageView indicatorIcon, @NonNull TextView indicatorName) {
    this.rootView = rootView;
    this.availableIndicatorItemRoot = availableIndicatorItemRoot;
    this.badgeView = badgeView;
    this.indicatorIcon = indicatorIcon;
    this.indicatorName = indicatorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemIndicatorAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemIndicatorAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. The manual addView after it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_indicator_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemIndicatorAvailableBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when all three children exist.
      LinearLayout availableIndicatorItemRoot = (LinearLayout) rootView;

      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.indicatorIcon;
      ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.indicatorName;
      TextView indicatorName = ViewBindings.findChildViewById(rootView, id);
      if (indicatorName == null) {
        break missingId;
      }

      return new AdapterItemIndicatorAvailableBinding((LinearLayout) rootView,
          availableIndicatorItemRoot, badgeView, indicatorIcon, indicatorName);
    }
    // With three lookups, id is one of R.id.badgeView, R.id.indicatorIcon or R.id.indicatorName.
    // For example, a row lacking only its badge reports badgeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
