/*
 * Binds the include_idea_user_info layout, a root ConstraintLayout with three ImageFilterView
 * images (address, avatar, more) and three text views (address, nickname, time). inflate creates
 * the tree and delegates to bind. bind searches the six IDs in a fixed order and builds the
 * binding only when all are present; the first miss throws with that view's resource name.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class IncludeIdeaUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivAddress;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageFilterView ivMore;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  private IncludeIdeaUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivAddress, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageFilterView ivMore, @NonNull TextView tvAddress, @NonNull TextView tvNickname,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.tvAddress = tvAddress;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIdeaUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIdeaUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null for addView; otherwise the returned
    // root is left detached.
    View root = inflater.inflate(R.layout.include_idea_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIdeaUserInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // IDs such as iv_address and tv_time also appear in IncludeIdeaUserInfo2Binding, but each
    // lookup searches only this rootView's subtree, so the two layouts do not interfere.
    missingId: {
      id = R.id.iv_address;
      ImageFilterView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageFilterView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new IncludeIdeaUserInfoBinding((ConstraintLayout) rootView, ivAddress, ivAvatar, ivMore,
          tvAddress, tvNickname, tvTime);
    }
    // The resource name gives a readable message; this throw is reached only through a break from
    // a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
