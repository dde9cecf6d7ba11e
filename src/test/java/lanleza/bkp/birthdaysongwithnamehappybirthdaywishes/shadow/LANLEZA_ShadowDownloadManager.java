/*
 * Replaces DownloadManager in tests with real HTTP fetching. enqueue records each request under a
 * new id and starts a thread that copies the URI's body into the destination file, updating a
 * shared Download record as it goes. query turns those records into a cursor, and remove drops
 * them. When the thread ends, it posts to the main looper, which broadcasts
 * ACTION_DOWNLOAD_COMPLETE only if the id still maps to that record. The records are static,
 * shared by every DownloadManager instance until the resetter clears them.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.shadow;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

/** Test host: DownloadManager really downloads each request from the server into its destination, reports
 *  progress and status to queries and broadcasts ACTION_DOWNLOAD_COMPLETE with the id, as the platform does. */
@Implements(DownloadManager.class)
public class LANLEZA_ShadowDownloadManager {
    /**
     * Only ever incremented, and not cleared by reset, so ids are not reused within a run.
     */
    private static final AtomicLong lastId = new AtomicLong();
    private static final Map<Long, Download> downloads = new ConcurrentHashMap<>();

    static final class Download {
        final Uri uri, destination;
        /**
         * Volatile because the download thread writes these while query reads them on the test
         * thread; a finished download ends as SUCCESSFUL or FAILED.
         */
        volatile int status = DownloadManager.STATUS_PENDING, reason;
        /**
         * total stays -1 until the response gives a content length, and on success it becomes the
         * count of bytes actually written.
         */
        volatile long bytes, total = -1;

        Download(Uri uri, Uri destination) { this.uri = uri; this.destination = destination; }
    }

    @Resetter
    public static void reset() { downloads.clear(); }

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        ShadowDownloadManager.ShadowRequest r = Shadow.extract(request);
        long id = lastId.incrementAndGet();
        Download d = new Download(r.getUri(), r.getDestination());
        downloads.put(id, d);
        Handler main = new Handler(Looper.getMainLooper());
        // Posting to the main looper delivers the broadcast on the main thread, and only once that
        // looper runs.
        new Thread(() -> {
            fetch(d);
            main.post(() -> {
                // A download removed, or cleared by reset, before this runs gets no broadcast.
                if (downloads.get(id) == d) RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            });
        }, "download-" + id).start();
        return id;
    }

    private static void fetch(Download d) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(d.uri.toString()).openConnection();
            d.status = DownloadManager.STATUS_RUNNING;
            if (c.getResponseCode() != 200) {
                // The HTTP status, for example 404, is kept as the reason, so queries report the
                // server's code.
                d.reason = c.getResponseCode();
                d.status = DownloadManager.STATUS_FAILED;
                return;
            }
            d.total = c.getContentLengthLong();
            File file = new File(d.destination.getPath());
            // A destination with no parent makes this throw, which the catch turns into
            // ERROR_UNKNOWN.
            file.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                // bytes grows after each chunk, so a query made mid-download sees progress.
                for (int n; (n = in.read(buf)) > 0; d.bytes += n) out.write(buf, 0, n);
            }
            d.total = d.bytes;
            d.status = DownloadManager.STATUS_SUCCESSFUL;
        } catch (Exception e) {
            // Any exception, such as a refused connection or an unwritable file, fails the
            // download with ERROR_UNKNOWN.
            d.reason = DownloadManager.ERROR_UNKNOWN;
            d.status = DownloadManager.STATUS_FAILED;
        }
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        // A Query without an id filter leaves mIds null, and then every download is returned.
        long[] ids = ReflectionHelpers.getField(query, "mIds");
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_URI});
        for (Map.Entry<Long, Download> e : downloads.entrySet()) {
            Download d = e.getValue();
            boolean wanted = ids == null;
            for (int i = 0; ids != null && i < ids.length; i++) wanted |= ids[i] == e.getKey();
            if (wanted) cursor.addRow(new Object[]{e.getKey(), d.status, d.reason, d.bytes, d.total,
                    d.status == DownloadManager.STATUS_SUCCESSFUL ? d.destination.toString() : null, d.uri.toString()});
        }
        return cursor;
    }

    @Implementation
    protected int remove(long... ids) {
        int n = 0;
        // Only ids still present are counted, so removing the same id twice returns 1 and then 0.
        for (long id : ids) if (downloads.remove(id) != null) n++;
        return n;
    }
}
