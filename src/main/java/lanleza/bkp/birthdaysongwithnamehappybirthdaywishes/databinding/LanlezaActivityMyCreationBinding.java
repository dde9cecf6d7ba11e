/*
 * Inflates or wraps the my creation layout. Under a ConstraintLayout root it finds a FrameLayout,
 * eight ImageViews, a LinearLayout and a ViewPager2. Both inflate overloads pass the root to bind,
 * which checks the eleven ids in field order. It builds the binding only if all are found, and
 * otherwise throws with the first missing id's resource name. The views are then read through the
 * public fields and the root through getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Holds the eleven views of R.layout.lanleza_activity_my_creation. bind creates an instance
 * only once each is found, so the fields are never null.
 */
public final class LanlezaActivityMyCreationBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type comes from the cast in bind, so the layout's outermost element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnCake;

  @NonNull
  public final ImageView btnCards;

  @NonNull
  public final ImageView btnFrame;

  @NonNull
  public final ImageView btnQuote;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnSongwithname;

  @NonNull
  public final ImageView btnWish;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Only bind calls this, after all eleven views were found. Parameters are positional and must
   * stay in step with the call at the end of bind.
   */
  private LanlezaActivityMyCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull ImageView btnCake,
      @NonNull ImageView btnCards, @NonNull ImageView btnFrame, @NonNull ImageView btnQuote,
      @NonNull ImageView btnRecord, @NonNull ImageView btnSongwithname, @NonNull ImageView btnWish,
      @NonNull LinearLayout llTop, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnCake = btnCake;
    this.btnCards = btnCards;
    this.btnFrame = btnFrame;
    this.btnQuote = btnQuote;
    this.btnRecord = btnRecord;
    this.btnSongwithname = btnSongwithname;
    this.btnWish = btnWish;
    this.llTop = llTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply; the
    // caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityMyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root for bind, and addView attaches it only
    // when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.lanleza_activity_my_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and every descendant and returns the first match per id. A view
   * present with a different class throws ClassCastException at its cast, not the missing-view
   * exception.
   */
  @NonNull
  public static LanlezaActivityMyCreationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it names the view that failed. If
      // back is the first absent view, id holds R.id.back.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cake;
      ImageView btnCake = (ImageView) rootView.findViewById(id);
      if (btnCake == null) {
        break missingId;
      }

      id = R.id.btn_cards;
      ImageView btnCards = (ImageView) rootView.findViewById(id);
      if (btnCards == null) {
        break missingId;
      }

      id = R.id.btn_frame;
      ImageView btnFrame = (ImageView) rootView.findViewById(id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btn_quote;
      ImageView btnQuote = (ImageView) rootView.findViewById(id);
      if (btnQuote == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = (ImageView) rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      // btn_songwithname is a different id from btn_song_with_name in the home layout. A change to
      // one layout's id does not carry over to the other binding.
      id = R.id.btn_songwithname;
      ImageView btnSongwithname = (ImageView) rootView.findViewById(id);
      if (btnSongwithname == null) {
        break missingId;
      }

      id = R.id.btn_wish;
      ImageView btnWish = (ImageView) rootView.findViewById(id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // Last lookup. If only the ViewPager2 is absent, the message ends with ":id/vp".
      id = R.id.vp;
      ViewPager2 vp = (ViewPager2) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even with
      // every child found.
      return new LanlezaActivityMyCreationBinding((ConstraintLayout) rootView, adViewContainer,
          back, btnCake, btnCards, btnFrame, btnQuote, btnRecord, btnSongwithname, btnWish, llTop,
          vp);
    }
    // getResourceName returns the "package:type/entry" form of the first missing id. Views after
    // it in lookup order are never checked, so several absent views still produce a single name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
