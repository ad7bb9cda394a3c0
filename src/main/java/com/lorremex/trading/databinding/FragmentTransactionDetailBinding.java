/*
 * Wraps the transaction-detail fragment layout. inflate creates the layout and always passes its
 * root to bind. bind looks up the card, header and sum include layouts, a NestedScrollView and a
 * LinearLayout, and wraps each include in its own binding. bind either returns an instance with
 * every field filled or throws an exception naming the first child it could not find. The root
 * CoordinatorLayout is exposed both through getRoot and through transactionDetailRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public final class FragmentTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewTransactionDetailCardBinding cardLayout;

  @NonNull
  public final ViewTransactionDetailHeaderBinding headerLayout;

  @NonNull
  public final ViewTransactionDetailSumBinding sumLayout;

  @NonNull
  public final NestedScrollView transactionContainer;

  @NonNull
  public final CoordinatorLayout transactionDetailRoot;

  @NonNull
  public final LinearLayout transactionLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentTransactionDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewTransactionDetailCardBinding cardLayout,
      @NonNull ViewTransactionDetailHeaderBinding headerLayout,
      @NonNull ViewTransactionDetailSumBinding sumLayout,
      @NonNull NestedScrollView transactionContainer,
      @NonNull CoordinatorLayout transactionDetailRoot, @NonNull LinearLayout transactionLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.headerLayout = headerLayout;
    this.sumLayout = sumLayout;
    this.transactionContainer = transactionContainer;
    this.transactionDetailRoot = transactionDetailRoot;
    this.transactionLayout = transactionLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; with true it would return
    // parent. The parent still supplies layout params, and attaching is done by hand below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_transaction_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup. When a lookup returns null and breaks out, id still holds that
    // child's id for the message below. Lookups run in a fixed order, so only the first missing
    // child is reported.
    missingId: {
      id = R.id.card_layout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the included layout lacks any of its required
      // children.
      ViewTransactionDetailCardBinding binding_cardLayout = ViewTransactionDetailCardBinding.bind(cardLayout);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      ViewTransactionDetailHeaderBinding binding_headerLayout = ViewTransactionDetailHeaderBinding.bind(headerLayout);

      id = R.id.sum_layout;
      View sumLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumLayout == null) {
        break missingId;
      }
      ViewTransactionDetailSumBinding binding_sumLayout = ViewTransactionDetailSumBinding.bind(sumLayout);

      id = R.id.transaction_container;
      NestedScrollView transactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionContainer == null) {
        break missingId;
      }

      // This is the same object as rootView, cast again. It throws ClassCastException if the root
      // is not a CoordinatorLayout.
      CoordinatorLayout transactionDetailRoot = (CoordinatorLayout) rootView;

      id = R.id.transaction_layout;
      LinearLayout transactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionLayout == null) {
        break missingId;
      }

      return new FragmentTransactionDetailBinding((CoordinatorLayout) rootView, binding_cardLayout,
          binding_headerLayout, binding_sumLayout, transactionContainer, transactionDetailRoot,
          transactionLayout);
    }
    // Reached only through a break. The full resource name of the missing id is turned into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
