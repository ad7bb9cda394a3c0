/*
 * Inflates or wraps the view_lanme_ria_label_down layout and holds typed references to its
 * LinearLayout root and its label TextView. Both inflate overloads end in bind. bind looks up the
 * label by id and builds the binding through the private constructor, so it is the one place where
 * a layout lacking the label is rejected.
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

/**
 * Typed references to the view_scalp_pro_label_down layout; lanmeRiaLabelDownRoot and the private
 * root are the same LinearLayout.
 */
public final class ViewLanmeRiaLabelDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout lanmeRiaLabelDownRoot;

  private ViewLanmeRiaLabelDownBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout lanmeRiaLabelDownRoot) {
    this.rootView = rootView;
    this.label = label;
    this.lanmeRiaLabelDownRoot = lanmeRiaLabelDownRoot;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ViewLanmeRiaLabelDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLanmeRiaLabelDownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so the inflater can use parent for layout params
    // without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.view_lanme_ria_label_down, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLanmeRiaLabelDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout lanmeRiaLabelDownRoot = (LinearLayout) rootView;

      return new ViewLanmeRiaLabelDownBinding((LinearLayout) rootView, label, lanmeRiaLabelDownRoot);
    }
    // Reached only through the break; id still holds the id that failed, here R.id.label, and
    // getResourceName turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
