/*
 * Walks the launch chain. It builds the launcher activity and waits until it finishes, shows a
 * toast, or loads a page, then prints what it saw. It then builds whichever activity was started
 * next, and repeats until none was.
 */
package com.quarolio.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.quarolio.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: runs the app as a user would, from the launcher intent, against the
 * server stand-in (-Dserver=down: with the server down), printing each screen and the page loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer server = AppHost.startServer();
        // Stopping the server right after it starts makes every request fail, which drives the
        // error paths.
        if ("down".equals(System.getProperty("server"))) {
            server.stop();
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            WebView web = activity.findViewById(R.id.wvMain);
            AppHost.runUntil(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null
                    || shadowOf(web).getLastLoadedUrl() != null);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (shadowOf(web).getLastLoadedUrl() != null) {
                System.out.println("page: " + shadowOf(web).getLastLoadedUrl());
            }
            // The loop ends when a screen started nothing, for example the main screen after a
            // network error toast.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }
}
