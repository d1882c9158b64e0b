package com.welsatra.vcjob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.activity.RecordActivity;
import com.welsatra.vcjob.tools.UserManager;
import com.welsatra.vcjob.widget.InnerGridView;
import com.welsatra.vcjob.widget.ShowPicViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** The resume's media; the camera, gallery, crop and video player are other apps, answered here as they would. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest extends ResumeFlow {

    /**
     * The system's media scanner: the platform asks it about the file an app hands to the camera
     * (for apps of this target), and it answers with the file's uri.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startMediaScanner() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** Writes a picture of one colour, as a camera or the crop app leaves it. */
    private static void writePicture(File file, int size, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps a button of the photo pop-up the editor shows and returns the intent it started. */
    private static Intent choose(EditResumeActivity editor, int button) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().findViewById(button).performClick());
        return shadowOf(editor).getNextStartedActivity();
    }

    /** The camera app: takes the picture into the file the request names. */
    private static void camera(EditResumeActivity editor, Intent request, int color) throws IOException {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(out.getPath()), 640, color);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        Screens.idle();
    }

    /** The gallery: answers with the picked picture. */
    private static void gallery(EditResumeActivity editor, Intent request, File picture) {
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.idle();
    }

    /** The crop app: writes the square crop where the request says. */
    private static void crop(EditResumeActivity editor, int color) throws IOException {
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", request.getAction());
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(out.getPath()), 300, color);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent());
        Screens.idle();
    }

    private static boolean avatarShown(ImageView view) {
        return view.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable;
    }

    @Test
    public void avatarFromTheCamera() throws IOException {
        MainActivity main = userWithResume("孙悟空");
        EditResumeActivity editor = openEditor(main);
        // A works picture begun and cancelled: the avatar's photo still goes to the avatar.
        InnerGridView grid = (InnerGridView) editor.findViewById(R.id.gv_professional_work);
        grid.performItemClick(null, 0, 0);
        choose(editor, R.id.btn_cancle);
        click(editor, R.id.rel_user_icon);
        camera(editor, choose(editor, R.id.btn_takephoto), 0xFFCC3333);
        crop(editor, 0xFFCC3333);
        toast("上传用户头像成功");
        until(() -> avatarShown((ImageView) editor.findViewById(R.id.iv_user_icon)));
        assertEquals(1, grid.getAdapter().getCount());
        save(editor);

        returnTo(main);
        until(() -> avatarShown((ImageView) main.findViewById(R.id.iv_usericon)));
        // The account has the avatar now: the next login hands it over.
        login(launchToLogin(), phone, "secret1");
        assertTrue(UserManager.getUserInfo().getIcon().contains("/files/"));
    }

    @Test
    public void avatarFromTheGallery() throws IOException {
        MainActivity main = userWithResume("猪八戒");
        EditResumeActivity editor = openEditor(main);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        writePicture(picture, 800, 0xFF3333CC);
        click(editor, R.id.rel_user_icon);
        gallery(editor, choose(editor, R.id.btn_pickphoto), picture);
        crop(editor, 0xFF3333CC);
        toast("上传用户头像成功");
        save(editor);
        returnTo(main);
        until(() -> avatarShown((ImageView) main.findViewById(R.id.iv_usericon)));
    }

    @Test
    public void worksPictures() throws IOException {
        MainActivity main = userWithResume("沙和尚");
        EditResumeActivity editor = openEditor(main);
        InnerGridView grid = (InnerGridView) editor.findViewById(R.id.gv_professional_work);
        assertEquals(1, grid.getAdapter().getCount());
        // A picked file that is no picture: the server refuses the empty upload and says why.
        File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not a picture".getBytes());
        grid.performItemClick(null, 0, 0);
        gallery(editor, choose(editor, R.id.btn_pickphoto), broken);
        until(() -> "上传的文件为空".equals(toasterText()));
        assertEquals(1, grid.getAdapter().getCount());
        // Add three pictures through the trailing add cell: camera, gallery, camera.
        grid.performItemClick(null, 0, 0);
        camera(editor, choose(editor, R.id.btn_takephoto), 0xFF33CC33);
        until(() -> grid.getAdapter().getCount() == 2);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/work.jpg");
        writePicture(picture, 500, 0xFF3333CC);
        grid.performItemClick(null, 1, 1);
        gallery(editor, choose(editor, R.id.btn_pickphoto), picture);
        until(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 2, 2);
        camera(editor, choose(editor, R.id.btn_takephoto), 0xFFCCCC33);
        until(() -> grid.getAdapter().getCount() == 4);
        String first = (String) grid.getAdapter().getItem(0);

        // Full screen, delete the first one.
        grid.performItemClick(null, 0, 0);
        ShowPicViewPager viewer = (ShowPicViewPager) next(editor);
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.showpic_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("删除", text(viewer, R.id.btn_right));
        click(viewer, R.id.btn_right);
        assertEquals("是否删除作品？", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        assertEquals(2, pages.getAdapter().getCount());
        click(viewer, R.id.btn_back);
        deliver(editor, viewer);
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(!first.equals(grid.getAdapter().getItem(0)));
        save(editor);

        returnTo(main);
        LinearLayout works = (LinearLayout) main.findViewById(R.id.lin_professional_work);
        until(() -> works.getChildCount() == 2);
        // A thumbnail opens the pictures full screen, without delete.
        works.getChildAt(1).performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPicViewPager.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getIntExtra("index", -1));
        assertEquals(false, show.getBooleanExtra("candelete", true));
    }

    /** Records a video on the recording screen the editor's button opens, and hands it back. */
    private static void record(EditResumeActivity editor, File dir, byte[] video) throws IOException {
        click(editor, R.id.btn_movie);
        RecordActivity record = (RecordActivity) next(editor);
        assertEquals("最长录制10秒", text(record, R.id.Title));
        click(record, R.id.recordBtn);
        assertEquals("停止录制", text(record, R.id.recordBtn));
        // The recording as the recorder leaves it.
        Files.write(new File(dir, "vcjob_record.mp4").toPath(), video);
        click(record, R.id.recordBtn);
        assertEquals("录制完成", text(record, R.id.Title));
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF336699);
        // The frame the retriever picks from it (Robolectric's retriever asks for the one at 1 µs).
        ShadowMediaMetadataRetriever.addFrame(new File(dir, "vcjob_new.mp4").getPath(), 1, frame);
        click(record, R.id.btn_right);
        ShadowToast.reset();
        deliver(editor, record);
        assertTrue(ShadowToast.showedToast("视频录制完成"));
    }

    @Test
    public void videoSelfIntroduction() throws IOException {
        MainActivity main = userWithResume("唐僧");
        EditResumeActivity editor = openEditor(main);
        File dir = new File(Environment.getExternalStorageDirectory(), "vcjob");
        byte[] video = "....ftypmp42 the recorded video".getBytes();
        // The frame cannot be written where the upload reads it from: the editor says so.
        File frameFile = new File(dir, "vcjob_new_picture.jpg");
        assertTrue(frameFile.mkdirs());
        record(editor, dir, video);
        toast("上传视频失败");
        assertTrue(frameFile.delete());

        record(editor, dir, video);
        until(() -> "录制新的视频".equals(text(editor, R.id.btn_movie)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_self_introduction).getVisibility());
        // The editor plays the new recording from the device.
        click(editor, R.id.iv_self_introduction);
        Intent play = shadowOf(editor).getNextStartedActivity();
        assertEquals("video/mp4", play.getType());
        assertEquals("file", play.getData().getScheme());
        assertTrue(play.getData().getPath().endsWith("vcjob/vcjob_new.mp4"));
        save(editor);

        returnTo(main);
        until(() -> main.findViewById(R.id.iv_bofang).getVisibility() == View.VISIBLE);
        ImageView thumbnail = (ImageView) main.findViewById(R.id.iv_self_introduction);
        until(() -> thumbnail.getDrawable() != null);
        // The resume tab downloads the video and plays it; the next time it plays the copy.
        thumbnail.performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent downloaded = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("video/mp4", downloaded.getType());
        assertArrayEquals(video, Files.readAllBytes(new File(downloaded.getData().getPath()).toPath()));
        thumbnail.performClick();
        Intent local = shadowOf(main).getNextStartedActivity();
        assertEquals("file", local.getData().getScheme());
        assertEquals(downloaded.getData().getPath(), local.getData().getPath());
    }
}
