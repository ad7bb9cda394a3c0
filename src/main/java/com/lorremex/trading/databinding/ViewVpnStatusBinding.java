/*
 * Binds a status panel layout: a ConstraintLayout root that holds a Lottie animation view and two
 * TextViews. inflate loads it detached, adds it to the parent only when asked, and passes the root
 * to bind. bind differs from the other bindings in step order: it casts the root between the child
 * lookups instead of after them.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewVpnStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView vpnAnimation;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout vpnStatusRoot;

  @NonNull
  public final TextView vpnText;

  @NonNull
  public final TextView vpnTitle;

  /**
   * Argument order follows field order, so vpnStatusRoot comes before the text views.
   */
  private ViewVpnStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView vpnAnimation, @NonNull ConstraintLayout vpnStatusRoot,
      @NonNull TextView vpnText, @NonNull TextView vpnTitle) {
    this.rootView = rootView;
    this.vpnAnimation = vpnAnimation;
    this.vpnStatusRoot = vpnStatusRoot;
    this.vpnText = vpnText;
    this.vpnTitle = vpnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVpnStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVpnStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_vpn_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVpnStatusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.vpnAnimation;
      // Throws ClassCastException if the view with this id is not a LottieAnimationView.
      LottieAnimationView vpnAnimation =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vpnAnimation == null) {
        break missingId;
      }

      // The root is cast after the animation check but before the text lookups. A
      // non-ConstraintLayout root therefore throws ClassCastException even when vpnText or
      // vpnTitle is also missing.
      ConstraintLayout vpnStatusRoot = (ConstraintLayout) rootView;

      id = R.id.vpnText;
      TextView vpnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vpnText == null) {
        break missingId;
      }

      // vpnTitle is checked last, so it is named only when every earlier check has passed.
      id = R.id.vpnTitle;
      TextView vpnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vpnTitle == null) {
        break missingId;
      }

      return new ViewVpnStatusBinding((ConstraintLayout) rootView, vpnAnimation, vpnStatusRoot,
          vpnText, vpnTitle);
    }
    // Reports the first failed id: vpnAnimation, then vpnText, then vpnTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
