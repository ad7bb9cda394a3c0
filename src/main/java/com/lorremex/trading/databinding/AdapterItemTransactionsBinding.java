/*
 * Binds one row of the transaction list: type, amount and bonus tiles, two icons, a bonus amount
 * text and a bonus Group, all under a ConstraintLayout root. inflate builds the tree detached and
 * passes it to bind. bind looks up the seven views in declaration order inside a labelled block
 * and builds the binding only once every view is found. Any null lookup breaks out to a single
 * throw whose message names the id being searched at that moment.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for adapter_item_transactions. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class AdapterItemTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A DescriptionTextTiles from the app's component package, found and cast like a platform view.
   */
  @NonNull
  public final DescriptionTextTiles transactionType;

  @NonNull
  public final DescriptionTextTiles transactionAmount;

  @NonNull
  public final ImageView transactionTypeIcon;

  @NonNull
  public final ImageView transactionStatusIcon;

  /**
   * A ConstraintLayout Group, which applies its visibility to every view it references; it is
   * found by id like the other views.
   */
  @NonNull
  public final Group transactionBonusGroup;

  @NonNull
  public final TextView transactionBonusAmount;

  @NonNull
  public final DescriptionTextTiles transactionBonus;

  /**
   * Private and only reached from bind once all seven views are non-null, which backs the NonNull
   * fields.
   */
  private AdapterItemTransactionsBinding(@NonNull final ConstraintLayout rootView, @NonNull final DescriptionTextTiles transactionType, @NonNull final DescriptionTextTiles transactionAmount, @NonNull final ImageView transactionTypeIcon, @NonNull final ImageView transactionStatusIcon, @NonNull final Group transactionBonusGroup, @NonNull final TextView transactionBonusAmount, @NonNull final DescriptionTextTiles transactionBonus) {
    this.rootView = rootView;
    this.transactionType = transactionType;
    this.transactionAmount = transactionAmount;
    this.transactionTypeIcon = transactionTypeIcon;
    this.transactionStatusIcon = transactionStatusIcon;
    this.transactionBonusGroup = transactionBonusGroup;
    this.transactionBonusAmount = transactionBonusAmount;
    this.transactionBonus = transactionBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTransactionsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTransactionsBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflated detached and then added by hand, so bind receives the layout root rather
    // than the parent; a true flag needs a non-null parent.
    final View root = inflater.inflate(R.layout.adapter_item_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTransactionsBinding bind(@NonNull final View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if the type, amount and both icons are
    // found but the Group is not, id equals R.id.transactionBonusGroup when the break runs, and
    // the message names it.
    missingId: {
      id = R.id.transactionType;
      final DescriptionTextTiles transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.transactionAmount;
      final DescriptionTextTiles transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transactionTypeIcon;
      final ImageView transactionTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeIcon == null) {
        break missingId;
      }

      id = R.id.transactionStatusIcon;
      final ImageView transactionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusIcon == null) {
        break missingId;
      }

      id = R.id.transactionBonusGroup;
      // If the view under this id is not a Group, the assignment throws ClassCastException before
      // the null check is reached.
      final Group transactionBonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (transactionBonusGroup == null) {
        break missingId;
      }

      id = R.id.transactionBonusAmount;
      final TextView transactionBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionBonusAmount == null) {
        break missingId;
      }

      id = R.id.transactionBonus;
      final DescriptionTextTiles transactionBonus = ViewBindings.findChildViewById(rootView, id);
      if (transactionBonus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; the views are passed in
      // declaration order.
      return new AdapterItemTransactionsBinding((ConstraintLayout) rootView, transactionType, transactionAmount, transactionTypeIcon, transactionStatusIcon, transactionBonusGroup, transactionBonusAmount, transactionBonus);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
