/*
 * Holds typed references to the story layout: a ConstraintLayout root containing a barrier, an
 * indicators row, a close button, a top space and a ViewPager2. Both inflate overloads feed bind.
 * bind finds the five children by id in a fixed order and casts the root partway through. It then
 * returns a holder in which rootView and storyRoot are the same object, or throws naming the first
 * missing id.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewStoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final LinearLayout indicatorsContainer;

    @NonNull
    public final ImageView storyCloseButton;

    /**
     * Same object as rootView, exposed publicly under the layout's own id.
     */
    @NonNull
    public final ConstraintLayout storyRoot;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public static ViewStoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewStoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attachment happens separately, so the result
        // is always the inflated root, and a null parent with attachToParent true fails at
        // addView.
        View view = inflater.inflate(R.layout.view_story, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ViewStoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier bottomBarrier,
            @NonNull LinearLayout indicatorsContainer,
            @NonNull ImageView storyCloseButton,
            @NonNull ConstraintLayout storyRoot,
            @NonNull Space topSpace,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.indicatorsContainer = indicatorsContainer;
        this.storyCloseButton = storyCloseButton;
        this.storyRoot = storyRoot;
        this.topSpace = topSpace;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewStoryBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // set to the view that was missing. The String below can reuse the label's name because
        // labels have their own namespace.
        missingId:
        {
            id = R.id.bottomBarrier;
            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) break missingId;

            id = R.id.indicatorsContainer;
            LinearLayout indicatorsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (indicatorsContainer == null) break missingId;

            id = R.id.storyCloseButton;
            ImageView storyCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (storyCloseButton == null) break missingId;

            // The root is cast only after three lookups, so a root that is not a ConstraintLayout
            // and also lacks bottomBarrier reports the missing id rather than a
            // ClassCastException.
            ConstraintLayout _rootView = (ConstraintLayout) rootView;

            id = R.id.topSpace;
            Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) break missingId;

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;

            return new ViewStoryBinding(_rootView, bottomBarrier, indicatorsContainer, storyCloseButton, _rootView, topSpace, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
