/*
 * Binds the bonus list screen to its RecyclerView of available bonuses, which sits inside a
 * LinearLayout root. Both inflate methods build the tree and finish in bind, which either returns
 * a binding holding the list or throws naming the id if it is absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Written because no file holds it: the binding of fragment_bonus_list, which BonusListFragment
 * binds through the first commit's BindFragmentRef; ItemInsertObserver reads its available
 * bonuses' list.
 */
public final class FragmentBonusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView availableBonusesRecycler;

  private FragmentBonusListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView availableBonusesRecycler) {
    this.rootView = rootView;
    this.availableBonusesRecycler = availableBonusesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bonus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusListBinding bind(@NonNull View rootView) {
    int id = R.id.availableBonusesRecycler;
    // findChildViewById searches below the root and yields null when the layout has no such id.
    // The check turns that case into an exception carrying the id's full resource name.
    RecyclerView availableBonusesRecycler = ViewBindings.findChildViewById(rootView, id);
    if (availableBonusesRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new FragmentBonusListBinding((LinearLayout) rootView, availableBonusesRecycler);
  }
}
