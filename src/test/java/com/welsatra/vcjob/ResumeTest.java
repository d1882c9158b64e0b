package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;

import org.junit.Test;

public class ResumeTest extends ResumeFlow {

    @Test
    public void createTheResume() {
        MainActivity main = startLoggedIn();
        showResumeTab(main);
        // No resume yet: the empty state, without the title bar's export and edit buttons.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rel_no_resume).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lin_rusume).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_right).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_back2).getVisibility());

        EditResumeActivity editor = openEditor(main);
        assertEquals("编辑简历", text(editor, R.id.tv_title));
        fillBasicInfo(editor, "李雷");
        assertEquals("女", text(editor, R.id.tv_sex));
        assertEquals("1998.05.20", text(editor, R.id.tv_birthday));
        assertEquals("北京市", text(editor, R.id.tv_birthplace));
        assertEquals("广东省 广州市", text(editor, R.id.tv_domicile));
        save(editor);

        returnTo(main);
        until(() -> main.findViewById(R.id.lin_rusume).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rel_no_resume).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_right).getVisibility());
        assertEquals("李雷", text(main, R.id.tv_user_name));
        assertEquals("女", text(main, R.id.tv_sex));
        assertEquals("1998.05.20", text(main, R.id.tv_birthday));
        assertEquals("北京市", text(main, R.id.tv_birthplace));
        assertEquals("广东省 广州市", text(main, R.id.tv_domicile));
        assertEquals("李雷@example.com", text(main, R.id.tv_email));
        assertEquals("爱学习", Screens.texts(main.findViewById(R.id.flow_label)).get(0));
        assertTrue(text(main, R.id.tv_progress).endsWith("%"));

        // The editor opens again from the title bar's "编辑", filled from the saved resume.
        EditResumeActivity again = openEditor(main);
        assertEquals("李雷", text(again, R.id.tv_name));
        assertEquals("广东省 广州市", text(again, R.id.tv_domicile));
    }
}
