/*
 * Binds the activity_updatemoodandwant layout to a typed holder of its six required child views.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id and hands
 * them all to the private constructor, so an instance exists only when every view was found. The
 * first id with no view stops the lookups and throws a NullPointerException that names that id's
 * resource.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.WarpLinearLayout;

/**
 * Instances come only from bind, since the constructor is private; the public final fields let
 * callers read the views directly for the object's whole life.
 */
public final class ActivityUpdatemoodandwantBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivG;

    @NonNull
    public final ImageView ivX;

    @NonNull
    public final TextView tx1;

    @NonNull
    public final TextView tx2;

    @NonNull
    public final WarpLinearLayout wlayout;

    @NonNull
    public final WarpLinearLayout wlayout2;

    private ActivityUpdatemoodandwantBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivG,
            @NonNull ImageView ivX, @NonNull TextView tx1, @NonNull TextView tx2,
            @NonNull WarpLinearLayout wlayout, @NonNull WarpLinearLayout wlayout2) {
        this.rootView = rootView;
        this.ivG = ivG;
        this.ivX = ivX;
        this.tx1 = tx1;
        this.tx2 = tx2;
        this.wlayout = wlayout;
        this.wlayout2 = wlayout2;
    }

    /**
     * Returns the same root view that bind received and cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdatemoodandwantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdatemoodandwantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters, then
        // adds the root itself when asked; passing true with a null parent throws, since addView
        // is called on parent directly.
        View root = inflater.inflate(R.layout.activity_updatemoodandwant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdatemoodandwantBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        // A break from this labelled block skips the return and reaches the throw below with id
        // still set to the failed lookup. For example, if iv_g and iv_x are found but tx1 is not,
        // id is R.id.tx1 and the message names that resource.
        missingId: {
            id = R.id.iv_g;
            ImageView ivG = (ImageView) rootView.findViewById(id);
            if (ivG == null) {
                break missingId;
            }

            id = R.id.iv_x;
            ImageView ivX = (ImageView) rootView.findViewById(id);
            if (ivX == null) {
                break missingId;
            }

            id = R.id.tx1;
            TextView tx1 = (TextView) rootView.findViewById(id);
            if (tx1 == null) {
                break missingId;
            }

            id = R.id.tx2;
            TextView tx2 = (TextView) rootView.findViewById(id);
            if (tx2 == null) {
                break missingId;
            }

            id = R.id.wlayout;
            WarpLinearLayout wlayout = (WarpLinearLayout) rootView.findViewById(id);
            if (wlayout == null) {
                break missingId;
            }

            id = R.id.wlayout2;
            WarpLinearLayout wlayout2 = (WarpLinearLayout) rootView.findViewById(id);
            if (wlayout2 == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityUpdatemoodandwantBinding((LinearLayout) rootView, ivG, ivX, tx1, tx2,
                    wlayout, wlayout2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
