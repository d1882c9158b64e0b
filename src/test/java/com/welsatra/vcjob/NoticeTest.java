package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.EditRusumeNoticeActivity;
import com.welsatra.vcjob.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NoticeTest extends ResumeFlow {

    static final String LABELS = "简历中的「标签」还没有填写，完善后能获得更多推荐";
    static final String INTRODUCTION = "简历中的「自我介绍」还没有填写，完善后能获得更多推荐";
    static final String EDUCATION = "简历中的「教育背景」还没有填写，完善后能获得更多推荐";

    /** A notice row as the user sees it: its text and whether it is drawn as read. */
    static class Row {
        final String content;
        final boolean read;

        Row(View row) {
            TextView content = (TextView) row.findViewById(R.id.tv_company);
            this.content = content.getText().toString();
            this.read = content.getCurrentTextColor() == row.getResources().getColor(R.color.light_grey);
        }
    }

    /** Opens the notices with the dashboard's notice row, and waits for the first page. */
    static EditRusumeNoticeActivity openNotices(MainActivity main) {
        click(main, R.id.rel_job_manager);
        until(() -> text(main, R.id.tv_tip).length() > 0);
        click(main, R.id.rel_change_resume);
        EditRusumeNoticeActivity notices = (EditRusumeNoticeActivity) next(main);
        assertEquals("简历修改提示", title(notices));
        until(() -> list(notices).getAdapter() != null);
        return notices;
    }

    static ListView list(Activity notices) {
        return ((PullToRefreshListView) notices.findViewById(R.id.lv_change_rusume)).getRefreshableView();
    }

    /** The rows the list holds, each drawn as the list draws it. */
    static List<Row> rows(Activity notices) {
        ListView list = list(notices);
        ListAdapter adapter = list.getAdapter();
        List<Row> rows = new ArrayList<Row>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            rows.add(new Row(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** Drags the list down from its start (up = false) or up from its end (up = true), and waits for the page it loads. */
    static void pull(Activity notices, boolean up) {
        PullToRefreshListView ptr = (PullToRefreshListView) notices.findViewById(R.id.lv_change_rusume);
        pull(ptr, !up);
        assertTrue(ptr.isRefreshing());
        until(() -> !ptr.isRefreshing());
    }

    /** All the notices, page by page until an empty page. */
    static List<Row> allRows(Activity notices) {
        PullToRefreshListView ptr = (PullToRefreshListView) notices.findViewById(R.id.lv_change_rusume);
        while (ptr.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            pull(notices, true);
        }
        return rows(notices);
    }

    static int unread(List<Row> rows) {
        int n = 0;
        for (Row row : rows) {
            n += row.read ? 0 : 1;
        }
        return n;
    }

    static int indexOf(List<Row> rows, String content) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).content.equals(content)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a notice: the app marks it read, fetches the resume and opens the editor. */
    static EditResumeActivity open(Activity notices, String content) {
        ListView list = list(notices);
        int position = indexOf(rows(notices), content) + list.getHeaderViewsCount();
        assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
        EditResumeActivity editor = (EditResumeActivity) next(notices);
        assertTrue(notices.isFinishing());
        return editor;
    }

    /** Waits until the editor has scrolled to 120 px above a section, as far as it can scroll. */
    static void scrolledTo(EditResumeActivity editor, int section) {
        ScrollView scroll = (ScrollView) editor.findViewById(R.id.scrollview);
        int max = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        int target = Math.max(0, Math.min(max, editor.findViewById(section).getTop() - 120));
        assertTrue(target > 0);
        // The scroll is animated: it moves as the screen is drawn, frame by frame.
        Canvas screen = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        until(() -> {
            editor.getWindow().getDecorView().draw(screen);
            return scroll.getScrollY() == target;
        });
    }

    @Test
    public void aNoticeOpensTheEditorAtItsSectionAndASaveSettlesIt() {
        MainActivity main = userWithResume("王芳");
        click(main, R.id.rel_job_manager);
        until(() -> text(main, R.id.tv_change_resume_num).equals("17"));
        EditRusumeNoticeActivity notices = openNotices(main);
        List<Row> before = allRows(notices);
        assertEquals(17, before.size());
        assertEquals(17, unread(before));
        assertEquals(-1, indexOf(before, LABELS));

        EditResumeActivity editor = open(notices, INTRODUCTION);
        assertEquals(2, editor.getIntent().getIntExtra("saveFlag", 0));
        assertEquals(19, editor.getIntent().getIntExtra("moduleID", 0));
        scrolledTo(editor, R.id.lin_blog);
        assertEquals("自我介绍", fill(editor, R.id.tv_blog, "喜欢读书，做事认真"));
        save(editor);

        // The dashboard counts the notices left.
        returnTo(main);
        until(() -> text(main, R.id.tv_change_resume_num).equals("16"));

        List<Row> after = allRows(openNotices(main));
        assertEquals(16, after.size());
        assertEquals(16, unread(after));
        assertEquals(-1, indexOf(after, INTRODUCTION));
    }

    @Test
    public void noticesComePageByPageAndAnOpenedOneStaysRead() {
        MainActivity main = startLoggedIn();
        List<Row> first = rows(openNotices(main));
        assertEquals(1, first.size());
        assertEquals("您还没有创建简历，请先填写基本信息和标签", first.get(0).content);

        postResume(basicResume("赵敏"));
        EditRusumeNoticeActivity notices = openNotices(main);
        PullToRefreshListView ptr = (PullToRefreshListView) notices.findViewById(R.id.lv_change_rusume);
        assertEquals(10, rows(notices).size());
        assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
        // A page the server refuses (the session has ended) ends the pull; the next one asks for
        // that page again.
        VcjobApplication.setPin("expired");
        pull(notices, true);
        assertEquals(10, rows(notices).size());
        VcjobApplication.setPin(null);
        pull(notices, true);
        assertEquals(17, rows(notices).size());
        pull(notices, true);
        assertEquals(17, rows(notices).size());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ptr.getMode());
        pull(notices, false);
        assertEquals(10, rows(notices).size());

        EditResumeActivity editor = open(notices, EDUCATION);
        assertEquals(3, editor.getIntent().getIntExtra("moduleID", 0));
        scrolledTo(editor, R.id.lin_education_background);
        click(editor, R.id.btn_back);
        assertTrue(editor.isFinishing());

        List<Row> again = allRows(openNotices(main));
        assertTrue(again.get(indexOf(again, EDUCATION)).read);
        assertEquals(16, unread(again));
    }

    @Test
    public void anOldEnglishScoreIsOutOfDate() {
        MainActivity main = userWithResume(ExportTest.RESUME);
        List<Row> rows = allRows(openNotices(main));
        assertTrue(indexOf(rows, "简历中的「英语」成绩已超过2年，请更新") >= 0);
        assertEquals(-1, indexOf(rows, "简历中的「英语」还没有填写，完善后能获得更多推荐"));
        assertEquals(-1, indexOf(rows, EDUCATION));
    }
}
