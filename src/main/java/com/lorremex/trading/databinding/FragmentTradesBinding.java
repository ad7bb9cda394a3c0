/*
 * Binds the trades screen's LinearLayout root to its group and deal lists and its loading, empty
 * and error views. Unlike the checked bindings here, bind only casts the root. The private
 * constructor then fills every field straight from findViewById on that root, with no per-view
 * check and no error message naming an id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

/** Binds the deals list screen: its groups, deals, loading, empty and error views. */
public final class FragmentTradesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView metaGroupRecycler;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final LinearLayout emptyView;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final Button emptyActionButton;
  @NonNull
  public final LinearLayout errorView;
  @NonNull
  public final Button retryButton;
  @NonNull
  public final RecyclerView dealsRecycler;

  /**
   * Fields are filled in declaration order. findViewById searches the root and all of its
   * descendants, so each id is found at any nesting depth.
   */
  private FragmentTradesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.metaGroupRecycler = rootView.findViewById(R.id.metaGroupRecycler);
    this.loadingView = rootView.findViewById(R.id.loadingView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.emptyText = rootView.findViewById(R.id.emptyText);
    this.emptyActionButton = rootView.findViewById(R.id.emptyActionButton);
    this.errorView = rootView.findViewById(R.id.errorView);
    this.retryButton = rootView.findViewById(R.id.retryButton);
    this.dealsRecycler = rootView.findViewById(R.id.dealsRecycler);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's root rather than the parent; attaching is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradesBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child lookup
    // runs.
    return new FragmentTradesBinding((LinearLayout) rootView);
  }
}
