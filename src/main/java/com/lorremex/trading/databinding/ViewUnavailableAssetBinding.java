/*
 * Binds the unavailable-asset layout, whose LinearLayout root contains a single ScalableButton.
 * inflate loads the layout detached, attaches it by hand when asked, and passes the root to bind.
 * bind returns a binding only when the button is present and the root is a LinearLayout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewUnavailableAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableButton chooseButton;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout unavailableAssetRoot;

  private ViewUnavailableAssetBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableButton chooseButton, @NonNull LinearLayout unavailableAssetRoot) {
    this.rootView = rootView;
    this.chooseButton = chooseButton;
    this.unavailableAssetRoot = unavailableAssetRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnavailableAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: the layout gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnavailableAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. Calling with attachToParent
    // true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_unavailable_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnavailableAssetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.chooseButton;
      // A view with this id that is not a ScalableButton raises ClassCastException here, not the
      // missing-view error.
      ScalableButton chooseButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException here.
      LinearLayout unavailableAssetRoot = (LinearLayout) rootView;

      return new ViewUnavailableAssetBinding((LinearLayout) rootView, chooseButton,
          unavailableAssetRoot);
    }
    // With a single lookup, id can only be chooseButton when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
