/*
 * Tests the resume export screen against a saved resume: choosing parts with tick boxes,
 * previewing them, and exporting HTML and PDF files that the app opens in a viewer. Every test
 * opens the screen through openExport, applies the same selection with tickSome and checks the
 * result with assertHoldsTheTickedParts, so those three must change together. The preview test
 * also checks that the choices survive returning from the preview. The export test reads the
 * produced file from the viewer intent that viewed finds.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.welsatra.vcjob.activity.ExportResumeActivity;
import com.welsatra.vcjob.activity.ShowExportRusumeActivity;
import com.welsatra.vcjob.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class ExportTest extends ResumeFlow {

    /** The resume the user saved: two schools, a paper and two English scores besides the basic information. */
    static final String[][] RESUME = {
            {"userInfo", "{name:'李雷',sex:1,birthday:'1995.05.04',birthplace:'湖南长沙',present:'北京海淀',mobile:'13800000000',"
                    + "email:'lilei@example.com'}"},
            {"introduce", "热爱编程的学生"},
            {"label", "[{label_id:0,title:'学霸君',type:4,editType:1}]"},
            {"edu_background", "[{id:11,college:'北京大学',pstart:'2013-09-01',pend:'2017-07-01',major:'计算机科学',education:'本科',editType:1},"
                    + "{id:12,college:'清华大学',pstart:'2017-09-01',pend:'2020-07-01',major:'软件工程',education:'硕士',editType:1}]"},
            {"paper", "[{id:21,title:'论分布式系统',periodical:'计算机学报',editType:1}]"},
            {"english", "[{id:31,title:'六级',grade:'560',ptime:'2015-06-01',listen:'熟练',speak:'熟练',read:'精通',write:'熟练',editType:1},"
                    + "{id:32,title:'托福',grade:'100',ptime:'2016-03-01',listen:'熟练',speak:'一般',read:'精通',write:'熟练',editType:1}]"},
            {"works", ""}};

    /** The export screen, opened with the resume tab's "导出". */
    static ExportResumeActivity openExport() {
        // On the resume tab the main screen's button must read 导出 before it is tapped.
        MainActivity main = userWithResume(RESUME);
        assertEquals("导出", text(main, R.id.btn_back2));
        click(main, R.id.btn_back2);
        return (ExportResumeActivity) next(main);
    }

    /**
     * Reads a row's own tick box, found under the row that shows the text.
     */
    static boolean tickedEntry(Activity screen, int section, String text) {
        return ((CheckBox) row(screen, section, text).findViewById(R.id.cb)).isChecked();
    }

    /** Taps a section's tick box. */
    static void tick(Activity screen, int box) {
        // The assertion after the tap means the box must start unticked; tapping an already ticked
        // box would untick it and fail.
        screen.findViewById(box).performClick();
        assertTrue(((CheckBox) screen.findViewById(box)).isChecked());
    }

    /** Ticks: introduction, education but its second school, the paper section then not its paper, one English score. */
    static void tickSome(Activity export) {
        // Ticking a section box ticks its rows, as the later 北京大学 assertion shows without that row
        // being tapped; tapping the 清华大学 row then unticks only that school. The English section
        // box stays off, and tapping only the 托福 row ticks that score alone.
        tick(export, R.id.cb_self_introduction);
        tick(export, R.id.cb_education_background);
        assertTrue(row(export, R.id.lin_education_background, "清华大学").performClick());
        tick(export, R.id.cb_published_papers);
        assertTrue(row(export, R.id.lin_published_papers, "论分布式系统").performClick());
        // English row texts join the title and the grade with two spaces.
        assertTrue(row(export, R.id.lin_english, "托福  100").performClick());
    }

    static void assertHoldsTheTickedParts(String text) {
        // The ticked parts must appear, and the unticked second school, paper, 六级 and the papers
        // heading must not; a section with every entry unticked leaves no heading in an export.
        for (String part : new String[] {"李雷", "13800000000", "热爱编程的学生", "北京大学", "托福"}) {
            assertTrue(part + " in " + text, text.contains(part));
        }
        for (String part : new String[] {"清华大学", "论分布式系统", "六级", "发表论文"}) {
            assertFalse(part + " in " + text, text.contains(part));
        }
    }

    /** Waits for the viewer the app opens on the downloaded file, checks its type, and returns the file. */
    static File viewed(String type) {
        // Polls until the next started activity is a view intent; peek leaves it queued, so
        // getNextStartedActivity then takes that same intent.
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type, view.getType());
        // The viewer must be started as a new task on a file: URI whose path is the downloaded
        // file.
        assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("file", view.getData().getScheme());
        return new File(view.getData().getPath());
    }

    @Test
    public void previewShowsOnlyTheTickedPartsAndBackKeepsTheChoices() {
        ExportResumeActivity export = openExport();
        tickSome(export);
        click(export, R.id.btn_yulan);
        Activity preview = next(export);
        assertTrue(preview instanceof ShowExportRusumeActivity);
        List<String> shown = Screens.texts(preview.getWindow().getDecorView());
        // The preview still shows the papers heading, so it is cut from the joined texts before
        // the check that forbids it, and its presence is asserted on its own.
        assertHoldsTheTickedParts(String.join("\n", shown).replace("发表论文", ""));
        assertTrue(shown.contains("发表论文"));

        // Back closes the preview; returnTo brings back the export screen, whose ticks must all be
        // as tickSome left them.
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        returnTo(export);
        assertTrue(((CheckBox) export.findViewById(R.id.cb_self_introduction)).isChecked());
        assertTrue(tickedEntry(export, R.id.lin_education_background, "北京大学"));
        assertFalse(tickedEntry(export, R.id.lin_education_background, "清华大学"));
        assertFalse(tickedEntry(export, R.id.lin_published_papers, "论分布式系统"));
        assertTrue(tickedEntry(export, R.id.lin_english, "托福  100"));
        assertFalse(tickedEntry(export, R.id.lin_english, "六级  560"));
    }

    @Test
    public void exportsAsHtmlAndAsPdf() throws Exception {
        ExportResumeActivity export = openExport();
        tickSome(export);
        // An export the server refuses (the session has ended): the screen stays with the choices,
        // and a school ticked and unticked again goes by its row.
        VcjobApplication.setPin("expired");
        // With the pin set to "expired" the export fails with a toast; the pin is cleared right
        // away so the following requests go through.
        click(export, R.id.btn_html);
        toast("导出失败");
        VcjobApplication.setPin(null);
        // The failed export keeps the screen open with every tick.
        assertFalse(export.isFinishing());
        assertTrue(tickedEntry(export, R.id.lin_education_background, "北京大学"));
        assertFalse(tickedEntry(export, R.id.lin_education_background, "清华大学"));
        // Tapping 清华大学 twice ticks it and then unticks it, so the row keeps following its own
        // state after the failure.
        assertTrue(row(export, R.id.lin_education_background, "清华大学").performClick());
        assertTrue(tickedEntry(export, R.id.lin_education_background, "清华大学"));
        assertTrue(row(export, R.id.lin_education_background, "清华大学").performClick());
        // The successful export finishes the screen and opens the file as text/html.
        click(export, R.id.btn_html);
        File html = viewed("text/html");
        assertTrue(export.isFinishing());
        String page = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
        assertTrue(page.startsWith("<!DOCTYPE html>"));
        assertHoldsTheTickedParts(page);

        // The first export screen has finished, so a new one is opened and ticked the same way.
        export = openExport();
        tickSome(export);
        click(export, R.id.btn_pdf);
        File pdf = viewed("application/pdf");
        PdfReader reader = new PdfReader(Files.readAllBytes(pdf.toPath()));
        StringBuilder text = new StringBuilder();
        // PDF pages are numbered from 1, so the loop runs from 1 to the page count and joins each
        // page's text.
        for (int page1 = 1; page1 <= reader.getNumberOfPages(); page1++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page1));
        }
        assertHoldsTheTickedParts(text.toString());
    }
}
