/*
 * Binds the signals screen, whose root view is itself the signal list, so bind does no lookup and
 * stores the one view in both fields.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The signals screen's layout (fragment_dorve_mex): its list is the root, so getRoot and
 * signalsList return the same view.
 */
public final class FragmentDorveMexBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView signalsList;

  private FragmentDorveMexBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView signalsList) {
    this.rootView = rootView;
    this.signalsList = signalsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorveMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The list takes layout params from parent but is attached by hand only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dorve_mex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDorveMexBinding bind(@NonNull View rootView) {
    // The cast throws if the layout's root is anything other than a RecyclerView.
    RecyclerView signalsList = (RecyclerView) rootView;
    return new FragmentDorveMexBinding(signalsList, signalsList);
  }
}
