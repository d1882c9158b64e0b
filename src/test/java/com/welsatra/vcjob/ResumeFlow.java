package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;


import com.welsatra.pickerview.lib.WheelView;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Steps of the resume jobs the resume and media tests share: the resume tab, the editor and its pickers. */
public abstract class ResumeFlow extends AppTest {

    /** Shows the resume tab and waits for the resume to arrive. */
    protected static void showResumeTab(MainActivity main) {
        click(main, R.id.rel_resume);
        Screens.idle();
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.rel_no_resume).getVisibility() == View.VISIBLE);
    }

    /** Back on the main screen after another screen closed: it resumes and reloads the tab it shows. */
    protected static void returnTo(MainActivity main) {
        new Instrumentation().callActivityOnResume(main);
        Screens.idle();
    }

    /** Opens the editor from the resume tab (its "create" button while there is no resume, else the title bar's "编辑"). */
    protected static EditResumeActivity openEditor(MainActivity main) {
        click(main, main.findViewById(R.id.btn_edit).isShown() ? R.id.btn_edit : R.id.btn_right);
        return (EditResumeActivity) next(main);
    }

    /** Hands the result the closed screen set back to the screen that started it, as the system does. */
    protected static void deliver(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Screens.idle();
    }

    /** Taps a row that opens the text editor, checks its title, types the text and saves it back. */
    protected static void editText(Activity parent, int row, String title, String text) {
        click(parent, row);
        Intent request = shadowOf(parent).getNextStartedActivity();
        Activity editor = Screens.start(request);
        assertEquals(title, text(editor, R.id.tv_title));
        type(editor, R.id.et_content, text);
        click(editor, R.id.btn_right);
        deliver(parent, request, editor);
    }

    /** Turns a wheel of the pop-up the app shows last to an item and confirms it. */
    protected static void pick(int wheel, int item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((WheelView) popup.getContentView().findViewById(wheel)).setCurrentItem(item);
        popup.getContentView().findViewById(R.id.btnSubmit).performClick();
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

    /**
     * Chooses a custom label: the editor starts the label screen (another part of the app), which
     * answers with the chosen labels as it does on its save.
     */
    protected static void chooseLabel(EditResumeActivity editor, String title) {
        click(editor, R.id.rel_custom_lables);
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(LaberActivity.class.getName(), request.getComponent().getClassName());
        LabelEntity label = new LabelEntity();
        label.setTitle(title);
        label.setType(4);
        label.setEditType(1);
        ArrayList<LabelEntity> labels = new ArrayList<LabelEntity>();
        labels.add(label);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("LabelEntityList", labels));
        Screens.idle();
    }

    /** Fills the basic information a save needs: name, sex 女, birthday 1998.05.20, birthplace 北京市, domicile 广东省 广州市, e-mail and a label. */
    protected static void fillBasicInfo(EditResumeActivity editor, String name) {
        editText(editor, R.id.rel_name, "姓名", name);
        click(editor, R.id.rel_sex);
        pick(R.id.options1, 1);
        click(editor, R.id.rel_birthday);
        PopupWindow time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) time.getContentView().findViewById(R.id.year)).setCurrentItem(1998 - 1900);
        ((WheelView) time.getContentView().findViewById(R.id.month)).setCurrentItem(4);
        pick(R.id.day, 19);
        pickCity(editor, R.id.rel_birthplace, 0);
        pickCity(editor, R.id.rel_domicile, 18);
        editText(editor, R.id.rel_email, "邮箱", name + "@example.com");
        chooseLabel(editor, "爱学习");
    }

    /** Saves the resume from the editor's title bar and waits until it closes. */
    protected static void save(EditResumeActivity editor) {
        click(editor, R.id.btn_right);
        toast("保存成功");
        assertTrue(editor.isFinishing());
    }

    /** A new user whose resume has the basic information, saved from the editor; the main screen on the resume tab. */
    protected static MainActivity userWithResume(String name) {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        EditResumeActivity editor = openEditor(main);
        fillBasicInfo(editor, name);
        save(editor);
        returnTo(main);
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        return main;
    }
}
