/*
 * Binds the small value row layout, using the same nameLabel and valueLabel ids as the full-size
 * row but a different layout resource. inflate loads it detached, attaches it by hand when asked,
 * and hands the root to bind. bind resolves both TextViews, then casts the root to LinearLayout.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewValueRowSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView valueLabel;

  /**
   * The same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout valueRowRoot;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ViewValueRowSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView nameLabel,
      @NonNull TextView valueLabel, @NonNull LinearLayout valueRowRoot) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.valueLabel = valueLabel;
    this.valueRowRoot = valueRowRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValueRowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a row with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValueRowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates view_value_row_small, not view_value_row, so the two binding classes cannot be
    // swapped even though their fields match.
    View root = inflater.inflate(R.layout.view_value_row_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValueRowSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run from the given root's subtree in order, nameLabel first.
      id = R.id.nameLabel;
      TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout valueRowRoot = (LinearLayout) rootView;

      return new ViewValueRowSmallBinding((LinearLayout) rootView, nameLabel, valueLabel,
          valueRowRoot);
    }
    // id still holds the label that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
