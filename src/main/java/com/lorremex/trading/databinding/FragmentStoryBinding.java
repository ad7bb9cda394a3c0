/*
 * Connects the fragment_story layout, whose root is a MaterialCardView, to typed references.
 * inflate builds the tree and passes its root to bind, which finds the close button, the cover,
 * the error view, the progress bar and the story view. The error view is wrapped in a
 * ViewStoryErrorBinding before it is stored, and the root also fills the storyRoot field. A
 * missing view stops bind with an exception that names its id.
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

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.views.story.StoryView;

public final class FragmentStoryBinding implements ViewBinding {

    /**
     * Private. getRootView returns it as a MaterialCardView, and getRoot returns it as a plain
     * View.
     */
    @NonNull
    private final MaterialCardView rootView;


    @NonNull
    public final ImageView closeButton;


    @NonNull
    public final View cover;


    /**
     * Wraps the errorView subtree. Its children are reached through this nested binding rather
     * than through fields of this class.
     */
    @NonNull
    public final ViewStoryErrorBinding errorView;


    @NonNull
    public final ProgressBar progressBar;


    /**
     * The same card as rootView, because bind passes one cast root into both slots.
     */
    @NonNull
    public final MaterialCardView storyRoot;


    @NonNull
    public final StoryView storyView;

    @NonNull
    public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static FragmentStoryBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The parent only supplies layout parameters during inflation, and addView attaches the
        // root afterwards. For that reason, attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public MaterialCardView getRootView() {
        return rootView;
    }

    private FragmentStoryBinding(@NonNull MaterialCardView rootView, @NonNull ImageView closeButton, @NonNull View cover, @NonNull ViewStoryErrorBinding errorView, @NonNull ProgressBar progressBar, @NonNull MaterialCardView storyRoot, @NonNull StoryView storyView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cover = cover;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.storyRoot = storyRoot;
        this.storyView = storyView;
    }

    @NonNull
    public static FragmentStoryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.cover;
                // No cast is applied, so the cover may be any View subclass that carries this id.
                View cover = ViewBindings.findChildViewById(rootView, id);
                if (cover != null) {
                    id = R.id.errorView;
                    View errorView = ViewBindings.findChildViewById(rootView, id);
                    if (errorView != null) {
                        // Built right after the error view is found, before the progress bar and
                        // story view are checked, so it exists even when bind later throws.
                        ViewStoryErrorBinding binderror1 = ViewStoryErrorBinding.bind(errorView);
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {

                            // Cast here, before the storyView lookup, so a root of another type
                            // throws ClassCastException first. The root is not searched by
                            // findChildViewById, which looks only beneath it.
                            MaterialCardView rootstory_root = ((MaterialCardView) rootView);
                            id = R.id.storyView;
                            StoryView storyView = (StoryView) ViewBindings.findChildViewById(rootView, id);
                            if (storyView != null) {
                                return new FragmentStoryBinding(rootstory_root, closeButton, cover, binderror1, progressBar, rootstory_root, storyView);
                            }
                        }
                    }
                }
            }
        }
        // If the story view is the one missing, id is R.id.storyView when control leaves the
        // block, and that name goes into the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
