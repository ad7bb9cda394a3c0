/*
 * Gives typed access to the zero-balance tutorial popup layout, a LinearLayout root containing an
 * icon and a message view. The inflate overloads inflate the layout, optionally add it to a
 * parent, and always finish in bind; bind can also wrap a root inflated some other way. bind
 * checks the icon first and the message second, and throws on the first one that is absent rather
 * than returning a partial binding.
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

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPopupZeroBalanceTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout zeroBalanceTutorialPopupRoot;

  private ViewPopupZeroBalanceTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView message,
      @NonNull LinearLayout zeroBalanceTutorialPopupRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.zeroBalanceTutorialPopupRoot = zeroBalanceTutorialPopupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupZeroBalanceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupZeroBalanceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_zero_balance_tutorial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the one-argument overload passes a null parent with attachToParent false, so it
    // skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupZeroBalanceTutorialBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Same object as rootView; the cast succeeds only when the root is a LinearLayout.
      LinearLayout zeroBalanceTutorialPopupRoot = (LinearLayout) rootView;

      return new ViewPopupZeroBalanceTutorialBinding((LinearLayout) rootView, icon, message,
          zeroBalanceTutorialPopupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
