/*
 * Binds the header ImageView and three TextViews of common_imgheaddialog_layout to final fields.
 * Either inflate overload builds the tree, and bind then resolves iv_head, tx_left, tx_msg and
 * tx_right under the root before calling the private constructor. When an id is not found, bind
 * stops at that point and throws NullPointerException naming the id. The root must be a
 * LinearLayout, because bind casts it to that type.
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

/**
 * A view binding for the {@code common_imgheaddialog_layout.xml} layout.
 */
public final class CommonImgheaddialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView txLeft;

  @NonNull
  public final TextView txMsg;

  @NonNull
  public final TextView txRight;

  private CommonImgheaddialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHead, @NonNull TextView txLeft, @NonNull TextView txMsg,
      @NonNull TextView txRight) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.txLeft = txLeft;
    this.txMsg = txMsg;
    this.txRight = txRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImgheaddialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree; the caller attaches getRoot wherever it is shown, such
    // as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonImgheaddialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_imgheaddialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonImgheaddialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order iv_head, tx_left, tx_msg, tx_right; if both tx_left and tx_msg were
    // absent, the message would name tx_left, because the block exits at the first null and the
    // later ids are never tried.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tx_left;
      TextView txLeft = rootView.findViewById(id);
      if (txLeft == null) {
        break missingId;
      }

      id = R.id.tx_msg;
      TextView txMsg = rootView.findViewById(id);
      if (txMsg == null) {
        break missingId;
      }

      id = R.id.tx_right;
      TextView txRight = rootView.findViewById(id);
      if (txRight == null) {
        break missingId;
      }

      return new CommonImgheaddialogLayoutBinding((LinearLayout) rootView, ivHead, txLeft, txMsg,
          txRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
