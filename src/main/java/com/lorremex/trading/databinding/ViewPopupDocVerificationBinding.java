/*
 * Gives typed access to the view_popup_doc_verification layout: a LinearLayout root with an icon
 * and a message text. Both inflate overloads funnel into bind, which casts the root, then looks up
 * icon and message in order. It returns a binding only when both exist, and otherwise throws a
 * NullPointerException naming the first view it failed to find.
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

public final class ViewPopupDocVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout docVerificationPopupRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private ViewPopupDocVerificationBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout docVerificationPopupRoot, @NonNull final ImageView icon,
      @NonNull final TextView message) {
    this.rootView = rootView;
    this.docVerificationPopupRoot = docVerificationPopupRoot;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupDocVerificationBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupDocVerificationBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the result; attaching is done
    // below, so parent must be non-null if attachToParent is true.
    final View root = inflater.inflate(R.layout.view_popup_doc_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupDocVerificationBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, with icon present and message missing,
    // id is R.id.message when the block is left.
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even if both
      // children exist.
      final LinearLayout docVerificationPopupRoot = (LinearLayout) rootView;

      id = R.id.icon;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      final TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewPopupDocVerificationBinding((LinearLayout) rootView,
          docVerificationPopupRoot, icon, message);
    }
    // Runs only after a break; getResourceName gives the readable name of the missing id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
