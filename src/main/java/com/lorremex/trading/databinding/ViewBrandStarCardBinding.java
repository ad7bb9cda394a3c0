/*
 * Gives typed access to the brand-star card's background image, badge, header, description and
 * button. The only inflate overload needs a parent argument. It inflates the card without
 * attaching it, adds it to the parent only on request, then hands the root to bind. bind looks up
 * the five views in order and stops at the first one absent. In that case it throws a
 * NullPointerException carrying that view's resource name, so a binding is never half-filled.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Typed references to the views of view_brand_star_card, the brand-star card's content. Every field
 * is non-null once bind returns.
 */
public final class ViewBrandStarCardBinding implements ViewBinding {
    /**
     * Returned by getRoot; it must be a FrameLayout or the cast in bind throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView badge;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView description;
    @NonNull
    public final Button button;

    private ViewBrandStarCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
                                     @NonNull TextView badge, @NonNull TextView header,
                                     @NonNull TextView description, @NonNull Button button) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.badge = badge;
        this.header = header;
        this.description = description;
        this.button = button;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBrandStarCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        // attachToRoot is always false here, so the returned view is the card root itself and not
        // the parent. It is added to the parent explicitly below when asked, and parent must be
        // non-null in that case.
        View view = inflater.inflate(R.layout.view_brand_star_card, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewBrandStarCardBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block stands in for a chain of early exits: every break jumps to the error
        // path after it, and only the full success path returns from inside it.
        missingId:
        {
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null, in the order backgroundImage,
            // badge, header, description, button.
            return new ViewBrandStarCardBinding((FrameLayout) rootView, backgroundImage, badge, header, description, button);
        }
        // For example, if header is missing, id was last set to R.id.header, so the message names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
