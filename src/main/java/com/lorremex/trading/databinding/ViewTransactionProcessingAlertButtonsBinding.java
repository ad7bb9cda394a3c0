/*
 * Binds the alert buttons layout: a LinearLayout root that holds two ScalableButton children.
 * inflate loads the layout detached, adds it to the parent itself if asked, and hands the root to
 * bind. bind fetches each button by id and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ViewTransactionProcessingAlertButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScalableButton anotherQuestionButton;

  @NonNull
  public final ScalableButton keepWaitingButton;

  /**
   * The same LinearLayout as rootView, exposed as a public field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout transactionProcessingAlertButtonsRoot;

  private ViewTransactionProcessingAlertButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ScalableButton anotherQuestionButton, @NonNull ScalableButton keepWaitingButton,
      @NonNull LinearLayout transactionProcessingAlertButtonsRoot) {
    this.rootView = rootView;
    this.anotherQuestionButton = anotherQuestionButton;
    this.keepWaitingButton = keepWaitingButton;
    this.transactionProcessingAlertButtonsRoot = transactionProcessingAlertButtonsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionProcessingAlertButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The view comes back detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionProcessingAlertButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_transaction_processing_alert_buttons, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionProcessingAlertButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // anotherQuestionButton is checked first, so if both buttons are missing the error names it
      // alone.
      id = R.id.anotherQuestionButton;
      ScalableButton anotherQuestionButton =
          (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (anotherQuestionButton == null) {
        break missingId;
      }

      id = R.id.keepWaitingButton;
      ScalableButton keepWaitingButton =
          (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (keepWaitingButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both buttons have been found.
      LinearLayout transactionProcessingAlertButtonsRoot = (LinearLayout) rootView;

      return new ViewTransactionProcessingAlertButtonsBinding((LinearLayout) rootView,
          anotherQuestionButton, keepWaitingButton, transactionProcessingAlertButtonsRoot);
    }
    // Turns the int id left from the failed step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
