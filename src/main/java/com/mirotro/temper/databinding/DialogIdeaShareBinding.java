/*
 * Wraps the dialog_idea_share layout in an object with one final field for each of its fifteen
 * required child views, plus the root. Construction goes through bind, either directly on an
 * existing tree or through the inflate overloads, which inflate the layout first and then call
 * bind. bind checks the children one at a time in field order and stops at the first one that is
 * absent, turning its id into a readable name for the exception.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class DialogIdeaShareBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageFilterView ivCode;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageFilterView ivSex;

  @NonNull
  public final ImageFilterView ivShareLogo;

  @NonNull
  public final ImageView ivTemper;

  @NonNull
  public final ImageView ivWb;

  @NonNull
  public final ImageView ivWc;

  @NonNull
  public final ImageView ivWcp;

  @NonNull
  public final LinearLayout llShareContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, and only after every argument has been found, so no field is ever null.
   */
  private DialogIdeaShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageFilterView ivCode,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayer, @NonNull ImageFilterView ivSex,
      @NonNull ImageFilterView ivShareLogo, @NonNull ImageView ivTemper, @NonNull ImageView ivWb,
      @NonNull ImageView ivWc, @NonNull ImageView ivWcp, @NonNull LinearLayout llShareContent,
      @NonNull TextView tvContent, @NonNull TextView tvHint, @NonNull TextView tvNickname,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.ivPlayer = ivPlayer;
    this.ivSex = ivSex;
    this.ivShareLogo = ivShareLogo;
    this.ivTemper = ivTemper;
    this.ivWb = ivWb;
    this.ivWc = ivWc;
    this.ivWcp = ivWcp;
    this.llShareContent = llShareContent;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvNickname = tvNickname;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdeaShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from any container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdeaShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_idea_share, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdeaShareBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so after a break out of this labelled block it names the
    // child that could not be found; views found before it are simply discarded.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageFilterView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageFilterView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      ImageFilterView ivShareLogo = rootView.findViewById(id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.iv_temper;
      ImageView ivTemper = rootView.findViewById(id);
      if (ivTemper == null) {
        break missingId;
      }

      id = R.id.iv_wb;
      ImageView ivWb = rootView.findViewById(id);
      if (ivWb == null) {
        break missingId;
      }

      id = R.id.iv_wc;
      ImageView ivWc = rootView.findViewById(id);
      if (ivWc == null) {
        break missingId;
      }

      id = R.id.iv_wcp;
      ImageView ivWcp = rootView.findViewById(id);
      if (ivWcp == null) {
        break missingId;
      }

      id = R.id.ll_share_content;
      // findViewById is generic, so the cast happens at this assignment; a view with this id that
      // is not a LinearLayout throws ClassCastException here instead of reaching the missing-id
      // path.
      LinearLayout llShareContent = rootView.findViewById(id);
      if (llShareContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast also requires the root itself to
      // be a LinearLayout.
      return new DialogIdeaShareBinding((LinearLayout) rootView, ivAvatar, ivCode, ivCover,
          ivPlayer, ivSex, ivShareLogo, ivTemper, ivWb, ivWc, ivWcp, llShareContent, tvContent,
          tvHint, tvNickname, tvSave);
    }
    // getResourceName maps the numeric id to its full name in package:type/entry form, for example
    // com.mirotro.temper:id/tv_save when tv_save is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
