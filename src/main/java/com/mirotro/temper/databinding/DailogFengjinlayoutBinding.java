/*
 * Holds typed references to the three views of dailog_fengjinlayout: icxx, iv_head and tvv. The
 * inflate overloads build the tree and pass it to bind, which finds each id under the root and
 * throws as soon as one is missing. The root is cast to RelativeLayout, so the layout's top
 * element must be of that type.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * A view binding for the {@code dailog_fengjinlayout.xml} layout.
 */
public final class DailogFengjinlayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings here; if the
   * layout's top element is changed to another type without updating this class, the cast in bind
   * fails at run time.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icxx;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvv;

  private DailogFengjinlayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icxx,
      @NonNull ImageView ivHead, @NonNull TextView tvv) {
    this.rootView = rootView;
    this.icxx = icxx;
    this.ivHead = ivHead;
    this.tvv = tvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogFengjinlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogFengjinlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_fengjinlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogFengjinlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icxx;
      ImageView icxx = rootView.findViewById(id);
      if (icxx == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvv;
      TextView tvv = rootView.findViewById(id);
      if (tvv == null) {
        break missingId;
      }

      return new DailogFengjinlayoutBinding((RelativeLayout) rootView, icxx, ivHead, tvv);
    }
    // Reached only by the break statements, so id still holds the last value assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
