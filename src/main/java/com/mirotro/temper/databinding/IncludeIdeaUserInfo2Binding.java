/*
 * Binds the include_idea_user_info2 layout: a root LinearLayout with address and more images plus
 * address and time text views. Unlike IncludeIdeaUserInfoBinding, it has no avatar or nickname
 * field and uses a LinearLayout root. inflate builds the tree and calls bind. bind finds the four
 * children in order, returning a complete binding or throwing on the first one absent.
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

public final class IncludeIdeaUserInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivAddress;

  @NonNull
  public final ImageFilterView ivMore;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTime;

  private IncludeIdeaUserInfo2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivAddress, @NonNull ImageFilterView ivMore,
      @NonNull TextView tvAddress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivMore = ivMore;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIdeaUserInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIdeaUserInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is added to the parent only through the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_idea_user_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIdeaUserInfo2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The four lookups share the single id variable. For example, if only tv_address is missing,
    // ivAddress and ivMore are found first, and id equals R.id.tv_address at the break.
    missingId: {
      id = R.id.iv_address;
      ImageFilterView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so all public fields are non-null once
      // construction finishes.
      return new IncludeIdeaUserInfo2Binding((LinearLayout) rootView, ivAddress, ivMore, tvAddress,
          tvTime);
    }
    // Only reached after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
