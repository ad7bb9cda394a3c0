/*
 * Gives typed access to the VIP status card layout, a ConstraintLayout root with an icon view, a
 * text view and an optional wreath view. bind casts the root first, then looks up the icon, the
 * wreath and the text. The icon and the text are required, and the first one missing ends bind
 * with an exception naming its id. The wreath may be absent, in which case its field is null, so
 * callers must check it before use.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStatusCardVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout statusVipCardRoot;

  @NonNull
  public final View vipStatusIcon;

  @Nullable
  public final View vipStatusIconWreath;

  @NonNull
  public final TextView vipStatusText;

  private ViewStatusCardVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout statusVipCardRoot, @NonNull View vipStatusIcon,
      @Nullable View vipStatusIconWreath, @NonNull TextView vipStatusText) {
    this.rootView = rootView;
    this.statusVipCardRoot = statusVipCardRoot;
    this.vipStatusIcon = vipStatusIcon;
    this.vipStatusIconWreath = vipStatusIconWreath;
    this.vipStatusText = vipStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusCardVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusCardVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status_card_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusCardVipBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout statusVipCardRoot = (ConstraintLayout) rootView;

      id = R.id.vipStatusIcon;
      View vipStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusIcon == null) {
        break missingId;
      }

      // Optional: not every layout variant has the wreath.
      View vipStatusIconWreath = ViewBindings.findChildViewById(rootView, R.id.vipStatusIconWreath);

      // The wreath lookup never sets id, so id goes straight from the icon's id to the text's; a
      // null wreath therefore never reaches the exception.
      id = R.id.vipStatusText;
      TextView vipStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipStatusText == null) {
        break missingId;
      }

      return new ViewStatusCardVipBinding((ConstraintLayout) rootView, statusVipCardRoot,
          vipStatusIcon, vipStatusIconWreath, vipStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
