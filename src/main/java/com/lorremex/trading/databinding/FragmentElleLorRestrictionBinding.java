/*
 * Inflates fragment_elle_lor_restriction and binds its single TextView, titleLabel. The root
 * LinearLayout serves as both getRoot and elleLorRestrictionRoot. bind casts the root before any
 * lookup, then finds title_label by id or throws a NullPointerException naming it.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the views of the asset tabs restriction layout. elleLorRestrictionRoot is the root
 * LinearLayout itself.
 */
public final class FragmentElleLorRestrictionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout elleLorRestrictionRoot;

  @NonNull
  public final TextView titleLabel;

  private FragmentElleLorRestrictionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout elleLorRestrictionRoot, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.elleLorRestrictionRoot = elleLorRestrictionRoot;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElleLorRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElleLorRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent still sets layout params. When attachToParent is
    // true the view is then added by hand, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_elle_lor_restriction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElleLorRestrictionBinding bind(@NonNull View rootView) {
    // The cast is the first step here, so a root of another type throws ClassCastException before
    // title_label is searched.
    LinearLayout elleLorRestrictionRoot = (LinearLayout) rootView;

    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new FragmentElleLorRestrictionBinding((LinearLayout) rootView,
          elleLorRestrictionRoot, titleLabel);
    }
    // Only one id is checked, so after a break this message always names title_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
