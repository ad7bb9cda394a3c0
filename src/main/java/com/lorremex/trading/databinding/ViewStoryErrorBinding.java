/*
 * Holds typed references to the story error layout, a LinearLayout root with a single try-again
 * button. Both inflate overloads pass the inflated view to bind, which requires that one child and
 * returns a holder whose rootView and storyErrorRoot are the same view.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewStoryErrorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout storyErrorRoot;

    @NonNull
    public final ScalableButton tryAgainButton;

    @NonNull
    public static ViewStoryErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewStoryErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by addView below so the returned
        // binding wraps the inflated root, and parent must be non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.view_story_error, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewStoryErrorBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout storyErrorRoot,
            @NonNull ScalableButton tryAgainButton) {
        this.rootView = rootView;
        this.storyErrorRoot = storyErrorRoot;
        this.tryAgainButton = tryAgainButton;
    }

    @NonNull
    public static ViewStoryErrorBinding bind(@NonNull View rootView) {
        LinearLayout _rootView = (LinearLayout) rootView;
        int id;
        missingId:
        {
            // Only tryAgainButton is looked up. If it is absent, id still holds its value and the
            // code below throws a NullPointerException with its resource name.
            id = R.id.tryAgainButton;
            ScalableButton tryAgainButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) break missingId;

            return new ViewStoryErrorBinding(_rootView, _rootView, tryAgainButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
