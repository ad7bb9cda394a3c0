/*
 * Inflates or wraps the view_ralsa_lor_form layout and exposes a DepositAmountField, a
 * ProgressButton, an ImageView and the FrameLayout around the image. inflate delegates to bind.
 * bind resolves the four children by id in a fixed order and builds the binding only when all of
 * them are present; otherwise it throws with the name of the first missing id.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lorremex.trading.modules.brironia.deposit.field.DepositAmountField;
import com.lorremex.trading.views.components.buttons.ProgressButton;

/**
 * Typed references to the view_repeat_deposit_form layout. The root is kept as a plain View, with
 * no getRootLayout, and ralsaLorFormRoot is that same view.
 */
public final class ViewRalsaLorFormBinding implements ViewBinding {
  /**
   * Typed as View, so bind performs no cast on the root and any view class is accepted as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DepositAmountField depositAmountField;

  @NonNull
  public final ProgressButton depositButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final View ralsaLorFormRoot;

  private ViewRalsaLorFormBinding(@NonNull View rootView,
      @NonNull DepositAmountField depositAmountField, @NonNull ProgressButton depositButton,
      @NonNull ImageView image, @NonNull FrameLayout imageLayout,
      @NonNull View ralsaLorFormRoot) {
    this.rootView = rootView;
    this.depositAmountField = depositAmountField;
    this.depositButton = depositButton;
    this.image = image;
    this.imageLayout = imageLayout;
    this.ralsaLorFormRoot = ralsaLorFormRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRalsaLorFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRalsaLorFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ralsa_lor_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRalsaLorFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Children are checked in the order deposit_amount_field, deposit_button, image,
      // image_layout, and the first one not found stops the search.
      id = R.id.deposit_amount_field;
      DepositAmountField depositAmountField = (DepositAmountField) ViewBindings.findChildViewById(rootView, id);
      if (depositAmountField == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      ProgressButton depositButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // image_layout is a separate lookup, so it is not assumed to be the parent of image.
      id = R.id.image_layout;
      FrameLayout imageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as ralsaLorFormRoot, so both
      // fields hold the same view.
      return new ViewRalsaLorFormBinding(rootView, depositAmountField, depositButton, image,
          imageLayout, rootView);
    }
    // For example, if only image is missing, id is R.id.image here, because the later image_layout
    // assignment is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
