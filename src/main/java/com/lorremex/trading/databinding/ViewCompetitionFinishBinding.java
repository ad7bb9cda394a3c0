/*
 * Binds the view_competition_finish layout, whose root is a LinearLayout with no children exposed,
 * so the binding holds only that root under two names. bind has no lookups and therefore no
 * missingId path; it rejects a null root explicitly and casts anything else.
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

public final class ViewCompetitionFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout competitionFinishRoot;

  private ViewCompetitionFinishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout competitionFinishRoot) {
    this.rootView = rootView;
    this.competitionFinishRoot = competitionFinishRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionFinishBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the lookup-based error path of the other bindings. A null
    // rootView throws a NullPointerException with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout competitionFinishRoot = (LinearLayout) rootView;

    return new ViewCompetitionFinishBinding((LinearLayout) rootView, competitionFinishRoot);
  }

  @NonNull
  public static ViewCompetitionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_competition_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
