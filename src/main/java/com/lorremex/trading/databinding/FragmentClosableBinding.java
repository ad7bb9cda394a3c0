/*
 * Binds the fragment_closable layout: a CoordinatorLayout root holding a closeView ImageView and a
 * content FragmentContainerView, both required. bind finds the two by id and stores the root
 * twice, as rootView and as closableViewRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentClosableBinding implements ViewBinding {
    public final CoordinatorLayout closableViewRoot;
    public final ImageView closeView;
    public final FragmentContainerView content;
    private final CoordinatorLayout rootView;

    private FragmentClosableBinding(CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, ImageView imageView, FragmentContainerView fragmentContainerView) {
        this.rootView = coordinatorLayout;
        this.closableViewRoot = coordinatorLayout2;
        this.closeView = imageView;
        this.content = fragmentContainerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static FragmentClosableBinding inflate(LayoutInflater layoutInflater) {
        return FragmentClosableBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. With bl true the view is added
     * to it afterwards, so a null parent then throws NullPointerException.
     */
    public static FragmentClosableBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.fragment_closable, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return FragmentClosableBinding.bind(view);
    }

    public static FragmentClosableBinding bind(View view) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // even when both children exist.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
        // n serves as both the lookup id and the reported id. It is set before each search, so
        // after a null result it names the missing view, for example R.id.content when closeView
        // was found.
        int n = R.id.closeView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            n = R.id.content;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, n);
            if (fragmentContainerView != null) {
                return new FragmentClosableBinding(coordinatorLayout, coordinatorLayout, imageView, fragmentContainerView);
            }
        }
        String resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
