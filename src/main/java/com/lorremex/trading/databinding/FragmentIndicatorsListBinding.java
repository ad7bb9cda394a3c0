/*
 * Binds the views of the fragment_indicators_list layout, whose root is a CoordinatorLayout.
 * inflate builds the tree and hands it to bind. bind requires emptyIndicatorsView,
 * indicatorsGroupRecycler and indicatorsRecycler, wraps the first in its own nested binding and
 * takes hackView only if it is present. A missing required view ends bind with a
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentIndicatorsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding for an included layout rather than a raw view; its root is the view
   * found under the emptyIndicatorsView id.
   */
  @NonNull
  public final ViewEmptyActiveIndicatorsBinding emptyIndicatorsView;

  /**
   * Not marked non-null: it is null whenever the layout lacks hackView, so callers must check it
   * before use.
   */
  public final View hackView;

  @NonNull
  public final RecyclerView indicatorsGroupRecycler;

  @NonNull
  public final CoordinatorLayout indicatorsListRoot;

  @NonNull
  public final RecyclerView indicatorsRecycler;

  private FragmentIndicatorsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewEmptyActiveIndicatorsBinding emptyIndicatorsView, View hackView,
      @NonNull RecyclerView indicatorsGroupRecycler, @NonNull CoordinatorLayout indicatorsListRoot,
      @NonNull RecyclerView indicatorsRecycler) {
    this.rootView = rootView;
    this.emptyIndicatorsView = emptyIndicatorsView;
    this.hackView = hackView;
    this.indicatorsGroupRecycler = indicatorsGroupRecycler;
    this.indicatorsListRoot = indicatorsListRoot;
    this.indicatorsRecycler = indicatorsRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_indicators_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorsListBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyIndicatorsView;
      View emptyIndicatorsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyIndicatorsView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included view is found, before the two recyclers are
      // looked up.
      ViewEmptyActiveIndicatorsBinding binding_emptyIndicatorsView = ViewEmptyActiveIndicatorsBinding.bind(emptyIndicatorsView);

      // Optional view: may be absent from the layout.
      View hackView = ViewBindings.findChildViewById(rootView, R.id.hackView);

      // The hackView lookup never touched id, so a failure here or later always reports a required
      // view.
      id = R.id.indicatorsGroupRecycler;
      RecyclerView indicatorsGroupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsGroupRecycler == null) {
        break missingId;
      }

      // This cast sits between lookups and needs no check; it throws ClassCastException only if
      // the root is not a CoordinatorLayout.
      CoordinatorLayout indicatorsListRoot = (CoordinatorLayout) rootView;

      id = R.id.indicatorsRecycler;
      RecyclerView indicatorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsRecycler == null) {
        break missingId;
      }

      return new FragmentIndicatorsListBinding((CoordinatorLayout) rootView, binding_emptyIndicatorsView,
          hackView, indicatorsGroupRecycler, indicatorsListRoot, indicatorsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
