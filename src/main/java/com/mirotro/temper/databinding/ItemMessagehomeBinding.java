/*
 * Binds the item_messagehome layout, the largest holder here, to typed fields for its image, text,
 * layout and custom views. inflate creates the tree detached, attaches it only when asked, and
 * passes the root to bind. bind performs eighteen ID lookups in a fixed order, casts the root for
 * msgItem, and then builds the binding in one constructor call. Any missing ID aborts with a
 * NullPointerException naming that resource, so no partly filled binding ever escapes.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liji.circleimageview.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.mirotro.temper.R;
import com.mirotro.temper.view.CircularProgressView;

/**
 * Instances are immutable view holders: fields are set once in the private constructor and never
 * reassigned.
 */
public final class ItemMessagehomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared class must match the view class in the layout. findViewById returns the
   * requested type through an unchecked cast, so a mismatch throws ClassCastException at the
   * assignment in bind, not at the null check.
   */
  @NonNull
  public final CircularProgressView ccp;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivTopornottop;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llTime;

  /**
   * This is the same LinearLayout as the root, not a child found by ID, so msgItem and getRoot()
   * can be used interchangeably.
   */
  @NonNull
  public final LinearLayout msgItem;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlDianli;

  @NonNull
  public final RelativeLayout rlDotop;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final RelativeLayout rlJiechuxiyin;

  /**
   * A SwipeMenuLayout from the imported library. bind treats it like any other required child: its
   * absence from the layout stops the binding.
   */
  @NonNull
  public final SwipeMenuLayout sww;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txDianlizhi;

  @NonNull
  public final TextView txFlagguanfang;

  @NonNull
  public final TextView txTvcount;

  /**
   * bind passes arguments by position. Swapping two arguments of the same type, such as tvMsg and
   * tvName, would still compile but would wire each field to the other's view.
   */
  private ItemMessagehomeBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView ccp, @NonNull ImageView iv1,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivTopornottop,
      @NonNull LinearLayout llMsg, @NonNull LinearLayout llTime, @NonNull LinearLayout msgItem,
      @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlDianli,
      @NonNull RelativeLayout rlDotop, @NonNull RelativeLayout rlItem,
      @NonNull RelativeLayout rlJiechuxiyin, @NonNull SwipeMenuLayout sww, @NonNull TextView tvMsg,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView txDianlizhi,
      @NonNull TextView txFlagguanfang, @NonNull TextView txTvcount) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.iv1 = iv1;
    this.ivAvatar = ivAvatar;
    this.ivTopornottop = ivTopornottop;
    this.llMsg = llMsg;
    this.llTime = llTime;
    this.msgItem = msgItem;
    this.rlCount = rlCount;
    this.rlDianli = rlDianli;
    this.rlDotop = rlDotop;
    this.rlItem = rlItem;
    this.rlJiechuxiyin = rlJiechuxiyin;
    this.sww = sww;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.txDianlizhi = txDianlizhi;
    this.txFlagguanfang = txFlagguanfang;
    this.txTvcount = txTvcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagehomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagehomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that root is the layout's top view, which bind then searches.
    // A true value would make inflate return the parent.
    View root = inflater.inflate(R.layout.item_messagehome, parent, false);
    // parent is dereferenced only on this path, so a null parent is allowed when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagehomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump to one shared error path. Whichever ID was
    // assigned last before the break is the one reported. If rl_dotop is missing, the lookups
    // through rl_dianli succeed, id is set to R.id.rl_dotop, and its name ends the message.
    missingId: {
      id = R.id.ccp;
      CircularProgressView ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_topornottop;
      ImageView ivTopornottop = rootView.findViewById(id);
      if (ivTopornottop == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      // Cast instead of lookup, so a root that is not a LinearLayout throws ClassCastException at
      // this point.
      LinearLayout msgItem = (LinearLayout) rootView;

      id = R.id.rl_count;
      RelativeLayout rlCount = rootView.findViewById(id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rl_dianli;
      RelativeLayout rlDianli = rootView.findViewById(id);
      if (rlDianli == null) {
        break missingId;
      }

      id = R.id.rl_dotop;
      RelativeLayout rlDotop = rootView.findViewById(id);
      if (rlDotop == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.rl_jiechuxiyin;
      RelativeLayout rlJiechuxiyin = rootView.findViewById(id);
      if (rlJiechuxiyin == null) {
        break missingId;
      }

      id = R.id.sww;
      SwipeMenuLayout sww = rootView.findViewById(id);
      if (sww == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tx_dianlizhi;
      TextView txDianlizhi = rootView.findViewById(id);
      if (txDianlizhi == null) {
        break missingId;
      }

      id = R.id.tx_flagguanfang;
      TextView txFlagguanfang = rootView.findViewById(id);
      if (txFlagguanfang == null) {
        break missingId;
      }

      id = R.id.tx_tvcount;
      TextView txTvcount = rootView.findViewById(id);
      if (txTvcount == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new ItemMessagehomeBinding((LinearLayout) rootView, ccp, iv1, ivAvatar, ivTopornottop,
          llMsg, llTime, msgItem, rlCount, rlDianli, rlDotop, rlItem, rlJiechuxiyin, sww, tvMsg,
          tvName, tvTime, txDianlizhi, txFlagguanfang, txTvcount);
    }
    // getResourceName converts the numeric ID into its package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
