/*
 * Shared harness for the MainActivity tests. Each test swaps AsyncTask's executor for a paused
 * one, so sample loading queues until finishLoading(), and makes MediaPlayer.create return a
 * player. launch() builds the activity with window focus, runs the loader and idles the main
 * looper. The dialog helpers leave the looper idle afterwards. Tear-down clears the bought product
 * and shuts the loader.
 */
package masih.vahida.AndSazViolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import util.IabHelper;

/** Starts the activity as Android does, with its sample loading run when a test says so. */
@RunWith(RobolectricTestRunner.class)
public abstract class ViolinTestBase {

    /**
     * Product id the tests mark as bought through IabHelper.
     */
    static final String SKU = "saz_violin_activation1";

    PausedExecutorService loader;
    /**
     * Kept so tests can drive the last launched activity through pause, stop, restart and destroy.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void hostSetUp() {
        loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        // the host's emulated decoder, so that MediaPlayer.create gives a player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void hostTearDown() {
        // Cleared so a purchase marked in one test cannot reach the next.
        IabHelper.setBoughtForTest(null);
        loader.shutdown();
    }

    MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        finishLoading();
        return controller.get();
    }

    void finishLoading() {
        // Runs the queued loading tasks, then idles the looper so the results they post to the
        // main thread arrive.
        loader.runAll();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; x and y are in the view's own
        // coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returned to the event pool once dispatched.
        event.recycle();
    }

    static void tap(View view) {
        // The point (1, 1) lies inside any view at least 2 px wide and high.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    /** Presses note key n at the middle of its hit area and holds it. */
    static void hold(MainActivity a, int n) {
        touch(a.key[n], MotionEvent.ACTION_DOWN, a.buttomrect[n].centerX(), a.buttomrect[n].centerY());
    }

    static void release(MainActivity a, int n) {
        touch(a.key[n], MotionEvent.ACTION_UP, a.buttomrect[n].centerX(), a.buttomrect[n].centerY());
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view with this id in the dialog shown last. */
    static void choose(int id) {
        // The id must name a Button in that dialog; idle() then runs whatever the click posts.
        Button button = latestDialog().findViewById(id);
        button.performClick();
        idle();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }

    /** Runs the action and gives the status that it passed to System.exit, or null if it did not end the app. */
    static Integer exitStatusOf(Runnable action) {
        // Allows every permission check, so installing and removing this manager succeed, but
        // turns System.exit(1) into a SecurityException reading "exit 1".
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return null;
        } catch (RuntimeException e) {
            // Walks the cause chain, since a click handler can wrap the exception: "exit 1" leaves
            // the substring "1" and so status 1; anything else is rethrown.
            for (Throwable t = e; t != null; t = t.getCause())
                if (t instanceof SecurityException && t.getMessage().startsWith("exit "))
                    return Integer.valueOf(t.getMessage().substring(5));
            throw e;
        } finally {
            // Removed whatever happens, so no later code runs under it.
            System.setSecurityManager(null);
        }
    }

    static int plays(SoundPool pool, int resId) {
        // Number of playbacks of this resource the pool has recorded.
        return shadowOf(pool).getResourcePlaybacks(resId).size();
    }
}
