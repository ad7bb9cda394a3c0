/*
 * Binds one alligator indicator setting row: a name label plus two DigitField inputs for offset
 * and period. inflate builds R.layout.view_indicator_setting_alligator, and bind looks up the
 * three children by id. The root is kept as a plain View, not a LinearLayout, so bind makes no
 * cast and accepts a root of any view type. The same root object fills both rootView and
 * alligatorSettingsItemRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.digit.field.DigitField;

public final class ViewIndicatorSettingAlligatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This is the same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final View alligatorSettingsItemRoot;

  @NonNull
  public final TextView settingName;

  @NonNull
  public final DigitField settingOffset;

  @NonNull
  public final DigitField settingPeriod;

  private ViewIndicatorSettingAlligatorBinding(@NonNull View rootView,
      @NonNull View alligatorSettingsItemRoot, @NonNull TextView settingName,
      @NonNull DigitField settingOffset, @NonNull DigitField settingPeriod) {
    this.rootView = rootView;
    this.alligatorSettingsItemRoot = alligatorSettingsItemRoot;
    this.settingName = settingName;
    this.settingOffset = settingOffset;
    this.settingPeriod = settingPeriod;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIndicatorSettingAlligatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndicatorSettingAlligatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root; attaching is left to addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_indicator_setting_alligator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndicatorSettingAlligatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order settingName, settingOffset, settingPeriod, and the first missing
    // one ends the block with id still holding its value. For example, if only settingPeriod is
    // absent, the first two lookups succeed and the exception names settingPeriod.
    missingId: {
      View alligatorSettingsItemRoot = rootView;

      id = R.id.settingName;
      TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.settingOffset;
      DigitField settingOffset = ViewBindings.findChildViewById(rootView, id);
      if (settingOffset == null) {
        break missingId;
      }

      id = R.id.settingPeriod;
      DigitField settingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      return new ViewIndicatorSettingAlligatorBinding(rootView, alligatorSettingsItemRoot,
          settingName, settingOffset, settingPeriod);
    }
    // getResourceName turns the numeric id into its readable resource name, and the
    // NullPointerException carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
