/*
 * Binds one transaction status row: a check icon, a group of progress views, a status tile and an
 * info text under a LinearLayout root. inflate builds the tree detached and hands it to bind. bind
 * looks up the seven views in a fixed order inside a labelled block and constructs the binding
 * only when all are found. The first null breaks to a single throw whose message names the id
 * being looked up at that moment.
 */
package com.lorremex.trading.databinding;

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

import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

/**
 * Views of one transaction status row (layout adapter_item_transaction_detail_status).
 */
public final class AdapterItemTransactionDetailStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout toNextStatusProgressGroup;

  @NonNull
  public final ImageView toNextStatusProgressHeader;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View toNextStatusProgress;

  @NonNull
  public final ImageView toNextStatusProgressFooter;

  /**
   * A DescriptionTextTiles from the app's own component package, looked up and cast like any
   * platform view.
   */
  @NonNull
  public final DescriptionTextTiles status;

  @NonNull
  public final TextView info;

  /**
   * Private and only called from bind, after every lookup succeeded, so no field is ever null.
   */
  private AdapterItemTransactionDetailStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView check, @NonNull LinearLayout toNextStatusProgressGroup,
      @NonNull ImageView toNextStatusProgressHeader, @NonNull View toNextStatusProgress,
      @NonNull ImageView toNextStatusProgressFooter, @NonNull DescriptionTextTiles status,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.check = check;
    this.toNextStatusProgressGroup = toNextStatusProgressGroup;
    this.toNextStatusProgressHeader = toNextStatusProgressHeader;
    this.toNextStatusProgress = toNextStatusProgress;
    this.toNextStatusProgressFooter = toNextStatusProgressFooter;
    this.status = status;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTransactionDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTransactionDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout root; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_transaction_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTransactionDetailStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, group, header, progress, footer, status, info. For example,
    // if check and the group are present but the header is not, id equals
    // R.id.toNextStatusProgressHeader at the break and the message names that id.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }
      id = R.id.toNextStatusProgressGroup;
      LinearLayout toNextStatusProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (toNextStatusProgressGroup == null) {
        break missingId;
      }
      id = R.id.toNextStatusProgressHeader;
      ImageView toNextStatusProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (toNextStatusProgressHeader == null) {
        break missingId;
      }
      id = R.id.toNextStatusProgress;
      View toNextStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (toNextStatusProgress == null) {
        break missingId;
      }
      id = R.id.toNextStatusProgressFooter;
      ImageView toNextStatusProgressFooter = ViewBindings.findChildViewById(rootView, id);
      if (toNextStatusProgressFooter == null) {
        break missingId;
      }
      id = R.id.status;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // before the null check.
      DescriptionTextTiles status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new AdapterItemTransactionDetailStatusBinding((LinearLayout) rootView, check,
          toNextStatusProgressGroup, toNextStatusProgressHeader, toNextStatusProgress,
          toNextStatusProgressFooter, status, info);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
