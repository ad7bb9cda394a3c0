/*
 * Binds the fragment_investment layout: a CoordinatorLayout root with a TextInputLayout, a
 * TextInputEditText and a RecyclerView. inflate creates the tree and passes its root to bind. bind
 * looks up the three children by id, casts the root and builds the binding. The first absent child
 * stops it with a NullPointerException naming its id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInvestmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout customInvestmentContainer;

  @NonNull
  public final TextInputEditText customInvestmentEditText;

  /**
   * Same reference as rootView, set from the cast root in bind.
   */
  @NonNull
  public final CoordinatorLayout investmentRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInvestmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout customInvestmentContainer,
      @NonNull TextInputEditText customInvestmentEditText,
      @NonNull CoordinatorLayout investmentRoot, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.customInvestmentContainer = customInvestmentContainer;
    this.customInvestmentEditText = customInvestmentEditText;
    this.investmentRoot = investmentRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned for bind; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestmentBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that is missing.
    int id;
    // customInvestmentEditText is searched for in the whole root tree, not only inside
    // customInvestmentContainer, so it is found wherever it sits in the layout.
    missingId: {
      id = R.id.customInvestmentContainer;
      TextInputLayout customInvestmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (customInvestmentContainer == null) {
        break missingId;
      }

      id = R.id.customInvestmentEditText;
      TextInputEditText customInvestmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (customInvestmentEditText == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException, before
      // recyclerView is looked up.
      CoordinatorLayout investmentRoot = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentInvestmentBinding((CoordinatorLayout) rootView, customInvestmentContainer,
          customInvestmentEditText, investmentRoot, recyclerView);
    }
    // If only recyclerView is absent, id still holds R.id.recyclerView from the last assignment,
    // and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
