/*
 * Binds the card_idea layout under a ConstraintLayout root: seven image blocks, two further
 * included blocks and a video block are each wrapped in their own binding objects. An
 * ImageFilterView, a LinearLayout, a RelativeLayout, two TextViews and a plain View are held
 * directly. bind is the single path to the private constructor and looks up each id in turn. For
 * included blocks, bind passes the found view to that block's own bind and keeps the returned
 * object. Any absent id stops the walk and raises a NullPointerException naming it.
 */
package com.mirotro.temper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotro.temper.R;

public final class CardIdeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image* fields hold binding objects built from included blocks rather than the views
   * themselves.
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
  public final ImageFilterView ivMood;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWant;

  @NonNull
  public final IncludeVideoBinding video;

  /**
   * Typed as plain View, so bind applies no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View view;

  private CardIdeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeImageFiveBinding imageFive, @NonNull IncludeImageFourBinding imageFour,
      @NonNull IncludeImageMoreBinding imageMore, @NonNull IncludeImageNineBinding imageNine,
      @NonNull IncludeImageOneBinding imageOne, @NonNull IncludeImageSixBinding imageSix,
      @NonNull IncludeImageTwoBinding imageTwo, @NonNull IncludeIdeaActionBinding includeEvent,
      @NonNull IncludeIdeaUserInfoBinding includeInfo, @NonNull ImageFilterView ivMood,
      @NonNull LinearLayout llTag, @NonNull RelativeLayout rlContent, @NonNull TextView tvContent,
      @NonNull TextView tvWant, @NonNull IncludeVideoBinding video, @NonNull View view) {
    this.rootView = rootView;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageMore = imageMore;
    this.imageNine = imageNine;
    this.imageOne = imageOne;
    this.imageSix = imageSix;
    this.imageTwo = imageTwo;
    this.includeEvent = includeEvent;
    this.includeInfo = includeInfo;
    this.ivMood = ivMood;
    this.llTag = llTag;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvWant = tvWant;
    this.video = video;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; the addView below does it when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIdeaBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the view that was not found,
    // including an included block.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name, so if both image_one and view are missing,
      // the message names image_one.
      id = R.id.image_five;
      // Included blocks are fetched as plain View with no cast, and the found view goes straight
      // to the child binding's bind.
      View imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }
      // The child binding is built right after its view is found and before later ids are checked;
      // if a later id is absent, the objects built so far are dropped with the exception.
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

      id = R.id.iv_mood;
      // Direct views are cast to their expected class, so a view of another class under this id
      // throws ClassCastException.
      ImageFilterView ivMood = (ImageFilterView) rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = (LinearLayout) rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_want;
      TextView tvWant = (TextView) rootView.findViewById(id);
      if (tvWant == null) {
        break missingId;
      }

      id = R.id.video;
      View video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }
      // The video block follows the same include pattern as the image blocks, even though it comes
      // after the directly held views in lookup order.
      IncludeVideoBinding binding_video = IncludeVideoBinding.bind(video);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; binding objects rather than raw views go in for the
      // included blocks, and the root cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new CardIdeaBinding((ConstraintLayout) rootView, binding_imageFive, binding_imageFour,
          binding_imageMore, binding_imageNine, binding_imageOne, binding_imageSix,
          binding_imageTwo, binding_includeEvent, binding_includeInfo, ivMood, llTag, rlContent,
          tvContent, tvWant, binding_video, view);
    }
    // Control reaches here only through a break, so id holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
