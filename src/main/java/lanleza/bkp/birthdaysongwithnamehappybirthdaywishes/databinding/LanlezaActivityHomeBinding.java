/*
 * Inflates or wraps the home screen layout and finds, under its ConstraintLayout root, one
 * FrameLayout, ten ImageViews and one LinearLayout by id. Both inflate overloads end in bind. bind
 * looks up each id in a fixed order and either builds the binding from the found views or throws,
 * naming the first id it could not find. Callers read the public fields after inflate or bind
 * returns. getRoot returns the same view that was passed to bind, for setContentView or for adding
 * to a container.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Holds the twelve views of R.layout.lanleza_activity_home. bind only creates an instance
 * once every one of them is found, so no public field is ever null.
 */
public final class LanlezaActivityHomeBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. Its type is fixed by the cast at the end of bind, so the
   * layout's outermost element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnAllBirthdaySong;

  @NonNull
  public final ImageView btnBirthdayCake;

  @NonNull
  public final ImageView btnBirthdayCard;

  @NonNull
  public final ImageView btnBirthdayPhotoFrame;

  @NonNull
  public final ImageView btnBirthdayQuotesImages;

  @NonNull
  public final ImageView btnBirthdayQuotesText;

  @NonNull
  public final ImageView btnCreateBirthdaySong;

  @NonNull
  public final ImageView btnMyCreation;

  @NonNull
  public final ImageView btnSongWithName;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Only bind calls this, and only after every lookup succeeded. The argument order must match
   * that call. Adding a view means adding a field, a parameter, an assignment and a lookup.
   */
  private LanlezaActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull ImageView btnAllBirthdaySong, @NonNull ImageView btnBirthdayCake,
      @NonNull ImageView btnBirthdayCard, @NonNull ImageView btnBirthdayPhotoFrame,
      @NonNull ImageView btnBirthdayQuotesImages, @NonNull ImageView btnBirthdayQuotesText,
      @NonNull ImageView btnCreateBirthdaySong, @NonNull ImageView btnMyCreation,
      @NonNull ImageView btnSongWithName, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnAllBirthdaySong = btnAllBirthdaySong;
    this.btnBirthdayCake = btnBirthdayCake;
    this.btnBirthdayCard = btnBirthdayCard;
    this.btnBirthdayPhotoFrame = btnBirthdayPhotoFrame;
    this.btnBirthdayQuotesImages = btnBirthdayQuotesImages;
    this.btnBirthdayQuotesText = btnBirthdayQuotesText;
    this.btnCreateBirthdaySong = btnCreateBirthdaySong;
    this.btnMyCreation = btnMyCreation;
    this.btnSongWithName = btnSongWithName;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets parent still supply layout params, while inflate
    // returns the layout's own root rather than the parent, which is what bind needs. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.lanleza_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses findViewById, which checks rootView itself and all its descendants. It returns the first
   * match per id, so duplicate ids in the layout resolve to whichever view comes first in the
   * tree.
   */
  @NonNull
  public static LanlezaActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names exactly the
      // view that failed. For example, if ad_view_container is found but back is not, id holds
      // R.id.back when the block is left.
      id = R.id.ad_view_container;
      // If a view with this id exists but is not a FrameLayout, the cast throws ClassCastException
      // here; that exception is not turned into the missing-view message.
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_all_birthday_song;
      ImageView btnAllBirthdaySong = (ImageView) rootView.findViewById(id);
      if (btnAllBirthdaySong == null) {
        break missingId;
      }

      id = R.id.btn_birthday_cake;
      ImageView btnBirthdayCake = (ImageView) rootView.findViewById(id);
      if (btnBirthdayCake == null) {
        break missingId;
      }

      id = R.id.btn_birthday_card;
      ImageView btnBirthdayCard = (ImageView) rootView.findViewById(id);
      if (btnBirthdayCard == null) {
        break missingId;
      }

      id = R.id.btn_birthday_photo_frame;
      ImageView btnBirthdayPhotoFrame = (ImageView) rootView.findViewById(id);
      if (btnBirthdayPhotoFrame == null) {
        break missingId;
      }

      id = R.id.btn_birthday_quotes_images;
      ImageView btnBirthdayQuotesImages = (ImageView) rootView.findViewById(id);
      if (btnBirthdayQuotesImages == null) {
        break missingId;
      }

      id = R.id.btn_birthday_quotes_text;
      ImageView btnBirthdayQuotesText = (ImageView) rootView.findViewById(id);
      if (btnBirthdayQuotesText == null) {
        break missingId;
      }

      id = R.id.btn_create_birthday_song;
      ImageView btnCreateBirthdaySong = (ImageView) rootView.findViewById(id);
      if (btnCreateBirthdaySong == null) {
        break missingId;
      }

      id = R.id.btn_my_creation;
      ImageView btnMyCreation = (ImageView) rootView.findViewById(id);
      if (btnMyCreation == null) {
        break missingId;
      }

      id = R.id.btn_song_with_name;
      ImageView btnSongWithName = (ImageView) rootView.findViewById(id);
      if (btnSongWithName == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast can still throw if
      // rootView is not a ConstraintLayout.
      return new LanlezaActivityHomeBinding((ConstraintLayout) rootView, adViewContainer,
          back, btnAllBirthdaySong, btnBirthdayCake, btnBirthdayCard, btnBirthdayPhotoFrame,
          btnBirthdayQuotesImages, btnBirthdayQuotesText, btnCreateBirthdaySong, btnMyCreation,
          btnSongWithName, llTop);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing back view yields a
    // name ending in ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several views are absent from
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
