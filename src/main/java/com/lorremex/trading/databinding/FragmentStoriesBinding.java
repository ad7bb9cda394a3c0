/*
 * Connects the fragment_stories layout to typed references. inflate builds the tree and hands its
 * root to bind, which finds the close button, the cover, the error view, the progress bar and the
 * view pager. The error view is not stored as a raw view; it is wrapped in its own
 * ViewStoryErrorBinding, so callers reach its children through that nested binding. bind throws,
 * naming the missing id, if any of the five lookups fails.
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.lorremex.trading.views.dismissable.DismissableView;

public final class FragmentStoriesBinding implements ViewBinding {

    @NonNull
    private final DismissableView rootView;


    @NonNull
    public final ImageView closeButton;


    @NonNull
    public final View cover;


    /**
     * A nested binding over the errorView subtree, built by ViewStoryErrorBinding.bind inside
     * bind.
     */
    @NonNull
    public final ViewStoryErrorBinding errorView;


    @NonNull
    public final ProgressBar progressBar;


    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final DismissableView storiesRoot;


    @NonNull
    public final ViewPager2 storiesViewPager;

    @NonNull
    public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static FragmentStoriesBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The tree is inflated detached and then attached by hand. If attachToParent is true, the
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_stories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public DismissableView getRootView() {
        return rootView;
    }

    private FragmentStoriesBinding(@NonNull DismissableView rootView, @NonNull ImageView closeButton, @NonNull View cover, @NonNull ViewStoryErrorBinding errorView, @NonNull ProgressBar progressBar, @NonNull DismissableView storiesRoot, @NonNull ViewPager2 storiesViewPager) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cover = cover;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.storiesRoot = storiesRoot;
        this.storiesViewPager = storiesViewPager;
    }

    @NonNull
    public static FragmentStoriesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.cover;
                // cover is kept as a plain View, so no cast is made and any view type with this id
                // is accepted.
                View cover = ViewBindings.findChildViewById(rootView, id);
                if (cover != null) {
                    id = R.id.errorView;
                    View errorView = ViewBindings.findChildViewById(rootView, id);
                    if (errorView != null) {
                        // The nested binding is made as soon as the error view is found, before
                        // the progress bar and pager are checked, so it is built even when a later
                        // lookup here fails.
                        ViewStoryErrorBinding binderror1 = ViewStoryErrorBinding.bind(errorView);
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {

                            // The root is cast before the pager lookup, so a root that is not a
                            // DismissableView throws ClassCastException even when the pager is
                            // missing. findChildViewById searches beneath the root, which is why
                            // the root comes from a cast.
                            DismissableView rootbRoot = ((DismissableView) rootView);
                            id = R.id.storiesViewPager;
                            ViewPager2 storiesViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                            if (storiesViewPager != null) {
                                return new FragmentStoriesBinding(rootbRoot, closeButton, cover, binderror1, progressBar, rootbRoot, storiesViewPager);
                            }
                        }
                    }
                }
            }
        }
        // If only the pager is missing, id still holds R.id.storiesViewPager, and the message ends
        // with that id's resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
