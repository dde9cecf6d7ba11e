package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

import android.view.View;

/** Events of LANLEZA_PhotoEditor; every call comes on the main thread. */
public interface LANLEZA_OnPhotoEditorListener {
    /** The edit icon of a text view was tapped; rootView is what editText takes back. */
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    void onAddViewListener(LANLEZA_ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(LANLEZA_ViewType viewType, int numberOfAddedViews);

    /** A finger went down on an added view (drag, scale or rotate begins). */
    void onStartViewChangeListener(LANLEZA_ViewType viewType);

    /** The last finger left that view. */
    void onStopViewChangeListener(LANLEZA_ViewType viewType);
}
