/*
 * Three constants naming save targets for a card, a cake image and a photo frame; their ordinals
 * follow declaration order, 0 to 2.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

public enum LANLEZA_SaveTo {
    CARD,
    CAKE_IMAGE,
    PHOTO_FRAME
}
