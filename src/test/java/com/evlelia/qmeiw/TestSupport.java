package com.evlelia.qmeiw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evlelia.qmeiw.backend.Backend;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.nio.channels.FileChannel;
import java.time.Duration;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in, run in-process on the port the app's server_url
 * setting names, a logged-in user, and waiting on the main looper for answers that arrive from
 * the network threads.
 */
public final class TestSupport {
    private static Backend backend;
    private static FileLock portLock;

    private TestSupport() {
    }

    /** The running backend, its state back at the seed: call it first in each test. */
    public static Backend freshBackend() {
        backend().store().reset();
        return backend;
    }

    /**
     * The running backend. Test runs on one machine take turns on its port: the first call waits
     * for a lock file that the run then holds until its JVM ends.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                FileChannel channel = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "qmeiw-backend-" + Backend.DEFAULT_PORT + ".lock"),
                        StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                portLock = channel.lock();
                backend = new Backend(Backend.DEFAULT_PORT).start();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in could not start on " + Backend.DEFAULT_PORT, e);
            }
        }
        return backend;
    }

    /** Creates a user on the backend and stores its openId as the app does after a login. */
    public static JsonObject login() {
        JsonObject user = backend().store().newUser("tester");
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.putSpString(context, AppConfig.getOpenIdKey(), user.get("openid").getAsString());
        return user;
    }

    /**
     * Lets the main looper's clock run in 50 ms steps (pages load after short delays) until the
     * condition holds (30 s real time at most).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
