/*
 * Shares the first job's position from its detail screen to a WeChat friend, to WeChat moments and
 * to Weibo, and checks the request each share hands to its SDK. Each test opens the detail from
 * the main list, taps a share button and then taps one choice in the share dialog. The WeChat
 * checks read the request WXAPIFactory recorded: its scene, title, description, page URL and a 100
 * by 100 thumbnail. The Weibo test also follows authorisation: the first share goes out with an
 * empty token, and the token kept after authorising goes with the second share.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Real pixels, so that images are encoded as on a device (a thumbnail must stay under 32 KB). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends JobAppTest {
    /**
     * The description every share carries, matching the first job's detail.
     */
    private static final String SHARE_TITLE = "星云科技有限公司招聘Java开发工程师";

    /** The first job's detail, opened from its row, and the activity's controller (Weibo answers through it). */
    private ActivityController<JobDetailActivity> openFirstJob() {
        MainActivity main = userWithResume("李雷");
        PullToRefreshListView full = jobs(main);
        assertTrue(row(full, 0).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built here rather than with Screens.start so that the controller is returned; the Weibo
        // test hands its answers back to the detail through controller.newIntent.
        ActivityController<JobDetailActivity> controller = Robolectric.buildActivity(JobDetailActivity.class, intent).setup();
        JobDetailActivity detail = controller.get();
        // The detail fills its fields after it starts, so this waits until tv_position has text
        // before any share button is tapped.
        until(() -> detail.findViewById(R.id.tv_position) != null && text(detail, R.id.tv_position).length() > 0);
        return controller;
    }

    /** Opens the share dialog with a share button and taps one of its choices. */
    private static void share(JobDetailActivity detail, int button, int choice) {
        click(detail, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(choice).performClick());
        // A choice must close the dialog; a later share opens a fresh one, which getLatestDialog
        // reads again.
        assertFalse(dialog.isShowing());
    }

    private static String shareUrl() {
        // Both SDK requests and the page fetch compare against this exact string, built from the
        // server's host and the page of position 1001.
        return server.host() + "/files/job_position_1001.html";
    }

    private static void assertThumbnail(byte[] data) {
        assertNotNull(data);
        // decodeByteArray gives null for bytes that are not an image, so a bad thumbnail fails on
        // the next line with an exception rather than with a size mismatch.
        Bitmap thumb = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertEquals(100, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
    }

    private static SendMessageToWX.Req sentToWeChat(int scene) {
        // lastResult is what the send call returned; the scene tells a friend (WXSceneSession)
        // from moments (WXSceneTimeline).
        assertTrue(WXAPIFactory.lastResult);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(scene, req.scene);
        assertEquals("维C校招", req.message.title);
        assertEquals(SHARE_TITLE, req.message.description);
        assertEquals(shareUrl(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertThumbnail(req.message.thumbData);
        return req;
    }

    @Test
    public void sharesThePositionToAWeChatFriend() throws Exception {
        JobDetailActivity detail = openFirstJob().get();
        // Cleared so that the cast in sentToWeChat reads this share's request and not one left by
        // an earlier test.
        WXAPIFactory.lastReq = null;
        share(detail, R.id.btn_share, R.id.iv_share_wxfriend);
        sentToWeChat(SendMessageToWX.Req.WXSceneSession);
        // The shared page is the position's.
        try (InputStream in = new URL(shareUrl()).openStream()) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("Java开发工程师"));
        }
    }

    @Test
    public void sharesTheCompanyTabToWeChatMoments() {
        JobDetailActivity detail = openFirstJob().get();
        // Tab 1 shows the company, which has its own share button, btn_company_share.
        tab(detail, 1);
        WXAPIFactory.lastReq = null;
        share(detail, R.id.btn_company_share, R.id.iv_share_wxquan);
        sentToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Test
    public void sharesToWeiboWhichAuthorisesOnceAndAnswers() {
        ActivityController<JobDetailActivity> controller = openFirstJob();
        JobDetailActivity detail = controller.get();
        share(detail, R.id.btn_share, R.id.iv_share_weibo);
        WebpageObject page = (WebpageObject) ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest).multiMessage.mediaObject;
        assertEquals("维C校招", page.title);
        assertEquals(SHARE_TITLE, page.description);
        assertEquals(shareUrl(), page.actionUrl);
        assertEquals("维C校招", page.defaultText);
        // Unlike the WeChat thumbnail, the Weibo one is only required to decode, not to be 100 by
        // 100.
        assertNotNull(BitmapFactory.decodeByteArray(page.thumbData, 0, page.thumbData.length));
        // An empty token means none has been kept yet, so this share must authorise first.
        assertEquals("", WeiboShareSDK.lastToken);

        // Weibo authorises the app, then hands its answer back to the detail.
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        String token = AccessTokenKeeper.readAccessToken(RuntimeEnvironment.getApplication()).getToken();
        assertTrue(ShadowToast.showedToast("onAuthorizeComplete token = " + token));
        // Hands the intent the detail started back to it as Weibo's answer, which the detail
        // reports with a toast.
        controller.newIntent(shadowOf(detail).getNextStartedActivity());
        toast("分享成功");

        // The kept token goes with the next share.
        ShadowToast.reset();
        share(detail, R.id.btn_share, R.id.iv_share_weibo);
        assertEquals(token, WeiboShareSDK.lastToken);
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        controller.newIntent(shadowOf(detail).getNextStartedActivity());
        toast("分享成功");
        // No second authorisation: the answer's is the only toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
