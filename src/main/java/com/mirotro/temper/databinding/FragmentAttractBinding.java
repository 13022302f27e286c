/*
 * Binds the fragment_attract layout, rooted in a RelativeLayout, to typed references for a card
 * view, a filter image, a top row, a spacer, a refresh label, a RecyclerView and an included
 * layout. inflate feeds the root to bind, which searches the views in declaration order. The
 * included layout is found by its include id and bound by IncludeMatchCardBinding, so this binding
 * holds another binding rather than a plain view. Any missing id stops binding with a
 * NullPointerException naming that id.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class FragmentAttractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMatch;

  /**
   * Holds a nested binding, so the included layout's children are reached through includeCard and
   * not directly on this object.
   */
  @NonNull
  public final IncludeMatchCardBinding includeCard;

  @NonNull
  public final ImageFilterView ivFilter;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvRefresh;

  private FragmentAttractBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvMatch,
      @NonNull IncludeMatchCardBinding includeCard, @NonNull ImageFilterView ivFilter,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvCard, @NonNull Space spaceTop,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.cvMatch = cvMatch;
    this.includeCard = includeCard;
    this.ivFilter = ivFilter;
    this.llTop = llTop;
    this.rvCard = rvCard;
    this.spaceTop = spaceTop;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself. Attaching, when
    // asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttractBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cv_match;
      CardView cvMatch = rootView.findViewById(id);
      if (cvMatch == null) {
        break missingId;
      }

      id = R.id.include_card;
      // An include tag's id is applied to the root of the included layout, so the lookup takes a
      // plain View and does not fix a widget type.
      View includeCard = rootView.findViewById(id);
      if (includeCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws comes out before
      // iv_filter and the later ids are checked.
      IncludeMatchCardBinding binding_includeCard = IncludeMatchCardBinding.bind(includeCard);

      id = R.id.iv_filter;
      ImageFilterView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = rootView.findViewById(id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentAttractBinding((RelativeLayout) rootView, cvMatch, binding_includeCard,
          ivFilter, llTop, rvCard, spaceTop, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
