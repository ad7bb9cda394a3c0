/*
 * Holds typed references to the views of the component_try_again_view_day layout: an icon, a
 * title, a PrimaryButton and the LinearLayout root. The inflate overloads build the view tree and
 * pass it to bind. Callers that already have a view, such as FragmentCashierPaymentMethodsBinding
 * for its included component, call bind directly. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

public final class ComponentTryAgainViewDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final PrimaryButton tryAgainButton;

  /**
   * Same object as rootView, exposed under its layout id as well as through getRoot.
   */
  @NonNull
  public final LinearLayout tryAgainViewRoot;

  private ComponentTryAgainViewDayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorIcon, @NonNull TextView errorTitle,
      @NonNull PrimaryButton tryAgainButton, @NonNull LinearLayout tryAgainViewRoot) {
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
  public static ComponentTryAgainViewDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTryAgainViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams; addView attaches the view when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.component_try_again_view_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTryAgainViewDayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the missing entry; if errorTitle is
    // absent, the message names errorTitle.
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
      PrimaryButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      LinearLayout tryAgainViewRoot = (LinearLayout) rootView;

      return new ComponentTryAgainViewDayBinding((LinearLayout) rootView, errorIcon, errorTitle,
          tryAgainButton, tryAgainViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
