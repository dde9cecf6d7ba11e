package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared test helper: the server stand-in (stubs/server) and waiting for work on background threads. */
public final class TestHost {
    private TestHost() {}

    /** Starts the server stand-in once per JVM (https 127.0.0.1:443, http :80; the *.example hosts point there). */
    public static void startServer() {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** FileProvider keeps in a static cache the folders of the first test that shares a file, and each test
     *  has folders of its own: tests that share a file clear it first. */
    public static void clearFileProviderPaths() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a thread still runs the download polling loop (setProgress) of the given screen. */
    public static boolean polling(Class<?> screen) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().equals(screen.getName()) && frame.getMethodName().startsWith("lambda$setProgress")) return true;
        return false;
    }

    /** Runs the main looper until the condition holds (AsyncTask, OkHttp, downloads finishing on other threads),
     *  the looper's clock moving on with real time (so delayed posts run); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
