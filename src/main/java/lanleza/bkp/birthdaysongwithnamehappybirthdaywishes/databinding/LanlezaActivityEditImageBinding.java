/*
 * Binds the views of the lanleza_activity_edit_image layout to typed final fields, including a
 * LANLEZA_PhotoEditorView, two RecyclerViews and a CardView. The inflate overloads build the tree
 * and pass it to bind. bind looks up each required view by id in a fixed order and throws naming
 * the first absent one. Otherwise it hands all of them to the private constructor. The root
 * ConstraintLayout is held twice, privately as rootLayout for getRoot and publicly as the rootView
 * field, and both refer to the same object.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView.LANLEZA_PhotoEditorView;

public final class LanlezaActivityEditImageBinding implements ViewBinding {
  /**
   * Same object as the public rootView field, because bind passes the root cast to
   * ConstraintLayout into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout abc;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final ImageView ivCloseRv;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LANLEZA_PhotoEditorView photoEditorView;

  /**
   * Not looked up by id. It is the root view itself, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvConstraintTools;

  @NonNull
  public final RecyclerView rvFilterView;

  @NonNull
  public final CardView selectionCard;

  @NonNull
  public final TextView txtCurrentTool;

  /**
   * Stores the references without checks. bind is the only caller and has already rejected every
   * null.
   */
  private LanlezaActivityEditImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout abc, @NonNull Guideline guideline, @NonNull ImageView imgCamera,
      @NonNull ImageView imgClose, @NonNull ImageView imgGallery, @NonNull ImageView imgRedo,
      @NonNull ImageView imgSave, @NonNull ImageView imgShare, @NonNull ImageView imgUndo,
      @NonNull ImageView ivCloseRv, @NonNull LinearLayout llTop,
      @NonNull LANLEZA_PhotoEditorView photoEditorView, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvConstraintTools, @NonNull RecyclerView rvFilterView,
      @NonNull CardView selectionCard, @NonNull TextView txtCurrentTool) {
    this.rootLayout = rootLayout;
    this.abc = abc;
    this.guideline = guideline;
    this.imgCamera = imgCamera;
    this.imgClose = imgClose;
    this.imgGallery = imgGallery;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgShare = imgShare;
    this.imgUndo = imgUndo;
    this.ivCloseRv = ivCloseRv;
    this.llTop = llTop;
    this.photoEditorView = photoEditorView;
    this.rootView = rootView;
    this.rvConstraintTools = rvConstraintTools;
    this.rvFilterView = rvFilterView;
    this.selectionCard = selectionCard;
    this.txtCurrentTool = txtCurrentTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LanlezaActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than parent.
    // parent is passed only so layout params for the root can be created from it.
    View root = inflater.inflate(R.layout.lanleza_activity_edit_image, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view given must be a ConstraintLayout, since it is cast twice below. Any other root type
   * throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static LanlezaActivityEditImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each break leaves the block with id still holding the id just tried, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.abc;
      RelativeLayout abc = rootView.findViewById(id);
      if (abc == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = rootView.findViewById(id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = rootView.findViewById(id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      ImageView imgRedo = rootView.findViewById(id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      ImageView imgUndo = rootView.findViewById(id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.iv_close_rv;
      ImageView ivCloseRv = rootView.findViewById(id);
      if (ivCloseRv == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      // The result is assigned to LANLEZA_PhotoEditorView, so a view with this id but of another
      // class fails with ClassCastException, not the missing-view exception.
      LANLEZA_PhotoEditorView photoEditorView = rootView.findViewById(id);
      if (photoEditorView == null) {
        break missingId;
      }

      // This cast sits between lookups but depends on none of them. If rootView is not a
      // ConstraintLayout, it throws before the remaining four views are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvConstraintTools;
      RecyclerView rvConstraintTools = rootView.findViewById(id);
      if (rvConstraintTools == null) {
        break missingId;
      }

      id = R.id.rvFilterView;
      RecyclerView rvFilterView = rootView.findViewById(id);
      if (rvFilterView == null) {
        break missingId;
      }

      id = R.id.selection_card;
      CardView selectionCard = rootView.findViewById(id);
      if (selectionCard == null) {
        break missingId;
      }

      id = R.id.txtCurrentTool;
      TextView txtCurrentTool = rootView.findViewById(id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeed. The first argument and rootView_ are the
      // same root and fill both rootLayout and rootView.
      return new LanlezaActivityEditImageBinding((ConstraintLayout) rootView, abc, guideline,
          imgCamera, imgClose, imgGallery, imgRedo, imgSave, imgShare, imgUndo, ivCloseRv, llTop,
          photoEditorView, rootView_, rvConstraintTools, rvFilterView, selectionCard,
          txtCurrentTool);
    }
    // Only the first failure is seen. For example, if rvFilterView is absent, the lookups stop
    // there, and a missing selection_card after it goes unreported until rvFilterView exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
