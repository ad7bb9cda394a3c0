/*
 * Binds the row shown when there are no transactions: a FrameLayout root holding one TextView.
 * inflate builds the tree detached and passes it to bind, which looks up the text inside a
 * labelled block and either returns the binding or breaks to a shared throw naming the absent id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for adapter_item_empty_transactions. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class AdapterItemEmptyTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyTransactions;

  private AdapterItemEmptyTransactionsBinding(@NonNull final FrameLayout rootView, @NonNull final TextView emptyTransactions) {
    this.rootView = rootView;
    this.emptyTransactions = emptyTransactions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the XML layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static AdapterItemEmptyTransactionsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemEmptyTransactionsBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout root; a true flag needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.adapter_item_empty_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemEmptyTransactionsBinding bind(@NonNull final View rootView) {
    int id;
    // With one lookup the block has a single exit path: return on success, or break to the throw
    // with id set to emptyTransactions.
    missingId: {
      id = R.id.emptyTransactions;
      final TextView emptyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (emptyTransactions == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new AdapterItemEmptyTransactionsBinding((FrameLayout) rootView, emptyTransactions);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
