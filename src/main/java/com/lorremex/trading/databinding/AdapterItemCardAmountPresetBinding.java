/*
 * Binds the amount-preset card item, a MaterialCardView root with three required TextViews, to a
 * holder of typed references. inflate creates the view tree and passes its root to bind. bind
 * looks up each child by id and throws an exception naming the first one that is missing.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

public final class AdapterItemCardAmountPresetBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView bonus;

    /**
     * Same object as rootView, assigned from the cast of the root in bind.
     */
    @NonNull
    public final MaterialCardView cardButtonRoot;

    @NonNull
    public final TextView status;

    private AdapterItemCardAmountPresetBinding(@NonNull MaterialCardView rootView, @NonNull TextView amount,
            @NonNull TextView bonus, @NonNull MaterialCardView cardButtonRoot, @NonNull TextView status) {
        this.rootView = rootView;
        this.amount = amount;
        this.bonus = bonus;
        this.cardButtonRoot = cardButtonRoot;
        this.status = status;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemCardAmountPresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemCardAmountPresetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view the layout root. If attachToParent is true,
        // the root is then added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_card_amount_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemCardAmountPresetBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name after the block.
        int id;
        // Lookups run in the order amount, bonus, status, and the first null breaks out with id
        // still set to it. For example, a missing bonus reports R.id.bonus even if status is also
        // absent.
        missingId: {
            id = R.id.amount;
            TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.bonus;
            TextView bonus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bonus == null) {
                break missingId;
            }

            // The root itself is the card; a root of any other type throws ClassCastException
            // here.
            MaterialCardView cardButtonRoot = (MaterialCardView) rootView;

            id = R.id.status;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            return new AdapterItemCardAmountPresetBinding((MaterialCardView) rootView, amount, bonus, cardButtonRoot,
                    status);
        }
        // Resolves the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
