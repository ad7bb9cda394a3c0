/*
 * Inflates or wraps a popup layout and holds typed references to its ConstraintLayout root and its
 * one image view. Both inflate overloads end in bind, which looks the icon up by id and throws a
 * NullPointerException naming that id's resource name when the lookup finds nothing; the fields
 * are final, so the binding never changes once built.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for view_popup_soft_update. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class ViewPopupSoftUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView updatePopupIcon;

  private ViewPopupSoftUpdateBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView updatePopupIcon) {
    this.rootView = rootView;
    this.updatePopupIcon = updatePopupIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupSoftUpdateBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout parameters from XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupSoftUpdateBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view itself; it is added by hand below, so when
    // attachToParent is true, parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.view_popup_soft_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupSoftUpdateBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared error path below, while id
    // keeps the value that the message must name.
    missingId: {
      id = R.id.updatePopupIcon;
      final ImageView updatePopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (updatePopupIcon == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewPopupSoftUpdateBinding((ConstraintLayout) rootView, updatePopupIcon);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
