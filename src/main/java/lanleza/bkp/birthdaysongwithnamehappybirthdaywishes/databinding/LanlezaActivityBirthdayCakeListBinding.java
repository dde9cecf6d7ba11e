/*
 * Holds typed references to the views of one inflated layout so callers avoid repeated id lookups.
 * Both inflate overloads inflate the layout and pass the result to bind. bind looks up seven
 * required child views by id and either builds the instance or throws, naming the first id it
 * could not find. An instance therefore only exists with every field non-null, and getRoot returns
 * the same view bind received.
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

public final class LanlezaActivityBirthdayCakeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnMyCreation;

  @NonNull
  public final ImageView btnNameoncake;

  @NonNull
  public final ImageView btnPhotooncake;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ViewPager2 vp;

  private LanlezaActivityBirthdayCakeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull ImageView btnMyCreation, @NonNull ImageView btnNameoncake,
      @NonNull ImageView btnPhotooncake, @NonNull LinearLayout llTop, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.btnMyCreation = btnMyCreation;
    this.btnNameoncake = btnNameoncake;
    this.btnPhotooncake = btnPhotooncake;
    this.llTop = llTop;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityBirthdayCakeListBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityBirthdayCakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only lends layout parameters. Attaching
    // happens through the explicit addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lanleza_activity_birthday_cake_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityBirthdayCakeListBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so a break leaves it holding the first view not found.
    // For example, if back is absent, id equals R.id.back and the remaining lookups never run.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_my_creation;
      ImageView btnMyCreation = rootView.findViewById(id);
      if (btnMyCreation == null) {
        break missingId;
      }

      id = R.id.btn_nameoncake;
      ImageView btnNameoncake = rootView.findViewById(id);
      if (btnNameoncake == null) {
        break missingId;
      }

      id = R.id.btn_photooncake;
      ImageView btnPhotooncake = rootView.findViewById(id);
      if (btnPhotooncake == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; another root type raises
      // ClassCastException instead of the missing-view error.
      return new LanlezaActivityBirthdayCakeListBinding((ConstraintLayout) rootView,
          adViewContainer, back, btnMyCreation, btnNameoncake, btnPhotooncake, llTop, vp);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
