/*
 * Binds the one-day promo rejection card: a MaterialCardView root containing one required
 * PrimaryButton. inflate builds the card and passes it to bind. bind finds the button first and
 * then casts the root. A missing button throws a NullPointerException naming the button id. The
 * card is returned both by getRoot and as oneDayPromoRejectionItemRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemOneDayPromoRejectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final PrimaryButton button;

  @NonNull
  public final MaterialCardView oneDayPromoRejectionItemRoot;

  private AdapterItemOneDayPromoRejectionBinding(@NonNull MaterialCardView rootView,
      @NonNull PrimaryButton button, @NonNull MaterialCardView oneDayPromoRejectionItemRoot) {
    this.rootView = rootView;
    this.button = button;
    this.oneDayPromoRejectionItemRoot = oneDayPromoRejectionItemRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemOneDayPromoRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemOneDayPromoRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is always inflated detached, with the parent used only for layout params. Attaching
    // happens afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_one_day_promo_rejection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemOneDayPromoRejectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The button is the only child looked up, so it is the only id this error can ever name.
      id = R.id.button;
      PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast follows the button check. A wrongly typed root that also lacks the button
      // reports the missing button, not a ClassCastException.
      MaterialCardView oneDayPromoRejectionItemRoot = (MaterialCardView) rootView;

      return new AdapterItemOneDayPromoRejectionBinding((MaterialCardView) rootView, button,
          oneDayPromoRejectionItemRoot);
    }
    // Reached only when the button lookup returned null. id still holds R.id.button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
