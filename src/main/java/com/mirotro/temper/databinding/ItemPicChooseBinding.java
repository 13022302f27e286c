/*
 * Wraps the item_pic_choose layout in typed fields. The inflate overloads build the tree and call
 * bind, which looks up each child in order and throws a NullPointerException naming the first
 * missing ID. rlRoot is the root view itself, so it and getRoot() refer to the same
 * RelativeLayout.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.RoundImageView10;

public final class ItemPicChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the project's RoundImageView10; the view in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView10 imAdd;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView ivbb;

  @NonNull
  public final RelativeLayout rlRoot;

  private ItemPicChooseBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView10 imAdd,
      @NonNull ImageView imgDel, @NonNull ImageView ivbb, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.imAdd = imAdd;
    this.imgDel = imgDel;
    this.ivbb = ivbb;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the layout's top view instead of the parent, which is the view bind
    // searches and getRoot returns.
    View root = inflater.inflate(R.layout.item_pic_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicChooseBinding bind(@NonNull View rootView) {
    int id;
    // If im_add resolves but img_del does not, the break leaves id set to R.id.img_del, and that
    // name is reported; ivbb is never looked up in that case.
    missingId: {
      id = R.id.im_add;
      RoundImageView10 imAdd = rootView.findViewById(id);
      if (imAdd == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = rootView.findViewById(id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.ivbb;
      ImageView ivbb = rootView.findViewById(id);
      if (ivbb == null) {
        break missingId;
      }

      // Cast rather than found by ID, so this line and the constructor call below throw
      // ClassCastException for a non-RelativeLayout root.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemPicChooseBinding((RelativeLayout) rootView, imAdd, imgDel, ivbb, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
