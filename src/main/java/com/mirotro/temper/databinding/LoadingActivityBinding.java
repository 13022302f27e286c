/*
 * Inflates loading_activity and pairs its RelativeLayout root with a RelativeLayout child found
 * under id rlb. The inflate overloads delegate to bind, which throws a NullPointerException naming
 * rlb when that id cannot be found.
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

/**
 * A view binding for the layout/loading_activity.xml file.
 */
public final class LoadingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlb;

  private LoadingActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlb) {
    this.rootView = rootView;
    this.rlb = rlb;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but not attached. Attaching happens
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.loading_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById also tests the root itself, so rlb may be the same view as the root if the
      // root carries that id.
      id = R.id.rlb;
      RelativeLayout rlb = rootView.findViewById(id);
      if (rlb == null) {
        break missingId;
      }

      return new LoadingActivityBinding((RelativeLayout) rootView, rlb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
