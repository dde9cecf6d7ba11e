/*
 * Feeds the duration from LANLEZA_AudioFiles into Robolectric's retriever, so
 * METADATA_KEY_DURATION returns milliseconds as a string.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.shadow;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Test host: MediaMetadataRetriever reports an audio file's real duration (METADATA_KEY_DURATION, ms). */
@Implements(MediaMetadataRetriever.class)
public class LANLEZA_ShadowMediaMetadataRetriever extends ShadowMediaMetadataRetriever {
    @Override
    public void setDataSource(DataSource source) {
        int ms = LANLEZA_AudioFiles.durationMs(source);
        // For an unreadable file the duration is -1 and nothing is added.
        if (ms >= 0) addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        super.setDataSource(source);
    }
}
