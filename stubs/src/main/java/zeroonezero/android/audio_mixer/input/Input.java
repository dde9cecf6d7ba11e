// Stand-in for zeroonezero.android.audio_mixer.input.Input of the AudioMixer library, which no
// package registry serves: the holder of one source (uri, duration, start offset) the app fills.
package zeroonezero.android.audio_mixer.input;

import android.net.Uri;

public class Input {
    public Uri uri;
    public long durationUs;
    public long startOffsetUs;
}
