/*
 * Gives typed, non-null handles to the views of a tab layout whose root is a NestedScrollView
 * containing three BrandStarCard views and a background image. inflate builds the view tree and
 * hands its root to bind. bind looks up each child by id and returns a binding only when all of
 * them are found; otherwise it throws with the first missing id. The root is reachable through
 * both getRoot and the public root field, and both hold the same object.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.brandstar.card.BrandStarCard;

public final class FragmentBilalBrandStarTabBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final BrandStarCard assetsCard;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final NestedScrollView bilalBrandStarTabRoot;
    @NonNull
    public final BrandStarCard depositCard;
    @NonNull
    public final BrandStarCard strategyCard;

    @NonNull
    public static FragmentBilalBrandStarTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBilalBrandStarTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        // Passing false makes inflate return the layout's root rather than parent; attaching is
        // then done by hand, and that step needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_bilal_brand_star_tab, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    private FragmentBilalBrandStarTabBinding(@NonNull NestedScrollView rootView,
                                             @NonNull BrandStarCard assetsCard,
                                             @NonNull ImageView backgroundImage,
                                             @NonNull NestedScrollView bilalBrandStarTabRoot,
                                             @NonNull BrandStarCard depositCard,
                                             @NonNull BrandStarCard strategyCard) {
        this.rootView = rootView;
        this.assetsCard = assetsCard;
        this.backgroundImage = backgroundImage;
        this.bilalBrandStarTabRoot = bilalBrandStarTabRoot;
        this.depositCard = depositCard;
        this.strategyCard = strategyCard;
    }

    @NonNull
    public static FragmentBilalBrandStarTabBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block keeps id at the value whose lookup just failed.
        missingId:
        {
            id = R.id.assetsCard;
            BrandStarCard assetsCard = ViewBindings.findChildViewById(rootView, id);
            if (assetsCard == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it throws ClassCastException if the layout root
            // is not a NestedScrollView.
            NestedScrollView bilalBrandStarTabRoot = (NestedScrollView) rootView;

            id = R.id.depositCard;
            BrandStarCard depositCard = ViewBindings.findChildViewById(rootView, id);
            if (depositCard == null) {
                break missingId;
            }

            id = R.id.strategyCard;
            BrandStarCard strategyCard = ViewBindings.findChildViewById(rootView, id);
            if (strategyCard == null) {
                break missingId;
            }

            // All four lookups succeeded at this point; the same root object fills both the
            // private rootView and the public root field.
            return new FragmentBilalBrandStarTabBinding((NestedScrollView) rootView,
                    assetsCard,
                    backgroundImage,
                    bilalBrandStarTabRoot,
                    depositCard,
                    strategyCard);
        }
        // Example: assetsCard, backgroundImage and depositCard are found, but strategyCard is
        // absent. id is then R.id.strategyCard, and the message names it in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
