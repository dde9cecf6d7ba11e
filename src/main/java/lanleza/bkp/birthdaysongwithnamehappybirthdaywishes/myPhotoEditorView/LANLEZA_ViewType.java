package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.myPhotoEditorView;

/** Kind of view the editor added, reported to LANLEZA_OnPhotoEditorListener. */
public enum LANLEZA_ViewType {
    TEXT,
    IMAGE,
    EMOJI
}
