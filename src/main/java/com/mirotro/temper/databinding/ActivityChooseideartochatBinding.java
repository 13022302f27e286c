/*
 * Holds typed references to the four required child views of the activity_chooseideartochat
 * layout, whose root is a LinearLayout. Both inflate methods end in bind. bind finds the views by
 * ID in the order ivG, ivX, rcv, smr and throws on the first one that is absent. Otherwise it
 * passes them all to the private constructor.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class ActivityChooseideartochatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivG;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final RecyclerView rcv;

  /**
   * smr is a SmartRefreshLayout from the imported refresh library. The layout must declare that
   * class under R.id.smr, or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smr;

  private ActivityChooseideartochatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivG,
      @NonNull ImageView ivX, @NonNull RecyclerView rcv, @NonNull SmartRefreshLayout smr) {
    this.rootView = rootView;
    this.ivG = ivG;
    this.ivX = ivX;
    this.rcv = rcv;
    this.smr = smr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseideartochatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseideartochatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added afterwards. This way inflate
    // returns the layout root rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_chooseideartochat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseideartochatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks out with id still set to the ID that was searched for, so the error
    // path below can name it.
    missingId: {
      id = R.id.iv_g;
      ImageView ivG = rootView.findViewById(id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.iv_x;
      ImageView ivX = rootView.findViewById(id);
      if (ivX == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.smr;
      SmartRefreshLayout smr = rootView.findViewById(id);
      if (smr == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws a
      // ClassCastException even when all four views exist.
      return new ActivityChooseideartochatBinding((LinearLayout) rootView, ivG, ivX, rcv, smr);
    }
    // Only a break reaches this point, so id names the first view missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
