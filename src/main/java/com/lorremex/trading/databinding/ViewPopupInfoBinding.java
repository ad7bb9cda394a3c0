/*
 * Provides typed access to an info popup's leading space, icon and text under a LinearLayout root.
 * inflate inflates the layout detached, optionally adds it to the parent, and hands the root to
 * bind. bind looks up startSpace, icon and text in that order. If any is absent, it throws a
 * NullPointerException with that view's resource name instead of returning a partial binding.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for view_popup_info. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class ViewPopupInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated top view to LinearLayout, so the layout must use
   * that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Space view, which takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space startSpace;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ViewPopupInfoBinding(@NonNull final LinearLayout rootView, @NonNull final Space startSpace, @NonNull final ImageView icon, @NonNull final TextView text) {
    this.rootView = rootView;
    this.startSpace = startSpace;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupInfoBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_popup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupInfoBinding bind(@NonNull final View rootView) {
    int id;
    // A break exits the labelled block with id still holding the id of the failing lookup. The
    // error path after the block reads it.
    missingId: {
      id = R.id.startSpace;
      final Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached after all three lookups return non-null views.
      return new ViewPopupInfoBinding((LinearLayout) rootView, startSpace, icon, text);
    }
    // For example, a layout without the icon view ends here with id equal to R.id.icon, and the
    // message carries its resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
