package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.activity.ZhinengLaberChildActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LabelTest extends AppTest {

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

    private static LabelEntity label(int id, String title, int type) {
        LabelEntity l = new LabelEntity();
        l.setLabel_id(id);
        l.setTitle(title);
        l.setType(type);
        l.setEditType(1);
        return l;
    }

    private static Activity openLabels(int laberType, ArrayList<LabelEntity> chosen) {
        startLoggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaberActivity.class);
        intent.putExtra("laberType", laberType);
        intent.putExtra("LabelEntityList", chosen);
        return Screens.start(intent);
    }

    @Test
    public void picksLabelsFromTheFourTabs() {
        Activity laber = openLabels(1, new ArrayList<LabelEntity>());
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
        click(laber, R.id.rel_add_zidingyi_laber);
        request[0] = shadowOf(laber).getNextStartedActivityForResult().intent;
        assertEquals("自定义标签", request[0].getStringExtra("title"));
        shadowOf(laber).receiveResult(request[0], Activity.RESULT_OK, new Intent().putExtra("content", "学霸君"));
        Screens.idleFor(100);
        assertNotNull(row(laber, R.id.lin_label, "学霸君"));
        click(laber, R.id.btn_zidingyisave);

        assertEquals("1:金融,2:Java开发,3:细心,4:学霸君", titles(result(laber)));
    }

    @Test
    public void chosenLabelsShowTickedAndEachTypeTakesFive() {
        ArrayList<LabelEntity> chosen = new ArrayList<LabelEntity>();
        for (int i = 1; i <= 4; i++) {
            chosen.add(label(100 + i, new String[] {"互联网", "金融", "教育", "快速消费品"}[i - 1], 1));
        }
        chosen.add(label(401, "开朗", 3));
        chosen.add(label(0, "女神", 4));
        Activity laber = openLabels(1, chosen);
        assertTrue(ticked(row(laber, R.id.lv_hangye_laber, "金融")));
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "房地产")));

        tap(laber, R.id.lv_hangye_laber, "房地产");
        tap(laber, R.id.lv_hangye_laber, "医疗健康");
        assertEquals("您已选择了五条行业标签", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(row(laber, R.id.lv_hangye_laber, "医疗健康")));

        tab(laber, "个性化标签");
        assertTrue(ticked(row(laber, R.id.lv_gexing_laber, "开朗")));
        tap(laber, R.id.lv_gexing_laber, "开朗");

        tab(laber, "自定义标签");
        View custom = row(laber, R.id.lin_label, "女神");
        assertTrue(custom.findViewById(R.id.tv_right).performClick());
        click(laber, R.id.btn_save);
        assertEquals("1:互联网,1:金融,1:教育,1:快速消费品,1:房地产", titles(result(laber)));
    }
}
