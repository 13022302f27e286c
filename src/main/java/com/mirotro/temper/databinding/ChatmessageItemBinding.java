/*
 * Holds typed references to the views of the chatmessage_item layout: a LinearLayout root with
 * image, layout and text children. inflate builds the layout and passes the root to bind. bind
 * looks up twelve ids under the root and returns an instance only if each one is found, otherwise
 * it throws with the missing id's name. llzz is not looked up: it is the root cast to
 * LinearLayout, so it and getRoot return the same object.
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

import com.mirotro.temper.R;

public final class ChatmessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlagyq;

  @NonNull
  public final ImageView ivHgdlflag;

  @NonNull
  public final LinearLayout llCc;

  /**
   * Same object as rootView, held under a second name; bind gives it no null check because it is
   * taken directly from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout llzz;

  @NonNull
  public final RelativeLayout rlHaogandianli;

  @NonNull
  public final RelativeLayout rlYaoqingmsg;

  @NonNull
  public final RelativeLayout rrr;

  @NonNull
  public final TextView txChehuimsg;

  @NonNull
  public final TextView txHgdlmsg;

  @NonNull
  public final TextView txTime;

  @NonNull
  public final TextView txWxts;

  @NonNull
  public final TextView txWxts00;

  @NonNull
  public final TextView txYqmsg;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private ChatmessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlagyq,
      @NonNull ImageView ivHgdlflag, @NonNull LinearLayout llCc, @NonNull LinearLayout llzz,
      @NonNull RelativeLayout rlHaogandianli, @NonNull RelativeLayout rlYaoqingmsg,
      @NonNull RelativeLayout rrr, @NonNull TextView txChehuimsg, @NonNull TextView txHgdlmsg,
      @NonNull TextView txTime, @NonNull TextView txWxts, @NonNull TextView txWxts00,
      @NonNull TextView txYqmsg) {
    this.rootView = rootView;
    this.ivFlagyq = ivFlagyq;
    this.ivHgdlflag = ivHgdlflag;
    this.llCc = llCc;
    this.llzz = llzz;
    this.rlHaogandianli = rlHaogandianli;
    this.rlYaoqingmsg = rlYaoqingmsg;
    this.rrr = rrr;
    this.txChehuimsg = txChehuimsg;
    this.txHgdlmsg = txHgdlmsg;
    this.txTime = txTime;
    this.txWxts = txWxts;
    this.txWxts00 = txWxts00;
    this.txYqmsg = txYqmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatmessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only gives the inflater layout params; attaching is done afterwards by addView, which
   * requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ChatmessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chatmessage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, so a break leaves id pointing at the view that failed. ids
   * are checked in field order, so with both tx_wxts and tx_yqmsg absent the message names
   * tx_wxts.
   */
  @NonNull
  public static ChatmessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flagyq;
      ImageView ivFlagyq = rootView.findViewById(id);
      if (ivFlagyq == null) {
        break missingId;
      }

      id = R.id.iv_hgdlflag;
      ImageView ivHgdlflag = rootView.findViewById(id);
      if (ivHgdlflag == null) {
        break missingId;
      }

      id = R.id.ll_cc;
      LinearLayout llCc = rootView.findViewById(id);
      if (llCc == null) {
        break missingId;
      }

      // llzz is the root layout itself
      LinearLayout llzz = (LinearLayout) rootView;

      id = R.id.rl_haogandianli;
      RelativeLayout rlHaogandianli = rootView.findViewById(id);
      if (rlHaogandianli == null) {
        break missingId;
      }

      id = R.id.rl_yaoqingmsg;
      RelativeLayout rlYaoqingmsg = rootView.findViewById(id);
      if (rlYaoqingmsg == null) {
        break missingId;
      }

      id = R.id.rrr;
      RelativeLayout rrr = rootView.findViewById(id);
      if (rrr == null) {
        break missingId;
      }

      id = R.id.tx_chehuimsg;
      TextView txChehuimsg = rootView.findViewById(id);
      if (txChehuimsg == null) {
        break missingId;
      }

      id = R.id.tx_hgdlmsg;
      TextView txHgdlmsg = rootView.findViewById(id);
      if (txHgdlmsg == null) {
        break missingId;
      }

      id = R.id.tx_time;
      TextView txTime = rootView.findViewById(id);
      if (txTime == null) {
        break missingId;
      }

      id = R.id.tx_wxts;
      TextView txWxts = rootView.findViewById(id);
      if (txWxts == null) {
        break missingId;
      }

      id = R.id.tx_wxts00;
      TextView txWxts00 = rootView.findViewById(id);
      if (txWxts00 == null) {
        break missingId;
      }

      id = R.id.tx_yqmsg;
      TextView txYqmsg = rootView.findViewById(id);
      if (txYqmsg == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root, but the same cast already ran for llzz, so a wrong
      // root type fails there with ClassCastException once the first three lookups succeed.
      return new ChatmessageItemBinding((LinearLayout) rootView, ivFlagyq, ivHgdlflag, llCc, llzz,
          rlHaogandianli, rlYaoqingmsg, rrr, txChehuimsg, txHgdlmsg, txTime, txWxts, txWxts00,
          txYqmsg);
    }
    // Only reached by a break, so id still holds the last id assigned; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
