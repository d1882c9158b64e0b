/*
 * Launches the app as the launcher would: the splash finishes itself and starts either the guide
 * or the login screen, depending on the firststartapp flag. On first run the four-page guide shows
 * its start button only on its last page, and tapping that button opens login and writes the flag
 * false.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Gallery;

import com.welsatra.vcjob.activity.GuideActivity;
import com.welsatra.vcjob.activity.LoginActivity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The splash must finish after starting its successor; follow then opens that successor.
        assertTrue(splash.isFinishing());
        return Screens.follow(splash);
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        Gallery gallery = (Gallery) guide.findViewById(R.id.ImageGallery);
        assertEquals(4, gallery.getAdapter().getCount());
        assertEquals(View.GONE, gallery.getSelectedView().findViewById(R.id.ImageViewBtn).getVisibility());

        // Page 3 is the last of the four.
        gallery.setSelection(3);
        Screens.idle();
        View start = gallery.getSelectedView().findViewById(R.id.ImageViewBtn);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        Activity login = Screens.follow(guide);
        assertTrue(login instanceof LoginActivity);
        assertTrue(Screens.texts(login.getWindow().getDecorView()).contains("登录"));
        // The default true is returned only while the flag is unset, so false proves the guide
        // wrote it.
        assertFalse(SharePreferenceUtils.getBooleanFromSP("firststartapp", true));
    }

    @Test
    public void laterRunGoesStraightToLogin() {
        SharePreferenceUtils.writeBooleanToSP("firststartapp", false);
        assertTrue(launch() instanceof LoginActivity);
    }
}
