/*
 * Drives the signed-in main screen, the job lists, the job detail and the "my jobs" screen through
 * their views and checks what they show. The data comes from the test server and from shared
 * preferences. Each test starts from a fresh login, either with a plain account or with a
 * completed resume; the completed resume unlocks the job list. Waits are made with until() or
 * fixed idle periods, and several tests turn refusal on and off with VcjobApplication.setPin
 * between steps.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.EditRusumeNoticeActivity;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.MapActivity;
import com.welsatra.vcjob.activity.MyJobActivity;
import com.welsatra.vcjob.activity.SetUpActivity;
import com.welsatra.vcjob.entity.CollegeListEntity;
import com.welsatra.vcjob.resume.entity.MajorListEntity;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.welsatra.vcjob.tools.UserManager;
import com.welsatra.vcjob.widget.ShowPicViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JobsTest extends JobAppTest {

    /**
     * Resolves a colour resource to its packed ARGB int, the form that
     * TextView.getCurrentTextColor() returns, so the two can be compared with equals.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /**
     * A tab counts as highlighted when the text colour of the tab strip's child at this index is
     * the orange base colour; every other colour counts as not highlighted.
     */
    private static boolean highlighted(Activity activity, int index) {
        return ((TextView) tabs(activity).getChildAt(index)).getCurrentTextColor() == color(R.color.orange_base);
    }

    @Test
    public void mainScreenSwitchesTabsAndKeepsTheDictionaries() {
        MainActivity main = startLoggedIn();
        assertEquals("求职管家", title(main));
        assertEquals("设置", text(main, R.id.btn_right));
        assertEquals(color(R.color.orange_base), ((TextView) main.findViewById(R.id.tv_job_manager)).getCurrentTextColor());

        // The same right-hand button changes its label with the tab. It opens MyJobActivity on the
        // job tab and SetUpActivity on the manager tab, as the two getNextStartedActivity checks
        // show.
        click(main, R.id.rel_find_job);
        assertEquals("工作", title(main));
        assertEquals("我的", text(main, R.id.btn_right));
        assertEquals(color(R.color.orange_base), ((TextView) main.findViewById(R.id.tv_find_job)).getCurrentTextColor());
        assertEquals(color(R.color.light_grey), ((TextView) main.findViewById(R.id.tv_job_manager)).getCurrentTextColor());
        click(main, R.id.btn_right);
        assertEquals(MyJobActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main, R.id.rel_job_manager);
        assertEquals("求职管家", title(main));
        click(main, R.id.btn_right);
        assertEquals(SetUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The college and major lists are fetched and kept.
        until(() -> !SharePreferenceUtils.getStringFromSP("college", "").isEmpty()
                && !SharePreferenceUtils.getStringFromSP("major", "").isEmpty());
        // Gson needs a TypeToken to rebuild a generic List from the stored JSON; with a plain
        // List.class it would yield maps instead of entities.
        List<CollegeListEntity> colleges = new Gson().fromJson(SharePreferenceUtils.getStringFromSP("college", ""),
                new TypeToken<List<CollegeListEntity>>() { }.getType());
        assertEquals("北京大学", colleges.get(0).getName());
        List<MajorListEntity> majors = new Gson().fromJson(SharePreferenceUtils.getStringFromSP("major", ""),
                new TypeToken<List<MajorListEntity>>() { }.getType());
        // Reading index 4 requires the stored major list to hold at least five entries.
        assertEquals(3, majors.get(4).getType());

        // A later start does not fetch them again.
        SharePreferenceUtils.writeStringToSP("college", "[{\"id\":1,\"name\":\"kept\"}]");
        // The first main screen stays alive; this second login gives a new MainActivity whose
        // start should leave the stored college list alone.
        MainActivity again = login(launchToLogin(), phone, "secret1");
        until(() -> text(again, R.id.tv_tip).length() > 0);
        // The tip only shows that the dashboard loaded. The two-second idle gives any late college
        // fetch time to overwrite the value before the check below, so a refetch cannot slip past
        // unnoticed.
        Screens.idleFor(2000);
        assertEquals("[{\"id\":1,\"name\":\"kept\"}]", SharePreferenceUtils.getStringFromSP("college", ""));
    }

    @Test
    public void dashboardShowsTheServersFiguresAndOpensTheJobTabs() {
        MainActivity main = startLoggedIn();
        // The notices open before the figures have come.
        click(main, R.id.rel_change_resume);
        // The click comes before the until() below, so this proves the notice screen opens even
        // while the dashboard figures are still loading.
        assertEquals(EditRusumeNoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        until(() -> text(main, R.id.tv_tip).length() > 0);
        assertEquals("完善简历后即可查看为你推荐的职位", text(main, R.id.tv_tip));
        // The text percentage and the progress bar must agree: "1%" goes with a progress of 1.
        assertEquals("1%", text(main, R.id.tv_progressbar_progress));
        assertEquals(1, ((ProgressBar) main.findViewById(R.id.progressbar_rate)).getProgress());
        assertEquals("15", text(main, R.id.tv_recommend_job_num));
        for (int id : new int[] {R.id.tv_apply_num, R.id.tv_interview_num, R.id.tv_apply_record_num,
                R.id.tv_job_collection_num}) {
            assertEquals("0", text(main, id));
        }
        // The one unread notice: to create the resume.
        assertEquals("1", text(main, R.id.tv_change_resume_num));

        // The order of this array must match the MyJobActivity pager order. The i-th row must open
        // page i with tab i highlighted, so rel_apply opens page 0 and rel_job_collection opens
        // page 3.
        int[] rows = {R.id.rel_apply, R.id.rel_interview, R.id.rel_apply_record, R.id.rel_job_collection};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            MyJobActivity myJobs = (MyJobActivity) next(main);
            assertEquals("我的职位", title(myJobs));
            assertEquals(i, ((ViewPager) myJobs.findViewById(R.id.vp_my_job)).getCurrentItem());
            assertTrue(highlighted(myJobs, i));
        }

        // The recommended-jobs row does not start an activity; it switches the main screen to the
        // job tab.
        click(main, R.id.rel_recommend_job);
        assertEquals("工作", title(main));
    }

    @Test
    public void jobListsLoadPageAndReload() {
        // A completed resume is what hides the notice, as the GONE check just below shows.
        MainActivity main = userWithResume("李雷");
        PullToRefreshListView full = jobs(main);
        assertEquals(View.GONE, main.findViewById(R.id.rel_notice).getVisibility());
        assertEquals("Java开发工程师", text(row(full, 0), R.id.tv_position));
        // The company line joins the company name and the city with four spaces.
        assertEquals("星云科技有限公司    北京", text(row(full, 0), R.id.tv_company));

        // A row the list reuses for another company's job drops the logo it showed, and shows the new one once loaded.
        View first = row(full, 0);
        ImageView logo = (ImageView) first.findViewById(R.id.iv_company);
        until(() -> logo.getDrawable() != null);
        // Clearing the memory cache means the rebound logo cannot come back at once from memory.
        // That is why the drawable is expected to be null right after the rebind.
        ImageLoader.getInstance().clearMemoryCache();
        ListView view = full.getRefreshableView();
        ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getView(3, first, view);
        assertEquals("测试工程师", text(first, R.id.tv_position));
        assertNull(logo.getDrawable());
        until(() -> logo.getDrawable() != null);

        // A pull-up the server refuses (the session has ended) keeps the list; the next one brings the page it missed.
        VcjobApplication.setPin("expired");
        pull(full, false);
        toast("请求失败");
        assertEquals(10, rows(full));
        VcjobApplication.setPin(null);
        pull(full, false);
        // 10 rows from the first page plus a second page of 2 gives 12.
        until(() -> rows(full) == 12);
        assertEquals("行政专员", text(row(full, 11), R.id.tv_position));
        // The next page is empty: only pulling down is left.
        pull(full, false);
        // Once an empty page has come back, pulling up is switched off. The pull that follows must
        // then start no refresh.
        until(() -> full.getMode() == Mode.PULL_FROM_START);
        assertEquals(12, rows(full));
        pull(full, false);
        assertFalse(full.isRefreshing());

        // Pulling down reloads from the first page: the row count drops back to 10 and both pull
        // directions are allowed again.
        pull(full, true);
        until(() -> rows(full) == 10);
        assertEquals(Mode.BOTH, full.getMode());

        // The tab strip switches pages and follows them.
        tab(main, 1);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_job_detail);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(highlighted(main, 1));
        assertFalse(highlighted(main, 0));
        PullToRefreshListView internships = list(main, R.id.lv_jobShiXi, 3);
        assertEquals("前端开发实习生", text(row(internships, 0), R.id.tv_position));
        // The internship list keeps its rows through a refused pull-up as well.
        VcjobApplication.setPin("expired");
        // Resetting the toasts stops the "请求失败" toast from the full-time list from satisfying this
        // second check.
        ShadowToast.reset();
        pull(internships, false);
        toast("请求失败");
        assertEquals(3, rows(internships));
        VcjobApplication.setPin(null);
        // Moving the pager directly must also move the strip highlight. Going back to page 1 puts
        // the internship rows on screen for the click below.
        pager.setCurrentItem(0);
        assertTrue(highlighted(main, 0));
        pager.setCurrentItem(1);

        // A row opens the job detail.
        assertTrue(row(internships, 2).performClick());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Each row passes its position id to the detail screen in the "positionID" extra.
        assertEquals("2003", detail.getStringExtra("positionID"));
    }

    @Test
    public void incompleteResumeLocksTheListUnderTheNotice() {
        MainActivity main = startLoggedIn();
        PullToRefreshListView full = jobs(main);
        // Without a completed resume the notice covers the list. The list is disabled and can only
        // be refreshed manually.
        until(() -> main.findViewById(R.id.rel_notice).getVisibility() == View.VISIBLE);
        assertEquals(Mode.MANUAL_REFRESH_ONLY, full.getMode());
        assertFalse(full.isEnabled());
        View row = row(full, 0);
        // Locked rows are drawn with a white-grey ColorDrawable background.
        assertEquals(color(R.color.white_grey), ((ColorDrawable) row.getBackground()).getColor());
        // Neither a tap nor a pull-down may react: no refresh starts and no activity is launched.
        row.performClick();
        pull(full, true);
        assertFalse(full.isRefreshing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The notice's button opens the resume editor with the resume; its save completes the resume.
        click(main, R.id.btn_change_rusume);
        EditResumeActivity editor = (EditResumeActivity) next(main);
        // The editor receives the resume in the "ResumeDetailEntity" extra, and its completeness
        // "1" matches the 1% on the dashboard.
        assertEquals("1", ((ResumeDetailEntity) editor.getIntent().getSerializableExtra("ResumeDetailEntity")).getCompleteness());
        fillBasicInfo(editor, "李雷");
        save(editor);

        // Back on the job tab the list unlocks, and the dashboard shows the completeness.
        returnTo(main);
        until(() -> full.isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.rel_notice).getVisibility());
        assertEquals(Mode.BOTH, full.getMode());
        assertTrue(row(full, 0).performClick());
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getStringExtra("positionID"));
        click(main, R.id.rel_job_manager);
        // Saving the basic information raises the completeness the dashboard shows to 9%.
        until(() -> text(main, R.id.tv_progressbar_progress).equals("9%"));
    }

    @Test
    public void leavingAScreenBeforeItShowsTheReplyIsSafe() {
        MainActivity main = startLoggedIn();
        until(() -> text(main, R.id.tv_tip).length() > 0);
        // My jobs, left while its list is on the way, and left in the second before the list shows.
        click(main, R.id.rel_apply);
        // Each screen is left either before or just after the reply, and then the test idles for
        // two seconds. The test only needs every late callback to finish without throwing.
        leave(next(main));
        replyIn();
        Screens.idleFor(2000);
        click(main, R.id.rel_apply);
        Activity myJobs = next(main);
        replyIn();
        leave(myJobs);
        Screens.idleFor(2000);

        // The notice's button, and the main screen left before the editor opens.
        jobs(main);
        until(() -> main.findViewById(R.id.rel_notice).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_change_rusume);
        replyIn();
        leave(main);
        Screens.idleFor(2000);
        // A reply that arrives after the main screen has gone must not start the editor.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The job tab, and the main screen left in the second before its list shows.
        MainActivity again = login(launchToLogin(), phone, "secret1");
        until(() -> text(again, R.id.tv_tip).length() > 0);
        click(again, R.id.rel_find_job);
        replyIn();
        leave(again);
        Screens.idleFor(2000);
    }

    @Test
    public void jobDetailShowsThePositionAndTheCompany() {
        MainActivity main = userWithResume("李雷");
        // Row 0 is the first full-time job, and its detail fields are checked against that job's
        // data.
        JobDetailActivity detail = openJob(main, jobs(main), 0);
        assertEquals("详情", title(detail));
        assertEquals("Java开发工程师", text(detail, R.id.tv_position));
        assertEquals("北京", text(detail, R.id.tv_job_address));
        assertEquals("2016-06-30", text(detail, R.id.tv_end_date));
        assertEquals("10000-15000元/月", text(detail, R.id.tv_salary));
        assertEquals("本科及以上，计算机相关专业", text(detail, R.id.tv_request));
        assertEquals("负责服务端接口的设计与开发", text(detail, R.id.tv_introduce));
        assertEquals("可提前实习", text(detail, R.id.tv_memo));
        assertEquals("收藏", text(detail, R.id.btn_collection));
        assertEquals("申请该职位", text(detail, R.id.btn_apply));

        tab(detail, 1);
        assertEquals("星云科技有限公司", text(detail, R.id.tv_company));
        assertEquals("互联网", text(detail, R.id.tv_job_industry));
        assertEquals("500-1000人", text(detail, R.id.tv_scale));
        assertEquals("北京市海淀区中关村大街1号", text(detail, R.id.tv_company_address));
        // Both WebViews are checked through the data last passed to loadDataWithBaseURL: the HTML
        // is handed over as-is, with the "text/html" mime type.
        assertEquals("<p>星云科技专注于<b>移动互联网</b>产品研发，服务数千万用户。</p>",
                shadowOf((WebView) detail.findViewById(R.id.wv_introduce)).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html",
                shadowOf((WebView) detail.findViewById(R.id.wv_highlight)).getLastLoadDataWithBaseURL().mimeType);
        assertEquals("<ul><li>弹性工作</li><li>年度旅游</li></ul>",
                shadowOf((WebView) detail.findViewById(R.id.wv_highlight)).getLastLoadDataWithBaseURL().data);

        // The pictures open full-screen and swipe.
        LinearLayout pics = (LinearLayout) detail.findViewById(R.id.lin_pics);
        assertEquals(3, pics.getChildCount());
        // The first thumbnail must have loaded before the tap, so the viewer opens on pictures
        // that exist.
        until(() -> ((ImageView) pics.getChildAt(0)).getDrawable() != null);
        // Tapping the second of the three thumbnails opens the viewer on index 1.
        assertTrue(pics.getChildAt(1).performClick());
        ShowPicViewPager viewer = (ShowPicViewPager) next(detail);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.showpic_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A drag from 90% to 10% of the width moves the pager one page forward, from 1 to 2.
        drag(pager, pager.getWidth() * 0.9f, 100, pager.getWidth() * 0.1f, 100);
        assertEquals(2, pager.getCurrentItem());
        // Every child page must show its image. Requiring at least one child keeps an empty pager
        // from passing because the loop never runs.
        until(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            return pager.getChildCount() > 0;
        });
        click(viewer, R.id.btn_back);
        assertTrue(viewer.isFinishing());

        // The address opens the map.
        click(detail, R.id.rel_company_address);
        MapActivity map = (MapActivity) next(detail);
        MapView mapView = (MapView) map.findViewById(R.id.bmapView);
        // The centre is compared with a 1e-9 tolerance, tight enough to catch any rounding of the
        // coordinates.
        assertEquals(39.983424, mapView.getCenterLatitude(), 1e-9);
        assertEquals(116.322987, mapView.getCenterLongitude(), 1e-9);
        assertTrue(Screens.texts(mapView).contains("北京市海淀区中关村大街1号"));
        click(map, R.id.btn_back);
        assertTrue(map.isFinishing());
    }

    @Test
    public void aCompanyWithoutAPlaceOpensNoMap() {
        MainActivity main = userWithResume("李雷");
        // The company of row 7 has no location; tapping its address row must start nothing.
        JobDetailActivity detail = openJob(main, jobs(main), 7);
        tab(detail, 1);
        assertEquals("青禾文化传媒", text(detail, R.id.tv_company));
        click(detail, R.id.rel_company_address);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void collectAndApplyFollowOnTheDashboardAndInMyJobs() {
        MainActivity main = userWithResume("李雷");
        JobDetailActivity detail = openJob(main, jobs(main), 1);
        click(detail, R.id.btn_collection);
        toast("收藏成功");
        assertEquals("已收藏", text(detail, R.id.btn_collection));
        click(detail, R.id.btn_apply);
        toast("申请成功");
        assertEquals("已申请", text(detail, R.id.btn_apply));
        // A second apply is refused on the device.
        click(detail, R.id.btn_apply);
        // With the button already showing "已申请", the device refuses on its own with its own
        // message; the server's message differs, as the next test shows.
        toast("已申请了该职位");
        tab(detail, 1);
        // The buttons on the company tab follow the same state as the buttons on the position tab.
        assertEquals("已收藏", text(detail, R.id.btn_company_collection));
        assertEquals("已申请", text(detail, R.id.btn_company_apply));
        click(detail, R.id.btn_back);

        click(main, R.id.rel_job_manager);
        until(() -> text(main, R.id.tv_apply_num).equals("1") && text(main, R.id.tv_job_collection_num).equals("1"));

        click(main, R.id.rel_job_collection);
        MyJobActivity myJobs = (MyJobActivity) next(main);
        PullToRefreshListView collected = list(myJobs, R.id.lv_job_collection, 1);
        assertEquals("Android开发工程师", text(row(collected, 0), R.id.tv_position));
        // The collection row shows today's date, which is worked out when the assertion runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row(collected, 0), R.id.tv_result));
        tab(myJobs, 0);
        assertEquals("Android开发工程师", text(row(list(myJobs, R.id.lv_job_apply, 1), 0), R.id.tv_position));

        // Un-collect from the detail the collection opens.
        JobDetailActivity again = openJob(myJobs, collected, 0);
        assertEquals("已收藏", text(again, R.id.btn_collection));
        click(again, R.id.btn_collection);
        toast("已取消收藏");
        assertEquals("收藏", text(again, R.id.btn_collection));
        // Going to the job tab and back gives the dashboard a chance to show the new collection
        // count.
        click(main, R.id.rel_find_job);
        click(main, R.id.rel_job_manager);
        until(() -> text(main, R.id.tv_job_collection_num).equals("0"));
        assertEquals("1", text(main, R.id.tv_apply_num));
    }

    @Test
    public void theServerRefusesARepeatedApplyOrCollect() {
        MainActivity main = userWithResume("李雷");
        PullToRefreshListView full = jobs(main);
        // Both details open on the same job before either of them acts. The second one therefore
        // still shows the un-applied state, so the device check is skipped and the server's
        // refusal comes through.
        JobDetailActivity first = openJob(main, full, 0);
        JobDetailActivity second = openJob(main, full, 0);
        click(first, R.id.btn_apply);
        toast("申请成功");
        click(first, R.id.btn_collection);
        toast("收藏成功");

        click(second, R.id.btn_apply);
        toast("您已申请过该职位");
        // After a refusal the buttons keep their earlier labels.
        assertEquals("申请该职位", text(second, R.id.btn_apply));
        click(second, R.id.btn_collection);
        toast("已收藏该职位");
        assertEquals("收藏", text(second, R.id.btn_collection));
    }

    @Test
    public void myJobsListWhatTheServerHoldsForTheUser() {
        MainActivity main = userWithResume("李雷");
        String uid = UserManager.getUserInfo().getUid();
        PullToRefreshListView full = jobs(main);
        for (int i = 0; i < 4; i++) {
            JobDetailActivity detail = openJob(main, full, i);
            click(detail, R.id.btn_apply);
            toast("申请成功");
            // Resetting the toasts after each apply keeps one round's "申请成功" from passing the next
            // round's check.
            ShadowToast.reset();
        }
        JobDetailActivity detail = openJob(main, full, 4);
        click(detail, R.id.btn_collection);
        toast("收藏成功");
        // The employers move three applications on.
        assertTrue(server.moveApplication(uid, "1002", 2, 0));
        assertTrue(server.moveApplication(uid, "1003", 3, 1));
        assertTrue(server.moveApplication(uid, "1004", 3, 2));
        // The fourth move is expected to fail. The counts below follow from this: 4 applications
        // minus 3 moved leaves 1 under apply, and the 3 moved split into 1 interview and 2
        // records.
        assertFalse(server.moveApplication(uid, "1005", 2, 0));

        click(main, R.id.rel_job_manager);
        until(() -> text(main, R.id.tv_apply_num).equals("1"));
        assertEquals("1", text(main, R.id.tv_interview_num));
        assertEquals("2", text(main, R.id.tv_apply_record_num));
        assertEquals("1", text(main, R.id.tv_job_collection_num));

        click(main, R.id.rel_apply_record);
        MyJobActivity myJobs = (MyJobActivity) next(main);
        // The record list holds the two moved applications, and each result text is coloured
        // differently, red in one row and suc_text in the other.
        PullToRefreshListView finished = list(myJobs, R.id.lv_job_record, 2);
        assertEquals("测试工程师", text(row(finished, 0), R.id.tv_position));
        assertEquals(color(R.color.red), ((TextView) row(finished, 0).findViewById(R.id.tv_result)).getCurrentTextColor());
        assertEquals("产品经理", text(row(finished, 1), R.id.tv_position));
        assertEquals(color(R.color.suc_text), ((TextView) row(finished, 1).findViewById(R.id.tv_result)).getCurrentTextColor());
        tab(myJobs, 0);
        assertEquals("Java开发工程师", text(row(list(myJobs, R.id.lv_job_apply, 1), 0), R.id.tv_position));
        tab(myJobs, 1);
        assertEquals("Android开发工程师", text(row(list(myJobs, R.id.lv_job_interview, 1), 0), R.id.tv_position));
        tab(myJobs, 3);
        assertEquals("运维工程师", text(row(list(myJobs, R.id.lv_job_collection, 1), 0), R.id.tv_position));
    }

    @Test
    public void aRefusedCollectionListShowsTheServersMessage() {
        MainActivity main = startLoggedIn();
        // The session has ended on the server.
        VcjobApplication.setPin("expired");
        click(main, R.id.rel_job_collection);
        next(main);
        toast("请先登录");
    }
}
