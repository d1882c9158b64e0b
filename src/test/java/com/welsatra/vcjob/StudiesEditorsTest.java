/*
 * Runs the study sections of the resume editor through the shared Section script, and tests the
 * school and major pickers that the education editor opens. The pickers' lists come from
 * preferences. lists() writes the college and major lists under the keys the pickers read, so the
 * ids stored with an entry follow from them, and the tests that use it call it before opening any
 * editor. school and major open a picker from the editor, check its whole list, pick one row and
 * hand the result back with deliver. The remaining tests check an education change made before the
 * first resume save, and the pickers when no lists are kept.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.welsatra.vcjob.activity.CollegeActivity;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.MajorActivity;
import com.welsatra.vcjob.resume.entity.EducationBackgroundEntity;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The resume's study sections: education (with the school and major pickers), training, major, papers, projects, thesis. */
public class StudiesEditorsTest extends ResumeEditing {

    /**
     * Picks a school: the list shows the schools under the first letter of their pinyin ("#" last);
     * types the filter (part of the name or the start of its pinyin) and taps the one school left.
     */
    private void school(Activity editor, String filter, String name) {
        CollegeActivity colleges = (CollegeActivity) tap(editor, R.id.rel_school);
        // 北京大学 sorts under B, 复旦大学 under F and 清华大学 under Q; 985学院 begins with a digit and goes
        // under #.
        assertEquals("B|北京大学|F|复旦大学|Q|清华大学|#|985学院", shows(colleges, R.id.country_lvcountry));
        type(colleges, R.id.filter_edit, filter);
        // Lets the filter's result reach the list before it is counted.
        Screens.idle();
        ListView list = (ListView) colleges.findViewById(R.id.country_lvcountry);
        // A single row means the letter headers are filtered out too, so row 0 is the school
        // itself.
        assertEquals(1, list.getCount());
        assertEquals(name, text(colleges, R.id.title));
        list.performItemClick(list.getChildAt(0), 0, 0);
        deliver(editor, colleges);
    }

    /** Picks a major: the majors show under their groups; taps it. */
    private void major(Activity editor, String name) {
        MajorActivity majors = (MajorActivity) tap(editor, R.id.rel_professional);
        // Groups follow the type set in lists(): type 1 汉语言文学 falls under 文科, 2 数学 under 理科, 3
        // 计算机科学与技术 under 工学, and 4 临床医学 under 其他.
        assertEquals("文科|汉语言文学|理科|数学|工学|计算机科学与技术|其他|临床医学", shows(majors, R.id.elv_major));
        row(majors, R.id.elv_major, name).performClick();
        deliver(editor, majors);
    }

    /** The college and major lists the app keeps from the server (RSync 2 and 3). */
    private static void lists() {
        // The ids here are what entries store: picking 清华大学 stores college_id 101, and picking
        // 计算机科学与技术 stores major_id 203, as education() checks.
        SharePreferenceUtils.writeStringToSP("college",
                "[{\"id\":101,\"name\":\"清华大学\"},{\"id\":102,\"name\":\"北京大学\"},{\"id\":103,\"name\":\"复旦大学\"},{\"id\":104,\"name\":\"985学院\"}]");
        SharePreferenceUtils.writeStringToSP("major",
                "[{\"id\":201,\"name\":\"汉语言文学\",\"type\":1},{\"id\":202,\"name\":\"数学\",\"type\":2},"
                        + "{\"id\":203,\"name\":\"计算机科学与技术\",\"type\":3},{\"id\":204,\"name\":\"临床医学\",\"type\":4}]");
    }

    @Test
    public void education() {
        // Must run before the editor opens, so that the pickers find these lists.
        lists();
        sectionJob(new Section(R.id.rel_add_education_background, R.id.lin_education_background, R.id.lin_education_background, "您有未填写的信息")
                .first("清华大学", e -> {
                    // qinghua is the start of 清华大学's pinyin; 北京 in the second entry is part of a
                    // name.
                    school(e, "qinghua", "清华大学");
                    date(e, R.id.rel_start_time, 2012, 9, 1);
                    date(e, R.id.rel_end_time, 2016, 7, 1);
                    // Education index n is stored as education_id n+1: index 4 in the change below
                    // gives 5 and shows 博士, and index 2 gives 3 and shows 硕士.
                    option(e, R.id.rel_education, 1);
                    major(e, "计算机科学与技术");
                })
                .second("北京大学", e -> {
                    school(e, "北京", "北京大学");
                    date(e, R.id.rel_start_time, 2016, 9, 1);
                    date(e, R.id.rel_end_time, 2019, 7, 1);
                    option(e, R.id.rel_education, 2);
                    major(e, "汉语言文学");
                })
                .change("2012-09-01-2016-07-01，计算机科学与技术，博士", "\"education_id\":5", e -> option(e, R.id.rel_education, 4))
                .stored(ResumeDetailEntity::getEdu_background, new String[] {"\"college_id\":101", "\"major_id\":203"}));
    }

    /** An education entry changed before the resume was first saved goes back as a change (editType 2), once. */
    @Test
    public void educationChangedBeforeTheFirstSave() {
        lists();
        MainActivity main = userWithResume("张三");
        EditResumeActivity resume = openEditor(main);
        Activity e = add(resume, R.id.rel_add_education_background, R.id.lin_education_background);
        school(e, "qinghua", "清华大学");
        date(e, R.id.rel_start_time, 2012, 9, 1);
        date(e, R.id.rel_end_time, 2016, 7, 1);
        option(e, R.id.rel_education, 1);
        // This entry's major is 数学, which the summary shown below must name.
        major(e, "数学");
        saveEntry(resume, e);
        e = entry(resume, R.id.lin_education_background, "清华大学");
        option(e, R.id.rel_education, 2);
        // Clicked directly rather than through saveEntry, so that the result intent can be read
        // before deliver hands it back.
        click(e, R.id.btn_save);
        // The editor sends the entry back in the EducationBackgroundEntity extra of its result.
        assertEquals(2, ((EducationBackgroundEntity) shadowOf(e).getResultIntent().getSerializableExtra("EducationBackgroundEntity")).getEditType());
        deliver(resume, e);
        // The list shows the add row, the school, and then the dates, major and level; index 2
        // shows 硕士.
        assertEquals("+ 添加|清华大学|2012-09-01-2016-07-01，数学，硕士", shows(resume, R.id.lin_education_background));
        save(resume);
        returnTo(main);
        tabShows(main, R.id.lin_education_background, "硕士");

        List<EducationBackgroundEntity> stored = fetch().getEdu_background();
        // One entry, not two: the change replaced the added entry instead of adding another.
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getEducation_id());
    }

    /** The school and major pickers opened before their lists have come from the server: they show none. */
    @Test
    public void pickersBeforeTheListsArrive() {
        MainActivity main = userWithResume("张三");
        // Waits until the app has fetched both lists itself, so that no fetch still under way can
        // write them back after the removal below.
        until(() -> !SharePreferenceUtils.getStringFromSP("college", "").isEmpty() && !SharePreferenceUtils.getStringFromSP("major", "").isEmpty());
        // Removes both keys from the vcjob preferences with commit, which writes them before
        // returning.
        RuntimeEnvironment.getApplication().getSharedPreferences("vcjob", Context.MODE_PRIVATE).edit().remove("college").remove("major").commit();
        EditResumeActivity resume = openEditor(main);
        Activity e = add(resume, R.id.rel_add_education_background, R.id.lin_education_background);
        // With no college list, the school picker's list is empty, headers included.
        assertEquals("", shows(tap(e, R.id.rel_school), R.id.country_lvcountry));
        // With no major list, only the four group headers remain.
        assertEquals("文科|理科|工学|其他", shows(tap(e, R.id.rel_professional), R.id.elv_major));
    }

    @Test
    public void training() {
        sectionJob(new Section(R.id.rel_add_training_experience, R.id.lin_training_experience, R.id.lin_training_experience, "您有未输入的内容")
                .first("新东方", e -> {
                    fill(e, R.id.rel_name, "新东方");
                    fill(e, R.id.rel_content, "雅思");
                    // period takes a start year and month and an end year and month; the list
                    // shows them unpadded, as 2014-3-2014-8 in the change below, unlike date's
                    // 2015-03-01.
                    period(e, R.id.rel_time, 2014, 3, 2014, 6);
                })
                .second("华图", e -> {
                    fill(e, R.id.rel_name, "华图");
                    fill(e, R.id.rel_content, "公考");
                    period(e, R.id.rel_time, 2015, 1, 2015, 2);
                })
                .change("2014-3-2014-8，雅思", "2014-3-2014-8", e -> period(e, R.id.rel_time, 2014, 3, 2014, 8))
                .stored(ResumeDetailEntity::getTrain_experience));
    }

    @Test
    public void major() {
        sectionJob(new Section(R.id.rel_add_professional, R.id.lin_professional, R.id.lin_professional, "您有未填写的信息")
                .first("软件工程", e -> {
                    fill(e, R.id.rel_name, "软件工程");
                    fill(e, R.id.rel_college, "计算机学院");
                    // The size and rank rows are chosen by index; rank index 3 shows 40% in the
                    // change below.
                    option(e, R.id.rel_size, 1);
                    option(e, R.id.rel_rank, 0);
                    help(e, R.id.iv_class_help);
                    // Each fill of the add-class row adds one course; the two courses are stored
                    // joined by a comma, as 数据结构,操作系统.
                    fill(e, R.id.rel_add_class, "数据结构");
                    fill(e, R.id.rel_add_class, "操作系统");
                    help(e, R.id.iv_read_help);
                    fill(e, R.id.rel_add_read, "人月神话");
                })
                .second("汉语言文学", e -> {
                    fill(e, R.id.rel_name, "汉语言文学");
                    fill(e, R.id.rel_college, "文学院");
                    option(e, R.id.rel_size, 0);
                    option(e, R.id.rel_rank, 2);
                })
                .change("40%", "40%", e -> option(e, R.id.rel_rank, 3))
                .stored(ResumeDetailEntity::getMajor, new String[] {"51-100", "数据结构,操作系统", "人月神话"}));
    }

    @Test
    public void papers() {
        sectionJob(new Section(R.id.rel_add_published_papers, R.id.lin_published_papers, R.id.lin_published_papers, "您有未输入的内容")
                .first("深度学习综述", e -> {
                    fill(e, R.id.rel_name, "深度学习综述");
                    fill(e, R.id.rel_content, "计算机学报");
                })
                .second("区块链研究", e -> {
                    fill(e, R.id.rel_name, "区块链研究");
                    fill(e, R.id.rel_content, "软件学报");
                })
                .change("中国科学", "中国科学", e -> fill(e, R.id.rel_content, "中国科学"))
                .stored(ResumeDetailEntity::getPaper));
    }

    @Test
    public void academicProjects() {
        sectionJob(new Section(R.id.rel_add_academic_program, R.id.lin_academic_program, R.id.lin_academic_program, "您有未输入的内容")
                .first("智能小车", e -> {
                    fill(e, R.id.rel_name, "智能小车");
                    // Projects carry a position besides the name and content, and the change edits
                    // only the position.
                    fill(e, R.id.rel_position, "组长");
                    fill(e, R.id.rel_content, "设计控制算法");
                })
                .second("校园网", e -> {
                    fill(e, R.id.rel_name, "校园网");
                    fill(e, R.id.rel_position, "成员");
                    fill(e, R.id.rel_content, "布线");
                })
                .change("负责人", "负责人", e -> fill(e, R.id.rel_position, "负责人"))
                .stored(ResumeDetailEntity::getProject));
    }

    @Test
    public void thesis() {
        sectionJob(new Section(R.id.rel_add_graduation_thesis, R.id.lin_graduation_thesis, R.id.lin_graduation_thesis, "您有未输入的内容")
                .first("图像检索", e -> {
                    fill(e, R.id.rel_name, "图像检索");
                    fill(e, R.id.rel_content, "基于哈希");
                })
                .second("推荐系统", e -> {
                    fill(e, R.id.rel_name, "推荐系统");
                    fill(e, R.id.rel_content, "协同过滤");
                })
                .change("基于深度哈希", "基于深度哈希", e -> fill(e, R.id.rel_content, "基于深度哈希"))
                .stored(ResumeDetailEntity::getProject_thesis));
    }
}
