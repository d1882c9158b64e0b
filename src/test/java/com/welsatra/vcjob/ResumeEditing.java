package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.activity.EditContentActivity;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.LabelEntity;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;
import com.welsatra.vcjob.resume.entity.RusumeEntity;
import com.welsatra.vcjob.resume.entity.UserInfoEntity;
import com.welsatra.vcjob.tools.CommonTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Drives the resume's section editors as a user does: from the resume tab through 编辑 to a section's
 * add row, its editor and the screens it opens, back, and 保存.
 */
public abstract class ResumeEditing extends AppTest {
    /** The intent each screen was started with for a result, to hand its result back to its caller. */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /** A new user whose resume holds the basic info and a label, as saved from the resume editor; the main screen on the resume tab. */
    protected MainActivity resumeTab() {
        MainActivity main = startLoggedIn();
        UserInfoEntity user = new UserInfoEntity();
        user.setName("张三");
        user.setSex(1);
        user.setBirthday("1995.05.06");
        user.setBirthplace("北京 北京");
        user.setPresent("上海 上海");
        user.setMobile("13800000000");
        user.setEmail("zhangsan@example.com");
        LabelEntity label = new LabelEntity();
        label.setLabel_id(0);
        label.setTitle("认真");
        label.setType(4);
        label.setEditType(1);
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.addProperty("userInfo", CommonTools.string2DesWithUrlCode(gson.toJson(user)));
        body.addProperty("saveFlag", CommonTools.string2DesWithUrlCode("1"));
        body.addProperty("label", CommonTools.string2DesWithUrlCode(gson.toJson(Collections.singletonList(label))));
        body.addProperty("works", CommonTools.string2DesWithUrlCode(""));
        AtomicReference<RusumeEntity> reply = new AtomicReference<>();
        GetDataManager.post(Urls.CmdGet.RSAVEINFO, body.toString(), answer(reply), RusumeEntity.class, "test");
        until(() -> reply.get() != null);
        assertEquals(0, reply.get().getCode());

        click(main, R.id.rel_resume);
        Screens.idle();
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        return main;
    }

    /** 编辑 on the resume tab: the resume editor. */
    protected EditResumeActivity edit(MainActivity main) {
        click(main, R.id.btn_right);
        EditResumeActivity editor = (EditResumeActivity) next(main);
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(main);
        return editor;
    }

    /** 保存 on the resume editor: it saves, closes, and the resume tab reloads. */
    protected void save(EditResumeActivity editor, MainActivity main) {
        ShadowToast.reset();
        click(editor, R.id.btn_right);
        toast("保存成功");
        assertTrue(editor.isFinishing());
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(main);
    }

    /** The texts a list on a screen shows, joined with "|". */
    protected static String shows(Activity screen, int list) {
        return String.join("|", Screens.texts(screen.findViewById(list)));
    }

    /** Waits until the resume tab's list shows the text. */
    protected static void tabShows(MainActivity main, int list, String text) {
        until(() -> shows(main, list).contains(text));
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

    /** Taps a view (a touch goes to the nearest view that handles clicks) and starts the screen it opens for a result. */
    protected Activity tap(Activity screen, View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        Screens.idle();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(cls, started.intent).setup().get();
            Screens.idle();
            requests.put(opened, started.intent);
            return opened;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Activity tap(Activity screen, int id) {
        return tap(screen, screen.findViewById(id));
    }

    /** A screen opened by tap() has closed: its caller gets its result. */
    protected void back(Activity caller, Activity closed) {
        assertTrue(closed.isFinishing());
        shadowOf(caller).receiveResult(requests.remove(closed), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        Screens.idle();
    }

    /** Taps a list's add row (the first row once the list has entries): the section's editor. */
    protected Activity add(Activity screen, int addRow, int list) {
        View row = screen.findViewById(addRow);
        return tap(screen, row != null ? row : ((ViewGroup) screen.findViewById(list)).getChildAt(0));
    }

    /** Taps the list's row that shows the text: the editor of that entry. */
    protected Activity entry(Activity screen, int list, String text) {
        ViewGroup rows = (ViewGroup) screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (String.join("|", Screens.texts(rows.getChildAt(i))).contains(text)) {
                return tap(screen, rows.getChildAt(i));
            }
        }
        throw new AssertionError(text + " not in " + Screens.texts(rows));
    }

    /** Taps an editor's 保存 and hands the entry back. */
    protected void saveEntry(Activity caller, Activity editor) {
        click(editor, R.id.btn_save);
        back(caller, editor);
    }

    /** Taps an editor's 删除 and hands the deletion back. */
    protected void deleteEntry(Activity caller, Activity editor) {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_delete).getVisibility());
        click(editor, R.id.btn_delete);
        back(caller, editor);
    }

    /** 保存 on an editor with a required field empty: it says so and stays open. */
    protected static void refused(Activity editor, String message) {
        click(editor, R.id.btn_save);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** Taps a row that opens the text editor, types the text and saves it. */
    protected void fill(Activity editor, int row, String text) {
        Activity content = tap(editor, row);
        assertTrue(content instanceof EditContentActivity);
        type(content, R.id.et_content, text);
        click(content, R.id.btn_right);
        back(editor, content);
    }

    /** Taps a row that opens the options wheel, turns it to the item and confirms. */
    protected static void option(Activity editor, int row, int item) {
        click(editor, row);
        View wheels = popup().getContentView();
        ((WheelView) wheels.findViewById(R.id.options1)).setCurrentItem(item);
        wheels.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();
    }

    /** Taps a row that opens the date wheels, turns them to the day and confirms. */
    protected static void date(Activity editor, int row, int year, int month, int day) {
        click(editor, row);
        View wheels = popup().getContentView();
        ((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(day - 1);
        wheels.findViewById(R.id.btnSubmit).performClick();
        Screens.idle();
    }

    /** Taps a row that opens the start-and-end date dialog, sets both months and confirms. */
    protected static void period(Activity editor, int row, int startYear, int startMonth, int endYear, int endMonth) {
        click(editor, row);
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((DatePicker) dialog.findViewById(R.id.datePickerStart)).updateDate(startYear, startMonth - 1, 1);
        ((DatePicker) dialog.findViewById(R.id.datePickerEnd)).updateDate(endYear, endMonth - 1, 1);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** Taps a help icon: the hint shows, and its button closes it. */
    protected static void help(Activity editor, int icon) {
        click(editor, icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * A section's whole job: on the resume editor, add two entries (after the editor has refused an
     * empty one), save; the tab shows both. Then change the first, delete the second, save: the tab
     * and a fresh RGetInfo have the change and not the deleted entry.
     */
    protected void sectionJob(Section s) {
        MainActivity main = resumeTab();
        EditResumeActivity resume = edit(main);
        Activity editor = add(resume, s.addRow, s.list);
        if (s.required != null) {
            refused(editor, s.required);
        }
        s.first.accept(editor);
        saveEntry(resume, editor);
        editor = add(resume, s.addRow, s.list);
        s.second.accept(editor);
        saveEntry(resume, editor);
        assertTrue(shows(resume, s.list), shows(resume, s.list).contains(s.firstTitle));
        assertTrue(shows(resume, s.list), shows(resume, s.list).contains(s.secondTitle));
        save(resume, main);
        tabShows(main, s.tabList, s.firstTitle);
        tabShows(main, s.tabList, s.secondTitle);

        resume = edit(main);
        editor = entry(resume, s.list, s.firstTitle);
        s.change.accept(editor);
        saveEntry(resume, editor);
        deleteEntry(resume, entry(resume, s.list, s.secondTitle));
        assertFalse(shows(resume, s.list).contains(s.secondTitle));
        save(resume, main);
        tabShows(main, s.tabList, s.changed);
        assertFalse(shows(main, s.tabList).contains(s.secondTitle));

        String stored = new Gson().toJson(s.stored.apply(fetch()));
        assertTrue(stored, stored.contains(s.firstTitle) && stored.contains(s.changedValue));
        assertFalse(stored, stored.contains(s.secondTitle));
        for (String text : s.alsoStored) {
            assertTrue(stored, stored.contains(text));
        }
        for (String text : s.goneStored) {
            assertFalse(stored, stored.contains(text));
        }
    }

    /** What a section's job needs: its rows, how to fill two entries and change one, and what shows. */
    protected static class Section {
        int addRow;
        int list;
        int tabList;
        String required;
        Consumer<Activity> first;
        String firstTitle;
        Consumer<Activity> second;
        String secondTitle;
        Consumer<Activity> change;
        String changed;
        String changedValue;
        Function<ResumeDetailEntity, List<?>> stored;
        String[] alsoStored = {};
        String[] goneStored = {};

        Section(int addRow, int list, int tabList, String required) {
            this.addRow = addRow;
            this.list = list;
            this.tabList = tabList;
            this.required = required;
        }

        Section first(String title, Consumer<Activity> fill) {
            firstTitle = title;
            first = fill;
            return this;
        }

        Section second(String title, Consumer<Activity> fill) {
            secondTitle = title;
            second = fill;
            return this;
        }

        /** How the first entry is changed, a text the tab shows for it afterwards and the changed value. */
        Section change(String shown, String value, Consumer<Activity> edit) {
            changed = shown;
            changedValue = value;
            change = edit;
            return this;
        }

        /** Where the section is in the resume RGetInfo returns, and what else it must (not) hold at the end. */
        Section stored(Function<ResumeDetailEntity, List<?>> list, String[] also, String... gone) {
            stored = list;
            alsoStored = also;
            goneStored = gone;
            return this;
        }

        Section stored(Function<ResumeDetailEntity, List<?>> list) {
            return stored(list, new String[0]);
        }
    }
}
