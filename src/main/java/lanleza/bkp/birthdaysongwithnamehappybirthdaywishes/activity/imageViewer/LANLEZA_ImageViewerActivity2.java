package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.imageViewer;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;

/** The image viewer as opened from My Creations: the same screen with its own banner. */
public class LANLEZA_ImageViewerActivity2 extends LANLEZA_ImageViewerActivity {
    @Override
    protected String getBannerId() {
        return LANLEZA_SplashScreenActivity.banner_imageViewer2;
    }
}
