/*
 * Binds the selection layout's FrameLayout root to its single RecyclerView. Both inflate overloads
 * end in bind, which finds the RecyclerView among the root's children before creating the binding,
 * and throws with that id's resource name when it is absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for fragment_selection. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class FragmentSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSelectionBinding(@NonNull final FrameLayout rootView, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root; a non-null parent
    // only provides layout params. A true flag requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionBinding bind(@NonNull final View rootView) {
    int id;
    // A missing RecyclerView breaks to the throw below with id set to R.id.recyclerView.
    missingId: {
      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new FragmentSelectionBinding((FrameLayout) rootView, recyclerView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
