/*
 * Gives typed, non-null handles to the views of a second modal layout with the same set of view
 * ids as the other modal binding and a ClosableLayout root. inflate produces the view tree; bind
 * checks every required id in declaration order and only then calls the private constructor.
 * Because of this, an instance never holds a null view. A missing view ends binding with a
 * NullPointerException that names the first absent id. getRoot and the public root field refer to
 * one and the same ClosableLayout.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentBorjaBrandStarModalBinding implements ViewBinding {
    @NonNull
    private final ClosableLayout rootView;

    @NonNull
    public final ScalableButton acceptButton;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ClosableLayout borjaBrandStarModalRoot;
    @NonNull
    public final ImageView brandStarImage;
    @NonNull
    public final View colorView;
    @NonNull
    public final TextView description;
    @NonNull
    public final View gradientView;
    @NonNull
    public final Guideline middleHorizontalGuideline;
    @NonNull
    public final TextView title;
    @NonNull
    public final Guideline topHorizontalGuideline;

    @NonNull
    public static FragmentBorjaBrandStarModalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBorjaBrandStarModalBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = inflater.inflate(R.layout.fragment_borja_brand_star_modal, parent, false);
        // Attaching by hand calls addView on parent, so a null parent with shouldAttachToParent
        // set throws.
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ClosableLayout getRoot() {
        return rootView;
    }

    private FragmentBorjaBrandStarModalBinding(@NonNull ClosableLayout rootView,
                                               @NonNull ScalableButton acceptButton,
                                               @NonNull ImageView backgroundImage,
                                               @NonNull ClosableLayout borjaBrandStarModalRoot,
                                               @NonNull ImageView brandStarImage,
                                               @NonNull View colorView,
                                               @NonNull TextView description,
                                               @NonNull View gradientView,
                                               @NonNull Guideline middleHorizontalGuideline,
                                               @NonNull TextView title,
                                               @NonNull Guideline topHorizontalGuideline) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.backgroundImage = backgroundImage;
        this.borjaBrandStarModalRoot = borjaBrandStarModalRoot;
        this.brandStarImage = brandStarImage;
        this.colorView = colorView;
        this.description = description;
        this.gradientView = gradientView;
        this.middleHorizontalGuideline = middleHorizontalGuideline;
        this.title = title;
        this.topHorizontalGuideline = topHorizontalGuideline;
    }

    @NonNull
    public static FragmentBorjaBrandStarModalBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out here with id still set to the id it searched for, so the
        // code after the block knows which view was missing.
        missingId:
        {
            // The order of these assignments decides which id is reported when several views are
            // missing: the first one in this order wins.
            id = R.id.acceptButton;
            ScalableButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // No lookup is needed for the root itself. A root of another type fails here with
            // ClassCastException and not with the missing-view message.
            ClosableLayout borjaBrandStarModalRoot = (ClosableLayout) rootView;

            id = R.id.brandStarImage;
            ImageView brandStarImage = ViewBindings.findChildViewById(rootView, id);
            if (brandStarImage == null) {
                break missingId;
            }

            id = R.id.colorView;
            View colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.gradientView;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.middleHorizontalGuideline;
            Guideline middleHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (middleHorizontalGuideline == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topHorizontalGuideline;
            Guideline topHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topHorizontalGuideline == null) {
                break missingId;
            }

            // Only reached after the nine child lookups all returned non-null; the root goes in
            // twice, as rootView and as the public root field.
            return new FragmentBorjaBrandStarModalBinding((ClosableLayout) rootView,
                    acceptButton,
                    backgroundImage,
                    borjaBrandStarModalRoot,
                    brandStarImage,
                    colorView,
                    description,
                    gradientView,
                    middleHorizontalGuideline,
                    title,
                    topHorizontalGuideline);
        }
        // Example: if only topHorizontalGuideline is missing, the eight earlier lookups succeed,
        // the last one breaks, and the exception message ends with the resource name of
        // R.id.topHorizontalGuideline in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
