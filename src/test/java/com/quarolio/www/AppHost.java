/*
 * Helpers shared by the Robolectric tests. A JUnit rule starts an AppServer on port 0 before each
 * test and stops it afterwards. Proxy properties send the app's HTTP requests to that server's
 * port. A polling loop drains the main looper while it waits for asynchronous results.
 */
package com.quarolio.www;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarolio.server.AppServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The host's part: the server stand-in reached through the JVM's proxy settings, and the main
 * looper run until the server's answers arrive.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Runs the server stand-in around each test. */
    public static class ServerRule extends ExternalResource {
        public AppServer server;

        @Override
        protected void before() throws IOException {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    public static AppServer startServer() throws IOException {
        AppServer server = new AppServer(0, new Properties());
        server.start();
        // These are JVM-wide system properties, so they reach every later connection in the test
        // process that honours the standard proxy settings.
        pointAt(server.getPort());
        return server;
    }

    /** Points the app's HTTP traffic at a port of this machine. */
    public static void pointAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs the main looper until done, or ten seconds. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every task posted to the main thread, including Rx results observed
            // there; work on other threads goes on during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            // The deadline is checked only after done, so a result that arrives at the limit still
            // counts.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }
}
