/*
 * Wraps the include_video layout so callers get its two ImageViews (iv_photo, iv_player) and the
 * player library's VideoView as final fields instead of repeating lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind can also be called on a view inflated
 * elsewhere.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class IncludeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final VideoView videoView;

  private IncludeVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPlayer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPlayer = ivPlayer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument overload passes null as parent, so no layout params come from a parent.
    // attachToParent true must come with a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.include_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw below while id still
    // holds the id being searched. The message therefore names the first missing view, for example
    // video_view if both images exist but the player does not.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new IncludeVideoBinding((RelativeLayout) rootView, ivPhoto, ivPlayer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
