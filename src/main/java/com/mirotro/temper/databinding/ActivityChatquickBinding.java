/*
 * Holds typed references to the views of the activity_chatquick layout so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree and end in bind, and bind can
 * also be called on a tree that is already inflated. bind looks up every required child by
 * resource ID in a fixed order and stops at the first one that is absent, throwing an exception
 * that names it. Otherwise it hands all the views to the private constructor, which stores them in
 * final fields. The root is a CustomLinearLayout and is also exposed as ccc, so both refer to the
 * same view object.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;
import com.mirotro.temper.view.CustomLinearLayout;

/**
 * Instances are created only through bind, because the constructor is private. Every field is
 * final and is checked for null before construction, so a binding always refers to one fixed set
 * of non-null views.
 */
public final class ActivityChatquickBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as ccc, because bind passes the root view for both.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root view itself to CustomLinearLayout and stores it here.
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
  public final ImageView ivTimereset;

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
   * Typed as RelativeLayout even though its name begins with ll. The layout must declare
   * ll_status_ing on a RelativeLayout, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llStatusIng;

  @NonNull
  public final ProgressBar prbTime;

  @NonNull
  public final RecyclerView rcEmoji;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Typed as LinearLayout despite the rl prefix, so children placed in it follow LinearLayout
   * rules rather than RelativeLayout rules.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCcc;

  @NonNull
  public final RelativeLayout rlChangguichatHead;

  @NonNull
  public final RelativeLayout rlDaojishi;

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

  /**
   * Distinct from tt1: tT1 comes from R.id.t_t1 and tt1 from R.id.tt1, so the two fields differ
   * only in letter case.
   */
  @NonNull
  public final TextView tT1;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tt1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txDaka;

  @NonNull
  public final TextView txDaojishi;

  @NonNull
  public final TextView txS1;

  @NonNull
  public final TextView txSend;

  @NonNull
  public final TextView txSendemoji;

  @NonNull
  public final TextView txStatusMsg;

  /**
   * Takes one argument per field, in field order. Adding a view therefore means adding a field, a
   * parameter, an assignment here and a lookup in bind, all kept in the same order.
   */
  private ActivityChatquickBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CustomLinearLayout ccc, @NonNull EditText edTextinput, @NonNull ImageView iiii,
      @NonNull ImageView iv1, @NonNull ImageView iv1h, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView ivMore,
      @NonNull ImageView ivMorecz, @NonNull ImageView ivTimereset, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llGameok, @NonNull LinearLayout llMore2,
      @NonNull LinearLayout llStatusDaka, @NonNull RelativeLayout llStatusIng,
      @NonNull ProgressBar prbTime, @NonNull RecyclerView rcEmoji, @NonNull RecyclerView rcv,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlCcc,
      @NonNull RelativeLayout rlChangguichatHead, @NonNull RelativeLayout rlDaojishi,
      @NonNull RelativeLayout rlDeletemoji, @NonNull RelativeLayout rlEmoji,
      @NonNull RelativeLayout rlEmojiSendordelete, @NonNull RelativeLayout rlFlashchatHead,
      @NonNull RelativeLayout rlGameover, @NonNull RelativeLayout rlIdear, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlNonet, @NonNull RelativeLayout rlRighttt,
      @NonNull RelativeLayout rlTouchTorecord, @NonNull RelativeLayout rlVoicereord,
      @NonNull RelativeLayout rlYq, @NonNull RelativeLayout rre, @NonNull TextView tT1,
      @NonNull LinearLayout titleBar, @NonNull TextView tt1, @NonNull TextView tvCancel,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView txDaka,
      @NonNull TextView txDaojishi, @NonNull TextView txS1, @NonNull TextView txSend,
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
    this.ivTimereset = ivTimereset;
    this.ivVoice = ivVoice;
    this.llBack = llBack;
    this.llGameok = llGameok;
    this.llMore2 = llMore2;
    this.llStatusDaka = llStatusDaka;
    this.llStatusIng = llStatusIng;
    this.prbTime = prbTime;
    this.rcEmoji = rcEmoji;
    this.rcv = rcv;
    this.rlBottom = rlBottom;
    this.rlCcc = rlCcc;
    this.rlChangguichatHead = rlChangguichatHead;
    this.rlDaojishi = rlDaojishi;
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
    this.tt1 = tt1;
    this.tvCancel = tvCancel;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.txDaka = txDaka;
    this.txDaojishi = txDaojishi;
    this.txS1 = txS1;
    this.txSend = txSend;
    this.txSendemoji = txSendemoji;
    this.txStatusMsg = txStatusMsg;
  }

  /**
   * Narrows the View return type of ViewBinding to CustomLinearLayout, so callers get the root
   * without casting it.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout attributes have no container to build layout params
   * from. The result is not attached to anything.
   */
  @NonNull
  public static ActivityChatquickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always asks the inflater not to attach and adds the root afterwards. The parent is used only
   * to build the root's layout params during inflation. Attaching in one step would make inflate
   * return the parent instead of the layout root, and bind would then search from the wrong view.
   */
  @NonNull
  public static ActivityChatquickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chatquick, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a CustomLinearLayout containing every required ID. The
   * root is cast without a check, so a root of another type throws a ClassCastException before any
   * lookup.
   */
  @NonNull
  public static ActivityChatquickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the ID that failed. Reaching the return statement inside means every view was
    // found.
    missingId: {
      // Because ccc is the root itself, it needs no lookup and no null check.
      CustomLinearLayout ccc = (CustomLinearLayout) rootView;

      // Each step stores the ID in id before searching, and that is what lets the error path name
      // the exact missing view. findViewById searches the root and its descendants and returns the
      // first match, so if an ID appears twice in the layout, the first match in the tree is
      // bound.
      id = R.id.ed_textinput;
      // The result type is inferred from the declared local, so a view of another class under this
      // ID fails with a ClassCastException rather than the missing-view error.
      EditText edTextinput = rootView.findViewById(id);
      if (edTextinput == null) {
        break missingId;
      }

      // Checks run strictly in this order. If both ed_textinput and iiii were missing, the message
      // would name ed_textinput only, and iiii would go unreported until the first one was fixed.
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

      id = R.id.iv_timereset;
      ImageView ivTimereset = rootView.findViewById(id);
      if (ivTimereset == null) {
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

      id = R.id.prb_time;
      ProgressBar prbTime = rootView.findViewById(id);
      if (prbTime == null) {
        break missingId;
      }

      // RecyclerView here is the AndroidX class, so rc_emoji and rcv must be declared with that
      // class in the layout, or the inferred cast fails.
      id = R.id.rc_emoji;
      RecyclerView rcEmoji = rootView.findViewById(id);
      if (rcEmoji == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      // This lookup expects a LinearLayout under rl_bottom, matching the field's type rather than
      // its prefix.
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

      id = R.id.rl_daojishi;
      RelativeLayout rlDaojishi = rootView.findViewById(id);
      if (rlDaojishi == null) {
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

      // The ID t_t1 maps to the field tT1. tt1, looked up a few steps below, is a separate ID.
      id = R.id.t_t1;
      TextView tT1 = rootView.findViewById(id);
      if (tT1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tt1;
      TextView tt1 = rootView.findViewById(id);
      if (tt1 == null) {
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

      id = R.id.tx_daojishi;
      TextView txDaojishi = rootView.findViewById(id);
      if (txDaojishi == null) {
        break missingId;
      }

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

      // This is the last required view. Once it is found, the only remaining path is the return
      // statement below.
      id = R.id.tx_status_msg;
      TextView txStatusMsg = rootView.findViewById(id);
      if (txStatusMsg == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, so swapping two of them would still compile and would bind the
      // wrong view to a field.
      return new ActivityChatquickBinding((CustomLinearLayout) rootView, ccc, edTextinput, iiii,
          iv1, iv1h, iv2, iv3, iv4, ivMore, ivMorecz, ivTimereset, ivVoice, llBack, llGameok,
          llMore2, llStatusDaka, llStatusIng, prbTime, rcEmoji, rcv, rlBottom, rlCcc,
          rlChangguichatHead, rlDaojishi, rlDeletemoji, rlEmoji, rlEmojiSendordelete,
          rlFlashchatHead, rlGameover, rlIdear, rlImg, rlLocation, rlMore, rlNonet, rlRighttt,
          rlTouchTorecord, rlVoicereord, rlYq, rre, tT1, titleBar, tt1, tvCancel, tvMore, tvTitle,
          txDaka, txDaojishi, txS1, txSend, txSendemoji, txStatusMsg);
    }
    // Reached only through a break, with id still holding the first missing ID. getResourceName
    // turns that ID into its full resource name for the message. The local String can share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, during bind, instead of leaving null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
