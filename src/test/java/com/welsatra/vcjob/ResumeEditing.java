package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Drives the resume's section editors as a user does: from the resume tab through 编辑 to a section's
 * add row, its editor and the screens it opens, back, and 保存.
 */
public abstract class ResumeEditing extends ResumeFlow {

    /** The texts a list on a screen shows, joined with "|". */
    protected static String shows(Activity screen, int list) {
        return String.join("|", Screens.texts(screen.findViewById(list)));
    }

    /** Waits until the resume tab's list shows the text. */
    protected static void tabShows(MainActivity main, int list, String text) {
        until(() -> shows(main, list).contains(text));
    }

    /** Taps a view (a touch goes to the nearest view that handles clicks): the screen it opens. */
    protected static Activity tap(Activity screen, View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        return next(screen);
    }

    protected static Activity tap(Activity screen, int id) {
        return tap(screen, screen.findViewById(id));
    }

    /** Taps a list's add row (the first row once the list has entries): the section's editor. */
    protected static Activity add(Activity screen, int addRow, int list) {
        View row = screen.findViewById(addRow);
        return tap(screen, row != null ? row : ((ViewGroup) screen.findViewById(list)).getChildAt(0));
    }

    /** Taps the list's row that shows the text: the editor of that entry. */
    protected static Activity entry(Activity screen, int list, String text) {
        return tap(screen, row(screen, list, text));
    }

    /** Taps an editor's 保存 and hands the entry back. */
    protected static void saveEntry(Activity caller, Activity editor) {
        click(editor, R.id.btn_save);
        deliver(caller, editor);
    }

    /** Taps an editor's 删除 and hands the deletion back. */
    protected static void deleteEntry(Activity caller, Activity editor) {
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_delete).getVisibility());
        click(editor, R.id.btn_delete);
        deliver(caller, editor);
    }

    /** 保存 on an editor with a required field empty: it says so and stays open. */
    protected static void refused(Activity editor, String message) {
        click(editor, R.id.btn_save);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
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

    /**
     * A section's whole job: on the resume editor, add two entries (after the editor has refused an
     * empty one), save; the tab shows both. Then change the first, delete the second, save: the tab
     * and a fresh RGetInfo have the change and not the deleted entry.
     */
    protected void sectionJob(Section s) {
        MainActivity main = userWithResume("张三");
        EditResumeActivity resume = openEditor(main);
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
        save(resume);
        returnTo(main);
        tabShows(main, s.tabList, s.firstTitle);
        tabShows(main, s.tabList, s.secondTitle);

        resume = openEditor(main);
        editor = entry(resume, s.list, s.firstTitle);
        s.change.accept(editor);
        saveEntry(resume, editor);
        deleteEntry(resume, entry(resume, s.list, s.secondTitle));
        assertFalse(shows(resume, s.list).contains(s.secondTitle));
        save(resume);
        returnTo(main);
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
