package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.shadow;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test host: a MediaPlayer given an audio file knows the file's real duration (Robolectric's player then plays it by the clock). */
@Implements(MediaPlayer.class)
public class LANLEZA_ShadowMediaPlayer extends ShadowMediaPlayer {
    @Override
    public void doSetDataSource(DataSource source) {
        int ms = LANLEZA_AudioFiles.durationMs(source);
        if (ms >= 0) addMediaInfo(source, new MediaInfo(ms, 0));
        super.doSetDataSource(source);
    }
}
