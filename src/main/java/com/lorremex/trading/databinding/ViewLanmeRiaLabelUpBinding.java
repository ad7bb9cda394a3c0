/*
 * Wraps a LinearLayout inflated from view_lanme_ria_label_up and exposes its label TextView
 * through a final field. Both inflate methods create the view and pass it to bind. bind can also
 * be called on a view inflated elsewhere; it finds the child and builds the holder through the
 * private constructor.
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
 * rootView and lanmeRiaLabelUpRoot are the same LinearLayout.
 */
public final class ViewLanmeRiaLabelUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout lanmeRiaLabelUpRoot;

  @NonNull
  public static ViewLanmeRiaLabelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLanmeRiaLabelUpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches. Attaching happens on
    // the next lines, so parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    final View view = inflater.inflate(R.layout.view_lanme_ria_label_up, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewLanmeRiaLabelUpBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout lanmeRiaLabelUpRoot) {
    this.rootView = rootView;
    this.label = label;
    this.lanmeRiaLabelUpRoot = lanmeRiaLabelUpRoot;
  }

  @NonNull
  public static ViewLanmeRiaLabelUpBinding bind(@NonNull View view) {
    // Leaving the block early means a required child view was not found.
    int id;
    // id always holds the last ID looked up, so after a break the message below names exactly the
    // view that was absent.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout lanmeRiaLabelUpRoot = (LinearLayout) view;

      return new ViewLanmeRiaLabelUpBinding((LinearLayout) view, label,
          lanmeRiaLabelUpRoot);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
