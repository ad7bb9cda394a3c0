/*
 * Binds the deposit proposal sheet's LinearLayout root to its close button, amount and leverage
 * texts, the two MaterialButtons and the separator and notice text. inflate hands the new root to
 * bind. bind casts it and passes seven findViewById results to the private constructor without
 * checking them.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorremex.trading.R;

/** Binds the deposit proposal sheet: the amount and leverage offered, its buttons and the regulator's notice. */
public final class FragmentWalletProposalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout mainContainer;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final TextView amountText;
  @NonNull
  public final TextView leverageText;
  @NonNull
  public final MaterialButton depositButton;
  @NonNull
  public final MaterialButton maybeLaterButton;
  @NonNull
  public final View govSeparator;
  @NonNull
  public final TextView govText;

  private FragmentWalletProposalBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView amountText, @NonNull TextView leverageText, @NonNull MaterialButton depositButton,
      @NonNull MaterialButton maybeLaterButton, @NonNull View govSeparator, @NonNull TextView govText) {
    this.rootView = rootView;
    // mainContainer is the same object as rootView, not a separate child, so changes through
    // either field affect the sheet's root.
    this.mainContainer = rootView;
    this.closeButton = closeButton;
    this.amountText = amountText;
    this.leverageText = leverageText;
    this.depositButton = depositButton;
    this.maybeLaterButton = maybeLaterButton;
    this.govSeparator = govSeparator;
    this.govText = govText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletProposalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the sheet's root for bind; a true flag adds it by hand
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_proposal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletProposalBinding bind(@NonNull View rootView) {
    // Lookups are passed in the constructor's parameter order. Each findViewById result is cast to
    // that parameter's type, so a view of another class under an id fails with ClassCastException.
    return new FragmentWalletProposalBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.amountText),
        rootView.findViewById(R.id.leverageText), rootView.findViewById(R.id.depositButton),
        rootView.findViewById(R.id.maybeLaterButton), rootView.findViewById(R.id.govSeparator),
        rootView.findViewById(R.id.govText));
  }
}
