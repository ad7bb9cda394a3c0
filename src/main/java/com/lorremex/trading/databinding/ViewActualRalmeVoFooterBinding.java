/*
 * Binds the signal footer's LinearLayout root to a nested progress card and a MaterialButton. Both
 * inflate overloads end in bind. bind finds progressTimer, binds it through
 * ViewProgressbarCardBinding, then finds useButton, and builds the footer binding only when both
 * lookups succeed.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/**
 * A view binding for {@code view_actual_ralme_vo_footer.xml}: the signal's remaining time and the
 * button that uses it.
 */
public final class ViewActualRalmeVoFooterBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ViewProgressbarCardBinding progressTimer;

  @NonNull public final MaterialButton useButton;

  private ViewActualRalmeVoFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ViewProgressbarCardBinding progressTimer, @NonNull MaterialButton useButton) {
    this.rootView = rootView;
    this.progressTimer = progressTimer;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActualRalmeVoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the footer detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActualRalmeVoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the footer's root for bind; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_actual_ralme_vo_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActualRalmeVoFooterBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that returned null, so the message names progressTimer or
    // useButton, whichever fails first.
    missingId: {
      id = R.id.progressTimer;
      View progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }
      // The nested binding is created right after its null check and before useButton is searched.
      // A footer lacking useButton therefore still runs ViewProgressbarCardBinding.bind before the
      // throw.
      ViewProgressbarCardBinding bindProgressTimer = ViewProgressbarCardBinding.bind(progressTimer);

      id = R.id.useButton;
      MaterialButton useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewActualRalmeVoFooterBinding((LinearLayout) rootView, bindProgressTimer,
          useButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
