/*
 * Binds the activity_vedioplay layout, whose root is a RelativeLayout, to a holder of two required
 * children: a RelativeLayout and a VideoView from the xyz.doikki videoplayer package. inflate
 * creates the tree and delegates to bind. bind looks both views up by id and builds the object
 * only when both exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVedioplayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final VideoView vViedi;

    private ActivityVedioplayBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlBack, @NonNull VideoView vViedi) {
        this.rootView = rootView;
        this.rlBack = rlBack;
        this.vViedi = vViedi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVedioplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVedioplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Any given parent only shapes the root's layout parameters here; attachment happens on
        // the next line, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_vedioplay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVedioplayBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rl_back;
            RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(id);
            if (rlBack == null) {
                break missingId;
            }

            // Reached only if rl_back was found, so a message naming v_viedi means the first view
            // was present and only this one was absent.
            id = R.id.v_viedi;
            VideoView vViedi = (VideoView) rootView.findViewById(id);
            if (vViedi == null) {
                break missingId;
            }

            // The layout's outermost view must be a RelativeLayout, or this cast throws
            // ClassCastException rather than the missing-view exception.
            return new ActivityVedioplayBinding((RelativeLayout) rootView, rlBack, vViedi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
