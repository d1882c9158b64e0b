/*
 * Delivers JPush custom messages to the app as broadcasts, then reads the notification the app
 * posts under id 97 and the intent that notification would start. The message's content_type picks
 * the target: "2" opens the main screen on its job tab, "1" opens the resume change notices, and a
 * message without it posts nothing. A separate test checks that login registers the user's uid as
 * the only push tag and sets no alias.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welsatra.vcjob.activity.EditRusumeNoticeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.tools.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTest {

    /** A custom message, delivered as JPush delivers it. */
    private static void push(String message) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // JPush addresses its broadcasts to one app through a category equal to that app's package
        // name.
        intent.addCategory(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        // Only receivers holding this permission get the broadcast.
        context.sendBroadcast(intent, Manifest.permission.JPUSH_MESSAGE);
        // Runs the queued work, so the receiver has posted its notification before the caller
        // looks for it.
        Screens.idle();
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under this id, which the last test relies on.
        return shadowOf(manager).getNotification(97);
    }

    @Test
    public void loginSendsTheUsersIdAsThePushTag() {
        // Cleared first, so the wait below only passes once this login has set the tags.
        JPushInterface.lastTags = null;
        startLoggedIn();
        until(() -> JPushInterface.lastTags != null);
        assertEquals(Collections.singleton(UserManager.getUserInfo().getUid()), JPushInterface.lastTags);
        assertNull(JPushInterface.lastAlias);
    }

    @Test
    public void aJobMessageIsNotifiedAndOpensTheJobTab() {
        MainActivity main = startLoggedIn();
        push("{\"msg_content\":\"有新的职位推荐给你\",\"title\":\"维C校招\",\"content_type\":\"2\"}");
        Notification notification = notification();
        assertEquals("有新的职位推荐给你", notification.tickerText.toString());
        assertEquals("维C校招", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(main.isFinishing());

        // Starts the intent the notification's pending intent holds, as a tap on the notification
        // would.
        MainActivity opened = (MainActivity) Screens.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(2, opened.getWhichFragment());
        assertEquals("工作", title(opened));
    }

    @Test
    public void aResumeMessageOpensTheResumeChangeNotices() {
        startLoggedIn();
        push("{\"msg_content\":\"你的简历有新的修改建议\",\"title\":\"维C校招\",\"content_type\":\"1\"}");
        Intent open = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(EditRusumeNoticeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aMessageLackingItsTypePostsNothing() {
        startLoggedIn();
        push("{\"msg_content\":\"你好\",\"title\":\"维C校招\"}");
        assertNull(notification());
    }
}
