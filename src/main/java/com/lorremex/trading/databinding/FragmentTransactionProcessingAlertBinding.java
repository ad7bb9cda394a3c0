/*
 * Wraps the transaction-processing alert layout: a LinearLayout root holding a title, a
 * description and an included buttons layout. inflate creates the view and passes it to bind. bind
 * checks each child in order and throws with the first missing id. transactionSupportAlertRoot and
 * getRoot return the same root object.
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

public final class FragmentTransactionProcessingAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTransactionProcessingAlertButtonsBinding buttons;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transactionSupportAlertRoot;

  private FragmentTransactionProcessingAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTransactionProcessingAlertButtonsBinding buttons,
      @NonNull TextView description, @NonNull TextView title,
      @NonNull LinearLayout transactionSupportAlertRoot) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.description = description;
    this.title = title;
    this.transactionSupportAlertRoot = transactionSupportAlertRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionProcessingAlertBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionProcessingAlertBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because attach is false. Attaching
    // then happens separately, so bind still gets the root.
    View root = inflater.inflate(R.layout.fragment_transaction_processing_alert, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionProcessingAlertBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // id always names the child being looked up, so a break carries the missing id out of the
    // block.
    missingId: {
      id = R.id.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // Wraps the included buttons layout. Its own bind may throw if that layout's children are
      // absent.
      ViewTransactionProcessingAlertButtonsBinding binding_buttons = ViewTransactionProcessingAlertButtonsBinding.bind(buttons);

      id = R.id.description;
      // findChildViewById is generic, so the result is cast to TextView at this assignment. A view
      // of another type throws ClassCastException.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This aliases rootView. A root that is not a LinearLayout fails this cast.
      LinearLayout transactionSupportAlertRoot = (LinearLayout) rootView;

      return new FragmentTransactionProcessingAlertBinding((LinearLayout) rootView, binding_buttons,
          description, title, transactionSupportAlertRoot);
    }
    // Converts the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
