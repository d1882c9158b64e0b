/*
 * Drives the account screens from the login launcher against the shared in-process server:
 * registration with a texted code, login, password retrieval and change, and the settings screen's
 * update, about and logout paths. Each test takes a number from newPhone, which counts up, so no
 * two calls in a run share an account. Where a test needs an existing account, it adds the user on
 * the server directly. Screens are reached by tapping a button and following the activity the app
 * started. Server replies are awaited by polling with until, toast and dialog rather than assumed.
 */
package com.welsatra.vcjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welsatra.vcjob.activity.AboutActivity;
import com.welsatra.vcjob.activity.ChangePasswordActivity;
import com.welsatra.vcjob.activity.LoginActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.PrivacyActivity;
import com.welsatra.vcjob.activity.RegisterActivity;
import com.welsatra.vcjob.activity.RetrievePasswordActivity;
import com.welsatra.vcjob.activity.SetUpActivity;
import com.welsatra.vcjob.tools.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AccountTest extends AppTest {

    /**
     * Follows the activity the login screen started after the register tap; the cast fails the
     * test if any other screen opens.
     */
    private RegisterActivity openRegister() {
        LoginActivity login = launchToLogin();
        click(login, R.id.btn_register);
        return (RegisterActivity) Screens.follow(login);
    }

    /** Types the number and asks for a code; returns the code the server sent. */
    private String askCode(Activity screen, String phone, String type) {
        type(screen, R.id.et_account, phone);
        click(screen, R.id.btn_getcheckcode);
        // Polls the server rather than the screen, since the code exists only once the request has
        // arrived. Codes are kept per number and type: registration asks with "1", and the
        // retrieval tests read "2".
        until(() -> server.captcha(phone, type) != null);
        return server.captcha(phone, type);
    }

    @Test
    public void register() {
        String phone = newPhone();
        RegisterActivity register = openRegister();
        // After the sent-code toast, the account is created with a matching password and
        // confirmation; the screen finishing marks success.
        String code = askCode(register, phone, "1");
        toast("验证码已发送");
        type(register, R.id.et_checkcode, code);
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_sure_password, "secret1");
        click(register, R.id.btn_register);
        toast("注册成功");
        assertTrue(register.isFinishing());

        // The new account logs in.
        assertTrue(login(launchToLogin(), phone, "secret1") instanceof MainActivity);

        // Its number is taken now.
        RegisterActivity again = openRegister();
        // Asking again for the same number is refused with the already-registered dialog instead
        // of a code.
        type(again, R.id.et_account, phone);
        click(again, R.id.btn_getcheckcode);
        dialog("该手机号已被注册");
    }

    @Test
    public void registerRefusesAWrongCode() {
        String phone = newPhone();
        RegisterActivity register = openRegister();
        String code = askCode(register, phone, "1");
        // Picks a code that surely differs from the real one: if the server sent 123456 the test
        // types 654321, otherwise 123456.
        type(register, R.id.et_checkcode, code.equals("123456") ? "654321" : "123456");
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_sure_password, "secret1");
        click(register, R.id.btn_register);
        dialog("验证码错误");
        // The refused screen must stay open so the user can retype the code.
        assertFalse(register.isFinishing());
    }

    @Test
    public void theCodeCountdownEndsWithItsScreen() {
        RegisterActivity register = openRegister();
        askCode(register, newPhone(), "1");
        // Waits until the button shows the resend countdown, so a ticking timer exists before the
        // screen is closed.
        until(() -> text(register, R.id.btn_getcheckcode).endsWith("秒后重新发送"));
        assertCountdownEndsWith(register);

        String phone = newPhone();
        // A second number, because openRetrieve registers its number on the server and the first
        // one is already taken by registration.
        RetrievePasswordActivity retrieve = openRetrieve(phone);
        type(retrieve, R.id.et_account, phone);
        click(retrieve, R.id.btn_getcheckcode);
        // As in retrieveForgottenPassword, the confirmation dialog's right button must be tapped
        // before a code is asked for.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pdialog_right).performClick();
        until(() -> text(retrieve, R.id.btn_getcheckcode).endsWith("秒后重新发送"));
        assertCountdownEndsWith(retrieve);
    }

    @Test
    public void login() {
        String phone = newPhone();
        server.addUser(phone, "secret1");
        LoginActivity login = launchToLogin();

        type(login, R.id.et_account, phone);
        // A five-character password is refused on the device: the toast is read at once, without
        // waiting for any server reply.
        type(login, R.id.et_password, "12345");
        click(login, R.id.btn_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // Seven characters pass that check, so the server is asked, and its refusal comes back as
        // a dialog with the same text.
        type(login, R.id.et_password, "wrong12");
        click(login, R.id.btn_login);
        dialog("密码错误");

        MainActivity main = login(login, phone, "secret1");
        assertEquals("求职管家", title(main));
        // A successful login leaves the signed-in user's info in UserManager.
        assertTrue(UserManager.getUserInfo() != null);
    }

    /** A registered number's owner opens "forgot password" from the login screen. */
    private RetrievePasswordActivity openRetrieve(String phone) {
        // Registers the number with the first password, so the reset has an account to change.
        server.addUser(phone, "secret1");
        LoginActivity login = launchToLogin();
        click(login, R.id.tv_forget_password);
        return (RetrievePasswordActivity) Screens.follow(login);
    }

    @Test
    public void retrieveForgottenPassword() {
        String phone = newPhone();
        RetrievePasswordActivity retrieve = openRetrieve(phone);

        type(retrieve, R.id.et_account, phone);
        click(retrieve, R.id.btn_getcheckcode);
        // The number is confirmed in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pdialog_right).performClick();
        // Retrieval codes are filed under type "2", not the registration type "1".
        until(() -> server.captcha(phone, "2") != null);
        type(retrieve, R.id.et_checkcode, server.captcha(phone, "2"));
        click(retrieve, R.id.btn_next);
        // The new-password fields appear only after the server accepts the code, so typing waits
        // for that panel to become visible.
        until(() -> retrieve.findViewById(R.id.rel_new_password).getVisibility() == View.VISIBLE);

        type(retrieve, R.id.et_newpassword, "secret2");
        type(retrieve, R.id.et_surepassword, "secret2");
        click(retrieve, R.id.btn_ok);
        toast("重置密码成功");
        assertTrue(retrieve.isFinishing());

        // Only the new password is tried; reaching MainActivity with it proves the reset took
        // effect.
        assertTrue(login(launchToLogin(), phone, "secret2") instanceof MainActivity);
    }

    @Test
    public void resetWithoutACheckedCodeIsRefused() {
        String phone = newPhone();
        RetrievePasswordActivity retrieve = openRetrieve(phone);
        type(retrieve, R.id.et_account, phone);
        // No code was requested or checked, so the reset must be refused with the prompt to verify
        // the number first.
        type(retrieve, R.id.et_newpassword, "secret2");
        type(retrieve, R.id.et_surepassword, "secret2");
        click(retrieve, R.id.btn_ok);
        dialog("请先验证手机号");
        assertFalse(retrieve.isFinishing());
    }

    @Test
    public void settings() {
        MainActivity main = startLoggedIn();
        click(main, R.id.btn_right);
        SetUpActivity setUp = (SetUpActivity) Screens.follow(main);
        // The server has version 1.1, the app 1.0: the update badge shows.
        until(() -> setUp.findViewById(R.id.iv_update).getVisibility() == View.VISIBLE);
        // So it does for a patch release.
        server.release("1.0.1");
        // The server is one static instance shared by every test, so finally restores release 1.1
        // even if the badge check times out.
        try {
            click(main, R.id.btn_right);
            SetUpActivity patch = (SetUpActivity) Screens.follow(main);
            until(() -> patch.findViewById(R.id.iv_update).getVisibility() == View.VISIBLE);
        } finally {
            server.release("1.1");
        }

        // Goes back to the first settings screen; confirming the update dialog must start a view
        // intent on a non-empty file with the Android package MIME type.
        click(setUp, R.id.rel_update);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);

        click(setUp, R.id.rel_about);
        AboutActivity about = (AboutActivity) Screens.follow(setUp);
        // The about screen shows the app's own version, 1.0, while the server offers 1.1.
        assertEquals("版本号：v1.0", text(about, R.id.tv_version));
        click(about, R.id.tv_service_terms);
        assertTrue(Screens.follow(about) instanceof PrivacyActivity);

        // Logout opens the login screen, clears the user info and finishes the main screen. leave
        // then runs its pause, stop and destroy callbacks, after which the static
        // MainActivity.instance must be null.
        click(setUp, R.id.btn_login_out);
        assertTrue(Screens.follow(setUp) instanceof LoginActivity);
        assertNull(UserManager.getUserInfo());
        assertTrue(main.isFinishing());
        leave(main);
        assertNull(MainActivity.instance);
    }

    @Test
    public void changePassword() {
        String phone = newPhone();
        server.addUser(phone, "secret1");
        MainActivity main = login(launchToLogin(), phone, "secret1");
        click(main, R.id.btn_right);
        SetUpActivity setUp = (SetUpActivity) Screens.follow(main);
        click(setUp, R.id.rel_change_password);
        ChangePasswordActivity change = (ChangePasswordActivity) Screens.follow(setUp);

        // The new pair matches, so only the wrong current password can cause the refusal dialog.
        type(change, R.id.et_nowpassword, "wrong12");
        type(change, R.id.et_newpassword, "secret3");
        type(change, R.id.et_surepassword, "secret3");
        click(change, R.id.btn_ok);
        dialog("当前密码错误");

        // Only the current password is retyped; the new and confirmation fields still hold secret3
        // from the first attempt.
        type(change, R.id.et_nowpassword, "secret1");
        click(change, R.id.btn_ok);
        toast("修改密码成功");
        assertTrue(change.isFinishing());
        // secret3 now logs in, so the change reached the server.
        assertTrue(login(launchToLogin(), phone, "secret3") instanceof MainActivity);
    }
}
