/*
 * Binds the signal header's LinearLayout root to an AssetHeaderView, a RalmeVoHeaderView and two
 * nested value rows, dealExpiration and ralmeVoType. Both inflate overloads end in bind. bind
 * walks the four ids in order, wrapping each row in a ViewValueRowBinding as soon as it is found.
 * It builds the header binding only when all four lookups succeed.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.modules.trading.signals.header.RalmeVoHeaderView;
import com.lorremex.trading.modules.trading.signals.header.asset.AssetHeaderView;

/**
 * A view binding for {@code view_actual_ralme_vo_header.xml}: the asset, the signal's trend and
 * expiration, and the rows of the deal's expiration and the signal's type.
 */
public final class ViewActualRalmeVoHeaderBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final AssetHeaderView assetHeader;

  @NonNull public final ViewValueRowBinding dealExpiration;

  @NonNull public final RalmeVoHeaderView ralmeVoHeader;

  @NonNull public final ViewValueRowBinding ralmeVoType;

  private ViewActualRalmeVoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AssetHeaderView assetHeader, @NonNull ViewValueRowBinding dealExpiration,
      @NonNull RalmeVoHeaderView ralmeVoHeader, @NonNull ViewValueRowBinding ralmeVoType) {
    this.rootView = rootView;
    this.assetHeader = assetHeader;
    this.dealExpiration = dealExpiration;
    this.ralmeVoHeader = ralmeVoHeader;
    this.ralmeVoType = ralmeVoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActualRalmeVoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActualRalmeVoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the header's own root for bind; attaching is done by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_actual_ralme_vo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActualRalmeVoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the failing lookup. If ralmeVoHeader is absent, for example, the
    // message names ralmeVoHeader, dealExpiration has already been bound, and ralmeVoType is never
    // searched.
    missingId: {
      id = R.id.assetHeader;
      AssetHeaderView assetHeader = ViewBindings.findChildViewById(rootView, id);
      if (assetHeader == null) {
        break missingId;
      }

      id = R.id.dealExpiration;
      View dealExpiration = ViewBindings.findChildViewById(rootView, id);
      if (dealExpiration == null) {
        break missingId;
      }
      // The row is bound straight after its null check, so its ViewValueRowBinding exists before
      // the next id is searched.
      ViewValueRowBinding bindDealExpiration = ViewValueRowBinding.bind(dealExpiration);

      id = R.id.ralmeVoHeader;
      RalmeVoHeaderView ralmeVoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ralmeVoHeader == null) {
        break missingId;
      }

      id = R.id.ralmeVoType;
      View ralmeVoType = ViewBindings.findChildViewById(rootView, id);
      if (ralmeVoType == null) {
        break missingId;
      }
      // The second row is bound the same way, last among the four.
      ViewValueRowBinding bindRalmeVoType = ViewValueRowBinding.bind(ralmeVoType);

      // Arguments follow the constructor's order, which differs from the lookup order only in
      // grouping each row with its binding. A non-LinearLayout root throws ClassCastException.
      return new ViewActualRalmeVoHeaderBinding((LinearLayout) rootView, assetHeader,
          bindDealExpiration, ralmeVoHeader, bindRalmeVoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
