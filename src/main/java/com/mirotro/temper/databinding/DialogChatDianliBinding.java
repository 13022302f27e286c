/*
 * Binds six views of dialog_chat_dianli to typed fields: an avatar ImageFilterView, a nested
 * LinearLayout and four TextViews. Callers obtain a binding from an inflate overload or from bind
 * on an existing tree. bind looks up each id under the root in a fixed order, and the first lookup
 * that returns null stops it and causes an exception naming that id. Because the fields are final
 * and set only in the private constructor, a returned binding never has a null view.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

/**
 * A view binding for the {@code dialog_chat_dianli.xml} layout.
 */
public final class DialogChatDianliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities; bind's lookup must return that
   * type, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivAvatar;

  /**
   * A nested container found by id inside the root, separate from rootView itself, which is the
   * layout's top element.
   */
  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView txShengyu;

  @NonNull
  public final TextView txUname;

  private DialogChatDianliBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull LinearLayout llChat, @NonNull TextView tvCharge,
      @NonNull TextView tvCost, @NonNull TextView txShengyu, @NonNull TextView txUname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llChat = llChat;
    this.tvCharge = tvCharge;
    this.tvCost = tvCost;
    this.txShengyu = txShengyu;
    this.txUname = txUname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatDianliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatDianliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_dianli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatDianliBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The six lookups run in the order iv_avatar, ll_chat, tv_charge, tv_cost, tx_shengyu,
    // tx_uname; each local exists only inside this block, which is why the constructor call sits
    // at its end.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tx_shengyu;
      TextView txShengyu = rootView.findViewById(id);
      if (txShengyu == null) {
        break missingId;
      }

      id = R.id.tx_uname;
      TextView txUname = rootView.findViewById(id);
      if (txUname == null) {
        break missingId;
      }

      return new DialogChatDianliBinding((LinearLayout) rootView, ivAvatar, llChat, tvCharge,
          tvCost, txShengyu, txUname);
    }
    // The id is resolved to its resource name only on failure, so a successful bind does no
    // resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
