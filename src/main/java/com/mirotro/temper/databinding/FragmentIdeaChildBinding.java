/*
 * Binds the fragment_idea_child layout, rooted in a RelativeLayout, to a RecyclerView, a
 * SmartRefreshLayout and an included layout bound through IncludeIdeaNullBinding. inflate passes
 * the root to bind. bind looks up inc_null first and binds it, then finds rv_attract and smrv. The
 * first id not found ends binding with a NullPointerException naming it.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class FragmentIdeaChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included layout, reached through this field and not as a plain view.
   */
  @NonNull
  public final IncludeIdeaNullBinding incNull;

  @NonNull
  public final RecyclerView rvAttract;

  @NonNull
  public final SmartRefreshLayout smrv;

  private FragmentIdeaChildBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeIdeaNullBinding incNull, @NonNull RecyclerView rvAttract,
      @NonNull SmartRefreshLayout smrv) {
    this.rootView = rootView;
    this.incNull = incNull;
    this.rvAttract = rvAttract;
    this.smrv = smrv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdeaChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdeaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_idea_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdeaChildBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.inc_null;
      // Looked up as a plain View because the include's id lands on the included layout's root,
      // whose type this class does not fix.
      View incNull = rootView.findViewById(id);
      if (incNull == null) {
        break missingId;
      }
      // The include is bound before the other lookups, so an error from the nested bind surfaces
      // before rv_attract or smrv is searched.
      IncludeIdeaNullBinding binding_incNull = IncludeIdeaNullBinding.bind(incNull);

      id = R.id.rv_attract;
      RecyclerView rvAttract = rootView.findViewById(id);
      if (rvAttract == null) {
        break missingId;
      }

      id = R.id.smrv;
      SmartRefreshLayout smrv = rootView.findViewById(id);
      if (smrv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown.
      return new FragmentIdeaChildBinding((RelativeLayout) rootView, binding_incNull, rvAttract,
          smrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
