/*
 * Binds the view_championship_details_conditions layout: a LinearLayout root with two included
 * sections, conditions1 and conditions2, each exposed as its own nested binding object rather than
 * as a raw View. bind locates each section under the root and hands that section's view to the
 * matching nested bind. A failure can therefore surface here, naming conditions1 or conditions2,
 * or inside ViewChampionshipDetailsConditions2Binding.bind, naming startIcon or startTextTiles.
 * The inflate overloads create the root and then delegate to bind.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChampionshipDetailsConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout championshipConditionsRoot;

  @NonNull
  public final ViewChampionshipDetailsConditions1Binding conditions1;

  @NonNull
  public final ViewChampionshipDetailsConditions2Binding conditions2;

  private ViewChampionshipDetailsConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout championshipConditionsRoot,
      @NonNull ViewChampionshipDetailsConditions1Binding conditions1,
      @NonNull ViewChampionshipDetailsConditions2Binding conditions2) {
    this.rootView = rootView;
    this.championshipConditionsRoot = championshipConditionsRoot;
    this.conditions1 = conditions1;
    this.conditions2 = conditions2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChampionshipDetailsConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    missingId: {
      LinearLayout championshipConditionsRoot = (LinearLayout) rootView;

      id = R.id.conditions1;
      View conditions1 = ViewBindings.findChildViewById(rootView, id);
      if (conditions1 == null) {
        break missingId;
      }
      // The nested bind receives the included section's own root, so its lookups stay within that
      // section. Any exception it throws leaves this method directly rather than going through the
      // missingId path.
      ViewChampionshipDetailsConditions1Binding binding_conditions1 = ViewChampionshipDetailsConditions1Binding.bind(conditions1);

      id = R.id.conditions2;
      View conditions2 = ViewBindings.findChildViewById(rootView, id);
      if (conditions2 == null) {
        break missingId;
      }
      // conditions2 is resolved only after conditions1 has been bound. If the conditions2 section
      // lacks startIcon, the NullPointerException from its bind names startIcon, not conditions2.
      ViewChampionshipDetailsConditions2Binding binding_conditions2 = ViewChampionshipDetailsConditions2Binding.bind(conditions2);

      return new ViewChampionshipDetailsConditionsBinding((LinearLayout) rootView,
          championshipConditionsRoot, binding_conditions1, binding_conditions2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChampionshipDetailsConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChampionshipDetailsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same tree as attaching
    // directly. It also keeps the returned root as the inflated view itself rather than the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_championship_details_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
