package com.welsatra.vcjob;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.tools.UserManager;
import com.welsatra.vcjob.widget.ViewPagerIndicator;

import org.junit.After;
import org.junit.Before;

import vcjob.server.ResumeSide;

/** Base of the job tests: users whose resume is complete, and the job lists driven as a user drives them. */
public abstract class JobAppTest extends AppTest {
    protected ResumeSide resumes;

    @Before
    public void installResumeSide() {
        resumes = ResumeSide.install(server);
    }

    @After
    public void removeResumeSide() {
        resumes.remove(server);
    }

    /** A new user who has completed the resume, logged in from the app's start: the main screen. */
    protected MainActivity startWithResume() {
        MainActivity main = startLoggedIn();
        resumes.complete(UserManager.getUserInfo().getUid());
        return main;
    }

    protected static String title(Activity activity) {
        return text(activity, R.id.tv_title);
    }

    protected static ViewPagerIndicator tabs(Activity activity) {
        return (ViewPagerIndicator) activity.findViewById(R.id.titie_page);
    }

    /** Taps a title of the tab strip. */
    protected static void tab(Activity activity, int index) {
        assertTrue(tabs(activity).getChildAt(index).performClick());
        Screens.idle();
    }

    /** The job tab's full-time list, once its first page is shown. */
    protected static PullToRefreshListView jobs(MainActivity main) {
        click(main, R.id.rel_find_job);
        return list(main, R.id.lv_jobQuanZhi, 10);
    }

    /** Waits until the list shows this many rows. */
    protected static PullToRefreshListView list(Activity activity, int id, int count) {
        until(() -> activity.findViewById(id) != null && rows((PullToRefreshListView) activity.findViewById(id)) == count);
        return (PullToRefreshListView) activity.findViewById(id);
    }

    /** The rows of the list (its empty header row not counted). */
    protected static int rows(PullToRefreshListView list) {
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getCount() - list.getRefreshableView().getHeaderViewsCount();
    }

    /** Scrolls the list to a row and returns its view. */
    protected static View row(PullToRefreshListView list, int index) {
        ListView view = list.getRefreshableView();
        view.setSelection(index + view.getHeaderViewsCount());
        Screens.idleFor(50);
        return view.getChildAt(index + view.getHeaderViewsCount() - view.getFirstVisiblePosition());
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Pulls the list down at its top, or up at its end. */
    protected static void pull(PullToRefreshListView list, boolean down) {
        ListView view = list.getRefreshableView();
        view.setSelection(down ? 0 : view.getCount() - 1);
        Screens.idleFor(50);
        drag(list, list.getWidth() / 2f, list.getHeight() * (down ? 0.2f : 0.8f), list.getWidth() / 2f, list.getHeight() * (down ? 0.8f : 0.2f));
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

    /** Taps a row of a job list and waits for the job detail it opens. */
    protected static JobDetailActivity openJob(Activity from, PullToRefreshListView list, int index) {
        assertTrue(row(list, index).performClick());
        JobDetailActivity detail = (JobDetailActivity) next(from);
        until(() -> detail.findViewById(R.id.tv_position) != null && text(detail, R.id.tv_position).length() > 0);
        return detail;
    }
}
