/*
 * Drives the resume tab and the resume editor end to end against the test server. Each test either
 * starts a logged-in user without a resume or saves one first through userWithResume. It then
 * opens the editor from the main screen and changes rows through the text editor, the wheels and
 * pickers, or by answering section editors with entity objects. After saving, it resumes the main
 * screen and waits for the reload. Results are checked twice: once on the main screen's resume
 * view, and once by reopening the editor, whose rows and started intents show what the server
 * kept. Section entries carry an editType, which these tests set to 1 for an added entry, 2 for a
 * changed one and 3 for a deleted one.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.welsatra.vcjob.activity.ChangePhoneActivity;
import com.welsatra.vcjob.activity.EditContentActivity;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.resume.entity.CampusActivitiesChildEntity;
import com.welsatra.vcjob.resume.entity.EducationBackgroundEntity;
import com.welsatra.vcjob.resume.entity.SocialWorkEntity;
import com.welsatra.vcjob.resume.entity.SocialWorkProjectEntity;
import com.welsatra.vcjob.resume.entity.StudentOrganizationsActivitiesEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ResumeTest extends ResumeFlow {

    /**
     * Covers the path from the empty state to a first save and back: the empty view must give way
     * to the resume view, the title bar must gain 编辑 and 导出, and the editor must reopen filled in.
     */
    @Test
    public void createTheResume() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        // No resume yet: the empty state, without the title bar's export and edit buttons.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel_no_resume).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lin_rusume).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_right).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_back2).getVisibility());

        // With no resume, openEditor taps btn_edit because that button is shown; once a resume
        // exists it taps btn_right, the 编辑 button checked further down.
        EditResumeActivity editor = openEditor(main);
        assertEquals("编辑简历", title(editor));
        // fillBasicInfo picks sex option 1, the date 1998.05.20 and provinces 0 and 18 on the city
        // wheel; the asserts below pin the text those picks produce.
        fillBasicInfo(editor, "李雷");
        assertEquals("女", text(editor, R.id.tv_sex));
        assertEquals("1998.05.20", text(editor, R.id.tv_birthday));
        assertEquals("北京市", text(editor, R.id.tv_birthplace));
        assertEquals("广东省 广州市", text(editor, R.id.tv_domicile));
        save(editor);

        // Only the editor closed, so the main screen is resumed by hand; resuming reloads the tab
        // it shows, and the wait covers the reload's reply.
        returnTo(main);
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rel_no_resume).getVisibility());
        assertEquals("我的简历", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_right).getVisibility());
        assertEquals("编辑", text(main, R.id.btn_right));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_back2).getVisibility());
        assertEquals("导出", text(main, R.id.btn_back2));
        assertEquals("李雷", text(main, R.id.tv_user_name));
        assertEquals("女", text(main, R.id.tv_sex));
        assertEquals("1998.05.20", text(main, R.id.tv_birthday));
        assertEquals("北京市", text(main, R.id.tv_birthplace));
        assertEquals("广东省 广州市", text(main, R.id.tv_domicile));
        assertEquals("李雷@example.com", text(main, R.id.tv_email));
        assertEquals("爱学习", Screens.texts(main.findViewById(R.id.flow_label)).get(0));
        // The exact percentage is left open here; editContactsIntroductionAndHomepage checks that
        // it moves once more fields are filled.
        assertTrue(text(main, R.id.tv_progress).endsWith("%"));

        // The editor opens again from the title bar's "编辑", filled from the saved resume.
        EditResumeActivity again = openEditor(main);
        assertEquals("李雷", text(again, R.id.tv_name));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("广东省 广州市", text(again, R.id.tv_domicile));
    }

    /**
     * Covers taps before the resume has arrived, and a reply that comes in for a screen that is
     * then closed.
     */
    @Test
    public void theResumeTabBeforeItsReplyAndLeftRightAfterIt() {
        MainActivity main = startLoggedIn();
        click(main, R.id.rel_resume);
        Screens.idle();
        // Before the resume has come, the title bar's 编辑 and 导出 open nothing, and the tab can
        // be left and shown again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_right).getVisibility());
        // btn_right is already visible before any reply, so the click does land; the assertNull
        // below shows that neither 编辑 nor 导出 started a screen.
        click(main, R.id.btn_right);
        click(main, R.id.btn_back2);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Leaving for the job tab and coming back must still end in the empty state once the reply
        // has arrived.
        click(main, R.id.rel_job_manager);
        click(main, R.id.rel_resume);
        until(() -> main.findViewById(R.id.rel_no_resume).getVisibility() == View.VISIBLE);

        // Back on the screen the resume is asked for again; the screen is left after the reply
        // came and before it is shown.
        until(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
        // The looper is first drained of delayed tasks, so the final empty-queue check speaks only
        // about work queued after this resume.
        returnTo(main);
        replyIn();
        leave(main);
        // The reply is not shown on the closed screen.
        Screens.idleFor(1000);
        // A zero time means nothing is left queued on the main looper, so the closed screen did
        // not keep work waiting to show the reply.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    /**
     * Contact rows, the name and two empty fields are all changed in one editor session and saved
     * together.
     */
    @Test
    public void editContactsIntroductionAndHomepage() {
        MainActivity main = userWithResume("韩梅梅");
        // Kept so the test can show that the progress text changes after the save.
        String before = text(main, R.id.tv_progress);
        EditResumeActivity editor = openEditor(main);
        // fill returns the text editor's title, so each assert also proves the row opened the
        // right field.
        assertEquals("微博", fill(editor, R.id.rel_weibo, "weibo_hmm"));
        assertEquals("微信", fill(editor, R.id.rel_weixin, "wx_hmm"));
        assertEquals("QQ号", fill(editor, R.id.rel_qq, "123456"));
        assertEquals("姓名", fill(editor, R.id.rel_name, "韩梅"));
        // The introduction and the homepage open empty while the resume has none.
        openEmptyAndType(editor, R.id.tv_blog_detail, "自我介绍", "我喜欢编程");
        openEmptyAndType(editor, R.id.tv_homepage, "个人主页", "http://hmm.example.com");
        save(editor);

        returnTo(main);
        // Waiting on the introduction covers the reload; the checks after it read the same
        // reloaded resume.
        until(() -> "我喜欢编程".equals(text(main, R.id.tv_self_introduction)));
        assertEquals("韩梅", text(main, R.id.tv_user_name));
        assertFalse(before.equals(text(main, R.id.tv_progress)));
        EditResumeActivity again = openEditor(main);
        assertEquals("weibo_hmm", text(again, R.id.tv_weibo));
        assertEquals("wx_hmm", text(again, R.id.tv_weixin));
        assertEquals("123456", text(again, R.id.tv_qq));
        assertEquals("http://hmm.example.com", text(again, R.id.tv_homepage));
        assertEquals("我喜欢编程", text(again, R.id.tv_blog_detail));
    }

    /**
     * Unlike fill, this also checks that the text editor opens with an empty field, which holds
     * only while the resume has no value for the row.
     */
    private static void openEmptyAndType(EditResumeActivity editor, int view, String title, String text) {
        click(editor, view);
        Activity content = next(editor);
        assertEquals(title, title(content));
        assertEquals("", text(content, R.id.et_content));
        type(content, R.id.et_content, text);
        click(content, R.id.btn_right);
        deliver(editor, content);
    }

    @Test
    public void textEditorKeepsItsLimitAndRefusesEmptyText() {
        MainActivity main = userWithResume("王芳");
        EditResumeActivity editor = openEditor(main);
        click(editor, R.id.rel_email);
        EditContentActivity email = (EditContentActivity) Screens.follow(editor);
        assertEquals("王芳@example.com", text(email, R.id.et_content));
        // The typed address has 45 characters; the field keeps 30, so its length limit cuts off
        // the rest.
        type(email, R.id.et_content, "a-very-long-address-for-the-limit@example.com");
        assertEquals(30, text(email, R.id.et_content).length());

        // An emptied field is refused with a dialog and the text editor stays open, so nothing is
        // delivered back to the editor.
        type(email, R.id.et_content, "");
        click(email, R.id.btn_right);
        dialog("请输入内容");
        assertFalse(email.isFinishing());
    }

    /**
     * The required-field check happens in the editor before any request is sent, so the toast is
     * read right after the click without waiting.
     */
    @Test
    public void saveNeedsTheRequiredInformation() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        EditResumeActivity editor = openEditor(main);
        assertEquals("姓名", fill(editor, R.id.rel_name, "张三"));
        click(editor, R.id.btn_right);
        assertEquals("您有未填写的必要信息", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // Everything but a label is still not enough; nothing reached the server.
        fillBasicInfoButLabels(editor, "张三");
        assertEquals("女", text(editor, R.id.tv_sex));
        assertEquals("广东省 广州市", text(editor, R.id.tv_domicile));
        click(editor, R.id.btn_right);
        assertEquals("您有未填写的必要信息", ShadowToast.getTextOfLatestToast());
        // Resuming the main screen reloads the resume; the empty state that follows proves neither
        // refused save reached the server.
        returnTo(main);
        until(() -> main.findViewById(R.id.rel_no_resume).getVisibility() == View.VISIBLE);
    }

    /**
     * Walks the code flow: a malformed number and a taken number are refused before any code is
     * sent, then a wrong code fails, a right code fails with a different number, and finally the
     * matching pair succeeds.
     */
    @Test
    public void changeThePhoneNumber() {
        MainActivity main = userWithResume("赵六");
        EditResumeActivity editor = openEditor(main);
        String old = text(editor, R.id.tv_phonenumber);
        click(editor, R.id.rel_phonenumber);
        ChangePhoneActivity change = (ChangePhoneActivity) next(editor);
        assertEquals("当前手机号：" + old, text(change, R.id.edit_currentphone));

        // Not a mobile number; then a number that has an account.
        type(change, R.id.et_content, "12345");
        click(change, R.id.btn_getcheckcode);
        dialog("请输入正确的手机号码");
        // server.addUser gives this number an account, so the app must answer that it is already
        // registered.
        String taken = newPhone();
        server.addUser(taken, "secret1");
        type(change, R.id.et_content, taken);
        click(change, R.id.btn_getcheckcode);
        dialog("该手机号已被注册");

        String number = newPhone();
        type(change, R.id.et_content, number);
        click(change, R.id.btn_getcheckcode);
        toast("验证码已发送");
        String code = server.captcha(number, "1");
        // The typed code always differs from the real one: when the real code is 111111, 222222 is
        // typed, and otherwise 111111.
        type(change, R.id.et_tanzhengma, code.equals("111111") ? "222222" : "111111");
        click(change, R.id.btn_change);
        // The rejection uses the app's own styled toast, so toasterText reads its TextViewInfo
        // instead of ShadowToast's plain text.
        until(() -> "验证码输入错误".equals(toasterText()));
        assertFalse(change.isFinishing());
        // The code is for the number it was sent to, not for one typed after it.
        ShadowToast.reset();
        // With the toasts reset, the wait below can only pass on a fresh rejection: the right code
        // typed together with a different number.
        type(change, R.id.et_tanzhengma, code);
        type(change, R.id.et_content, newPhone());
        click(change, R.id.btn_change);
        until(() -> "验证码输入错误".equals(toasterText()));
        assertFalse(change.isFinishing());
        type(change, R.id.et_content, number);
        click(change, R.id.btn_change);
        until(change::isFinishing);
        // deliver hands the finished screen's result to the editor, which then shows the new
        // number in its row.
        deliver(editor, change);
        assertEquals(number, text(editor, R.id.tv_phonenumber));
        assertCountdownEndsWith(change);
        save(editor);

        returnTo(main);
        until(() -> number.equals(text(main, R.id.tv_phonenumber)));
    }

    /**
     * Section editors are answered rather than driven: answerEditor taps a row, then returns
     * RESULT_OK with an entity, as the section editor would on save or delete.
     */
    @Test
    public void sectionEntriesAreAddedChangedAndDeleted() {
        MainActivity main = userWithResume("周七");
        EditResumeActivity editor = openEditor(main);
        // The ids 101 and 102 let the later change and delete name the same entries that are added
        // here.
        answerEditor(editor, editor.findViewById(R.id.rel_add_education_background), "EducationBackgroundEntity",
                education(101, "清华大学", 1));
        LinearLayout rows = (LinearLayout) editor.findViewById(R.id.lin_education_background);
        // Now the section has its add row first.
        answerEditor(editor, rows.getChildAt(0), "EducationBackgroundEntity", education(102, "复旦大学", 1));
        save(editor);
        returnTo(main);
        until(() -> Screens.texts(main.findViewById(R.id.lin_education_background)).contains("复旦大学"));
        assertTrue(Screens.texts(main.findViewById(R.id.lin_education_background)).contains("清华大学"));

        // Change the first, delete the second.
        editor = openEditor(main);
        // Rows are read again from the new editor: child 0 is the add row, and children 1 and 2
        // are the saved entries.
        rows = (LinearLayout) editor.findViewById(R.id.lin_education_background);
        Intent opened = answerEditor(editor, rows.getChildAt(1), "EducationBackgroundEntity", education(101, "清华大学深圳", 2));
        // The request's extra is the entry the row was filled from, so this proves child 1 holds
        // the first college that was added.
        assertEquals("清华大学", ((EducationBackgroundEntity) opened.getSerializableExtra("EducationBackgroundEntity")).getCollege());
        // editType 3 marks entry 102 for deletion.
        answerEditor(editor, rows.getChildAt(2), "EducationBackgroundEntity", education(102, "复旦大学", 3));
        save(editor);
        returnTo(main);
        until(() -> Screens.texts(main.findViewById(R.id.lin_education_background)).contains("清华大学深圳"));
        assertEquals(2, Screens.texts(main.findViewById(R.id.lin_education_background)).size());
    }

    /**
     * Dates, major and degree are fixed; only the id, college and editType vary, and those are
     * what the section test checks.
     */
    private static EducationBackgroundEntity education(int id, String college, int editType) {
        EducationBackgroundEntity entry = new EducationBackgroundEntity();
        entry.setId(id);
        entry.setCollege(college);
        entry.setPstart("2016-09-01");
        entry.setPend("2020-07-01");
        entry.setMajor("数学");
        entry.setEducation("本科");
        entry.setEditType(editType);
        return entry;
    }

    /**
     * Work projects are built here without ids and club activities with ids, which the test name
     * ties to merging by name and by id.
     */
    @Test
    public void nestedListsMergeByNameAndById() {
        MainActivity main = userWithResume("吴八");
        EditResumeActivity editor = openEditor(main);
        SocialWorkEntity work = new SocialWorkEntity();
        work.setId(201);
        work.setCompany("某公司");
        work.setType("实习工作");
        work.setEditType(1);
        work.setProject(new ArrayList<SocialWorkProjectEntity>());
        // Project times are plain strings; a later change is found by looking for 2019-8-2019-10
        // among the section's texts.
        work.getProject().add(project("项目甲", "2019-7-2019-8", 1));
        work.getProject().add(project("项目乙", "2019-8-2019-9", 1));
        answerEditor(editor, editor.findViewById(R.id.rel_add_social_work), "SocialWorkEntity", work);
        StudentOrganizationsActivitiesEntity club = new StudentOrganizationsActivitiesEntity();
        club.setId(301);
        club.setTitle("吉他社");
        club.setPosition("社长");
        club.setEditType(1);
        club.setActivities(new ArrayList<CampusActivitiesChildEntity>());
        club.getActivities().add(activity(401, "音乐节", 1));
        club.getActivities().add(activity(402, "迎新晚会", 1));
        answerEditor(editor, editor.findViewById(R.id.rel_add_shetuan_activities), "StudentOrganizationsActivitiesEntity", club);
        save(editor);
        returnTo(main);
        // Waiting for the second project shows that the nested list went to the server and came
        // back on reload.
        until(() -> Screens.texts(main.findViewById(R.id.lin_social_work)).contains("项目乙"));

        // The work editor drops a deleted project from the list and marks a changed one; the club
        // editor keeps a deleted activity with editType 3.
        editor = openEditor(main);
        LinearLayout works = (LinearLayout) editor.findViewById(R.id.lin_social_work);
        // Child 1 is the saved work entry after the add row; the started request carries that
        // entry as it was reloaded.
        works.getChildAt(1).performClick();
        SocialWorkEntity saved = (SocialWorkEntity) shadowOf(editor).getNextStartedActivity().getSerializableExtra("SocialWorkEntity");
        assertEquals(2, saved.getProject().size());
        saved.setEditType(2);
        // The work editor deletes a project by removing it from the list, and the remaining
        // project is marked as changed with editType 2.
        saved.getProject().remove(0);
        saved.getProject().get(0).setPtime("2019-8-2019-10");
        saved.getProject().get(0).setEditType(2);
        answerEditor(editor, works.getChildAt(1), "SocialWorkEntity", saved);
        LinearLayout clubs = (LinearLayout) editor.findViewById(R.id.lin_shetuan_activities);
        clubs.getChildAt(1).performClick();
        StudentOrganizationsActivitiesEntity savedClub = (StudentOrganizationsActivitiesEntity) shadowOf(editor)
                .getNextStartedActivity().getSerializableExtra("StudentOrganizationsActivitiesEntity");
        savedClub.setEditType(2);
        // The club keeps both of its activities: 401 is marked with editType 3 to be deleted, and
        // 402 is changed.
        savedClub.getActivities().get(0).setEditType(3);
        savedClub.getActivities().get(1).setRole("主持");
        savedClub.getActivities().get(1).setEditType(2);
        answerEditor(editor, clubs.getChildAt(1), "StudentOrganizationsActivitiesEntity", savedClub);
        save(editor);
        returnTo(main);
        until(() -> Screens.texts(main.findViewById(R.id.lin_social_work)).contains("2019-8-2019-10"));
        // The removed project must be gone after the reload, not merely missing from the editor's
        // copy.
        assertFalse(Screens.texts(main.findViewById(R.id.lin_social_work)).contains("项目甲"));

        editor = openEditor(main);
        ((LinearLayout) editor.findViewById(R.id.lin_shetuan_activities)).getChildAt(1).performClick();
        // Activities are read back through the request the club row starts, since the main
        // screen's texts are not checked for them.
        List<CampusActivitiesChildEntity> activities = ((StudentOrganizationsActivitiesEntity) shadowOf(editor)
                .getNextStartedActivity().getSerializableExtra("StudentOrganizationsActivitiesEntity")).getActivities();
        // Only activity 402 remains, carrying its changed role.
        assertEquals(1, activities.size());
        assertEquals("迎新晚会", activities.get(0).getName());
        assertEquals("主持", activities.get(0).getRole());
    }

    private static SocialWorkProjectEntity project(String name, String ptime, int editType) {
        SocialWorkProjectEntity entry = new SocialWorkProjectEntity();
        entry.setName(name);
        entry.setPtime(ptime);
        entry.setEditType(editType);
        return entry;
    }

    /**
     * Every activity starts with the role 成员, so a role of 主持 read back later can only come from
     * the change.
     */
    private static CampusActivitiesChildEntity activity(int id, String name, int editType) {
        CampusActivitiesChildEntity entry = new CampusActivitiesChildEntity();
        entry.setId(id);
        entry.setName(name);
        entry.setRole("成员");
        entry.setEditType(editType);
        return entry;
    }
}
