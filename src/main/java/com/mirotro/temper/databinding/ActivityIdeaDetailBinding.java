/*
 * Binds the views of the activity_idea_detail layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id, wraps each included sub-layout in that
 * sub-layout's own binding, and hands everything to the private constructor. Only bind creates
 * instances, and it stops at the first child it cannot find, so every field of a returned binding
 * holds a view that was present. The fields are final, so a binding describes one view tree for
 * its whole life, and a new tree needs a new bind call.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirotro.temper.R;

public final class ActivityIdeaDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind assigns it from the same view it uses for
   * llRoot, so the two fields are one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Included sub-layouts such as this one are kept as their own bindings rather than raw views, so
   * their children are reached through these objects.
   */
  @NonNull
  public final IncludeImageFiveBinding imageFive;

  @NonNull
  public final IncludeImageFourBinding imageFour;

  @NonNull
  public final IncludeImageMoreBinding imageMore;

  @NonNull
  public final IncludeImageNineBinding imageNine;

  @NonNull
  public final IncludeImageOneBinding imageOne;

  @NonNull
  public final IncludeImageSixBinding imageSix;

  @NonNull
  public final IncludeImageTwoBinding imageTwo;

  @NonNull
  public final IncludeIdeaActionBinding includeEvent;

  @NonNull
  public final IncludeIdeaUserInfoBinding includeInfo;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageFilterView ivMood;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llPlaceholder;

  /**
   * Not found by id: bind casts the root view itself, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final SmartRefreshLayout smrv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvWant;

  @NonNull
  public final IncludeVideoBinding video;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument without checks of
   * its own and relies on bind having already rejected nulls.
   */
  private ActivityIdeaDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull IncludeImageFiveBinding imageFive, @NonNull IncludeImageFourBinding imageFour,
      @NonNull IncludeImageMoreBinding imageMore, @NonNull IncludeImageNineBinding imageNine,
      @NonNull IncludeImageOneBinding imageOne, @NonNull IncludeImageSixBinding imageSix,
      @NonNull IncludeImageTwoBinding imageTwo, @NonNull IncludeIdeaActionBinding includeEvent,
      @NonNull IncludeIdeaUserInfoBinding includeInfo, @NonNull IncludeTitleBinding includeTitle,
      @NonNull ImageFilterView ivMood, @NonNull ConstraintLayout llBottom,
      @NonNull LinearLayout llPlaceholder, @NonNull LinearLayout llRoot, @NonNull LinearLayout llTag,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvComment,
      @NonNull SmartRefreshLayout smrv, @NonNull TextView tvContent, @NonNull TextView tvError,
      @NonNull TextView tvRelease, @NonNull TextView tvWant, @NonNull IncludeVideoBinding video) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageMore = imageMore;
    this.imageNine = imageNine;
    this.imageOne = imageOne;
    this.imageSix = imageSix;
    this.imageTwo = imageTwo;
    this.includeEvent = includeEvent;
    this.includeInfo = includeInfo;
    this.includeTitle = includeTitle;
    this.ivMood = ivMood;
    this.llBottom = llBottom;
    this.llPlaceholder = llPlaceholder;
    this.llRoot = llRoot;
    this.llTag = llTag;
    this.rlContent = rlContent;
    this.rvComment = rvComment;
    this.smrv = smrv;
    this.tvContent = tvContent;
    this.tvError = tvError;
    this.tvRelease = tvRelease;
    this.tvWant = tvWant;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdeaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdeaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params can be built from it, but attach is false here. Attaching
    // inside inflate would make it return parent instead of the new root, and bind needs the new
    // root.
    View root = inflater.inflate(R.layout.activity_idea_detail, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a caller asking to attach must
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdeaDetailBinding bind(@NonNull View rootView) {
    // Holds the id being checked. When a lookup fails, the break leaves the block with id still
    // set to that id, and the code after the block turns it into the error message.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out to the shared error
    // path, and the only normal exit is the return at its end.
    missingId: {
      // Each id is assigned before its lookup so that id names the missing view at the moment of
      // the break. For example, a tree with et_content but no image_five breaks with id equal to
      // image_five, and the later checks never run.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_five;
      // An included layout is found as a plain View and then given to its binding's bind. That
      // call checks the sub-layout's own children and can throw the same way before this method
      // finishes.
      View imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }
      IncludeImageFiveBinding binding_imageFive = IncludeImageFiveBinding.bind(imageFive);

      id = R.id.image_four;
      View imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }
      IncludeImageFourBinding binding_imageFour = IncludeImageFourBinding.bind(imageFour);

      id = R.id.image_more;
      View imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }
      IncludeImageMoreBinding binding_imageMore = IncludeImageMoreBinding.bind(imageMore);

      id = R.id.image_nine;
      View imageNine = rootView.findViewById(id);
      if (imageNine == null) {
        break missingId;
      }
      IncludeImageNineBinding binding_imageNine = IncludeImageNineBinding.bind(imageNine);

      id = R.id.image_one;
      View imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }
      IncludeImageOneBinding binding_imageOne = IncludeImageOneBinding.bind(imageOne);

      id = R.id.image_six;
      View imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }
      IncludeImageSixBinding binding_imageSix = IncludeImageSixBinding.bind(imageSix);

      id = R.id.image_two;
      View imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }
      IncludeImageTwoBinding binding_imageTwo = IncludeImageTwoBinding.bind(imageTwo);

      id = R.id.include_event;
      View includeEvent = rootView.findViewById(id);
      if (includeEvent == null) {
        break missingId;
      }
      IncludeIdeaActionBinding binding_includeEvent = IncludeIdeaActionBinding.bind(includeEvent);

      id = R.id.include_info;
      View includeInfo = rootView.findViewById(id);
      if (includeInfo == null) {
        break missingId;
      }
      IncludeIdeaUserInfoBinding binding_includeInfo = IncludeIdeaUserInfoBinding.bind(includeInfo);

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_mood;
      ImageFilterView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup. The cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.smrv;
      SmartRefreshLayout smrv = rootView.findViewById(id);
      if (smrv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = rootView.findViewById(id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView tvWant = rootView.findViewById(id);
      if (tvWant == null) {
        break missingId;
      }

      // The video include is checked last, so a tree missing both it and an earlier view reports
      // only the earlier one.
      id = R.id.video;
      View video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }
      IncludeVideoBinding binding_video = IncludeVideoBinding.bind(video);

      // Reached only when every lookup above returned non-null, which is what lets each field be
      // declared @NonNull.
      return new ActivityIdeaDetailBinding((LinearLayout) rootView, etContent, binding_imageFive,
          binding_imageFour, binding_imageMore, binding_imageNine, binding_imageOne,
          binding_imageSix, binding_imageTwo, binding_includeEvent, binding_includeInfo,
          binding_includeTitle, ivMood, llBottom, llPlaceholder, llRoot, llTag, rlContent, rvComment,
          smrv, tvContent, tvError, tvRelease, tvWant, binding_video);
    }
    // Turns the failed numeric id into its resource name, so the exception says which view is
    // missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding returned by bind or inflate never needs a
    // null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
