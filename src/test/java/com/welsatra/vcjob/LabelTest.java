/*
 * Drives the label picker that the resume editor opens, through its four tabs. The industry and
 * personality tabs are plain lists, the function tab is a grouped list that opens a child screen
 * for each group, and custom labels are typed in on the last tab. Choices come back to the editor
 * as a serialized list of LabelEntity under "LabelEntityList". The helpers tap rows by their text,
 * read the tick from the row's background resource, and turn the result list into a "type:title"
 * string so its order can be checked.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.ZhinengLaberChildActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class LabelTest extends ResumeFlow {

    /** Taps the row of a list that shows this text. */
    static void choose(Activity screen, int list, String text) {
        // The short idle lets the list redraw its ticks before the caller reads them.
        assertTrue(row(screen, list, text).performClick());
        Screens.idleFor(100);
    }

    /** Whether a label row shows the chosen tick. */
    static boolean ticked(View row) {
        // A row counts as ticked only if its icon background was built from R.drawable.check_a.
        return shadowOf(row.findViewById(R.id.iv_laber).getBackground()).getCreatedFromResId() == R.drawable.check_a;
    }

    @SuppressWarnings("unchecked")
    static List<LabelEntity> result(Activity laber) {
        // A result can only be read from a picker that has finished with RESULT_OK; any other
        // state fails the test here.
        assertTrue(laber.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(laber).getResultCode());
        return (List<LabelEntity>) shadowOf(laber).getResultIntent().getSerializableExtra("LabelEntityList");
    }

    static String titles(List<LabelEntity> labels) {
        StringBuilder b = new StringBuilder();
        for (LabelEntity l : labels) {
            // Each label becomes type:title, and the labels are joined by commas. For example,
            // type 1 "金融" followed by type 3 "开朗" gives "1:金融,3:开朗".
            b.append(b.length() > 0 ? "," : "").append(l.getType()).append(':').append(l.getTitle());
        }
        return b.toString();
    }

    /** With no industry and no personality labels, each list keeps one help under it however often its tab shows again. */
    @Test
    public void emptyLabelListsKeepOneHelp() {
        // Changes the server's label JSON in place. The finally block puts back the original
        // arrays, so later tests see the full label set.
        JsonObject labels = server.labels();
        JsonArray industries = labels.getAsJsonArray("industries");
        JsonArray personality = labels.getAsJsonArray("personality");
        labels.add("industries", new JsonArray());
        labels.add("personality", new JsonArray());
        try {
            MainActivity main = startLoggedIn();
            showResumeTab(main);
            Activity laber = openLabels(openEditor(main), R.id.rel_industry_lables);
            // Shown again while its page is kept, and after the pager has dropped its page.
            tab(laber, 1);
            tab(laber, 0);
            assertEquals(1, ((ListView) laber.findViewById(R.id.lv_hangye_laber)).getFooterViewsCount());
            tab(laber, 2);
            tab(laber, 1);
            tab(laber, 2);
            assertEquals(1, ((ListView) laber.findViewById(R.id.lv_gexing_laber)).getFooterViewsCount());
            tab(laber, 0);
            assertEquals(1, ((ListView) laber.findViewById(R.id.lv_hangye_laber)).getFooterViewsCount());
        } finally {
            labels.add("industries", industries);
            labels.add("personality", personality);
        }
    }

    @Test
    public void picksLabelsFromTheFourTabsAndTheResumeShowsThem() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        EditResumeActivity editor = openEditor(main);
        Activity laber = openLabels(editor, R.id.rel_industry_lables);
        choose(laber, R.id.lv_hangye_laber, "互联网");
        choose(laber, R.id.lv_hangye_laber, "金融");
        // Choosing a label a second time unticks it.
        choose(laber, R.id.lv_hangye_laber, "互联网");
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "互联网")));
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "金融")));

        tab(laber, 1);
        // Choosing a function group opens the child screen, and the label picked there reaches the
        // picker through deliver().
        choose(laber, R.id.elv_zhineng, "软件开发");
        Activity child = next(laber);
        assertTrue(child instanceof ZhinengLaberChildActivity);
        choose(child, R.id.lv_laber, "Java开发");
        assertTrue(ticked(row(child, R.id.lv_laber, "Java开发")));
        click(child, R.id.btn_zhinengchildsave);
        deliver(laber, child);

        tab(laber, 2);
        choose(laber, R.id.lv_gexing_laber, "细心");

        tab(laber, 3);
        addCustom(laber, "学霸君");
        assertNotNull(row(laber, R.id.lin_label, "学霸君"));
        click(laber, R.id.btn_zidingyisave);
        deliver(editor, laber);

        fillBasicInfoButLabels(editor, "韩梅梅");
        save(editor);
        returnTo(main);
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        // The resume shows the labels in the order they were chosen: first the industry, then the
        // function, the personality and the custom label.
        assertEquals(Arrays.asList("金融", "Java开发", "细心", "学霸君"), Screens.texts(main.findViewById(R.id.flow_label)));
    }

    @Test
    public void chosenLabelsShowTickedEachTypeTakesFiveAndRemovedOnesGo() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        EditResumeActivity editor = openEditor(main);
        Activity laber = openLabels(editor, R.id.rel_industry_lables);
        for (String title : new String[] {"互联网", "金融", "教育", "快速消费品", "房地产"}) {
            choose(laber, R.id.lv_hangye_laber, title);
        }
        // A sixth industry label is refused with a toast and stays unticked.
        choose(laber, R.id.lv_hangye_laber, "医疗健康");
        assertEquals("您已选择了五条行业标签", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));
        // The help under the list explains the limit.
        ListView industries = (ListView) laber.findViewById(R.id.lv_hangye_laber);
        // The help row is the list's footer, so the list is scrolled to its end first to put that
        // row on screen.
        industries.setSelection(industries.getCount() - 1);
        assertTrue(row(laber, R.id.lv_hangye_laber, "标签说明").findViewById(R.id.iv_help).performClick());
        dialog("请选择您所感兴趣的行业方向，最多不超过5个。我们将根据但是不限于此标签为您推荐工作。");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tab(laber, 3);
        addCustom(laber, "女神");
        click(laber, R.id.btn_zidingyisave);
        deliver(editor, laber);

        // Opened again from the personality row: its tab, with the chosen labels ticked.
        laber = openLabels(editor, R.id.rel_individual_lables);
        // Opening the picker from the personality row starts it on page 2.
        assertEquals(2, ((ViewPager) laber.findViewById(R.id.vp_laber)).getCurrentItem());
        choose(laber, R.id.lv_gexing_laber, "开朗");
        tab(laber, 0);
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "金融")));
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));
        // Unticking "金融" frees one of the five industry places, so "医疗健康" can now be ticked.
        choose(laber, R.id.lv_hangye_laber, "金融");
        choose(laber, R.id.lv_hangye_laber, "医疗健康");
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));
        tab(laber, 3);
        assertTrue(row(laber, R.id.lin_label, "女神").findViewById(R.id.tv_right).performClick());
        tab(laber, 2);
        click(laber, R.id.btn_save);
        // "金融" has dropped out and the custom "女神" has been removed. "开朗" and "医疗健康" follow the
        // four remaining industries in the order they were chosen.
        assertEquals("1:互联网,1:教育,1:快速消费品,1:房地产,3:开朗,1:医疗健康", titles(result(laber)));
    }
}
