/*
 * Binds fragment_chart_time_frame, a LinearLayout holding a SwitchCompat and a RecyclerView. bind
 * looks up the switch, then the list, and throws a NullPointerException with the resource name of
 * the first one missing. The root itself is cast rather than looked up and is exposed both by
 * getRoot and as timeFrameRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentChartTimeFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoScalingSwitch;

  @NonNull
  public final RecyclerView timeFrameRecycler;

  @NonNull
  public final LinearLayout timeFrameRoot;

  private FragmentChartTimeFrameBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoScalingSwitch, @NonNull RecyclerView timeFrameRecycler,
      @NonNull LinearLayout timeFrameRoot) {
    this.rootView = rootView;
    this.autoScalingSwitch = autoScalingSwitch;
    this.timeFrameRecycler = timeFrameRecycler;
    this.timeFrameRoot = timeFrameRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartTimeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartTimeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only contributes LayoutParams; addView below attaches it and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chart_time_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartTimeFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is checked first: if both views are absent, the error names autoScalingSwitch,
      // since the block exits at the first failure.
      id = R.id.autoScalingSwitch;
      SwitchCompat autoScalingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoScalingSwitch == null) {
        break missingId;
      }

      id = R.id.timeFrameRecycler;
      RecyclerView timeFrameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameRecycler == null) {
        break missingId;
      }

      // No lookup for the root; a root of another type throws ClassCastException after both
      // lookups succeed.
      LinearLayout timeFrameRoot = (LinearLayout) rootView;

      return new FragmentChartTimeFrameBinding((LinearLayout) rootView, autoScalingSwitch,
          timeFrameRecycler, timeFrameRoot);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
