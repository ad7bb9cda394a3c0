/*
 * Binds fragment_chart_type, whose root is itself the RecyclerView, so there are no child lookups:
 * bind only checks for null and casts.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

public final class FragmentChartTypeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, exposed under the layout's id name.
   */
  @NonNull
  public final RecyclerView typesRecycler;

  private FragmentChartTypeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView typesRecycler) {
    this.rootView = rootView;
    this.typesRecycler = typesRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chart_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartTypeBinding bind(@NonNull View rootView) {
    // With no children to find, there is no missingId block; a null root is rejected up front with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView typesRecycler = (RecyclerView) rootView;

    return new FragmentChartTypeBinding((RecyclerView) rootView, typesRecycler);
  }
}
