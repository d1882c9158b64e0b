/*
 * Runs the language and skill sections of the resume editor through the shared Section script: add
 * a first entry, add a second, change one, and check what is stored. Each Section names the add
 * row, the list it fills and the message shown when a save is refused. first and second give the
 * text the list shows for the entry and the steps that fill its editor. change gives the shown
 * text and a stored fragment, and stored gives the getter of that section's list in the fetched
 * resume plus any further fragments. The last test folds an edit and a delete into the first
 * resume save.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.resume.entity.HobbyEntity;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;

import java.util.List;

import org.junit.Test;

/** The resume's language and skill sections: English, other languages, certificates, skills, hobbies. */
public class SkillsEditorsTest extends ResumeEditing {

    @Test
    public void english() {
        sectionJob(new Section(R.id.rel_add_english, R.id.lin_english, R.id.lin_english, "您有未填写的信息")
                .first("六级", e -> {
                    // A new entry starts with every level unchosen.
                    assertEquals("未选", text(e, R.id.tv_listen));
                    option(e, R.id.rel_project, 1);
                    fill(e, R.id.rel_score, "520");
                    date(e, R.id.rel_time, 2014, 6, 15);
                    // The levels not yet chosen (未选) are not filled in.
                    refused(e, "您有未填写的信息");
                    // Only once all four levels are chosen may the entry be saved.
                    option(e, R.id.rel_listen, 0);
                    option(e, R.id.rel_speak, 1);
                    option(e, R.id.rel_read, 2);
                    option(e, R.id.rel_write, 1);
                })
                .second("托福", e -> {
                    option(e, R.id.rel_project, 2);
                    fill(e, R.id.rel_score, "100");
                    date(e, R.id.rel_time, 2015, 1, 10);
                    option(e, R.id.rel_listen, 1);
                    option(e, R.id.rel_speak, 1);
                    option(e, R.id.rel_read, 1);
                    option(e, R.id.rel_write, 1);
                })
                .change("口语精通", "\"speak\":\"精通\"", e -> option(e, R.id.rel_speak, 2))
                .stored(ResumeDetailEntity::getEnglish, new String[] {"\"title_id\":2", "\"grade\":\"520\""}));
    }

    @Test
    public void otherLanguages() {
        sectionJob(new Section(R.id.rel_add_small_language, R.id.lin_small_language, R.id.lin_small_language, "您有未填写的信息")
                .first("日语", e -> {
                    // Unlike English, where it is picked from a list, the language here is typed
                    // into the same rel_project row.
                    fill(e, R.id.rel_project, "日语");
                    fill(e, R.id.rel_score, "90");
                    option(e, R.id.rel_listen, 1);
                    option(e, R.id.rel_speak, 0);
                    option(e, R.id.rel_read, 1);
                    option(e, R.id.rel_write, 0);
                })
                .second("法语", e -> {
                    fill(e, R.id.rel_project, "法语");
                    fill(e, R.id.rel_score, "70");
                    option(e, R.id.rel_listen, 0);
                    option(e, R.id.rel_speak, 0);
                    option(e, R.id.rel_read, 0);
                    option(e, R.id.rel_write, 0);
                })
                .change("日语  95", "\"grade\":\"95\"", e -> fill(e, R.id.rel_score, "95"))
                .stored(ResumeDetailEntity::getLanguage));
    }

    @Test
    public void certificates() {
        sectionJob(new Section(R.id.rel_add_qualification, R.id.lin_qualification, R.id.lin_qualification, "您有未输入的内容")
                .first("会计从业资格证", e -> {
                    fill(e, R.id.rel_name, "会计从业资格证");
                    date(e, R.id.rel_time, 2014, 3, 1);
                })
                .second("教师资格证", e -> {
                    fill(e, R.id.rel_name, "教师资格证");
                    date(e, R.id.rel_time, 2016, 4, 2);
                })
                .change("2015-03-01", "2015-03-01", e -> date(e, R.id.rel_time, 2015, 3, 1))
                .stored(ResumeDetailEntity::getQualification));
    }

    @Test
    public void skills() {
        sectionJob(new Section(R.id.rel_add_professional_skills, R.id.lin_professional_skills, R.id.lin_professional_skills, "您有未输入的内容")
                .first("Java", e -> {
                    help(e, R.id.iv_help);
                    fill(e, R.id.rel_name, "Java");
                    option(e, R.id.rel_time, 0);
                })
                .second("Photoshop", e -> {
                    fill(e, R.id.rel_name, "Photoshop");
                    option(e, R.id.rel_time, 2);
                })
                .change("普通", "普通", e -> option(e, R.id.rel_time, 1))
                .stored(ResumeDetailEntity::getSkill));
    }

    @Test
    public void hobbies() {
        sectionJob(new Section(R.id.rel_add_hobby, R.id.lin_hobby, R.id.lin_hobby, "您有未输入的内容")
                .first("篮球", e -> {
                    // Hobbies and skills use the same row ids: a name, and a level picked from the
                    // rel_time row.
                    help(e, R.id.iv_help);
                    fill(e, R.id.rel_name, "篮球");
                    option(e, R.id.rel_time, 0);
                })
                .second("吉他", e -> {
                    fill(e, R.id.rel_name, "吉他");
                    option(e, R.id.rel_time, 2);
                })
                .change("普通", "普通", e -> option(e, R.id.rel_time, 1))
                .stored(ResumeDetailEntity::getFavorite));
    }

    /** An entry changed, or one deleted, before the resume was first saved. */
    @Test
    public void changesBeforeTheFirstSave() {
        MainActivity main = userWithResume("张三");
        EditResumeActivity resume = openEditor(main);
        Activity hobby = add(resume, R.id.rel_add_hobby, R.id.lin_hobby);
        fill(hobby, R.id.rel_name, "篮球");
        option(hobby, R.id.rel_time, 0);
        saveEntry(resume, hobby);
        // Reopens the saved hobby from its row in the list, found by its shown text.
        hobby = entry(resume, R.id.lin_hobby, "篮球");
        // Index 1 is the level 普通, which the stored entry must end with.
        option(hobby, R.id.rel_time, 1);
        saveEntry(resume, hobby);
        hobby = add(resume, R.id.rel_add_hobby, R.id.lin_hobby);
        fill(hobby, R.id.rel_name, "吉他");
        option(hobby, R.id.rel_time, 2);
        saveEntry(resume, hobby);
        // The second hobby is deleted before it was ever stored, so the resume save must carry
        // nothing for it.
        deleteEntry(resume, entry(resume, R.id.lin_hobby, "吉他"));
        // One resume save carries both the edit and the delete made before it.
        save(resume);
        returnTo(main);
        tabShows(main, R.id.lin_hobby, "篮球");

        List<HobbyEntity> stored = fetch().getFavorite();
        // One hobby: the deleted 吉他 is gone, and 篮球 was not stored twice for its two entry saves.
        assertEquals(1, stored.size());
        assertEquals("普通", stored.get(0).getLevel());
    }
}
