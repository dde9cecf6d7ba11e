/*
 * Binds the photo editor text layout to typed fields. inflate() builds the view tree and passes it
 * to bind(), which looks up the border frame, the close and edit images and the text view by ID.
 * It creates the binding only when all four are found, and otherwise throws with the name of the
 * first missing ID. The root must be a FrameLayout, since bind() casts it to one.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;

/**
 * Binding for the lanleza_view_photo_editor_text_my layout. It holds the root and four child
 * views, each looked up once in bind().
 */
public final class LanlezaViewPhotoEditorTextMyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frmBorder;

    @NonNull
    public final ImageView imgPhotoEditorClose;

    @NonNull
    public final ImageView imgPhotoEditorEdit;

    @NonNull
    public final TextView tvPhotoEditorText;

    private LanlezaViewPhotoEditorTextMyBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frmBorder, @NonNull ImageView imgPhotoEditorClose,
            @NonNull ImageView imgPhotoEditorEdit, @NonNull TextView tvPhotoEditorText) {
        this.rootView = rootView;
        this.frmBorder = frmBorder;
        this.imgPhotoEditorClose = imgPhotoEditorClose;
        this.imgPhotoEditorEdit = imgPhotoEditorEdit;
        this.tvPhotoEditorText = tvPhotoEditorText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanlezaViewPhotoEditorTextMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanlezaViewPhotoEditorTextMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and added by hand afterwards, so bind()
        // always gets the layout's own root rather than the parent. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.lanleza_view_photo_editor_text_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanlezaViewPhotoEditorTextMyBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so on a break id still holds the ID that failed.
        // For example, if imgPhotoEditorClose is absent, the loop exits with id equal to
        // R.id.imgPhotoEditorClose and the later lookups never run.
        missingId: {
            id = R.id.frmBorder;
            FrameLayout frmBorder = (FrameLayout) rootView.findViewById(id);
            if (frmBorder == null) {
                break missingId;
            }

            id = R.id.imgPhotoEditorClose;
            ImageView imgPhotoEditorClose = (ImageView) rootView.findViewById(id);
            if (imgPhotoEditorClose == null) {
                break missingId;
            }

            id = R.id.imgPhotoEditorEdit;
            ImageView imgPhotoEditorEdit = (ImageView) rootView.findViewById(id);
            if (imgPhotoEditorEdit == null) {
                break missingId;
            }

            id = R.id.tvPhotoEditorText;
            TextView tvPhotoEditorText = (TextView) rootView.findViewById(id);
            if (tvPhotoEditorText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a FrameLayout, even
            // when all four children are present.
            return new LanlezaViewPhotoEditorTextMyBinding((FrameLayout) rootView, frmBorder,
                    imgPhotoEditorClose, imgPhotoEditorEdit, tvPhotoEditorText);
        }
        // getResourceName turns the numeric ID into its readable package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
