/*
 * Binds the views of R.layout.fragment_ralsa_lor to typed fields; inflate inflates the layout and
 * hands its root to bind. bind checks each required child by id in a fixed order, stops at the
 * first missing one and reports it by resource name. The included form view is wrapped in a
 * ViewRalsaLorFormBinding. The root FrameLayout is exposed both through getRoot() and as
 * ralsaLorRoot.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentRalsaLorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableButton cashierButton;

  @NonNull
  public final TextView commissionLabel;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Holds the nested binding for the included form, not the form view; reach the form's root and
   * inner views through this binding.
   */
  @NonNull
  public final ViewRalsaLorFormBinding form;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  @NonNull
  public final FrameLayout ralsaLorRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public static FragmentRalsaLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRalsaLorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand afterwards, so bind always gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ralsa_lor, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentRalsaLorBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableButton cashierButton, @NonNull TextView commissionLabel,
      @NonNull LinearLayout errorLayout, @NonNull ViewRalsaLorFormBinding form,
      @NonNull LinearLayout formLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout ralsaLorRoot, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cashierButton = cashierButton;
    this.commissionLabel = commissionLabel;
    this.errorLayout = errorLayout;
    this.form = form;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.ralsaLorRoot = ralsaLorRoot;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentRalsaLorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every child lookup in this method is null-checked, so any absent id ends in the exception
      // at the bottom.
      id = R.id.cashier_button;
      ScalableButton cashierButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (cashierButton == null) {
        break missingId;
      }

      id = R.id.commission_label;
      TextView commissionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commissionLabel == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.form;
      // Only the included form's root is checked here. Its inner views are resolved by
      // ViewRalsaLorFormBinding.bind, which runs before form_layout and the later views are
      // checked.
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      ViewRalsaLorFormBinding binding_form = ViewRalsaLorFormBinding.bind(form);

      id = R.id.form_layout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type makes this cast throw ClassCastException
      // before scroll_view is checked.
      FrameLayout ralsaLorRoot = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentRalsaLorBinding((FrameLayout) rootView, cashierButton,
          commissionLabel, errorLayout, binding_form, formLayout, progressBar, ralsaLorRoot,
          scrollView);
    }
    // id names the first failed check: with both cashier_button and scroll_view absent, the
    // message reports cashier_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
