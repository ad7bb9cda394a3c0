/*
 * Binds a two-label row layout: a LinearLayout root holding a name TextView and a value TextView.
 * inflate loads it detached, adds it to a parent only on request, and passes the root to bind.
 * bind resolves both labels by id, so each row instance gets its own pair of fields.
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

public final class ViewValueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView valueLabel;

  /**
   * Holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout valueRowRoot;

  /**
   * Private; reached only through bind after both labels are confirmed non-null.
   */
  private ViewValueRowBinding(@NonNull LinearLayout rootView, @NonNull TextView nameLabel,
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
  public static ViewValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the row is added explicitly below.
    View root = inflater.inflate(R.layout.view_value_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValueRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // nameLabel is checked before valueLabel, so a row missing both reports nameLabel.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout valueRowRoot = (LinearLayout) rootView;

      return new ViewValueRowBinding((LinearLayout) rootView, nameLabel, valueLabel, valueRowRoot);
    }
    // The message carries the resource name of whichever label failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
