/*
 * Binds the four child views of the fractals settings layout, plus its FrameLayout root, to typed
 * final fields. inflate creates the layout without attaching it, adds it to the parent only on
 * request, and then delegates to bind. bind checks each required child in order and throws on the
 * first one that is absent, naming it, so a returned binding always has every field set.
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
import com.lorremex.trading.views.components.spinner.DenseFilledSpinnerField;

public final class FragmentIndicatorSettingsFractalsBinding implements ViewBinding {
  /**
   * Same object as fractalsSettingsRoot and the value getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final FrameLayout fractalsSettingsRoot;

  @NonNull
  public final DenseFilledSpinnerField settingPeriod;

  @NonNull
  public final NestedScrollView settingsContainer;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private FragmentIndicatorSettingsFractalsBinding(@NonNull FrameLayout rootView,
      @NonNull ColorPicker colorPicker, @NonNull FrameLayout fractalsSettingsRoot,
      @NonNull DenseFilledSpinnerField settingPeriod, @NonNull NestedScrollView settingsContainer,
      @NonNull ShadingButtonsView shadingButtonsView) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.fractalsSettingsRoot = fractalsSettingsRoot;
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
  public static FragmentIndicatorSettingsFractalsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorSettingsFractalsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind. If attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_indicator_settings_fractals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorSettingsFractalsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failed lookup and falls through to the error code; if
    // settingsContainer is absent, for example, the message names it.
    missingId: {
      id = R.id.colorPicker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // Cast instead of a lookup; fails with ClassCastException unless the layout's root is a
      // FrameLayout.
      FrameLayout fractalsSettingsRoot = (FrameLayout) rootView;
      id = R.id.settingPeriod;
      DenseFilledSpinnerField settingPeriod = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentIndicatorSettingsFractalsBinding((FrameLayout) rootView, colorPicker,
          fractalsSettingsRoot, settingPeriod, settingsContainer, shadingButtonsView);
    }
    // The resource name makes the exception message readable instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
