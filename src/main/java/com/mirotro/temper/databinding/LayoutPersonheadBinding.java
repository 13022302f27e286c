/*
 * Inflates layout_personhead and wraps its RelativeLayout root and the circular image view with id
 * iv_content in one binding. inflate creates the view tree and passes it to bind. bind succeeds
 * only when iv_content exists under the root; otherwise it throws a NullPointerException carrying
 * the missing resource name.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liji.circleimageview.CircleImageView;
import com.mirotro.temper.R;

/**
 * A view binding for the layout/layout_personhead.xml file.
 */
public final class LayoutPersonheadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivContent;

  private LayoutPersonheadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still gives the root layout params that match that
    // parent. The explicit addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_personhead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonheadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_content;
      CircleImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // The root view passed in must itself be a RelativeLayout, or this cast fails before a
      // binding exists.
      return new LayoutPersonheadBinding((RelativeLayout) rootView, ivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
