/*
 * Binds a layout that pairs a MapView with a RecyclerView, two ImageViews, two RelativeLayouts and
 * an included title bar under a LinearLayout root. The inflate overloads load
 * activity_maptomsgshow and pass the root to bind. bind resolves the seven children in a fixed
 * order and wraps the title bar in its own binding. Only then does it build the instance, and a
 * missing child stops bind at the first absent id with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.mirotro.temper.R;

public final class ActivityMaptomsgshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckshow;

  @NonNull
  public final ImageView ivGomylocaion;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlShownotcheck;

  @NonNull
  public final RelativeLayout rlTosearch;

  /**
   * Nested binding for the included title bar; its views are reached through tb rather than
   * through fields of this class.
   */
  @NonNull
  public final TitleBarBinding tb;

  private ActivityMaptomsgshowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckshow, @NonNull ImageView ivGomylocaion, @NonNull MapView map,
      @NonNull RecyclerView rcv, @NonNull RelativeLayout rlShownotcheck,
      @NonNull RelativeLayout rlTosearch, @NonNull TitleBarBinding tb) {
    this.rootView = rootView;
    this.ivCheckshow = ivCheckshow;
    this.ivGomylocaion = ivGomylocaion;
    this.map = map;
    this.rcv = rcv;
    this.rlShownotcheck = rlShownotcheck;
    this.rlTosearch = rlTosearch;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaptomsgshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaptomsgshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The addView below runs only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_maptomsgshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaptomsgshowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the exception reports: if both map and rcv are absent, map is
    // checked first, so the message names map.
    missingId: {
      id = R.id.iv_checkshow;
      ImageView ivCheckshow = rootView.findViewById(id);
      if (ivCheckshow == null) {
        break missingId;
      }

      id = R.id.iv_gomylocaion;
      ImageView ivGomylocaion = rootView.findViewById(id);
      if (ivGomylocaion == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_shownotcheck;
      RelativeLayout rlShownotcheck = rootView.findViewById(id);
      if (rlShownotcheck == null) {
        break missingId;
      }

      id = R.id.rl_tosearch;
      RelativeLayout rlTosearch = rootView.findViewById(id);
      if (rlTosearch == null) {
        break missingId;
      }

      // tb is resolved last, so a missing title bar is reported only when the six earlier views
      // were all found.
      id = R.id.tb;
      View tb = rootView.findViewById(id);
      if (tb == null) {
        break missingId;
      }
      TitleBarBinding binding_tb = TitleBarBinding.bind(tb);

      return new ActivityMaptomsgshowBinding((LinearLayout) rootView, ivCheckshow, ivGomylocaion,
          map, rcv, rlShownotcheck, rlTosearch, binding_tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
