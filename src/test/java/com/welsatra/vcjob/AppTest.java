package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.activity.LoginActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.widget.ViewPagerIndicator;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import vcjob.server.ApiServer;

/** Base of the tests that talk to the server stand-in, which runs in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final ApiServer server;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    static {
        try {
            server = new ApiServer(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("vcjob.host", server.host());
    }

    /** The account number of the user startLoggedIn made last. */
    protected static String phone;

    /** A mobile number no test has used yet. */
    protected static String newPhone() {
        return String.format("1380%07d", phones.incrementAndGet());
    }

    /** Runs the main looper, its clock running ahead, until the condition holds (replies come from the network). */
    protected static void until(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Screens.idleFor(100);
        }
        fail("timed out");
    }

    /** Waits until the server's reply has come in: the screen shows it a second later. */
    protected static void replyIn() {
        until(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
    }

    /** The user leaves the screen: it closes and is destroyed. */
    protected static void leave(Activity screen) {
        screen.finish();
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
    }

    /** Closes a screen; its code-resend countdown must tick no more (2.5 s of its one-second ticks). */
    protected static void assertCountdownEndsWith(Activity screen) {
        leave(screen);
        Screens.idle();
        String shown = text(screen, R.id.btn_getcheckcode);
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Screens.idle();
        }
        assertEquals(shown, text(screen, R.id.btn_getcheckcode));
    }

    /** Waits until the app has started an activity, and starts it as the host would. */
    protected static Activity next(Activity from) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String title(Activity activity) {
        return text(activity, R.id.tv_title);
    }

    /** A screen the app started for a result has closed: the screen that started it gets the result, as the system hands it. */
    protected static void deliver(Activity caller, Activity closed) {
        assertTrue(closed.isFinishing());
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        Screens.idle();
    }

    protected static ViewPagerIndicator tabs(Activity activity) {
        return (ViewPagerIndicator) activity.findViewById(R.id.titie_page);
    }

    /** Taps a title of the tab strip. */
    protected static void tab(Activity activity, int index) {
        assertTrue(tabs(activity).getChildAt(index).performClick());
        Screens.idle();
    }

    /** A finger drawn across the view, from one point to another. */
    protected static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        Screens.idle();
    }

    /** Pulls the list down at its top, or up at its end. */
    protected static void pull(PullToRefreshListView list, boolean down) {
        ListView view = list.getRefreshableView();
        view.setSelection(down ? 0 : view.getCount() - 1);
        Screens.idleFor(50);
        drag(list, list.getWidth() / 2f, list.getHeight() * (down ? 0.2f : 0.8f), list.getWidth() / 2f, list.getHeight() * (down ? 0.8f : 0.2f));
    }

    /** Waits for a toast with this text. */
    protected static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app's dialog whose title reads this text, and closes it with its button. */
    protected static void dialog(String title) {
        until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && title.equals(((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        Screens.idle();
    }

    /** Starts the app as a user who has seen the guide: it opens on the login screen. */
    protected static LoginActivity launchToLogin() {
        SharePreferenceUtils.writeBooleanToSP("firststartapp", false);
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return (LoginActivity) Screens.follow(splash);
    }

    /** Logs in from the login screen and returns the main screen. */
    protected static MainActivity login(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, pwd);
        click(login, R.id.btn_login);
        return (MainActivity) next(login);
    }

    /** A new account, logged in from the app's start: the main screen. */
    protected static MainActivity startLoggedIn() {
        phone = newPhone();
        server.addUser(phone, "secret1");
        return login(launchToLogin(), phone, "secret1");
    }
}
