/*
 * Binds the views of the fragment_indicator_settings_awesome layout: two period fields, pickers
 * for positive and negative bar colors, the scroll container and the shading buttons. inflate
 * builds the view tree and forwards its root to bind, which also accepts a root inflated
 * elsewhere. bind resolves each child by ID. It builds the instance through the private
 * constructor only when every lookup has succeeded, so no field of a returned instance is null.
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

public final class FragmentIndicatorSettingsAwesomeBinding implements ViewBinding {
  /**
   * Same view as awesomeSettingsRoot; getRoot hands it out.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout awesomeSettingsRoot;

  /**
   * fastPeriod and slowPeriod are two separate DigitField instances, and nothing in this class
   * links or orders their values.
   */
  @NonNull
  public final DigitField fastPeriod;

  @NonNull
  public final ColorPicker negativeBarColorPicker;

  @NonNull
  public final ColorPicker positiveBarColorPicker;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final DigitField slowPeriod;

  private FragmentIndicatorSettingsAwesomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout awesomeSettingsRoot, @NonNull DigitField fastPeriod,
      @NonNull ColorPicker negativeBarColorPicker, @NonNull ColorPicker positiveBarColorPicker,
      @NonNull NestedScrollView settingsContainer, @NonNull ShadingButtonsView shadingButtonsView,
      @NonNull DigitField slowPeriod) {
    this.rootView = rootView;
    this.awesomeSettingsRoot = awesomeSettingsRoot;
    this.fastPeriod = fastPeriod;
    this.negativeBarColorPicker = negativeBarColorPicker;
    this.positiveBarColorPicker = positiveBarColorPicker;
    this.settingsContainer = settingsContainer;
    this.shadingButtonsView = shadingButtonsView;
    this.slowPeriod = slowPeriod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndicatorSettingsAwesomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsAwesomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root, which bind
    // needs. parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_awesome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsAwesomeBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below with its ID.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException at this cast.
      FrameLayout awesomeSettingsRoot = (FrameLayout) rootView;

      // Order is fastPeriod, negativeBarColorPicker, positiveBarColorPicker, settingsContainer,
      // shadingButtonsView, slowPeriod. For example, if only slowPeriod is missing, the five
      // earlier lookups succeed and the exception names slowPeriod.
      id = R.id.fastPeriod;
      DigitField fastPeriod = ViewBindings.findChildViewById(rootView, id);
      if (fastPeriod == null) {
        break missingId;
      }

      id = R.id.negativeBarColorPicker;
      ColorPicker negativeBarColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (negativeBarColorPicker == null) {
        break missingId;
      }

      id = R.id.positiveBarColorPicker;
      ColorPicker positiveBarColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (positiveBarColorPicker == null) {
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

      id = R.id.slowPeriod;
      DigitField slowPeriod = ViewBindings.findChildViewById(rootView, id);
      if (slowPeriod == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as awesomeSettingsRoot.
      return new FragmentIndicatorSettingsAwesomeBinding((FrameLayout) rootView, awesomeSettingsRoot,
          fastPeriod, negativeBarColorPicker, positiveBarColorPicker, settingsContainer,
          shadingButtonsView, slowPeriod);
    }
    // id holds the ID whose lookup just returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
