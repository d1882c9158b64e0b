package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.activity.EditContentActivity;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;
import com.welsatra.vcjob.resume.entity.RusumeEntity;
import com.welsatra.vcjob.tools.CommonTools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Steps of the resume jobs the tests share: a user with a resume, the resume tab, the editor, its text editor, pickers and labels, the save. */
public abstract class ResumeFlow extends AppTest {

    /** The basic information (the account's number kept) and a label, as the editor sends them: the least a saved resume holds. */
    protected static String[][] basicResume(String name) {
        return new String[][] {
                {"userInfo", "{name:'" + name + "',sex:1,birthday:'1995.05.06',birthplace:'北京 北京',present:'上海 上海',email:'" + name + "@example.com'}"},
                {"label", "[{label_id:0,title:'认真',type:4,editType:1}]"},
                {"works", ""}};
    }

    /** A new user who has saved a resume with the basic information: the main screen on the resume tab. */
    protected static MainActivity userWithResume(String name) {
        return userWithResume(basicResume(name));
    }

    /** A new user who has saved a resume of these parts: the main screen on the resume tab. */
    protected static MainActivity userWithResume(String[][] parts) {
        MainActivity main = startLoggedIn();
        postResume(parts);
        showResumeTab(main);
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Saves the logged-in user's resume with RSaveInfo as the editor sends it: each part (JSON or text) under its key. */
    protected static void postResume(String[][] parts) {
        JsonObject body = new JsonObject();
        body.addProperty("saveFlag", CommonTools.string2DesWithUrlCode("1"));
        for (String[] part : parts) {
            String value = part[1].startsWith("{") || part[1].startsWith("[") ? JsonParser.parseString(part[1]).toString() : part[1];
            body.addProperty(part[0], CommonTools.string2DesWithUrlCode(value));
        }
        AtomicReference<RusumeEntity> reply = new AtomicReference<>();
        GetDataManager.post(Urls.CmdGet.RSAVEINFO, body.toString(), answer(reply), RusumeEntity.class, "test");
        until(() -> reply.get() != null);
        assertEquals(0, reply.get().getCode());
    }

    /** The resume as a fresh RGetInfo returns it. */
    protected static ResumeDetailEntity fetch() {
        AtomicReference<RusumeEntity> reply = new AtomicReference<>();
        GetDataManager.get(Urls.CmdGet.RGETINFO, new JsonObject(), answer(reply), RusumeEntity.class, "test");
        until(() -> reply.get() != null);
        assertEquals(0, reply.get().getCode());
        return reply.get().getList();
    }

    private static IVolleyResponse<RusumeEntity> answer(AtomicReference<RusumeEntity> reply) {
        return new IVolleyResponse<RusumeEntity>() {
            @Override
            public void onResponse(RusumeEntity response) {
                reply.set(response);
            }

            @Override
            public void onErrorListener(VolleyError error) {
                throw new AssertionError(error);
            }
        };
    }

    /** Shows the resume tab and waits for the resume to arrive. */
    protected static void showResumeTab(MainActivity main) {
        click(main, R.id.rel_resume);
        Screens.idle();
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.rel_no_resume).getVisibility() == View.VISIBLE);
    }

    /** Back on a screen after another one closed: it resumes (the main screen reloads the tab it shows). */
    protected static void returnTo(Activity screen) {
        new Instrumentation().callActivityOnResume(screen);
        Screens.idle();
    }

    /** Opens the editor from the resume tab (its "create" button while there is no resume, else the title bar's "编辑"). */
    protected static EditResumeActivity openEditor(MainActivity main) {
        click(main, main.findViewById(R.id.btn_edit).isShown() ? R.id.btn_edit : R.id.btn_right);
        return (EditResumeActivity) next(main);
    }

    /** Saves the resume from the editor's title bar and waits until it closes. */
    protected static void save(EditResumeActivity editor) {
        ShadowToast.reset();
        click(editor, R.id.btn_right);
        toast("保存成功");
        assertTrue(editor.isFinishing());
    }

    /** Taps a row that opens the text editor, types the text and saves it back; returns the text editor's title. */
    protected static String fill(Activity screen, int row, String text) {
        click(screen, row);
        Activity content = next(screen);
        assertTrue(content instanceof EditContentActivity);
        String title = title(content);
        type(content, R.id.et_content, text);
        click(content, R.id.btn_right);
        deliver(screen, content);
        return title;
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Taps a row that opens the options wheel, turns it to the item and confirms. */
    protected static void option(Activity screen, int row, int item) {
        click(screen, row);
        View wheels = popup().getContentView();
        ((WheelView) wheels.findViewById(R.id.options1)).setCurrentItem(item);
        wheels.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();
    }

    /** Taps a row that opens the date wheels, turns them to the day and confirms. */
    protected static void date(Activity screen, int row, int year, int month, int day) {
        click(screen, row);
        View wheels = popup().getContentView();
        ((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(day - 1);
        wheels.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();
    }

    /** Picks a province (by its place in the city list) and its first city in the city picker dialog. */
    protected static void pickCity(Activity editor, int row, int province) {
        click(editor, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.province)).setCurrentItem(province);
        dialog.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();
    }

    /** The row of a list (its direct child) whose texts hold this text, once it is there. */
    protected static View row(Activity screen, int list, String text) {
        until(() -> find((ViewGroup) screen.findViewById(list), text) != null);
        return find((ViewGroup) screen.findViewById(list), text);
    }

    private static View find(ViewGroup list, String text) {
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (String.join("|", Screens.texts(list.getChildAt(i))).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Opens the label screen from one of the editor's label rows. */
    protected static Activity openLabels(EditResumeActivity editor, int row) {
        click(editor, row);
        Activity laber = next(editor);
        assertTrue(laber instanceof LaberActivity);
        assertEquals("标签", title(laber));
        until(() -> ((ViewPager) laber.findViewById(R.id.vp_laber)).getAdapter() != null);
        return laber;
    }

    /** Adds a custom label with the text editor the custom tab opens. */
    protected static void addCustom(Activity laber, String title) {
        assertEquals("自定义标签", fill(laber, R.id.rel_add_zidingyi_laber, title));
    }

    /** Chooses a custom label on the label screen the editor's custom row opens. */
    protected static void chooseLabel(EditResumeActivity editor, String title) {
        Activity laber = openLabels(editor, R.id.rel_custom_lables);
        addCustom(laber, title);
        click(laber, R.id.btn_zidingyisave);
        deliver(editor, laber);
    }

    /** Fills what a save needs besides a label: name, sex 女, birthday 1998.05.20, birthplace 北京市, domicile 广东省 广州市, e-mail. */
    protected static void fillBasicInfoButLabels(EditResumeActivity editor, String name) {
        assertEquals("姓名", fill(editor, R.id.rel_name, name));
        option(editor, R.id.rel_sex, 1);
        date(editor, R.id.rel_birthday, 1998, 5, 20);
        pickCity(editor, R.id.rel_birthplace, 0);
        pickCity(editor, R.id.rel_domicile, 18);
        assertEquals("邮箱", fill(editor, R.id.rel_email, name + "@example.com"));
    }

    /** Fills the basic information a save needs, with the label 爱学习. */
    protected static void fillBasicInfo(EditResumeActivity editor, String name) {
        fillBasicInfoButLabels(editor, name);
        chooseLabel(editor, "爱学习");
    }

    /**
     * Taps a row that opens a section editor (another part of the app) and answers for it as it
     * does on its save or delete: RESULT_OK with the entry under the key. Returns the request, whose
     * extra holds the entry the row opened.
     */
    protected static Intent answerEditor(EditResumeActivity editor, View row, String key, java.io.Serializable entry) {
        assertTrue(row.performClick());
        Intent request = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, entry));
        Screens.idle();
        return request;
    }

    /** The text of the app's own styled toast (Toaster) shown last. */
    protected static String toasterText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }
}
