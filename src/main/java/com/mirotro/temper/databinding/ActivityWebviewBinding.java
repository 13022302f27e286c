/*
 * Binds the activity_webview layout to a holder of a nested TitleBarBinding and a WebView. bind
 * finds the view with id tb and wraps it through TitleBarBinding.bind, then finds the WebView. A
 * missing id stops the process with a NullPointerException naming that id.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a TitleBarBinding built over the view found under R.id.tb, not that view itself, so
     * its children are reached through this field.
     */
    @NonNull
    public final TitleBarBinding tb;

    @NonNull
    public final WebView wbv;

    private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding tb,
            @NonNull WebView wbv) {
        this.rootView = rootView;
        this.tb = tb;
        this.wbv = wbv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters; the addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.tb;
            View tb = rootView.findViewById(id);
            if (tb == null) {
                break missingId;
            }
            // Called before wbv is looked up, so any exception it throws leaves this method before
            // that lookup runs.
            TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

            id = R.id.wbv;
            WebView wbv = (WebView) rootView.findViewById(id);
            if (wbv == null) {
                break missingId;
            }

            // Stores binding_tb, not the raw tb view, in the new holder; the root must be a
            // LinearLayout for the cast to succeed.
            return new ActivityWebviewBinding((LinearLayout) rootView, binding_tb, wbv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
