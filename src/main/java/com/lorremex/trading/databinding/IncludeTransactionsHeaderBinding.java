/*
 * Binds the transactions header layout: a LinearLayout root with a header TextView and a date
 * TextView. inflate creates the layout and hands its root to bind, which finds both children by id
 * and keeps them, with the root, in final fields. If either child is absent, bind throws a
 * NullPointerException naming its id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IncludeTransactionsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView transactionsDate;

  @NonNull
  public final LinearLayout transactionsHeaderRoot;

  private IncludeTransactionsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull TextView transactionsDate,
      @NonNull LinearLayout transactionsHeaderRoot) {
    this.rootView = rootView;
    this.header = header;
    this.transactionsDate = transactionsDate;
    this.transactionsHeaderRoot = transactionsHeaderRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTransactionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTransactionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout's root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_transactions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTransactionsHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The header is checked before the date, so when both are absent the error names header.
    // Reaching the return means both children were found.
    missingId: {
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.transactions_date;
      TextView transactionsDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionsDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout transactionsHeaderRoot = (LinearLayout) rootView;

      return new IncludeTransactionsHeaderBinding((LinearLayout) rootView, header, transactionsDate,
          transactionsHeaderRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
