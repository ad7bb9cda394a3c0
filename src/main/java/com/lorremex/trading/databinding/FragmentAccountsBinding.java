/*
 * Inflates the fragment_accounts layout and holds typed references to its views. Both inflate
 * overloads end in bind. bind looks up the RecyclerView by id and casts the root itself to
 * CoordinatorLayout, so getRoot and accountsRoot return the same object. If the child is missing,
 * bind throws a NullPointerException that names the id, and no instance is built.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final CoordinatorLayout accountsRoot;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private FragmentAccountsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView accountsRecycler, @NonNull CoordinatorLayout accountsRoot) {
    this.rootView = rootView;
    this.accountsRecycler = accountsRecycler;
    this.accountsRoot = accountsRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching the view.
    // Attaching is then done by hand, only when asked, and needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.accounts_recycler;
      RecyclerView accountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecycler == null) {
        break missingId;
      }

      // The root is not searched by id. It is cast, so a layout whose root is another type fails
      // here with ClassCastException.
      CoordinatorLayout accountsRoot = (CoordinatorLayout) rootView;

      return new FragmentAccountsBinding((CoordinatorLayout) rootView, accountsRecycler,
          accountsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
