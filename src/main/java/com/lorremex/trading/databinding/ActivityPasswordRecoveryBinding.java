/*
 * Binds the activity_password_recovery layout, whose root is itself the FragmentContainerView, so
 * no child lookup is needed.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPasswordRecoveryBinding implements ViewBinding {
    public final FragmentContainerView passwordRecoveryContainerView;
    private final FragmentContainerView rootView;

    /**
     * Both arguments are the same view, so passwordRecoveryContainerView and getRoot() return one
     * object.
     */
    private ActivityPasswordRecoveryBinding(FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView2) {
        this.rootView = fragmentContainerView;
        this.passwordRecoveryContainerView = fragmentContainerView2;
    }

    @Override
    public FragmentContainerView getRoot() {
        return this.rootView;
    }

    public static ActivityPasswordRecoveryBinding inflate(LayoutInflater layoutInflater) {
        return ActivityPasswordRecoveryBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned root is the new view. addView then attaches it
     * only when bl is true, which needs a non-null parent.
     */
    public static ActivityPasswordRecoveryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.activity_password_recovery, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ActivityPasswordRecoveryBinding.bind(view);
    }

    /**
     * A null view throws NullPointerException with the message rootView, and a root that is not a
     * FragmentContainerView throws ClassCastException at the cast.
     */
    public static ActivityPasswordRecoveryBinding bind(View view) {
        if (view != null) {
            FragmentContainerView fragmentContainerView = (FragmentContainerView)view;
            return new ActivityPasswordRecoveryBinding(fragmentContainerView, fragmentContainerView);
        }
        throw new NullPointerException("rootView");
    }
}
