/*
 * Binds the time-frame selector layout, a LinearLayout holding a label and a RecyclerView. inflate
 * builds the tree and passes it to bind, which looks up the label and then the list, and
 * constructs the binding only when both are found. The id variable tracks which lookup is running,
 * so the thrown message names the first view that is absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/** Binds the time-frame sheet: the blitz label over the list of time frames. */
public final class ActivityTimeFrameBadgeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marketTypeButton;

  @NonNull
  public final RecyclerView timeFramesRecyclerView;

  private ActivityTimeFrameBadgeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView marketTypeButton, @NonNull RecyclerView timeFramesRecyclerView) {
    this.rootView = rootView;
    this.marketTypeButton = marketTypeButton;
    this.timeFramesRecyclerView = timeFramesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and adds the root by hand when asked, so bind always gets the layout root; a
   * true flag needs a non-null parent.
   */
  @NonNull
  public static ActivityTimeFrameBadgeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_frame_badge_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeFrameBadgeSelectorBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup; if marketTypeButton is absent, id still holds its id
    // when control falls through to the throw.
    int id = R.id.marketTypeButton;
    TextView marketTypeButton = ViewBindings.findChildViewById(rootView, id);
    if (marketTypeButton != null) {
      id = R.id.timeFramesRecyclerView;
      RecyclerView timeFramesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeFramesRecyclerView != null) {
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityTimeFrameBadgeSelectorBinding((LinearLayout) rootView, marketTypeButton,
            timeFramesRecyclerView);
      }
    }
    // Reached only after one of the lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
