/*
 * Wraps a GridLayout footer and its four CardButtonView children in one object with typed fields.
 * Both inflate overloads build the layout from R.layout.view_briro_nia_footer and pass its root to
 * bind. bind finds card1 to card4 by id and returns a binding only when all four exist; otherwise
 * it throws, naming the first id not found.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.card.CardButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBriroNiaFooterBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final CardButtonView card1;

  @NonNull
  public final CardButtonView card2;

  @NonNull
  public final CardButtonView card3;

  @NonNull
  public final CardButtonView card4;

  /**
   * Same GridLayout as rootView, cast rather than looked up, so it and getRoot() return one
   * object.
   */
  @NonNull
  public final GridLayout briroNiaFooterRoot;

  private ViewBriroNiaFooterBinding(@NonNull GridLayout rootView,
      @NonNull CardButtonView card1, @NonNull CardButtonView card2,
      @NonNull CardButtonView card3, @NonNull CardButtonView card4,
      @NonNull GridLayout briroNiaFooterRoot) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.briroNiaFooterRoot = briroNiaFooterRoot;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBriroNiaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBriroNiaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. Attaching is done
    // by addView below, so parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.view_briro_nia_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBriroNiaFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the missing view;
      // with card1 and card2 found but card3 absent, id is R.id.card3.
      id = R.id.card1;
      CardButtonView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardButtonView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardButtonView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      CardButtonView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      GridLayout briroNiaFooterRoot = (GridLayout) rootView;

      return new ViewBriroNiaFooterBinding((GridLayout) rootView, card1, card2, card3, card4,
          briroNiaFooterRoot);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/card3 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
