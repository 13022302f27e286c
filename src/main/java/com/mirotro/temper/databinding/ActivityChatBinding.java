/*
 * Holds references into the activity_chat layout, whose root is a CustomLinearLayout exposed both
 * through getRoot() and through the ccc field. inflate turns the layout into a view tree and hands
 * it to bind. bind casts the root, then looks up every other field by id one after another. It
 * returns a fully populated instance, or throws a NullPointerException naming the first id it
 * could not find. Fields are final and set once in the private constructor, so a binding always
 * points into the tree it was built from, and a freshly inflated tree needs a new binding.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.CustomLinearLayout;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final CustomLinearLayout rootView;

  /**
   * The same object as rootView. bind assigns the root view itself here rather than looking it up,
   * so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final CustomLinearLayout ccc;

  @NonNull
  public final EditText edTextinput;

  @NonNull
  public final ImageView iiii;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv1h;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMorecz;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llGameok;

  @NonNull
  public final LinearLayout llMore2;

  @NonNull
  public final LinearLayout llStatusDaka;

  /**
   * Typed RelativeLayout, unlike the LinearLayout fields just above it. This type must match the
   * view class in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llStatusIng;

  @NonNull
  public final RecyclerView rcEmoji;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Typed LinearLayout, unlike the RelativeLayout fields that follow. Changing this widget in the
   * layout means changing this type, the constructor parameter and the local variable in bind
   * together.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCcc;

  @NonNull
  public final RelativeLayout rlChangguichatHead;

  @NonNull
  public final RelativeLayout rlDeletemoji;

  @NonNull
  public final RelativeLayout rlEmoji;

  @NonNull
  public final RelativeLayout rlEmojiSendordelete;

  @NonNull
  public final RelativeLayout rlFlashchatHead;

  @NonNull
  public final RelativeLayout rlGameover;

  @NonNull
  public final RelativeLayout rlIdear;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlNonet;

  @NonNull
  public final RelativeLayout rlRighttt;

  @NonNull
  public final RelativeLayout rlTouchTorecord;

  @NonNull
  public final RelativeLayout rlVoicereord;

  @NonNull
  public final RelativeLayout rlYq;

  @NonNull
  public final RelativeLayout rre;

  @NonNull
  public final TextView tT1;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txDaka;

  @NonNull
  public final TextView txGameovercontent;

  @NonNull
  public final TextView txHaogandu;

  @NonNull
  public final TextView txS1;

  @NonNull
  public final TextView txSend;

  @NonNull
  public final TextView txSendemoji;

  @NonNull
  public final TextView txStatusMsg;

  /**
   * Private and called only at the end of bind, after every lookup has succeeded, so no field is
   * ever null. Parameter order must match the argument order of the call in bind. Many parameters
   * share a type, so a swap would still compile and bind the wrong views.
   */
  private ActivityChatBinding(@NonNull CustomLinearLayout rootView, @NonNull CustomLinearLayout ccc,
      @NonNull EditText edTextinput, @NonNull ImageView iiii, @NonNull ImageView iv1,
      @NonNull ImageView iv1h, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView ivMore, @NonNull ImageView ivMorecz,
      @NonNull ImageView ivVoice, @NonNull LinearLayout llBack, @NonNull LinearLayout llGameok,
      @NonNull LinearLayout llMore2, @NonNull LinearLayout llStatusDaka,
      @NonNull RelativeLayout llStatusIng, @NonNull RecyclerView rcEmoji,
      @NonNull RecyclerView rcv, @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlCcc,
      @NonNull RelativeLayout rlChangguichatHead, @NonNull RelativeLayout rlDeletemoji,
      @NonNull RelativeLayout rlEmoji, @NonNull RelativeLayout rlEmojiSendordelete,
      @NonNull RelativeLayout rlFlashchatHead, @NonNull RelativeLayout rlGameover,
      @NonNull RelativeLayout rlIdear, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlNonet, @NonNull RelativeLayout rlRighttt,
      @NonNull RelativeLayout rlTouchTorecord, @NonNull RelativeLayout rlVoicereord,
      @NonNull RelativeLayout rlYq, @NonNull RelativeLayout rre, @NonNull TextView tT1,
      @NonNull LinearLayout titleBar, @NonNull TextView tvCancel, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull TextView txDaka, @NonNull TextView txGameovercontent,
      @NonNull TextView txHaogandu, @NonNull TextView txS1, @NonNull TextView txSend,
      @NonNull TextView txSendemoji, @NonNull TextView txStatusMsg) {
    this.rootView = rootView;
    this.ccc = ccc;
    this.edTextinput = edTextinput;
    this.iiii = iiii;
    this.iv1 = iv1;
    this.iv1h = iv1h;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivMore = ivMore;
    this.ivMorecz = ivMorecz;
    this.ivVoice = ivVoice;
    this.llBack = llBack;
    this.llGameok = llGameok;
    this.llMore2 = llMore2;
    this.llStatusDaka = llStatusDaka;
    this.llStatusIng = llStatusIng;
    this.rcEmoji = rcEmoji;
    this.rcv = rcv;
    this.rlBottom = rlBottom;
    this.rlCcc = rlCcc;
    this.rlChangguichatHead = rlChangguichatHead;
    this.rlDeletemoji = rlDeletemoji;
    this.rlEmoji = rlEmoji;
    this.rlEmojiSendordelete = rlEmojiSendordelete;
    this.rlFlashchatHead = rlFlashchatHead;
    this.rlGameover = rlGameover;
    this.rlIdear = rlIdear;
    this.rlImg = rlImg;
    this.rlLocation = rlLocation;
    this.rlMore = rlMore;
    this.rlNonet = rlNonet;
    this.rlRighttt = rlRighttt;
    this.rlTouchTorecord = rlTouchTorecord;
    this.rlVoicereord = rlVoicereord;
    this.rlYq = rlYq;
    this.rre = rre;
    this.tT1 = tT1;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.txDaka = txDaka;
    this.txGameovercontent = txGameovercontent;
    this.txHaogandu = txHaogandu;
    this.txS1 = txS1;
    this.txSend = txSend;
    this.txSendemoji = txSendemoji;
    this.txStatusMsg = txStatusMsg;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    // Returns the same instance as ccc.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from a container. The
    // caller is responsible for placing getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when the caller wants attachment.
    // Inflating with true would return the parent rather than the layout root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // before any missing-id check. The missingId label marks the block that each failed lookup
      // breaks out of.
      CustomLinearLayout ccc = (CustomLinearLayout) rootView;

      // Each lookup records its id first, so after a break id still names the view that came back
      // null.
      id = R.id.ed_textinput;
      // findViewById checks the root and then its descendants and returns the first match. An id
      // reused elsewhere in the tree therefore resolves to whichever match comes first. The result
      // is cast to the declared type on assignment.
      EditText edTextinput = rootView.findViewById(id);
      if (edTextinput == null) {
        break missingId;
      }

      id = R.id.iiii;
      ImageView iiii = rootView.findViewById(id);
      if (iiii == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv1h;
      ImageView iv1h = rootView.findViewById(id);
      if (iv1h == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_morecz;
      ImageView ivMorecz = rootView.findViewById(id);
      if (ivMorecz == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_gameok;
      LinearLayout llGameok = rootView.findViewById(id);
      if (llGameok == null) {
        break missingId;
      }

      id = R.id.ll_more2;
      LinearLayout llMore2 = rootView.findViewById(id);
      if (llMore2 == null) {
        break missingId;
      }

      id = R.id.ll_status_daka;
      LinearLayout llStatusDaka = rootView.findViewById(id);
      if (llStatusDaka == null) {
        break missingId;
      }

      id = R.id.ll_status_ing;
      RelativeLayout llStatusIng = rootView.findViewById(id);
      if (llStatusIng == null) {
        break missingId;
      }

      id = R.id.rc_emoji;
      // rcEmoji and rcv are both RecyclerViews bound from separate ids. A lookup that finds a view
      // of another class fails on this assignment rather than on the null check.
      RecyclerView rcEmoji = rootView.findViewById(id);
      if (rcEmoji == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_ccc;
      RelativeLayout rlCcc = rootView.findViewById(id);
      if (rlCcc == null) {
        break missingId;
      }

      id = R.id.rl_changguichat_head;
      RelativeLayout rlChangguichatHead = rootView.findViewById(id);
      if (rlChangguichatHead == null) {
        break missingId;
      }

      id = R.id.rl_deletemoji;
      RelativeLayout rlDeletemoji = rootView.findViewById(id);
      if (rlDeletemoji == null) {
        break missingId;
      }

      id = R.id.rl_emoji;
      RelativeLayout rlEmoji = rootView.findViewById(id);
      if (rlEmoji == null) {
        break missingId;
      }

      id = R.id.rl_emoji_sendordelete;
      RelativeLayout rlEmojiSendordelete = rootView.findViewById(id);
      if (rlEmojiSendordelete == null) {
        break missingId;
      }

      id = R.id.rl_flashchat_head;
      RelativeLayout rlFlashchatHead = rootView.findViewById(id);
      if (rlFlashchatHead == null) {
        break missingId;
      }

      id = R.id.rl_gameover;
      RelativeLayout rlGameover = rootView.findViewById(id);
      if (rlGameover == null) {
        break missingId;
      }

      id = R.id.rl_idear;
      RelativeLayout rlIdear = rootView.findViewById(id);
      if (rlIdear == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_nonet;
      RelativeLayout rlNonet = rootView.findViewById(id);
      if (rlNonet == null) {
        break missingId;
      }

      id = R.id.rl_righttt;
      RelativeLayout rlRighttt = rootView.findViewById(id);
      if (rlRighttt == null) {
        break missingId;
      }

      id = R.id.rl_touch_torecord;
      RelativeLayout rlTouchTorecord = rootView.findViewById(id);
      if (rlTouchTorecord == null) {
        break missingId;
      }

      id = R.id.rl_voicereord;
      RelativeLayout rlVoicereord = rootView.findViewById(id);
      if (rlVoicereord == null) {
        break missingId;
      }

      id = R.id.rl_yq;
      RelativeLayout rlYq = rootView.findViewById(id);
      if (rlYq == null) {
        break missingId;
      }

      id = R.id.rre;
      RelativeLayout rre = rootView.findViewById(id);
      if (rre == null) {
        break missingId;
      }

      id = R.id.t_t1;
      TextView tT1 = rootView.findViewById(id);
      if (tT1 == null) {
        break missingId;
      }

      // titleBar is found by id like any other child and kept as a plain LinearLayout.
      // ActivityBlacklistBinding handles its tb view differently, wrapping it in its own binding
      // class.
      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_daka;
      TextView txDaka = rootView.findViewById(id);
      if (txDaka == null) {
        break missingId;
      }

      id = R.id.tx_gameovercontent;
      TextView txGameovercontent = rootView.findViewById(id);
      if (txGameovercontent == null) {
        break missingId;
      }

      id = R.id.tx_haogandu;
      TextView txHaogandu = rootView.findViewById(id);
      if (txHaogandu == null) {
        break missingId;
      }

      // The id resource is tx_s_1 while the field is txS1. Every field here follows its id with
      // underscores dropped and the next letter capitalised, so renaming an id means renaming the
      // field, the parameter and the local variable.
      id = R.id.tx_s_1;
      TextView txS1 = rootView.findViewById(id);
      if (txS1 == null) {
        break missingId;
      }

      id = R.id.tx_send;
      TextView txSend = rootView.findViewById(id);
      if (txSend == null) {
        break missingId;
      }

      id = R.id.tx_sendemoji;
      TextView txSendemoji = rootView.findViewById(id);
      if (txSendemoji == null) {
        break missingId;
      }

      id = R.id.tx_status_msg;
      // The last lookup. Once it passes, every field except ccc has been confirmed non-null.
      TextView txStatusMsg = rootView.findViewById(id);
      if (txStatusMsg == null) {
        break missingId;
      }

      // Passes rootView, cast again, rather than reusing ccc. Both refer to the same object, so
      // the rootView and ccc fields end up identical.
      return new ActivityChatBinding((CustomLinearLayout) rootView, ccc, edTextinput, iiii, iv1,
          iv1h, iv2, iv3, iv4, ivMore, ivMorecz, ivVoice, llBack, llGameok, llMore2, llStatusDaka,
          llStatusIng, rcEmoji, rcv, rlBottom, rlCcc, rlChangguichatHead, rlDeletemoji, rlEmoji,
          rlEmojiSendordelete, rlFlashchatHead, rlGameover, rlIdear, rlImg, rlLocation, rlMore,
          rlNonet, rlRighttt, rlTouchTorecord, rlVoicereord, rlYq, rre, tT1, titleBar, tvCancel,
          tvMore, tvTitle, txDaka, txGameovercontent, txHaogandu, txS1, txSend, txSendemoji,
          txStatusMsg);
    }
    // Reached only through a break, with id holding the resource id of the lookup that failed.
    // getResourceName produces the full package:type/entry name, so a missing tx_send is reported
    // under its id/tx_send entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate and bind are not forced to catch
    // it. It signals that the layout and this class have fallen out of step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
