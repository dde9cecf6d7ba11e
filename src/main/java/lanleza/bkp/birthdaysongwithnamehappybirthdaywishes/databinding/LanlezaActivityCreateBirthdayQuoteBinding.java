/*
 * Binds the birthday quote creation layout: eleven required child views, among them a
 * LANLEZA_PhotoEditorView, a RecyclerView and a selection CardView, plus the ConstraintLayout
 * root. inflate creates the tree and delegates to bind. bind resolves ids in a fixed order and
 * throws, naming the first absent one, so no half-filled binding is ever returned. Fields are
 * final, so a binding keeps pointing at the same view instances, and a newly inflated tree needs a
 * new binding.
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
 * Holds the views of lanleza_activity_create_birthday_quote, including a
 * LANLEZA_PhotoEditorView; all fields are final and non-null once bind returns.
 */
public final class LanlezaActivityCreateBirthdayQuoteBinding implements ViewBinding {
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

  /**
   * The only field whose type is declared in this app rather than in the Android or AndroidX
   * libraries.
   */
  @NonNull
  public final LANLEZA_PhotoEditorView photoEditorView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CardView selectionCard;

  /**
   * Parameters follow the same order as the lookups in bind, so adding a view means updating the
   * field, this signature and the final constructor call together.
   */
  private LanlezaActivityCreateBirthdayQuoteBinding(@NonNull ConstraintLayout rootView,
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
  public static LanlezaActivityCreateBirthdayQuoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanlezaActivityCreateBirthdayQuoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.lanleza_activity_create_birthday_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanlezaActivityCreateBirthdayQuoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Eleven lookups follow, and the first null ends the block; for example, a missing
      // iv_close_rv stops the run after five successes, at the sixth lookup, and leaves id equal
      // to R.id.iv_close_rv.
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = (ImageView) rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_add_text;
      ImageView ivAddText = (ImageView) rootView.findViewById(id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.iv_change_cake;
      ImageView ivChangeCake = (ImageView) rootView.findViewById(id);
      if (ivChangeCake == null) {
        break missingId;
      }

      id = R.id.iv_close_rv;
      ImageView ivCloseRv = (ImageView) rootView.findViewById(id);
      if (ivCloseRv == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = (LinearLayout) rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.photo_editor_view;
      // The layout must declare this id as LANLEZA_PhotoEditorView or a subclass; any other
      // view type throws ClassCastException.
      LANLEZA_PhotoEditorView photoEditorView = (LANLEZA_PhotoEditorView) rootView.findViewById(id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, the block returns and the exception code below is not
      // reached for this call.
      id = R.id.selection_card;
      CardView selectionCard = (CardView) rootView.findViewById(id);
      if (selectionCard == null) {
        break missingId;
      }

      return new LanlezaActivityCreateBirthdayQuoteBinding((ConstraintLayout) rootView, back,
          done, iv, ivAddText, ivChangeCake, ivCloseRv, llOptions, llTop, photoEditorView, rv,
          selectionCard);
    }
    // The message uses the resource entry name rather than the raw integer id, so the failing view
    // is readable, for example ending in id/selection_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
