/*
 * Tests the resume's campus and work section editors through ResumeEditing's helpers. Most tests
 * describe a section as a Section: its add row, its list in the editor, the main-screen list it
 * shows in, and the message an empty entry is refused with. Each Section then gets a first and a
 * second entry, a change step and a stored-data check, and is handed to sectionJob. Nested lists
 * (a union or club entry's activities, a work entry's projects) are filled in child editors opened
 * from the entry's own editor and saved back into it with saveEntry. The last test follows one
 * club alone to check its activity list's add row and what gets stored.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.ShetuanActivityActivity;
import com.welsatra.vcjob.activity.TuanweiActivityActivity;

import org.junit.Test;

/** The resume's campus and work sections: student union and club (with their activities), competitions, social work (with its projects), scholarships. */
public class CampusEditorsTest extends ResumeEditing {

    /** Adds an activity from the union or club editor's list, after its editor has refused an empty one. */
    private void activity(Activity editor, int addRow, int list, String name, String role, int number) {
        Activity child = add(editor, addRow, list);
        // The child must be the union's activity editor for the union add row and the club's
        // activity editor for any other row. An empty save is tried first; then name, role and the
        // number option are filled, and saveEntry puts the activity into the parent editor's list.
        assertEquals(addRow == R.id.rel_add_tuwei_activities ? TuanweiActivityActivity.class : ShetuanActivityActivity.class, child.getClass());
        refused(child, "您有未输入的内容");
        fill(child, R.id.rel_name, name);
        fill(child, R.id.rel_content, role);
        // The number is picked by option index: the stored checks below expect index 2 back as
        // 101-200 and index 3 as 201-400.
        option(child, R.id.rel_number, number);
        saveEntry(editor, child);
    }

    @Test
    public void studentUnion() {
        sectionJob(new Section(R.id.rel_add_tuwei_activities, R.id.lin_tuwei_activities, R.id.lin_campus_activities, "您有未输入的内容")
                .first("宣传部长", e -> {
                    fill(e, R.id.rel_position, "宣传部长");
                    period(e, R.id.rel_time, 2013, 9, 2014, 6);
                    fill(e, R.id.rel_content, "负责宣传");
                    // Two activities are added so the change step can edit one and delete the
                    // other.
                    activity(e, R.id.rel_add_tuwei_activities, R.id.lin_tuwei_activities, "迎新晚会", "主持", 2);
                    activity(e, R.id.rel_add_tuwei_activities, R.id.lin_tuwei_activities, "秋季运动会", "志愿者", 0);
                })
                .second("学习部长", e -> {
                    fill(e, R.id.rel_position, "学习部长");
                    period(e, R.id.rel_time, 2014, 9, 2015, 6);
                    fill(e, R.id.rel_content, "组织学习");
                })
                .change("2013-9-2015-6", "2013-9-2015-6", e -> {
                    // The period is widened to end in 2015-6, and the first activity's role is
                    // edited. The stored check expects 总导演 with 迎新晚会 and its 101-200 size, and the
                    // deleted 秋季运动会 is stored's trailing argument.
                    period(e, R.id.rel_time, 2013, 9, 2015, 6);
                    Activity child = entry(e, R.id.lin_tuwei_activities, "迎新晚会");
                    fill(child, R.id.rel_content, "总导演");
                    saveEntry(e, child);
                    deleteEntry(e, entry(e, R.id.lin_tuwei_activities, "秋季运动会"));
                })
                .stored(r -> r.getActiviy().getTw(), new String[] {"迎新晚会", "总导演", "101-200"}, "秋季运动会"));
    }

    @Test
    public void club() {
        sectionJob(new Section(R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities, R.id.lin_campus_activities, "您有未输入的内容")
                .first("话剧社", e -> {
                    fill(e, R.id.rel_name, "话剧社");
                    fill(e, R.id.rel_position, "社长");
                    period(e, R.id.rel_time, 2013, 9, 2015, 6);
                    option(e, R.id.rel_size, 2);
                    fill(e, R.id.rel_content, "排练演出");
                    activity(e, R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities, "年度公演", "导演", 3);
                    activity(e, R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities, "招新", "面试官", 0);
                })
                .second("吉他社", e -> {
                    fill(e, R.id.rel_name, "吉他社");
                    fill(e, R.id.rel_position, "会员");
                    period(e, R.id.rel_time, 2014, 9, 2016, 6);
                    option(e, R.id.rel_size, 0);
                    fill(e, R.id.rel_content, "弹唱");
                })
                .change("400以上", "400以上", e -> {
                    // Size index 4 shows as 400以上, the text both strings given to change expect.
                    option(e, R.id.rel_size, 4);
                    Activity child = entry(e, R.id.lin_shetuan_activities, "年度公演");
                    fill(child, R.id.rel_content, "编剧");
                    saveEntry(e, child);
                    deleteEntry(e, entry(e, R.id.lin_shetuan_activities, "招新"));
                })
                .stored(r -> r.getActiviy().getSt(), new String[] {"年度公演", "编剧", "201-400"}, "招新"));
    }

    @Test
    public void competitions() {
        sectionJob(new Section(R.id.rel_add_contest, R.id.lin_contest, R.id.lin_contest, "您有未输入的内容")
                .first("挑战杯", e -> {
                    fill(e, R.id.rel_name, "挑战杯");
                    fill(e, R.id.rel_content, "一等奖");
                    date(e, R.id.rel_time, 2015, 5, 20);
                    option(e, R.id.rel_size, 3);
                    // Size index 3 is expected in storage as 201-400; unit index 3, set in the
                    // change step, shows as 全国 after the date 2015-05-20.
                    option(e, R.id.rel_unit, 1);
                })
                .second("数学建模", e -> {
                    fill(e, R.id.rel_name, "数学建模");
                    fill(e, R.id.rel_content, "二等奖");
                    date(e, R.id.rel_time, 2014, 9, 12);
                    option(e, R.id.rel_size, 4);
                    option(e, R.id.rel_unit, 2);
                })
                .change("2015-05-20，全国", "全国", e -> option(e, R.id.rel_unit, 3))
                .stored(r -> r.getCompetition(), new String[] {"201-400"}));
    }

    /** Adds a project from the social-work editor's list, after its editor has refused an empty one. */
    private void project(Activity editor, String name, String describe, int month) {
        Activity child = add(editor, R.id.rel_add_project, R.id.lin_project);
        refused(child, "您有未输入的内容");
        fill(child, R.id.rel_name, name);
        fill(child, R.id.rel_content, describe);
        // Each project spans one month: month 7 gives 2015-7 to 2015-8, as the list check in
        // socialWork shows.
        period(child, R.id.rel_time, 2015, month, 2015, month + 1);
        saveEntry(editor, child);
    }

    /** Taps the list's row that shows the text: its editor, started with a copy of the entry, as the system hands it over. */
    private static Activity copied(Activity screen, int list, String text) {
        // Rather than starting the child with the Intent the parent built, the Intent is written
        // to a Parcel and read back. The editor gets extras that were unmarshalled anew, as across
        // processes, so it works on its own copy of the entry instead of the objects the parent's
        // list holds.
        assertTrue(row(screen, list, text).performClick());
        Parcel parcel = Parcel.obtain();
        shadowOf(screen).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of what was just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy no longer needs the parcel once it has been read back, so the parcel is
        // returned to the pool.
        parcel.recycle();
        return Screens.start(copy);
    }

    @Test
    public void socialWork() {
        // Unlike the other sections, no empty-entry message is given for the work editor.
        sectionJob(new Section(R.id.rel_add_social_work, R.id.lin_social_work, R.id.lin_social_work, null)
                .first("腾讯", e -> {
                    // Work type index 1 is expected back as 实习工作 in the stored check.
                    option(e, R.id.rel_work_type, 1);
                    fill(e, R.id.rel_company_name, "腾讯");
                    fill(e, R.id.rel_department, "微信事业群");
                    fill(e, R.id.rel_position, "后台开发");
                    period(e, R.id.rel_time, 2015, 7, 2015, 9);
                    fill(e, R.id.rel_work_describe, "写接口");
                    fill(e, R.id.rel_harvest_experience, "学到很多");
                    project(e, "消息推送", "长连接", 7);
                    project(e, "支付对账", "批处理", 8);
                })
                .second("百度", e -> {
                    option(e, R.id.rel_work_type, 0);
                    fill(e, R.id.rel_company_name, "百度");
                    period(e, R.id.rel_time, 2016, 1, 2016, 2);
                })
                .change("2015-7-2015-10", "2015-7-2015-10", e -> {
                    period(e, R.id.rel_time, 2015, 7, 2015, 10);
                    // A project renamed as it is changed.
                    Activity child = copied(e, R.id.lin_project, "消息推送");
                    fill(child, R.id.rel_name, "消息推送服务");
                    fill(child, R.id.rel_content, "长连接优化");
                    saveEntry(e, child);
                    deleteEntry(e, entry(e, R.id.lin_project, "支付对账"));
                    // The list reads the add row, then the renamed project with the one-month
                    // period its month 7 gave; the deleted project is gone.
                    assertEquals("+ 添加|消息推送服务|2015-7-2015-8", shows(e, R.id.lin_project));
                })
                .stored(r -> r.getWork(), new String[] {"实习工作", "消息推送服务", "长连接优化"}, "支付对账"));
    }

    @Test
    public void scholarships() {
        sectionJob(new Section(R.id.rel_add_scholarship, R.id.lin_scholarship, R.id.lin_scholarship, "您有未输入的内容")
                .first("国家奖学金", e -> {
                    fill(e, R.id.rel_name, "国家奖学金");
                    date(e, R.id.rel_time, 2014, 11, 1);
                    option(e, R.id.rel_content, 2);
                })
                .second("校一等奖学金", e -> {
                    fill(e, R.id.rel_name, "校一等奖学金");
                    date(e, R.id.rel_time, 2013, 11, 1);
                    option(e, R.id.rel_content, 1);
                })
                .change("2015-11-01", "2015-11-01", e -> date(e, R.id.rel_time, 2015, 11, 1))
                .stored(r -> r.getScholarship(), new String[] {"国家"}));
    }

    @Test
    public void clubActivitiesKeepTheirAddRow() {
        // The club is added straight from the resume editor, outside sectionJob, so its activity
        // list can be checked row by row.
        MainActivity main = userWithResume("张三");
        EditResumeActivity resume = openEditor(main);
        Activity club = add(resume, R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities);
        fill(club, R.id.rel_name, "棋社");
        fill(club, R.id.rel_position, "社员");
        period(club, R.id.rel_time, 2014, 9, 2015, 6);
        option(club, R.id.rel_size, 0);
        fill(club, R.id.rel_content, "下棋");
        activity(club, R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities, "围棋赛", "选手", 0);
        activity(club, R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities, "象棋赛", "裁判", 0);
        // Deleting the first activity, then the only one left: the add row stays at the top.
        deleteEntry(club, entry(club, R.id.lin_shetuan_activities, "围棋赛"));
        // After the first activity is deleted, the add row still leads the joined text, followed
        // by the remaining activity's name and role.
        assertEquals("+ 添加|象棋赛|裁判", shows(club, R.id.lin_shetuan_activities));
        deleteEntry(club, entry(club, R.id.lin_shetuan_activities, "象棋赛"));
        // With every activity deleted, the add row view must still exist so another activity can
        // be added.
        assertNotNull(club.findViewById(R.id.rel_add_shetuan_activities));
        activity(club, R.id.rel_add_shetuan_activities, R.id.lin_shetuan_activities, "五子棋赛", "选手", 1);
        // The club is saved into the resume editor and then the resume itself before the main
        // screen's campus list is checked.
        saveEntry(resume, club);
        save(resume);
        returnTo(main);
        tabShows(main, R.id.lin_campus_activities, "棋社");

        // Counts "name" keys in the stored club list by splitting: one occurrence splits the JSON
        // into two pieces, so the length minus one is 1. Exactly one is required, 五子棋赛 must be in
        // the text, and the JSON is the failure message.
        String stored = new Gson().toJson(fetch().getActiviy().getSt());
        assertEquals(stored, 1, stored.split("\"name\"").length - 1);
        assertTrue(stored, stored.contains("五子棋赛"));
    }
}
