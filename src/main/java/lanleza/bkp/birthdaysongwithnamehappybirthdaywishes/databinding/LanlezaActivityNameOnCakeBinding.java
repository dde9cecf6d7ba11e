/*
 * Turns the name-on-cake screen layout into one object with a typed field for each required view.
 * inflate builds the view tree from R.layout.lanleza_activity_name_on_cake and hands its root to
 * bind. bind looks up each ID in a fixed order. It either passes every found view to the private
 * constructor or throws on the first one that is absent. Callers then read the public fields, and
 * getRoot supplies the view to show.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;

/**
 * Holds typed references to every view in lanleza_activity_name_on_cake that carries an ID.
 * All eleven are required, so an instance exists only after each one has been found.
 */
public final class LanlezaActivityNameOnCakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivAddText;

  @NonNull
  public final ImageView ivChangeCake;

  @NonNull
  public final ImageView ivCloseRv;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LANLEZA_PhotoEditorView photoEditorView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CardView selectionCard;

  private LanlezaActivityNameOnCakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView done, @NonNull ImageView iv,
      @NonNull ImageView ivAddText, @NonNull ImageView ivChangeCake, @NonNull ImageView ivCloseRv,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llTop,
      @NonNull LANLEZA_PhotoEditorView photoEditorView, @NonNull RecyclerView rv,
      @NonNull CardView selectionCard) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.iv = iv;
    this.ivAddText = ivAddText;
    this.ivChangeCake = ivChangeCake;
    this.ivCloseRv = ivCloseRv;
    this.llOptions = llOptions;
    this.llTop = llTop;
    this.photoEditorView = photoEditorView;
    this.rv = rv;
    this.selectionCard = selectionCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanlezaActivityNameOnCakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityNameOnCakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a parent, if given, still supplies layout params. Attaching happens on the next
    // lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lanleza_activity_name_on_cake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityNameOnCakeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared error path. Each failed lookup breaks out with id still
    // holding the ID just tried, and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_add_text;
      ImageView ivAddText = rootView.findViewById(id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.iv_change_cake;
      ImageView ivChangeCake = rootView.findViewById(id);
      if (ivChangeCake == null) {
        break missingId;
      }

      id = R.id.iv_close_rv;
      ImageView ivCloseRv = rootView.findViewById(id);
      if (ivCloseRv == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.photo_editor_view;
      LANLEZA_PhotoEditorView photoEditorView = rootView.findViewById(id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.selection_card;
      CardView selectionCard = rootView.findViewById(id);
      if (selectionCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LanlezaActivityNameOnCakeBinding((ConstraintLayout) rootView, back, done, iv,
          ivAddText, ivChangeCake, ivCloseRv, llOptions, llTop, photoEditorView, rv, selectionCard);
    }
    // Reached only via break. getResourceName turns the numeric ID into its package:id/name form,
    // so a missing done gives a message ending in :id/done. When several views are missing, the
    // earliest in lookup order is named, e.g. done before rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
