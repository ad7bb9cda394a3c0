/*
 * Binds the not-VIP status card layout to typed references: a CurrentStatusView, a TextView and a
 * PrimaryButton found under the root. bind looks them up in that order and throws naming the first
 * missing id; once all three are found it builds the binding. The root is never cast, so it is
 * kept as a plain View and any root type is accepted.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.statuses.current.CurrentStatusView;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStatusCardNotVipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CurrentStatusView currentStatusView;

  @NonNull
  public final TextView moneyUntilStatus;

  @NonNull
  public final PrimaryButton upgradeStatusButton;

  /**
   * Typed as View to match the root, which bind passes through without a cast.
   */
  @NonNull
  public final View yourStatusRoot;

  private ViewStatusCardNotVipBinding(@NonNull View rootView,
      @NonNull CurrentStatusView currentStatusView, @NonNull TextView moneyUntilStatus,
      @NonNull PrimaryButton upgradeStatusButton, @NonNull View yourStatusRoot) {
    this.rootView = rootView;
    this.currentStatusView = currentStatusView;
    this.moneyUntilStatus = moneyUntilStatus;
    this.upgradeStatusButton = upgradeStatusButton;
    this.yourStatusRoot = yourStatusRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusCardNotVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusCardNotVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status_card_not_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusCardNotVipBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.currentStatusView;
      // Each cast is applied to the lookup result before its null check, so a view with the right
      // id but the wrong class throws ClassCastException, while an absent view breaks out to the
      // missing-id exception.
      CurrentStatusView currentStatusView =
          (CurrentStatusView) ViewBindings.findChildViewById(rootView, id);
      if (currentStatusView == null) {
        break missingId;
      }

      id = R.id.moneyUntilStatus;
      TextView moneyUntilStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyUntilStatus == null) {
        break missingId;
      }

      id = R.id.upgradeStatusButton;
      PrimaryButton upgradeStatusButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (upgradeStatusButton == null) {
        break missingId;
      }

      // rootView is passed twice, filling both the private root that getRoot returns and the
      // public yourStatusRoot field, so the two are always the same object.
      return new ViewStatusCardNotVipBinding(rootView, currentStatusView, moneyUntilStatus,
          upgradeStatusButton, rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
