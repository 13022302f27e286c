/*
 * Binds the item_idea_comment layout, a LinearLayout root holding an included comment block, an
 * ImageFilterView iv_more and a RecyclerView rv_reply. The included block is found by its id and
 * passed to IncludeCommentDataBinding.bind. The resulting nested binding, rather than the raw
 * view, is stored, so the block's children are reached through includeComment. inflate inflates
 * detached, optionally attaches, then calls bind on the root.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class ItemIdeaCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeCommentDataBinding includeComment;

  @NonNull
  public final ImageFilterView ivMore;

  @NonNull
  public final RecyclerView rvReply;

  private ItemIdeaCommentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeCommentDataBinding includeComment, @NonNull ImageFilterView ivMore,
      @NonNull RecyclerView rvReply) {
    this.rootView = rootView;
    this.includeComment = includeComment;
    this.ivMore = ivMore;
    this.rvReply = rvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdeaCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdeaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_idea_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdeaCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_comment;
      View includeComment = rootView.findViewById(id);
      if (includeComment == null) {
        break missingId;
      }
      // Anything IncludeCommentDataBinding.bind throws propagates from here before iv_more and
      // rv_reply are checked, so the missing-id message below covers only lookups made in this
      // method.
      IncludeCommentDataBinding binding_includeComment = IncludeCommentDataBinding.bind(includeComment);

      id = R.id.iv_more;
      ImageFilterView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the getRoot return type, so getRoot returns the
      // row's root unchanged.
      return new ItemIdeaCommentBinding((LinearLayout) rootView, binding_includeComment, ivMore,
          rvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
