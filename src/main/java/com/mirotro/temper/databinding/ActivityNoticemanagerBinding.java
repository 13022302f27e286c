/*
 * Binds a layout holding three RelativeLayouts, three ImageViews and an included title bar under a
 * LinearLayout root. The inflate overloads load activity_noticemanager and pass the root to bind.
 * bind finds the ImageViews first, then the RelativeLayouts, then tb, and constructs the binding
 * only after all seven exist. Fields are final and public, so callers read views directly but
 * cannot replace them.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ActivityNoticemanagerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlashchatcheck;

  @NonNull
  public final ImageView ivMsgcheck;

  @NonNull
  public final ImageView ivNoticecheck;

  @NonNull
  public final RelativeLayout rlFlashchat;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final RelativeLayout rlNotice;

  /**
   * Holds the wrapper built by TitleBarBinding.bind from the included view, not the included view
   * itself.
   */
  @NonNull
  public final TitleBarBinding tb;

  private ActivityNoticemanagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlashchatcheck, @NonNull ImageView ivMsgcheck,
      @NonNull ImageView ivNoticecheck, @NonNull RelativeLayout rlFlashchat,
      @NonNull RelativeLayout rlMsg, @NonNull RelativeLayout rlNotice,
      @NonNull TitleBarBinding tb) {
    this.rootView = rootView;
    this.ivFlashchatcheck = ivFlashchatcheck;
    this.ivMsgcheck = ivMsgcheck;
    this.ivNoticecheck = ivNoticecheck;
    this.rlFlashchat = rlFlashchat;
    this.rlMsg = rlMsg;
    this.rlNotice = rlNotice;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticemanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so the layout's root has no parent to resolve its XML layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticemanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. Attaching happens in the next step, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_noticemanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticemanagerBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still set to the failing lookup. For example, if all three
    // ImageViews exist but rl_flashchat does not, the exception names rl_flashchat and rl_msg is
    // never searched.
    missingId: {
      id = R.id.iv_flashchatcheck;
      ImageView ivFlashchatcheck = rootView.findViewById(id);
      if (ivFlashchatcheck == null) {
        break missingId;
      }

      id = R.id.iv_msgcheck;
      ImageView ivMsgcheck = rootView.findViewById(id);
      if (ivMsgcheck == null) {
        break missingId;
      }

      id = R.id.iv_noticecheck;
      ImageView ivNoticecheck = rootView.findViewById(id);
      if (ivNoticecheck == null) {
        break missingId;
      }

      id = R.id.rl_flashchat;
      RelativeLayout rlFlashchat = rootView.findViewById(id);
      if (rlFlashchat == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = rootView.findViewById(id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = rootView.findViewById(id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      return new ActivityNoticemanagerBinding((LinearLayout) rootView, ivFlashchatcheck,
          ivMsgcheck, ivNoticecheck, rlFlashchat, rlMsg, rlNotice, binding_tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
