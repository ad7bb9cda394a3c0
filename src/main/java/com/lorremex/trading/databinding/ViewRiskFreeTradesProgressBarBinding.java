/*
 * Inflates or wraps the view_risk_free_trades_progress_bar layout and holds its FrameLayout root
 * and a bonus_progress_layout LinearLayout. inflate delegates to bind. bind finds that one child
 * by id, casts the root and builds the binding through the private constructor.
 * riskFreeTradesProgressBarRoot and the private rootView refer to the same FrameLayout.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ViewRiskFreeTradesProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the LinearLayout container is bound, so anything inside it has to be reached through this
   * layout.
   */
  @NonNull
  public final LinearLayout bonusProgressLayout;

  @NonNull
  public final FrameLayout riskFreeTradesProgressBarRoot;

  private ViewRiskFreeTradesProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bonusProgressLayout,
      @NonNull FrameLayout riskFreeTradesProgressBarRoot) {
    this.rootView = rootView;
    this.bonusProgressLayout = bonusProgressLayout;
    this.riskFreeTradesProgressBarRoot = riskFreeTradesProgressBarRoot;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ViewRiskFreeTradesProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRiskFreeTradesProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds the view to parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.view_risk_free_trades_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiskFreeTradesProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // bonus_progress_layout is the only required child, so a missing-view error from this
      // binding always names it.
      id = R.id.bonus_progress_layout;
      LinearLayout bonusProgressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bonusProgressLayout == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view exception.
      FrameLayout riskFreeTradesProgressBarRoot = (FrameLayout) rootView;

      return new ViewRiskFreeTradesProgressBarBinding((FrameLayout) rootView, bonusProgressLayout,
          riskFreeTradesProgressBarRoot);
    }
    // getResourceName expands the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
