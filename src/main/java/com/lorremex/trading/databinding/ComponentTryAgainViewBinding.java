/*
 * Binds an inflated retry view: a LinearLayout root holding an ImageView, a TextView and a
 * ScalableButton, all required. Both inflate overloads inflate R.layout.component_try_again_view
 * and then call bind. bind resolves errorIcon, errorTitle and tryAgainButton in that order and
 * stops at the first one it cannot find. It casts the root last and stores it as both rootView and
 * tryAgainViewRoot.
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

import com.lorremex.trading.views.components.buttons.ScalableButton;

/** A view binding for {@code component_try_again_view.xml}. */
public final class ComponentTryAgainViewBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView errorIcon;

  @NonNull public final TextView errorTitle;

  @NonNull public final ScalableButton tryAgainButton;

  @NonNull public final LinearLayout tryAgainViewRoot;

  private ComponentTryAgainViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorTitle,
      @NonNull ScalableButton tryAgainButton, @NonNull LinearLayout tryAgainViewRoot) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.tryAgainButton = tryAgainButton;
    this.tryAgainViewRoot = tryAgainViewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTryAgainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTryAgainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.component_try_again_view, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTryAgainViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it holds the id of the first view that
    // was not found.
    missingId: {
      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      // The lookup result is assigned to ScalableButton. A view with this id of another type would
      // fail the implicit cast rather than return null.
      ScalableButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout. This is checked only
      // after all three children are found.
      LinearLayout tryAgainViewRoot = (LinearLayout) rootView;

      return new ComponentTryAgainViewBinding((LinearLayout) rootView, errorIcon, errorTitle,
          tryAgainButton, tryAgainViewRoot);
    }
    // Converts the id to its resource name so the NullPointerException identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
