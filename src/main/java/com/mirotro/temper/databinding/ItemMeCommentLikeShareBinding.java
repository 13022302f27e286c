/*
 * Gives typed access to the child views of the item_me_comment_like_share layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and delegate to bind. bind checks each ID
 * under the root in order. It either returns a fully populated binding or throws a
 * NullPointerException carrying the resource name of the first missing view.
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

public final class ItemMeCommentLikeShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvType;

  private ItemMeCommentLikeShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvContent, @NonNull TextView tvNickname,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeCommentLikeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeCommentLikeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root. Attaching, when requested,
    // happens afterwards through addView, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.item_me_comment_like_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeCommentLikeShareBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // not found. For example, it names tv_nickname when iv_cover and tv_content resolve but the
    // third lookup does not.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ItemMeCommentLikeShareBinding((LinearLayout) rootView, ivCover, tvContent,
          tvNickname, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
