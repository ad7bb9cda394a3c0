/*
 * View binding for a chat activity layout with a content frame, toolbar, title and user id section
 * but no progress bar. bind checks each required child in turn and builds the instance only when
 * all of them are found; otherwise it throws naming the first missing id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityZendeskChatBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout chatContent;

    public final LinearLayout chatRoot;

    public final Toolbar chatToolbar;

    public final TextView toolbarTitle;

    public final ViewUserIdBinding viewUserId;

    private ActivityZendeskChatBinding(LinearLayout rootView, FrameLayout chatContent,
            LinearLayout chatRoot, Toolbar chatToolbar, TextView toolbarTitle,
            ViewUserIdBinding viewUserId) {
        this.rootView = rootView;
        this.chatContent = chatContent;
        this.chatRoot = chatRoot;
        this.chatToolbar = chatToolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewUserId = viewUserId;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment; the root is left detached.
     */
    public static ActivityZendeskChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityZendeskChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false, so inflate uses parent only for layout parameters;
        // attaching happens through addView below, which fails on a null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_zendesk_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityZendeskChatBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id pointing at the view that was not
        // found.
        missingId: {
            id = R.id.chatContent;
            FrameLayout chatContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatContent == null) {
                break missingId;
            }
            // chatRoot is the root LinearLayout itself rather than a child, so it is taken by a
            // cast.
            LinearLayout chatRoot = (LinearLayout) rootView;
            id = R.id.chatToolbar;
            Toolbar chatToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (chatToolbar == null) {
                break missingId;
            }
            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.viewUserId;
            View viewUserId = ViewBindings.findChildViewById(rootView, id);
            if (viewUserId == null) {
                break missingId;
            }
            // ViewUserIdBinding.bind builds the nested binding from the included view found above.
            ViewUserIdBinding binding_viewUserId = ViewUserIdBinding.bind(viewUserId);

            return new ActivityZendeskChatBinding((LinearLayout) rootView, chatContent, chatRoot,
                    chatToolbar, toolbarTitle, binding_viewUserId);
        }
        // The resource name turns the integer id into readable text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
