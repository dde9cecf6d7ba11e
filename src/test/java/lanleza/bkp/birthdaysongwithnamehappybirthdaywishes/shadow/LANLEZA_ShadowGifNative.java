/*
 * Lets the pl.droidsonroids.gif classes run on the JVM. Library loading does nothing, and each
 * GifInfoHandle open method reads all the GIF's bytes and passes them to open. open parses the
 * header and block list, then stores width, height and frame count under a new handle. The getters
 * look that handle up in the shared map; an unknown handle makes them throw a
 * NullPointerException.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.shadow;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test host: pl.droidsonroids.gif has no native library on the JVM; a GIF opened by GifImageView/GifDrawable gets
 *  its width, height and frame count from the GIF's own header and blocks. */
public final class LANLEZA_ShadowGifNative {
    private static final AtomicLong lastHandle = new AtomicLong();
    /**
     * Handle to {width, height, frames}; entries are never removed.
     */
    private static final Map<Long, int[]> infos = new ConcurrentHashMap<>();

    private LANLEZA_ShadowGifNative() {}

    @Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
    public static class Loader {
        @Implementation
        protected static void loadLibrary() {}
    }

    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class Handle {
        @Implementation
        protected static long openByteArray(byte[] bytes) { return open(bytes); }

        @Implementation
        protected static long openStream(InputStream in) throws Exception { return open(in.readAllBytes()); }

        @Implementation
        protected static long openFile(String path) throws Exception { return open(Files.readAllBytes(Paths.get(path))); }

        @Implementation
        protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws Exception {
            FileInputStream in = new FileInputStream(fd);
            in.getChannel().position(offset);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return open(out.toByteArray());
        }

        @Implementation
        protected static int getWidth(long ptr) { return infos.get(ptr)[0]; }

        @Implementation
        protected static int getHeight(long ptr) { return infos.get(ptr)[1]; }

        @Implementation
        protected static int getNumberOfFrames(long ptr) { return infos.get(ptr)[2]; }
    }

    /** Reads the logical screen size and counts the image descriptors. */
    private static long open(byte[] b) {
        // Blocks start after the 13-byte header and screen descriptor, plus the global colour
        // table when bit 0x80 of byte 10 is set. That table is 3 << (n + 1) bytes for low bits n;
        // for example, n = 7 gives 768.
        int frames = 0, i = 13 + ((b[10] & 0x80) != 0 ? 3 << ((b[10] & 7) + 1) : 0);
        // 0x3B is the GIF trailer, which ends the block list.
        while (i < b.length && b[i] != 0x3B) {
            if (b[i] == 0x2C) {
                frames++;
                // Skips the 10-byte image descriptor, its local colour table if flagged, and the
                // one-byte LZW minimum code size.
                i += 10 + ((b[i + 9] & 0x80) != 0 ? 3 << ((b[i + 9] & 7) + 1) : 0) + 1;
            } else {
                // Any other block is treated as an extension, whose introducer and label take 2
                // bytes.
                i += 2;
            }
            while (i < b.length && b[i] != 0) i += (b[i] & 0xff) + 1;
            i++;
        }
        long handle = lastHandle.incrementAndGet();
        // Width and height are little-endian 16-bit values at bytes 6-7 and 8-9.
        infos.put(handle, new int[]{(b[6] & 0xff) | (b[7] & 0xff) << 8, (b[8] & 0xff) | (b[9] & 0xff) << 8, frames});
        return handle;
    }
}
