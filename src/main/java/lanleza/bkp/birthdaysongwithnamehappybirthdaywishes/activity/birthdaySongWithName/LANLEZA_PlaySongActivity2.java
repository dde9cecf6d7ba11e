package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.birthdaySongWithName;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity.LANLEZA_SplashScreenActivity;

/**
 * The player shown at the end of a song flow (its callers finish themselves, so back lands on
 * the screen before them). Same screen as LANLEZA_PlaySongActivity, with its own banner unit.
 */
public class LANLEZA_PlaySongActivity2 extends LANLEZA_PlaySongActivity {
    @Override
    protected String bannerUnitId() {
        return LANLEZA_SplashScreenActivity.banner_playSong2;
    }
}
