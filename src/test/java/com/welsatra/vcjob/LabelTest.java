package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.ZhinengLaberChildActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class LabelTest extends ResumeFlow {

    /** The row of a list (its direct child) that shows this text, once it is there. */
    static View row(Activity screen, int list, String text) {
        until(() -> find((ViewGroup) screen.findViewById(list), text) != null);
        return find((ViewGroup) screen.findViewById(list), text);
    }

    private static View find(ViewGroup list, String text) {
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    static void tap(Activity screen, int list, String text) {
        assertTrue(row(screen, list, text).performClick());
        Screens.idleFor(100);
    }

    /** Whether a label row shows the chosen tick. */
    static boolean ticked(View row) {
        return shadowOf(row.findViewById(R.id.iv_laber).getBackground()).getCreatedFromResId() == R.drawable.check_a;
    }

    /** Shows a tab of the label screen by tapping its title. */
    static void tab(Activity laber, String title) {
        tap(laber, R.id.titie_page, title);
    }

    /** Starts the screen the app asked for a result from, as the host would, and returns it with the request. */
    static Activity forResult(Activity from, Intent[] request) {
        until(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        request[0] = shadowOf(from).peekNextStartedActivityForResult().intent;
        return Screens.follow(from);
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    static void answer(Activity from, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Screens.idleFor(100);
    }

    @SuppressWarnings("unchecked")
    static List<LabelEntity> result(Activity laber) {
        assertTrue(laber.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(laber).getResultCode());
        return (List<LabelEntity>) shadowOf(laber).getResultIntent().getSerializableExtra("LabelEntityList");
    }

    static String titles(List<LabelEntity> labels) {
        StringBuilder b = new StringBuilder();
        for (LabelEntity l : labels) {
            b.append(b.length() > 0 ? "," : "").append(l.getType()).append(':').append(l.getTitle());
        }
        return b.toString();
    }

    /** The editor's basic information but its labels: what a save needs besides them (name, sex, birthday, places, e-mail). */
    static void fillBasicInfoButLabels(EditResumeActivity editor, String name) {
        editText(editor, R.id.rel_name, "姓名", name);
        click(editor, R.id.rel_sex);
        pick(R.id.options1, 0);
        click(editor, R.id.rel_birthday);
        PopupWindow time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) time.getContentView().findViewById(R.id.year)).setCurrentItem(1997 - 1900);
        pick(R.id.month, 2);
        pickCity(editor, R.id.rel_birthplace, 0);
        pickCity(editor, R.id.rel_domicile, 0);
        editText(editor, R.id.rel_email, "邮箱", "me@example.com");
    }

    /** Saves the resume from the editor's title bar and waits until it closes (an earlier save's toast does not count). */
    static void saveResume(EditResumeActivity editor) {
        ShadowToast.reset();
        save(editor);
    }

    /** Opens the label screen from one of the editor's label rows. */
    static Activity openLabels(EditResumeActivity editor, int row, Intent[] request) {
        click(editor, row);
        Activity laber = forResult(editor, request);
        assertTrue(laber instanceof LaberActivity);
        assertEquals("标签", text(laber, R.id.tv_title));
        until(() -> ((ViewPager) laber.findViewById(R.id.vp_laber)).getAdapter() != null);
        return laber;
    }

    /** Adds a custom label with the text editor the custom tab opens. */
    static void addCustom(Activity laber, String title) {
        click(laber, R.id.rel_add_zidingyi_laber);
        Intent[] request = new Intent[1];
        Activity edit = forResult(laber, request);
        assertEquals("自定义标签", text(edit, R.id.tv_title));
        type(edit, R.id.et_content, title);
        click(edit, R.id.btn_right);
        answer(laber, request[0], edit);
    }

    @Test
    public void picksLabelsFromTheFourTabsAndTheResumeShowsThem() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        EditResumeActivity editor = openEditor(main);
        Intent[] labels = new Intent[1];
        Activity laber = openLabels(editor, R.id.rel_industry_lables, labels);
        tap(laber, R.id.lv_hangye_laber, "互联网");
        tap(laber, R.id.lv_hangye_laber, "金融");
        tap(laber, R.id.lv_hangye_laber, "互联网");
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "互联网")));
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "金融")));

        tab(laber, "职能标签");
        tap(laber, R.id.elv_zhineng, "软件开发");
        Intent[] request = new Intent[1];
        Activity child = forResult(laber, request);
        assertTrue(child instanceof ZhinengLaberChildActivity);
        tap(child, R.id.lv_laber, "Java开发");
        assertTrue(ticked(row(child, R.id.lv_laber, "Java开发")));
        click(child, R.id.btn_zhinengchildsave);
        answer(laber, request[0], child);

        tab(laber, "个性化标签");
        tap(laber, R.id.lv_gexing_laber, "细心");

        tab(laber, "自定义标签");
        addCustom(laber, "学霸君");
        assertNotNull(row(laber, R.id.lin_label, "学霸君"));
        click(laber, R.id.btn_zidingyisave);
        answer(editor, labels[0], laber);

        fillBasicInfoButLabels(editor, "韩梅梅");
        saveResume(editor);
        returnTo(main);
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("金融", "Java开发", "细心", "学霸君"), Screens.texts(main.findViewById(R.id.flow_label)));
    }

    @Test
    public void chosenLabelsShowTickedEachTypeTakesFiveAndRemovedOnesGo() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        EditResumeActivity editor = openEditor(main);
        Intent[] request = new Intent[1];
        Activity laber = openLabels(editor, R.id.rel_industry_lables, request);
        for (String title : new String[] {"互联网", "金融", "教育", "快速消费品", "房地产"}) {
            tap(laber, R.id.lv_hangye_laber, title);
        }
        tap(laber, R.id.lv_hangye_laber, "医疗健康");
        assertEquals("您已选择了五条行业标签", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));
        // The help under the list explains the limit.
        ListView industries = (ListView) laber.findViewById(R.id.lv_hangye_laber);
        industries.setSelection(industries.getCount() - 1);
        assertTrue(row(laber, R.id.lv_hangye_laber, "标签说明").findViewById(R.id.iv_help).performClick());
        dialog("请选择您所感兴趣的行业方向，最多不超过5个。我们将根据但是不限于此标签为您推荐工作。");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tab(laber, "自定义标签");
        addCustom(laber, "女神");
        click(laber, R.id.btn_zidingyisave);
        answer(editor, request[0], laber);

        // Opened again from the personality row: its tab, with the chosen labels ticked.
        laber = openLabels(editor, R.id.rel_individual_lables, request);
        assertEquals(2, ((ViewPager) laber.findViewById(R.id.vp_laber)).getCurrentItem());
        tap(laber, R.id.lv_gexing_laber, "开朗");
        tab(laber, "行业标签");
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "金融")));
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));
        tap(laber, R.id.lv_hangye_laber, "金融");
        tap(laber, R.id.lv_hangye_laber, "医疗健康");
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));
        tab(laber, "自定义标签");
        assertTrue(row(laber, R.id.lin_label, "女神").findViewById(R.id.tv_right).performClick());
        tab(laber, "个性化标签");
        click(laber, R.id.btn_save);
        assertEquals("1:互联网,1:教育,1:快速消费品,1:房地产,3:开朗,1:医疗健康", titles(result(laber)));
    }
}
