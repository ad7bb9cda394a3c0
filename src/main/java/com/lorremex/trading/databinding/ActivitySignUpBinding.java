/*
 * Binds the activity_sign_up layout, whose only bound view is its FrameLayout root, exposed both
 * as getRoot() and as signUpRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySignUpBinding implements ViewBinding {
    public final FrameLayout signUpRoot;
    private final FrameLayout rootView;

    private ActivitySignUpBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.signUpRoot = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySignUpBinding inflate(LayoutInflater layoutInflater) {
        return ActivitySignUpBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The view joins it through addView
     * when bl is true, which fails with NullPointerException on a null parent.
     */
    public static ActivitySignUpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.activity_sign_up, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivitySignUpBinding.bind(view);
    }

    /**
     * Null input throws NullPointerException with the message rootView. Otherwise the view is cast
     * to FrameLayout, so a different root type throws ClassCastException.
     */
    public static ActivitySignUpBinding bind(View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout)view;
            return new ActivitySignUpBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
