/*
 * Binds the views of the fragment_indicator_settings_atr layout to typed fields: a color picker, a
 * period field, the scroll container and the shading buttons, all under a FrameLayout root.
 * inflate produces the root and hands it to bind, and bind can also be called on a root inflated
 * elsewhere. Either path yields an instance whose fields are all non-null, or a
 * NullPointerException naming the first required view not found.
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

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ShadingButtonsView;
import com.lorremex.trading.views.components.color.picker.ColorPicker;
import com.lorremex.trading.views.components.digit.field.DigitField;

public final class FragmentIndicatorSettingsAtrBinding implements ViewBinding {
  /**
   * Holds the same view as atrSettingsRoot, since both come from the single root passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout atrSettingsRoot;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final DigitField settingPeriod;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  private FragmentIndicatorSettingsAtrBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout atrSettingsRoot, @NonNull ColorPicker colorPicker,
      @NonNull DigitField settingPeriod, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView) {
    this.rootView = rootView;
    this.atrSettingsRoot = atrSettingsRoot;
    this.colorPicker = colorPicker;
    this.settingPeriod = settingPeriod;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsAtrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsAtrBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what gets bound; addView does
    // the attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_atr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsAtrBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its ID.
    int id;
    missingId: {
      // Throws ClassCastException for a root that is not a FrameLayout.
      FrameLayout atrSettingsRoot = (FrameLayout) rootView;

      // Checks run colorPicker, settingPeriod, settingsContainer, then shadingButtonsView. With
      // both settingPeriod and shadingButtonsView absent, the error names settingPeriod.
      id = R.id.colorPicker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.settingPeriod;
      DigitField settingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (settingPeriod == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      NestedScrollView settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.shadingButtonsView;
      ShadingButtonsView shadingButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (shadingButtonsView == null) {
        break missingId;
      }

      // Built only after all four lookups returned non-null, which is what backs the @NonNull
      // fields.
      return new FragmentIndicatorSettingsAtrBinding((FrameLayout) rootView, atrSettingsRoot,
          colorPicker, settingPeriod, settingsContainer, shadingButtonsView);
    }
    // id is the ID of the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
