package com.welsatra.vcjob;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.activity.MainActivity;

/** Base of the job tests: the job lists driven as a user drives them. */
public abstract class JobAppTest extends ResumeFlow {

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

    /** Taps a row of a job list and waits for the job detail it opens. */
    protected static JobDetailActivity openJob(Activity from, PullToRefreshListView list, int index) {
        assertTrue(row(list, index).performClick());
        JobDetailActivity detail = (JobDetailActivity) next(from);
        until(() -> detail.findViewById(R.id.tv_position) != null && text(detail, R.id.tv_position).length() > 0);
        return detail;
    }
}
