/*
 * Edits a résumé received as a ResumeDetailEntity extra. onCreate fills the screen from that
 * entity. Each row or add button opens a sub-editor with startActivityForResult, and
 * onActivityResult writes the returned text or entity back into a text view or the entity's lists
 * and sets a matching bl* flag. Saving through the title bar's right button runs
 * editResumeMessage, which checks the required fields and then posts user info, saveFlag, the
 * works URL list and only the sections whose flags are set. Photo and video uploads go to
 * RUPLOADMEDIA, and their callbacks post Message objects to the main-thread handler, which updates
 * the entity and the views.
 */
package com.welsatra.vcjob.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.pickerview.OptionsPopupWindow.OnOptionsSelectListener;
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.pickerview.TimePopupWindow.Type;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.adapter.MyEditResumePhoneAdapter;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.citypicker.CityPicker;
import com.welsatra.vcjob.entity.PictureMovieEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.resume.entity.AcademicProgram;
import com.welsatra.vcjob.resume.entity.ContestEntity;
import com.welsatra.vcjob.resume.entity.EducationBackgroundEntity;
import com.welsatra.vcjob.resume.entity.EnglishEntity;
import com.welsatra.vcjob.resume.entity.GraduationThesisEntity;
import com.welsatra.vcjob.resume.entity.HobbyEntity;
import com.welsatra.vcjob.resume.entity.LabelEntity;
import com.welsatra.vcjob.resume.entity.ProfessionalEntity;
import com.welsatra.vcjob.resume.entity.PublishedPapersEntity;
import com.welsatra.vcjob.resume.entity.QualificationEntity;
import com.welsatra.vcjob.resume.entity.ResumeDetailEntity;
import com.welsatra.vcjob.resume.entity.RusumeEntity;
import com.welsatra.vcjob.resume.entity.ScholarshipEntity;
import com.welsatra.vcjob.resume.entity.SkillsEntity;
import com.welsatra.vcjob.resume.entity.SmallLanguageEntity;
import com.welsatra.vcjob.resume.entity.SocialWorkEntity;
import com.welsatra.vcjob.resume.entity.SocialWorkProjectEntity;
import com.welsatra.vcjob.resume.entity.StudentOrganizationsActivitiesEntity;
import com.welsatra.vcjob.resume.entity.TrainingExperienceEntity;
import com.welsatra.vcjob.resume.entity.YouthLeagueCommitteeActivitiesEntity;
import com.welsatra.vcjob.tools.Base64StringTool;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.utils.CameraUtils;
import com.welsatra.vcjob.utils.UpdateMovieManager;
import com.welsatra.vcjob.widget.ChoosePhotoPopWindow;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.welsatra.vcjob.widget.CityPickerDialog;
import com.welsatra.vcjob.widget.InnerGridView;
import com.welsatra.vcjob.widget.ShowPicViewPager;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.Toaster;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑简历
 */
public class EditResumeActivity extends LoadingAct implements OnClickListener,
		ActivityInterface {

	/**
	 * The résumé being edited, read from the launching intent. Every section list is changed in
	 * place on this object and serialized from it when saving. onCreate needs the extra to be
	 * present, or the first getCompleteness call throws.
	 */
	private ResumeDetailEntity resumeDetailEntity;
	/**
	 * Read from the intent with a default of 1 and sent to the server with every save. The value 2
	 * also makes showLayout post the scroll message that jumps to moduleID's section.
	 */
	private int saveFlag;
	/**
	 * Section to scroll to when saveFlag is 2, mapped in the handler's scroll case: 1 is the name
	 * row, 2 the labels, 3 education background, and so on up to 19, the self-introduction block.
	 * 0, the default, and any value outside 1–19 scroll nowhere.
	 */
	private int moduleID;
	/**
	 * Request codes matched in onActivityResult. The first three carry the photo flow: PHOTOHRAPH
	 * reads CameraUtils.photouri, PHOTO_PICKED_WITH_DATA reads the returned data URI, and
	 * PHOTORESOULT uploads the stored userIconUri. The INTENT_* values tell which sub-editor
	 * returned.
	 */
	public static final int PHOTO_PICKED_WITH_DATA = 1;
	public static final int PHOTOHRAPH = 2;
	public static final int PHOTORESOULT = 3;
	public static final int INTENT_NAME = 10;
	public static final int INTENT_EDUCATIONBACKGROUD = 11;
	public static final int INTENT_TRAININGEXPRIENCE = 12;
	public static final int INTENT_SOCIALWORK = 13;
	public static final int INTENT_MAJOR = 14;
	public static final int INTENT_PUBLISHED_PAPERS = 15;
	public static final int INTENT_ACADEMIC_PROGRAM = 16;
	public static final int INTENT_GRADUATION_THSIS = 17;
	public static final int INTENT_SHCOLARSHIP = 18;
	public static final int INTENT_ENGLISH = 19;
	public static final int INTENT_SMALL_LANGUAGE = 20;
	public static final int INTENT_QUALIFICATION = 21;
	public static final int INTENT_SKILLS = 22;
	public static final int INTENT_HOBBY = 23;
	public static final int INTENT_COMPETITION = 24;
	public static final int INTENT_TUANWEI = 25;
	public static final int INTENT_SHETUAN = 26;
	public static final int INTENT_MOVIE = 27;
	public static final int INTENT_EMAIL = 30;
	public static final int INTENT_WEIBO = 31;
	public static final int INTENT_WEIXIN = 32;
	public static final int INTENT_QQ = 33;
	public static final int INTENT_LABEL = 34;
	public static final int INTENT_HOMEPAGE = 37;
	/**
	 * Declared out of numeric order: phone 29 and introduction 28 sit between INTENT_MOVIE 27 and
	 * INTENT_EMAIL 30, and 35 belongs to SHOW_CALLBACK. A new request code must not reuse any
	 * value already matched in the onActivityResult switch.
	 */
	public static final int INTENT_PHONE = 29;
	public static final int INTENT_INTRODUCE = 28;

	/**
	 * Grid of works image URLs backed by mGridPhoneUrlList. It is found in iniAddPicture, not in
	 * initLayout, so initGVAdapter must not run before iniAddPicture has assigned it.
	 */
	private InnerGridView gv_professional_work;

	private ScrollView scrollview;
	private RelativeLayout rel_phonenumber;
	private RelativeLayout rel_email;
	private RelativeLayout rel_weixin; // 微信
	private RelativeLayout rel_weibo; // 新浪微博
	private RelativeLayout rel_qq;

	private RelativeLayout rel_industry_lables;
	private RelativeLayout rel_function_lables;
	private RelativeLayout rel_individual_lables;
	private RelativeLayout rel_custom_lables;

	private LinearLayout lin_homepage;
	private LinearLayout lin_homepage_detail;
	private ImageView ivSelfIntroduction;
	private LinearLayout lin_blog_tltel;
	private TextView tv_blog;
	private LinearLayout lin_blog;
	private ImageView iv_bofang;

	private RelativeLayout relName;
	private RelativeLayout relUserIcon;
	private RelativeLayout relSex;
	private RelativeLayout relBirthday;
	private RelativeLayout relBirthplace;
	private RelativeLayout relDomicile;

	private ImageView ivUserIcon;
	private TextView tvHobby;
	private TextView tvProfessionalSkills;
	private TextView tvPublishedPapers;
	private TextView tvEducationBackground;
	private TextView tvTrainingExperience;
	private TextView tvSelfIntroduction;
	private TextView tvGraduationThesis;
	private TextView tvAcademicProgram;
	private TextView tvScholarShip;
	private TextView tvEnglish;
	private TextView tvQuanlification;
	private TextView tvProfessionalWork;
	private TextView tvSocialWork;
	private TextView tv_name;
	private TextView tvSex;
	private TextView tvBirthday;
	private TextView tvBirthplace;
	private TextView tvEmail;
	private TextView tvSmallLanguage;
	private TextView tvDomicile;
	private TextView tvPhonenumber;
	private TextView tvContest;
	private TextView tvProfessional;
	private TextView tvCampusActivities;
	private TextView tvLabelTitle;

	private TextView tv_homepage;
	private TextView tv_weixin; // 微信
	private TextView tv_weibo; // 新浪微博
	private TextView tv_qq;
	private TextView tv_blog_detail;
	private LinearLayout linSelfIntroduction;
	private LinearLayout linEducationBackground;
	private LinearLayout linTrainingExperience;
	private LinearLayout linPublishedPapers;
	private LinearLayout linProfessional;
	private LinearLayout linAcademicProgram;
	private LinearLayout linGraduationThesis;
	private LinearLayout linProfessionalWork;
	private LinearLayout linSocialWork;
	private LinearLayout linContest;
	private LinearLayout linScholarShip;
	private LinearLayout linEnglish;
	private LinearLayout linSmallLanguage;
	private LinearLayout linQuanlification;
	private LinearLayout linProfessionalSkills;
	private LinearLayout linHobby;
	private LinearLayout lin_tuwei_activities;
	private LinearLayout lin_shetuan_activities;

	private RelativeLayout rel_add_education_background;
	private RelativeLayout rel_add_training_experience;
	private RelativeLayout rel_add_published_papers;
	private RelativeLayout rel_add_professional;
	private RelativeLayout rel_add_social_work;
	private RelativeLayout rel_add_academic_program;
	private RelativeLayout rel_add_graduation_thesis;
	private RelativeLayout rel_add_hobby;
	private RelativeLayout rel_add_scholarship;
	private RelativeLayout rel_add_english;
	private RelativeLayout rel_add_small_language;
	private RelativeLayout rel_add_qualification;
	private RelativeLayout rel_add_professional_skills;
	private RelativeLayout rel_add_contest;
	private RelativeLayout rel_add_tuwei_activities;
	private RelativeLayout rel_add_shetuan_activities;

	private Button btn_movie;
	/**
	 * Picker choices in index order: option 0 is 男 (male) and option 1 is 女 (female).
	 * editResumeMessage maps the shown text back to sex code 1 or 2.
	 */
	private ArrayList<String> sex = new ArrayList<String>();
	/**
	 * Set once an avatar upload succeeds. From then on every save includes the icon URL, because
	 * nothing clears this flag again.
	 */
	private boolean blUserIcon;
	private boolean blUserIconAction;
	private boolean blname;
	private boolean blSex;
	private boolean blBirthday;
	private boolean blBirthPlace;
	private boolean blPresent;
	/**
	 * 是否是出生地
	 */
	private boolean birthplace;
	/**
	 * This flag and the ones that follow record which sections changed through onActivityResult.
	 * editResumeMessage adds a section to the request only when its flag is set, so an untouched
	 * section is left out.
	 */
	private boolean blIntroduce;
	private boolean blEducationBackground;
	private boolean blTrainingExperience;
	private boolean blProject;
	private boolean blGruaduationThsis;
	private boolean blScholarship;
	private boolean blEnglish;
	private boolean blSmallLanguage;
	private boolean blQuanlification;
	private boolean blSkills;
	private boolean blHobby;
	private boolean blHomepage;
	private boolean blPublishedPapers;
	private boolean blCompetition;
	private boolean blTuanWei;
	private boolean blSheTuan;
	private boolean blMovie;
	private boolean blMajor;
	private boolean blSocialWorkEntity;
	/**
	 * Shared intent reused by every click handler to build its next launch. It starts as the
	 * launching intent in onCreate and is overwritten by the first row the user taps.
	 */
	private Intent intent;
	/**
	 * True while a works-grid image is being chosen or uploaded. Grid taps set it and the avatar
	 * row clears it. The camera and gallery results and sendUserIconMessage's callbacks read it to
	 * choose between adding the image to the grid and the avatar crop-and-upload path.
	 */
	private boolean blPicture;
	/**
	 * Avatar source kept from picking or shooting until the crop result arrives. The camera branch
	 * stores photouri as a URI string and the gallery branch stores a file path; PHOTORESOULT
	 * uploads whichever was stored last.
	 */
	private String userIconUri;
	// 录制视频的保存路径
	private final String savePath = Environment.getExternalStorageDirectory().getPath() + "/vcjob/";
	/**
	 * This is the same file that createVideoThumbnail and INTENT_MOVIE reach through
	 * getExternalStorageDirectory().
	 */
	private final String saveFileName = savePath + "vcjob_new.mp4";
	private Gson gson;
	private ChoosePhotoPopWindow photoPopWindow;
	/**
	 * Created in iniAddPicture. The chooser's take and pick buttons use it, and so does the avatar
	 * crop step in onActivityResult.
	 */
	CameraUtils toCamera;

	/**
	 * Works image URLs in display order. The list is seeded from the comma-separated works string,
	 * grown by grid uploads and shrunk by SHOW_CALLBACK and the chooser's delete button. Every
	 * save joins it with commas into the works field.
	 */
	private ArrayList<String> mGridPhoneUrlList;
	private MyEditResumePhoneAdapter mEditResumePhoneAdapter;
	/**
	 * Grid position tapped last. The chooser's delete button removes the entry at this index.
	 */
	private int mCurrentSelectPhoneIndex;
	/**
	 * Request code for the ShowPicViewPager viewer. Its result carries the URLs the user deleted
	 * under the key deletelist.
	 */
	private static final int SHOW_CALLBACK = 35;
	/**
	 * Set after LaberActivity returns; only then does the save include the label list.
	 */
	private boolean blLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this activity's window is visible, including during uploads
		// and saves.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_edit_resume);
		intent = getIntent();
		resumeDetailEntity = (ResumeDetailEntity) intent
				.getSerializableExtra("ResumeDetailEntity");
		// A missing extra gives 1, so showLayout does not post the scroll-to-module message.
		saveFlag = intent.getIntExtra("saveFlag", 1);
		moduleID = intent.getIntExtra("moduleID", 0);
		// initLayout must run first because it finds every view that both branches below write to.
		initLayout();
		// When completeness is "1", showLayout is skipped and only the phone number is filled in.
		// Any other value fills every section from the entity. A null completeness throws here.
		if (resumeDetailEntity.getCompleteness().equals("1")) {
			iniAddPicture();
			tvPhonenumber.setText(resumeDetailEntity.getUserInfo().getMobile());
		} else {
			showLayout();
			iniAddPicture();
		}
	}

	/**
	 * Wires the works grid and loads its URL list from the entity's works string. For example
	 * "u1,u2" becomes two cells, and a null or empty string leaves the list empty. The list is
	 * created only when null, so a second call would append the same URLs again.
	 */
	private void iniAddPicture() {
		toCamera = new CameraUtils(EditResumeActivity.this);
		gv_professional_work = (InnerGridView) findViewById(R.id.gv_professional_work);
		gv_professional_work.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Stored before branching so that the chooser's delete button and the viewer both
				// address the tapped cell. blPicture sends the next upload to the grid rather than
				// the avatar.
				mCurrentSelectPhoneIndex = pos;
				blPicture = true;
				// When the adapter returns null for the tapped position, the photo chooser opens
				// for a new image. Otherwise the whole list opens in the viewer at the tapped
				// index with deletion allowed, and the removed URLs come back under SHOW_CALLBACK.
				if (mEditResumePhoneAdapter.getItem(pos) == null) {
					showPhotoPop(false);
				} else {
					// An empty list opens nothing, because the viewer needs at least one URL to
					// show.
					if (mGridPhoneUrlList != null && mGridPhoneUrlList.size() > 0) {
						Intent intent = new Intent();
						intent.putExtra("list", mGridPhoneUrlList);
						intent.putExtra("index", mCurrentSelectPhoneIndex);
						intent.putExtra("candelete", true);
						intent.setClass(EditResumeActivity.this, ShowPicViewPager.class);
						startActivityForResult(intent,SHOW_CALLBACK);
					}
				}

			}
		});
		if (mGridPhoneUrlList == null) {
			mGridPhoneUrlList = new ArrayList<String>();
		}
		if (!TextUtils.isEmpty(resumeDetailEntity.getWorks())) {
			String[] worksUrls = resumeDetailEntity.getWorks().split(",");
			for (int i = 0; i < worksUrls.length; i++) {
				mGridPhoneUrlList.add(worksUrls[i]);
			}
		}
		initGVAdapter(mGridPhoneUrlList);
	}

	/**
	 * One handler serves the screen's rows, the title-bar back and save buttons, and the city
	 * dialog's two buttons. Most cases launch a sub-editor for a result, pre-filled with the text
	 * now shown. Nothing is recorded until onActivityResult receives RESULT_OK.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			// Only the name result sets a flag, blname, which makes the save overwrite the
			// entity's name. Email, phone, weibo, weixin and qq are copied from their text views
			// on every save that passes validation.
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "姓名");
			intent.putExtra("content", tv_name.getText().toString());
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_sex:
			// The picker is shared and reset on every tap, so it always opens on option 0 (男)
			// whatever sex is shown now.
			pwOptions.setPicker(sex);
			pwOptions.setSelectOptions(0);
			pwOptions.showAtLocation(relSex, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OnOptionsSelectListener() {
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							// options1 indexes the sex list, so 0 shows 男 and 1 shows 女. blSex
							// makes the save translate the text back to 1 or 2.
							blSex = true;
							String tx = sex.get(options1);
							tvSex.setText(tx);
						}
					});
			break;
		case R.id.rel_birthday:
			// Opens on today's date, not on the stored birthday. The chosen date is shown through
			// getTime, and blBirthday makes the save copy that text into userInfo.
			pwTime.showAtLocation(relBirthday, Gravity.BOTTOM, 0, 0,
					new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					blBirthday = true;
					tvBirthday.setText(getTime(date));
				}
			});
			break;
		case R.id.rel_birthplace:// 出生地
			// The flag tells btnSubmit which pair of province and city codes to write. A dialog is
			// built only when none is open; btnCancel and btnSubmit null the field so that the
			// next tap builds a fresh one.
			birthplace = true;
			if (cityPickerDialog == null) {
				showCityPickerDialog();
			}
			break;
		case R.id.rel_domicile:
			birthplace = false;
			if (cityPickerDialog == null) {
				showCityPickerDialog();
			}
			break;
		case R.id.rel_phonenumber:
			// Phone edits go to ChangePhoneActivity rather than the generic editor. The returned
			// text is copied into mobile on the next save that passes validation.
			intent = new Intent(this, ChangePhoneActivity.class);
			intent.putExtra("title", "电话");
			intent.putExtra("content", tvPhonenumber.getText().toString());
			startActivityForResult(intent, INTENT_PHONE);
			break;
		case R.id.rel_email:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "邮箱");
			intent.putExtra("content", tvEmail.getText().toString());
			intent.putExtra("email", true);
			// Email editing passes the extras email=true and max=30 to EditContentActivity along
			// with the current text.
			intent.putExtra("max", 30);
			startActivityForResult(intent, INTENT_EMAIL);
			break;
		case R.id.rel_user_icon:
			blUserIconAction = true;
			// A grid tap that was cancelled or whose upload failed leaves blPicture set; the
			// avatar's results must not go to the grid.
			blPicture = false;
			showPhotoPop(false);
			break;
		case R.id.rel_weibo:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "微博");
			intent.putExtra("content", tv_weibo.getText().toString());
			startActivityForResult(intent, INTENT_WEIBO);
			break;
		case R.id.rel_weixin:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "微信");
			intent.putExtra("content", tv_weixin.getText().toString());
			startActivityForResult(intent, INTENT_WEIXIN);
			break;
		case R.id.rel_qq:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "QQ号");
			intent.putExtra("content", tv_qq.getText().toString());
			startActivityForResult(intent, INTENT_QQ);
			break;
		case R.id.rel_industry_lables:
			// All four label rows open LaberActivity with the full current label list, and only
			// laberType 1 to 4 differs between them. Whichever row returns, its result replaces
			// the entire list.
			intent = new Intent(this, LaberActivity.class);
			intent.putExtra("laberType", 1);
			intent.putExtra("LabelEntityList",
					(Serializable) resumeDetailEntity.getLabel());
			startActivityForResult(intent, INTENT_LABEL);
			break;
		case R.id.rel_function_lables:
			intent = new Intent(this, LaberActivity.class);
			intent.putExtra("laberType", 2);
			intent.putExtra("LabelEntityList",
					(Serializable) resumeDetailEntity.getLabel());
			startActivityForResult(intent, INTENT_LABEL);
			break;
		case R.id.rel_individual_lables:
			intent = new Intent(this, LaberActivity.class);
			intent.putExtra("laberType", 3);
			intent.putExtra("LabelEntityList",
					(Serializable) resumeDetailEntity.getLabel());
			startActivityForResult(intent, INTENT_LABEL);
			break;
		case R.id.rel_custom_lables:
			intent = new Intent(this, LaberActivity.class);
			intent.putExtra("laberType", 4);
			intent.putExtra("LabelEntityList",
					(Serializable) resumeDetailEntity.getLabel());
			startActivityForResult(intent, INTENT_LABEL);
			break;
		case R.id.rel_add_education_background:
			// Add buttons open their editors with no entity extra. onActivityResult merges the
			// returned entity and appends it when its editType is 1.
			intent = new Intent(this, EditEducationBackgroundActivity.class);
			startActivityForResult(intent, INTENT_EDUCATIONBACKGROUD);
			break;
		case R.id.rel_add_training_experience:
			intent = new Intent(this, OtherTrainingActivity.class);
			startActivityForResult(intent, INTENT_TRAININGEXPRIENCE);
			break;
		case R.id.rel_add_professional:
			intent = new Intent(this, MyMajorActivity.class);
			startActivityForResult(intent, INTENT_MAJOR);
			break;
		case R.id.rel_add_published_papers:
			intent = new Intent(this, PublishedPapersActivity.class);
			startActivityForResult(intent, INTENT_PUBLISHED_PAPERS);
			break;
		case R.id.rel_add_academic_program:
			intent = new Intent(this, AcademicProgramActivity.class);
			startActivityForResult(intent, INTENT_ACADEMIC_PROGRAM);
			break;
		case R.id.rel_add_graduation_thesis:
			intent = new Intent(this, GraduationThesisActivity.class);
			startActivityForResult(intent, INTENT_GRADUATION_THSIS);
			break;
		// Uses the same chooser as a grid tap but leaves blPicture and mCurrentSelectPhoneIndex as
		// they are. The upload therefore goes to whichever target the last tap set.
		case R.id.lin_professional_work:
			showPhotoPop(false);
			break;
		case R.id.rel_add_tuwei_activities:
			intent = new Intent(this, EditTuanweiActivity.class);
			startActivityForResult(intent, INTENT_TUANWEI);
			break;
		case R.id.rel_add_shetuan_activities:
			intent = new Intent(this, EditShetuanActivity.class);
			startActivityForResult(intent, INTENT_SHETUAN);
			break;
		case R.id.rel_add_contest:
			intent = new Intent(this, EditCompetitionActivity.class);
			startActivityForResult(intent, INTENT_COMPETITION);
			break;
		case R.id.rel_add_social_work:
			intent = new Intent(this, EditSocialWorkActivity.class);
			startActivityForResult(intent, INTENT_SOCIALWORK);
			break;
		case R.id.rel_add_scholarship:
			intent = new Intent(this, ScholarshipActivity.class);
			startActivityForResult(intent, INTENT_SHCOLARSHIP);
			break;
		case R.id.rel_add_english:
			intent = new Intent(this, EditEnglishActivity.class);
			startActivityForResult(intent, INTENT_ENGLISH);
			break;
		case R.id.rel_add_small_language:
			intent = new Intent(this, EditSmallLanguageActivity.class);
			startActivityForResult(intent, INTENT_SMALL_LANGUAGE);
			break;
		case R.id.rel_add_qualification:
			intent = new Intent(this, QualificationActivity.class);
			startActivityForResult(intent, INTENT_QUALIFICATION);
			break;
		case R.id.rel_add_professional_skills:
			intent = new Intent(this, EditSkillsActivity.class);
			startActivityForResult(intent, INTENT_SKILLS);
			break;
		case R.id.rel_add_hobby:
			intent = new Intent(this, EditHobbyActivity.class);
			startActivityForResult(intent, INTENT_HOBBY);
			break;
		case R.id.tv_blog:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "自我介绍");
			// The self-introduction prompt (limit of 140 characters) is not passed as content, so
			// the editor opens empty. All three self-introduction click cases repeat this check,
			// and the text must match the placeholder set in showLayout exactly.
			if (!(tv_blog_detail.getText().toString()).equals("自我介绍（限140个字）\n请用个性化的语言把自己介绍给我们吧")) {
				intent.putExtra("content", tv_blog_detail.getText().toString());
			}
			startActivityForResult(intent, INTENT_INTRODUCE);
			break;
		case R.id.lin_homepage_detail:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "个人主页");
			// Same rule for the homepage prompt text that showLayout sets when the homepage is
			// blank.
			if (!tv_homepage.getText().toString().equals("个人主页或网站")) {
				intent.putExtra("content", tv_homepage.getText().toString());
			}
			startActivityForResult(intent, INTENT_HOMEPAGE);
			break;
		case R.id.tv_homepage:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "个人主页");
			if (!tv_homepage.getText().toString().equals("个人主页或网站")) {
				intent.putExtra("content", tv_homepage.getText().toString());
			}
			startActivityForResult(intent, INTENT_HOMEPAGE);
			break;
		case R.id.lin_blog:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "自我介绍");
			if (!(tv_blog_detail.getText().toString()).equals("自我介绍（限140个字）\n请用个性化的语言把自己介绍给我们吧")) {
				intent.putExtra("content", tv_blog_detail.getText().toString());
			}
			startActivityForResult(intent, INTENT_INTRODUCE);
			break;
		case R.id.tv_blog_detail:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "自我介绍");
			if (!(tv_blog_detail.getText().toString()).equals("自我介绍（限140个字）\n请用个性化的语言把自己介绍给我们吧")) {
				intent.putExtra("content", tv_blog_detail.getText().toString());
			}
			startActivityForResult(intent, INTENT_INTRODUCE);
			break;
		case R.id.iv_self_introduction:
			// Plays the local recording when it exists. Otherwise, if the entity holds a server
			// video URL, that URL goes to UpdateMovieManager.checkUpdateInfo. With neither, the
			// tap does nothing.
			File videoFile = new File(saveFileName);
			if (videoFile.exists()) {
				Uri uri = Uri.fromFile(videoFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "video/mp4");
				startActivity(intent);
			} else {
				if (!TextUtils.isEmpty(resumeDetailEntity.getVedio())) {
					UpdateMovieManager updateMovieManager = new UpdateMovieManager(
							EditResumeActivity.this);
					updateMovieManager.checkUpdateInfo(Uri.parse(resumeDetailEntity
							.getVedio()));
				}
			}
			break;
		case R.id.btn_movie:
			// Opens RecordActivity. Its OK result under INTENT_MOVIE starts the upload of the
			// fixed recording path.
			takeMovie();
			break;
		case R.id.btnCancel:
			// These two ids exist only inside the dialog built in showCityPickerDialog, so
			// cityPickerDialog and citypicker are set whenever these cases run.
			cityPickerDialog.cancel();
			cityPickerDialog = null;
			break;
		case R.id.btnSubmit:
			// Writes the picked display text to the matching row and the province and city codes
			// straight into userInfo. The display text reaches userInfo only on a save that passes
			// the required-field check.
			if (birthplace) {
				tvBirthplace.setText(citypicker.getCity_string());
				resumeDetailEntity.getUserInfo().setBirthplace_pid(
						citypicker.getProvinceCode());
				resumeDetailEntity.getUserInfo().setBirthplace_cid(
						citypicker.getCityCode());
			} else {
				tvDomicile.setText(citypicker.getCity_string());
				resumeDetailEntity.getUserInfo().setPresent_pid(
						citypicker.getProvinceCode());
				resumeDetailEntity.getUserInfo().setPresent_cid(
						citypicker.getCityCode());
			}
			cityPickerDialog.cancel();
			cityPickerDialog = null;
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_right:
			// Validation and the network request both happen in editResumeMessage.
			editResumeMessage();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a city dialog docked to the bottom of the screen, shows it, then looks up its submit
	 * and cancel buttons and the picker. Both buttons route back to this activity's onClick, and
	 * the picker reference stays in citypicker for btnSubmit to read.
	 */
	private void showCityPickerDialog() {
		cityPickerDialog = new CityPickerDialog(this);
		Window window = cityPickerDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		cityPickerDialog.show();
		Button btnSubmit = (Button) cityPickerDialog
				.findViewById(R.id.btnSubmit);
		Button btnCancel = (Button) cityPickerDialog
				.findViewById(R.id.btnCancel);
		citypicker = (CityPicker) cityPickerDialog
				.findViewById(R.id.citypicker);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	/**
	 * Picker inside the open city dialog; only the btnSubmit case reads its text and codes.
	 */
	private CityPicker citypicker;
	/**
	 * Set when a dialog is built and cleared by its two buttons. While it is non-null, the
	 * birthplace and domicile rows only switch the birthplace flag and open nothing.
	 */
	CityPickerDialog cityPickerDialog;

	TimePopupWindow pwTime;
	OptionsPopupWindow pwOptions;
	/**
	 * Message codes for the handler below, separate from the request codes. Network callbacks post
	 * one of these instead of touching views directly.
	 */
	private final int HANDLER_MESSAGE_EDIT_RESUME = 1;
	private final int HANDLER_MESSAGE_EDIT_RESUMEFAIL = 2;
	private final int HANDLER_MESSAGE_EDIT_PICTRUE = 3;
	private final int HANDLER_MESSAGE_EDIT_PICTRUEFAIL = 4;
	private final int HANDLER_MESSAGE_EDIT_USERICON = 7;
	private final int HANDLER_MESSAGE_EDIT_USERICONFAIL = 8;
	private final int HANDLER_MESSAGE_EDIT_MOVIE = 5;
	private final int HANDLER_MESSAGE_EDIT_MOVIEFAIL = 6;
	/**
	 * Posted by showLayout 100 ms after filling the screen. The delay gives layout a pass first,
	 * since getTop reports 0 for a view that has not been laid out.
	 */
	private final int HANDLER_MESSAGE_SCROLL = 36;

	/**
	 * Created while the activity is constructed, so it runs messages on the main thread. Server
	 * answers, success or refusal, arrive here after a 1000 ms delay, while transport errors post
	 * at once. Every branch except the scroll case hides the loading overlay.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The save succeeded, so the activity closes and any later edit needs a new screen.
			case HANDLER_MESSAGE_EDIT_RESUME:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				ToastManager.showShortToast("保存成功");
				finish();
				break;
			// The save failed, and the screen stays open with every flag still set, so the next
			// save sends the same sections again.
			case HANDLER_MESSAGE_EDIT_RESUMEFAIL:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				ToastManager.showShortToast("保存简历失败");
				break;
			case HANDLER_MESSAGE_EDIT_PICTRUE:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				// Appends the new URL to the works string after a comma and saves at once. An
				// empty string becomes ",url" and null becomes "null,url". The save itself builds
				// the works field from mGridPhoneUrlList, not from this string.
				PictureMovieEntity pictureEntity = (PictureMovieEntity) msg.obj;
				String works = resumeDetailEntity.getWorks();
				resumeDetailEntity.setWorks(works + ","
						+ pictureEntity.getUrl());
				editResumeMessage();
				break;
			case HANDLER_MESSAGE_EDIT_PICTRUEFAIL:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				ToastManager.showShortToast("上传作品图片失败失败");
				break;
			case HANDLER_MESSAGE_EDIT_MOVIEFAIL:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				ToastManager.showShortToast("上传视频失败");
				break;
			case HANDLER_MESSAGE_EDIT_USERICON:
				// blUserIcon makes every later save include the icon URL. The new avatar is drawn
				// as a circle, with the default drawable for an empty or failed load, using the
				// same options as showLayout.
				blUserIcon = true;
				blUserIconAction = false;
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				ToastManager.showShortToast("上传用户头像成功");
				PictureMovieEntity iconEntity = (PictureMovieEntity) msg.obj;
				resumeDetailEntity.setIcon(iconEntity.getUrl());
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.displayer(new CircleBitmapDisplayer())
						.showImageForEmptyUri(R.drawable.user_image_bg)
						.cacheOnDisk(true)
						.resetViewBeforeLoading(true)
						.showImageOnFail(R.drawable.user_image_bg).build();
				ImageLoader.getInstance().displayImage(
						resumeDetailEntity.getIcon(), ivUserIcon, options);
				break;
			case HANDLER_MESSAGE_EDIT_USERICONFAIL:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				blUserIconAction = false;
				ToastManager.showShortToast("上传用户头像失败");
				break;
			case HANDLER_MESSAGE_SCROLL:
				// 滚动到指定模块
				switch (moduleID) {
				case 1:
					// Each target scrolls to its getTop minus 120 pixels, so a section at 900
					// scrolls to 780. getTop is measured from the view's direct parent, and
					// ScrollView keeps the result within its scroll range.
					scrollview.smoothScrollTo(0, relName.getTop() - 120);
					break;
				case 2:
					scrollview.smoothScrollTo(0, rel_industry_lables.getTop() - 120);
					break;
				case 3:
					scrollview.smoothScrollTo(0, linEducationBackground.getTop() - 120);
					break;
				case 4:
					scrollview.smoothScrollTo(0, linTrainingExperience.getTop() - 120);
					break;
				case 5:
					scrollview.smoothScrollTo(0, linProfessional.getTop() - 120);
					break;
				case 6:
					scrollview.smoothScrollTo(0, linPublishedPapers.getTop() - 120);
					break;
				case 7:
					scrollview.smoothScrollTo(0, linAcademicProgram.getTop() - 120);
					break;
				case 8:
					scrollview.smoothScrollTo(0, linGraduationThesis.getTop() - 120);
					break;
				case 9:
					scrollview.smoothScrollTo(0, linProfessionalWork.getTop() - 120);
					break;
				case 10:
					scrollview.smoothScrollTo(0, lin_tuwei_activities.getTop() - 120);
					break;
				case 11:
					scrollview.smoothScrollTo(0, linContest.getTop() - 120);
					break;
				case 12:
					scrollview.smoothScrollTo(0, linSocialWork.getTop() - 120);
					break;
				case 13:
					scrollview.smoothScrollTo(0, linScholarShip.getTop() - 120);
					break;
				case 14:
					scrollview.smoothScrollTo(0, linEnglish.getTop() - 120);
					break;
				case 15:
					scrollview.smoothScrollTo(0, linSmallLanguage.getTop() - 120);
					break;
				case 16:
					scrollview.smoothScrollTo(0, linQuanlification.getTop() - 120);
					break;
				case 17:
					scrollview.smoothScrollTo(0, linProfessionalSkills.getTop() - 120);
					break;
				case 18:
					scrollview.smoothScrollTo(0, linHobby.getTop() - 120);
					break;
				case 19:
					scrollview.smoothScrollTo(0, lin_blog.getTop() - 120);
					break;
				default:
					break;
				}
				break;
			// EDIT_MOVIE shares its body with default, so any message code not matched above takes
			// this path and casts obj to PictureMovieEntity.
			case HANDLER_MESSAGE_EDIT_MOVIE:
			default:
				CommonTools.setLoadingVisible(EditResumeActivity.this, false);
				PictureMovieEntity movieEntity = (PictureMovieEntity) msg.obj;
				// getUrl becomes the video address and getVideo_url the preview image address. The
				// next save sends both, since blMovie was set when the recording returned.
				resumeDetailEntity.setVedio(movieEntity.getUrl());
				resumeDetailEntity.setVedio_pic(movieEntity.getVideo_url());
				// Runs after the entity holds the new addresses.
				DeleteOldMovieFile();
				if (!(TextUtils.isEmpty(resumeDetailEntity.getVedio_pic()))) {
					ImageLoader.getInstance().displayImage(
							resumeDetailEntity.getVedio_pic(), ivSelfIntroduction);
					ivSelfIntroduction.setVisibility(View.VISIBLE);
					iv_bofang.setVisibility(View.VISIBLE);
					btn_movie.setText("录制新的视频");
				} else {
					ivSelfIntroduction.setVisibility(View.GONE);
					iv_bofang.setVisibility(View.GONE);
				}
				// Then draws a frame decoded from the local recording directly, reading the file
				// on the main thread.
				ivSelfIntroduction.setImageBitmap(createVideoThumbnail());
				break;
			}
		}
	};

	@Override
	public void initLayout() {
		// Finds views and attaches this activity as the click listener of each row and add button.
		// It also builds the gson instance, the two pickers and the sex options used later. The
		// sex list is appended to, so a second call would list each option twice.
		this.titleBarNextAndBack();
		gson = new Gson();
		sex.add("男");
		sex.add("女");
		// Year, month and day picker reused for every birthday tap.
		pwTime = new TimePopupWindow(this, Type.YEAR_MONTH_DAY);
		pwOptions = new OptionsPopupWindow(this);
		lin_homepage = (LinearLayout) findViewById(R.id.lin_homepage);
		lin_homepage_detail = (LinearLayout) findViewById(R.id.lin_homepage_detail);
		lin_homepage_detail.setOnClickListener(this);
		tv_homepage = (TextView) findViewById(R.id.tv_homepage);
		lin_homepage.setOnClickListener(this);
		tv_homepage.setOnClickListener(this);
		ivSelfIntroduction = (ImageView) findViewById(R.id.iv_self_introduction);
		iv_bofang = (ImageView) findViewById(R.id.iv_bofang);
		ivSelfIntroduction.setOnClickListener(this);
		lin_blog_tltel = (LinearLayout) findViewById(R.id.lin_blog_tltel);
		lin_blog_tltel.setOnClickListener(this);
		tv_blog = (TextView) findViewById(R.id.tv_blog);
		tv_blog.setOnClickListener(this);
		lin_blog = (LinearLayout) findViewById(R.id.lin_blog);
		lin_blog.setOnClickListener(this);

		scrollview = (ScrollView) findViewById(R.id.scrollview);
		rel_phonenumber = (RelativeLayout) findViewById(R.id.rel_phonenumber);
		rel_email = (RelativeLayout) findViewById(R.id.rel_email);
		rel_weixin = (RelativeLayout) findViewById(R.id.rel_weixin);
		rel_weibo = (RelativeLayout) findViewById(R.id.rel_weibo);
		rel_qq = (RelativeLayout) findViewById(R.id.rel_qq);

		rel_phonenumber.setOnClickListener(this);
		rel_email.setOnClickListener(this);
		rel_weixin.setOnClickListener(this);
		rel_weibo.setOnClickListener(this);
		rel_qq.setOnClickListener(this);

		tv_weixin = (TextView) findViewById(R.id.tv_weixin);
		tv_weibo = (TextView) findViewById(R.id.tv_weibo);
		tv_qq = (TextView) findViewById(R.id.tv_qq);

		tv_blog_detail = (TextView) findViewById(R.id.tv_blog_detail);
		tv_blog_detail.setOnClickListener(this);
		btn_movie = (Button) findViewById(R.id.btn_movie);
		btn_movie.setOnClickListener(this);

		rel_add_social_work = (RelativeLayout) findViewById(R.id.rel_add_social_work);
		rel_add_education_background = (RelativeLayout) findViewById(R.id.rel_add_education_background);
		rel_add_training_experience = (RelativeLayout) findViewById(R.id.rel_add_training_experience);
		rel_add_published_papers = (RelativeLayout) findViewById(R.id.rel_add_published_papers);
		rel_add_academic_program = (RelativeLayout) findViewById(R.id.rel_add_academic_program);
		rel_add_graduation_thesis = (RelativeLayout) findViewById(R.id.rel_add_graduation_thesis);
		rel_add_english = (RelativeLayout) findViewById(R.id.rel_add_english);
		rel_add_scholarship = (RelativeLayout) findViewById(R.id.rel_add_scholarship);
		rel_add_small_language = (RelativeLayout) findViewById(R.id.rel_add_small_language);
		rel_add_professional_skills = (RelativeLayout) findViewById(R.id.rel_add_professional_skills);
		rel_add_professional = (RelativeLayout) findViewById(R.id.rel_add_professional);
		rel_add_qualification = (RelativeLayout) findViewById(R.id.rel_add_qualification);
		rel_add_hobby = (RelativeLayout) findViewById(R.id.rel_add_hobby);
		rel_add_contest = (RelativeLayout) findViewById(R.id.rel_add_contest);
		rel_add_tuwei_activities = (RelativeLayout) findViewById(R.id.rel_add_tuwei_activities);
		rel_add_shetuan_activities = (RelativeLayout) findViewById(R.id.rel_add_shetuan_activities);

		rel_add_social_work.setOnClickListener(this);
		rel_add_contest.setOnClickListener(this);
		rel_add_professional.setOnClickListener(this);
		rel_add_shetuan_activities.setOnClickListener(this);
		rel_add_tuwei_activities.setOnClickListener(this);
		rel_add_hobby.setOnClickListener(this);
		rel_add_qualification.setOnClickListener(this);
		rel_add_professional_skills.setOnClickListener(this);
		rel_add_small_language.setOnClickListener(this);
		rel_add_english.setOnClickListener(this);
		rel_add_scholarship.setOnClickListener(this);
		rel_add_academic_program.setOnClickListener(this);
		rel_add_published_papers.setOnClickListener(this);
		rel_add_training_experience.setOnClickListener(this);
		rel_add_education_background.setOnClickListener(this);
		rel_add_graduation_thesis.setOnClickListener(this);
		relName = (RelativeLayout) findViewById(R.id.rel_name);
		relName.setOnClickListener(this);
		relUserIcon = (RelativeLayout) findViewById(R.id.rel_user_icon);
		relSex = (RelativeLayout) findViewById(R.id.rel_sex);
		relBirthday = (RelativeLayout) findViewById(R.id.rel_birthday);
		relBirthplace = (RelativeLayout) findViewById(R.id.rel_birthplace);
		relDomicile = (RelativeLayout) findViewById(R.id.rel_domicile);
		relUserIcon.setOnClickListener(this);
		relSex.setOnClickListener(this);
		relBirthday.setOnClickListener(this);
		relBirthplace.setOnClickListener(this);
		relDomicile.setOnClickListener(this);

		ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
		tvBirthplace = (TextView) findViewById(R.id.tv_birthplace);
		tvDomicile = (TextView) findViewById(R.id.tv_domicile);
		tvPhonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tvEmail = (TextView) findViewById(R.id.tv_email);
		tvLabelTitle = (TextView) findViewById(R.id.tv_label_title);
		tvSelfIntroduction = (TextView) findViewById(R.id.tv_self_introduction);
		linSelfIntroduction = (LinearLayout) findViewById(R.id.lin_self_introduction);
		tvEducationBackground = (TextView) findViewById(R.id.tv_education_background);
		linEducationBackground = (LinearLayout) findViewById(R.id.lin_education_background);
		tvTrainingExperience = (TextView) findViewById(R.id.tv_training_experience);
		linTrainingExperience = (LinearLayout) findViewById(R.id.lin_training_experience);
		tvProfessional = (TextView) findViewById(R.id.tv_professional);
		linProfessional = (LinearLayout) findViewById(R.id.lin_professional);
		tvPublishedPapers = (TextView) findViewById(R.id.tv_published_papers);
		linPublishedPapers = (LinearLayout) findViewById(R.id.lin_published_papers);
		tvAcademicProgram = (TextView) findViewById(R.id.tv_academic_program);
		linAcademicProgram = (LinearLayout) findViewById(R.id.lin_academic_program);
		tvGraduationThesis = (TextView) findViewById(R.id.tv_graduation_thesis);
		linGraduationThesis = (LinearLayout) findViewById(R.id.lin_graduation_thesis);
		tvProfessionalWork = (TextView) findViewById(R.id.tv_professional_work);
		linProfessionalWork = (LinearLayout) findViewById(R.id.lin_professional_work);
		tvCampusActivities = (TextView) findViewById(R.id.tv_campus_activities);
		lin_tuwei_activities = (LinearLayout) findViewById(R.id.lin_tuwei_activities);
		lin_shetuan_activities = (LinearLayout) findViewById(R.id.lin_shetuan_activities);
		tvContest = (TextView) findViewById(R.id.tv_contest);
		linContest = (LinearLayout) findViewById(R.id.lin_contest);
		tvSocialWork = (TextView) findViewById(R.id.tv_social_work);
		linSocialWork = (LinearLayout) findViewById(R.id.lin_social_work);
		tvScholarShip = (TextView) findViewById(R.id.tv_scholarship);
		linScholarShip = (LinearLayout) findViewById(R.id.lin_scholarship);
		tvEnglish = (TextView) findViewById(R.id.tv_english);
		linEnglish = (LinearLayout) findViewById(R.id.lin_english);
		tvSmallLanguage = (TextView) findViewById(R.id.tv_small_language);
		linSmallLanguage = (LinearLayout) findViewById(R.id.lin_small_language);
		tvQuanlification = (TextView) findViewById(R.id.tv_qualification);
		linQuanlification = (LinearLayout) findViewById(R.id.lin_qualification);
		tvProfessionalSkills = (TextView) findViewById(R.id.tv_professional_skills);
		linProfessionalSkills = (LinearLayout) findViewById(R.id.lin_professional_skills);
		tvHobby = (TextView) findViewById(R.id.tv_hobby);
		linHobby = (LinearLayout) findViewById(R.id.lin_hobby);
		rel_industry_lables = (RelativeLayout) findViewById(R.id.rel_industry_lables);
		rel_function_lables = (RelativeLayout) findViewById(R.id.rel_function_lables);
		rel_individual_lables = (RelativeLayout) findViewById(R.id.rel_individual_lables);
		rel_custom_lables = (RelativeLayout) findViewById(R.id.rel_custom_lables);
		rel_industry_lables.setOnClickListener(this);
		rel_function_lables.setOnClickListener(this);
		rel_individual_lables.setOnClickListener(this);
		rel_custom_lables.setOnClickListener(this);
		// Sets the title bar text; the right button labelled here is the save trigger handled
		// under btn_right in onClick.
		updateTitle();
	}

	/**
	 * Fills every view from the entity. For a non-empty section list it clears the container, adds
	 * an add-row, then one row per entry with the entry's index as row id, so a row's click
	 * reopens that entry. For an empty list the container keeps its inflated content. Getters
	 * whose results are trimmed or sized here must not return null.
	 */
	@Override
	public void showLayout() {
		// 头像
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.displayer(new CircleBitmapDisplayer())// 设置成圆角图片
				.showImageForEmptyUri(R.drawable.user_image_bg)
				 .cacheOnDisk(true)
		
				.resetViewBeforeLoading(true)
				.showImageOnFail(R.drawable.user_image_bg).build();
		// The icon may be empty; the options fall back to the default avatar drawable for an empty
		// URI or a failed load.
		ImageLoader.getInstance().displayImage(resumeDetailEntity.getIcon(),
				ivUserIcon, options);
		// 基本信息
		tv_name.setText(resumeDetailEntity.getUserInfo().getName());
		// 性别：1-男、2-女
		if (resumeDetailEntity.getUserInfo().getSex() == 1) {
			tvSex.setText("男");
		} else {
			// Any value other than 1, including 0 for an unset sex, shows 女.
			tvSex.setText("女");
		}
		tvBirthday.setText(resumeDetailEntity.getUserInfo().getBirthday());
		tvBirthplace.setText(resumeDetailEntity.getUserInfo().getBirthplace());
		tvDomicile.setText(resumeDetailEntity.getUserInfo().getPresent());
		tvPhonenumber.setText(resumeDetailEntity.getUserInfo().getMobile());
		tvEmail.setText(resumeDetailEntity.getUserInfo().getEmail());

		// 自我介绍
		if (TextUtils.isEmpty(resumeDetailEntity.getIntroduce().trim())) {
			tv_blog_detail.setText("自我介绍（限140个字）\n请用个性化的语言把自己介绍给我们吧");
		} else {
			tv_blog_detail.setText(resumeDetailEntity.getIntroduce());
		}

		// 门户信息
		tv_weibo.setText(resumeDetailEntity.getUserInfo().getWeibo());
		tv_weixin.setText(resumeDetailEntity.getUserInfo().getWeixin());
		tv_qq.setText(resumeDetailEntity.getUserInfo().getQq());
		// Same for the homepage: null throws, and blank text shows the prompt that the homepage
		// click cases test for.
		if (TextUtils.isEmpty(resumeDetailEntity.getHomepage().trim())) {
			tv_homepage.setText("个人主页或网站");
		} else {
			tv_homepage.setText(resumeDetailEntity.getHomepage());
		}

		// 教育背景
		if (!(resumeDetailEntity.getEdu_background().size() == 0)) {
			linEducationBackground.removeAllViews();
			final View add = View.inflate(this, R.layout.edit_resume_item,
					null);
			add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditEducationBackgroundActivity.class);
					startActivityForResult(intent, INTENT_EDUCATIONBACKGROUD);
				}
			});
			linEducationBackground.addView(add);

		}
		// Content joins start and end with "-", then major and education with full-width commas.
		// For example pstart A, pend B, major M and education E give "A-B，M，E".
		for (int i = 0; i < resumeDetailEntity.getEdu_background().size(); i++) {
			addEducationBackgroundView(linEducationBackground,
					resumeDetailEntity.getEdu_background().get(i).getCollege(),
					resumeDetailEntity.getEdu_background().get(i).getPstart()
							+ "-"
							+ resumeDetailEntity.getEdu_background().get(i)
									.getPend()
							+ "，"
							+ resumeDetailEntity.getEdu_background().get(i)
									.getMajor()
							+ "，"
							+ resumeDetailEntity.getEdu_background().get(i)
									.getEducation(), i);

		}

		// 培训经历
		if (!(resumeDetailEntity.getTrain_experience().size() == 0)) {
			linTrainingExperience.removeAllViews();

			final View addlinTrainingExperience = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinTrainingExperience.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							OtherTrainingActivity.class);
					startActivityForResult(intent, INTENT_TRAININGEXPRIENCE);
				}
			});
			linTrainingExperience.addView(addlinTrainingExperience);
		}
		for (int i = 0; i < resumeDetailEntity.getTrain_experience().size(); i++) {

			// Title is the training title; content is the time, a full-width comma, then the
			// description.
			addTrainExperienceView(
					linTrainingExperience,
					resumeDetailEntity.getTrain_experience().get(i).getTiele(),
					resumeDetailEntity.getTrain_experience().get(i).getPtime()
							+ "，"
							+ resumeDetailEntity.getTrain_experience().get(i)
									.getDescription(), i);

		}

		// 专业课程
		if (!(resumeDetailEntity.getMajor().size() == 0)) {
			linProfessional.removeAllViews();

			final View addlinProfessional = View.inflate(this,
					R.layout.edit_resume_item, null);
			// In this section the click listener goes on the linProfessional container itself, and
			// the inflated add-row gets no listener of its own.
			linProfessional.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							MyMajorActivity.class);
					startActivityForResult(intent, INTENT_MAJOR);
				}
			});
			linProfessional.addView(addlinProfessional);
		}
		for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {

			// Title joins title, department and rank with four spaces; content joins main courses
			// and outside reading the same way.
			addMajorView(
					linProfessional,
					resumeDetailEntity.getMajor().get(i).getTitle() + "    "
							+ resumeDetailEntity.getMajor().get(i)
									.getDepartment() + "    "
							+ resumeDetailEntity.getMajor().get(i).getRank(),
					resumeDetailEntity.getMajor().get(i).getMajorCourse()
							+ "    "
							+ resumeDetailEntity.getMajor().get(i)
									.getOutsideReading(), i);

		}

		// 发表论文
		if (!(resumeDetailEntity.getPaper().size() == 0)) {
			linPublishedPapers.removeAllViews();

			final View addlinPublishedPapers = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinPublishedPapers.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							PublishedPapersActivity.class);
					startActivityForResult(intent, INTENT_PUBLISHED_PAPERS);
				}
			});
			linPublishedPapers.addView(addlinPublishedPapers);
		}

		for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
			addPublishedPapersView(linPublishedPapers, resumeDetailEntity
					.getPaper().get(i).getTitle(), resumeDetailEntity
					.getPaper().get(i).getPeriodical(), i);
		}

		// 学术项目
		if (!(resumeDetailEntity.getProject().size() == 0)) {
			linAcademicProgram.removeAllViews();

			final View addlinAcademicProgram = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinAcademicProgram.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							AcademicProgramActivity.class);
					startActivityForResult(intent, INTENT_ACADEMIC_PROGRAM);
				}
			});
			linAcademicProgram.addView(addlinAcademicProgram);
		}
		for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {

			addProjectView(
					linAcademicProgram,
					resumeDetailEntity.getProject().get(i).getTitle() + "    "
							+ resumeDetailEntity.getProject().get(i).getRole(),
					resumeDetailEntity.getProject().get(i).getIntroduce(), i);

		}

		// 毕业论文
		if (!(resumeDetailEntity.getProject_thesis().size() == 0)) {
			linGraduationThesis.removeAllViews();

			final View addlinGraduationThesis = View.inflate(this,
					R.layout.edit_resume_item, null);
			// As with majors, the graduation-thesis listener is set on the container, not on the
			// inflated add-row.
			linGraduationThesis.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							GraduationThesisActivity.class);
					startActivityForResult(intent, INTENT_GRADUATION_THSIS);
				}
			});
			linGraduationThesis.addView(addlinGraduationThesis);
		}
		for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {

			addGraduationThesisView(
					linGraduationThesis,
					resumeDetailEntity.getProject_thesis().get(i).getTitle(),
					resumeDetailEntity.getProject_thesis().get(i).getIntoduce(),
					i);

		}

		// 团委学生会活动
		if (!(resumeDetailEntity.getActiviy().getTw().size() == 0)) {
			lin_tuwei_activities.removeAllViews();

			final View addlin_tuwei_activities = View.inflate(this,
					R.layout.edit_resume_item, null);
			TextView tv_add = (TextView) addlin_tuwei_activities
					.findViewById(R.id.tv_add);
			tv_add.setText("添加团委学生会活动");
			// Again the listener sits on the container. tv_add relabels the shared add-row layout
			// with this section's text.
			lin_tuwei_activities.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditTuanweiActivity.class);
					startActivityForResult(intent, INTENT_TUANWEI);
				}
			});
			lin_tuwei_activities.addView(addlin_tuwei_activities);
		}
		for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {

			addTuanweiActivityView(
					lin_tuwei_activities,
					resumeDetailEntity.getActiviy().getTw().get(i)
							.getPosition(),
					resumeDetailEntity.getActiviy().getTw().get(i).getPtime(),
					i);

		}

		// 学生社团活动
		if (!(resumeDetailEntity.getActiviy().getSt().size() == 0)) {
			lin_shetuan_activities.removeAllViews();

			final View addlin_shetuan_activities = View.inflate(this,
					R.layout.edit_resume_item, null);
			TextView tv_addlin_shetuan_activities = (TextView) addlin_shetuan_activities
					.findViewById(R.id.tv_add);
			tv_addlin_shetuan_activities.setText("添加学生社团活动");

			addlin_shetuan_activities.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditShetuanActivity.class);
					startActivityForResult(intent, INTENT_SHETUAN);
				}
			});
			lin_shetuan_activities.addView(addlin_shetuan_activities);
		}
		for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {

			// Title joins position, title and scale with four spaces; the time alone is the
			// content line.
			addShetuanActivityView(
					lin_shetuan_activities,
					resumeDetailEntity.getActiviy().getSt().get(i)
							.getPosition()
							+ "    "
							+ resumeDetailEntity.getActiviy().getSt().get(i)
									.getTitle()
							+ "    "
							+ resumeDetailEntity.getActiviy().getSt().get(i)
									.getScale(), resumeDetailEntity.getActiviy()
							.getSt().get(i).getPtime(), i);

		}

		// 竞赛
		if (!(resumeDetailEntity.getCompetition().size() == 0)) {
			linContest.removeAllViews();

			final View addlinContest = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinContest.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditCompetitionActivity.class);
					startActivityForResult(intent, INTENT_COMPETITION);
				}
			});
			linContest.addView(addlinContest);
		}
		for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {

			addCompetitionView(
					linContest,
					resumeDetailEntity.getCompetition().get(i).getTitle()
							+ "    "
							+ resumeDetailEntity.getCompetition().get(i)
									.getReward(),
					resumeDetailEntity.getCompetition().get(i).getPtime() + "，"
							+ resumeDetailEntity.getCompetition().get(i)
									.getUnit(), i);

		}

		// 社会工作
		if (!(resumeDetailEntity.getWork().size() == 0)) {
			linSocialWork.removeAllViews();

			final View addlinSocialWork = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinSocialWork.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditSocialWorkActivity.class);
					startActivityForResult(intent, INTENT_SOCIALWORK);
				}
			});
			linSocialWork.addView(addlinSocialWork);
		}
		for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {

			addSocialWorkView(
					linSocialWork,
					resumeDetailEntity.getWork().get(i).getCompany(),
					resumeDetailEntity.getWork().get(i).getDepartment()
							+ "  "
							+ resumeDetailEntity.getWork().get(i)
									.getPosition()
							+ "  "
							+ resumeDetailEntity.getWork().get(i).getType(),
					resumeDetailEntity.getWork().get(i).getPtime(),
					resumeDetailEntity.getWork().get(i).getProject(), i);
		}

		// 奖学金
		if (!(resumeDetailEntity.getScholarship().size() == 0)) {
			linScholarShip.removeAllViews();

			final View addlinScholarShip = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinScholarShip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							ScholarshipActivity.class);
					startActivityForResult(intent, INTENT_SHCOLARSHIP);
				}
			});
			linScholarShip.addView(addlinScholarShip);
		}
		for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {

			addSchoolShipView(
					linScholarShip,
					resumeDetailEntity.getScholarship().get(i).getTitle()
							+ "    "
							+ resumeDetailEntity.getScholarship().get(i)
									.getSort(), resumeDetailEntity
							.getScholarship().get(i).getPtime(), i);

		}
		// 英语
		if (!(resumeDetailEntity.getEnglish().size() == 0)) {
			linEnglish.removeAllViews();

			final View addlinEnglish = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinEnglish.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditEnglishActivity.class);
					startActivityForResult(intent, INTENT_ENGLISH);
				}
			});
			linEnglish.addView(addlinEnglish);
		}

		for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {

			// English rows use a three-line layout: title with grade, then time, then the speaking
			// and writing levels after the labels 口语 and 书写.
			addEnglishView(linEnglish, resumeDetailEntity.getEnglish().get(i)
					.getTitle()
					+ "  "
					+ resumeDetailEntity.getEnglish().get(i).getGrade(),
					resumeDetailEntity.getEnglish().get(i).getPtime(), "口语"
							+ resumeDetailEntity.getEnglish().get(i).getSpeak()
							+ "，书写"
							+ resumeDetailEntity.getEnglish().get(i).getWrite(),
					i);

		}

		// 小语种
		if (!(resumeDetailEntity.getLanguage().size() == 0)) {
			linSmallLanguage.removeAllViews();

			final View addlinSmallLanguage = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinSmallLanguage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditSmallLanguageActivity.class);
					startActivityForResult(intent, INTENT_SMALL_LANGUAGE);
				}
			});
			linSmallLanguage.addView(addlinSmallLanguage);
		}

		for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {

			addSmallLanguageView(
					linSmallLanguage,
					resumeDetailEntity.getLanguage().get(i).getTitle()
							+ "  "
							+ resumeDetailEntity.getLanguage().get(i)
									.getGrade(),
					"口语"
							+ resumeDetailEntity.getLanguage().get(i).getSpeak()
							+ "，书写"
							+ resumeDetailEntity.getLanguage().get(i).getWrite(),
					i);

		}

		// 资格证书
		if (!(resumeDetailEntity.getQualification().size() == 0)) {
			linQuanlification.removeAllViews();

			final View addlinQuanlification = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinQuanlification.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							QualificationActivity.class);
					startActivityForResult(intent, INTENT_QUALIFICATION);
				}
			});
			linQuanlification.addView(addlinQuanlification);
		}

		for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {

			addQualificationView(
					linQuanlification,
					resumeDetailEntity.getQualification().get(i).getTitle(),
					resumeDetailEntity.getQualification().get(i).getLevel(), i);

		}

		// 专业技能
		if (!(resumeDetailEntity.getSkill().size() == 0)) {
			linProfessionalSkills.removeAllViews();

			final View addlinProfessionalSkills = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinProfessionalSkills.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditSkillsActivity.class);
					startActivityForResult(intent, INTENT_SKILLS);
				}
			});
			linProfessionalSkills.addView(addlinProfessionalSkills);
		}
		for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {

			// Skills and hobbies show title and level on one line, and their helper hides the
			// content line.
			addSkillsView(linProfessionalSkills, resumeDetailEntity.getSkill()
					.get(i).getTitle()
					+ "  "
					+ resumeDetailEntity.getSkill().get(i).getLevel(), i);

		}

		// 兴趣爱好
		if (!(resumeDetailEntity.getFavorite().size() == 0)) {
			linHobby.removeAllViews();

			final View addlinHobby = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinHobby.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditHobbyActivity.class);
					startActivityForResult(intent, INTENT_HOBBY);
				}
			});
			linHobby.addView(addlinHobby);
		}
		for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {

			addHobbyView(linHobby, resumeDetailEntity.getFavorite().get(i)
					.getTitle()
					+ "  "
					+ resumeDetailEntity.getFavorite().get(i).getLevel(), i);

		}
		// The scroll is posted only from here, so it happens only when saveFlag is 2 and the
		// screen was filled from the entity.
		if (saveFlag == 2) {
			handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SCROLL, 100L);
		}
		Log.i("lxl----------------------", String.valueOf(resumeDetailEntity.getVedio_pic()));
		// 视频
		if (!(TextUtils.isEmpty(resumeDetailEntity.getVedio_pic()))) {
			ImageLoader.getInstance().displayImage(
					resumeDetailEntity.getVedio_pic(), ivSelfIntroduction);
			 
			 btn_movie.setText("录制新的视频");
		} else {
			ivSelfIntroduction.setVisibility(View.GONE);
			iv_bofang.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取sd卡视频文件的缩略图 
	 *
	 */
	private Bitmap createVideoThumbnail() {
		// Decodes one frame from the fixed recording path; getFrameAtTime with no argument lets
		// the platform choose the frame. setDataSource throws if the file cannot be opened, and
		// the Bitmap is null when no frame can be decoded.
		String path = Environment.getExternalStorageDirectory().getPath();
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path + "/vcjob/vcjob_new.mp4");
        
        Bitmap frame = media.getFrameAtTime();
        try {
            // The retriever is released right after the frame is taken; the returned Bitmap stays
            // usable afterwards.
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frame;

	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("编辑简历");
		titleBar.getBtnTitleRight().setText("保存");
	}

	/**
	 * 动态添加教育背景
	 */
	private void addEducationBackgroundView(LinearLayout parentView,
			String title, String content, final int id) {
		// Pattern shared by the add*View helpers: inflate a row, set its view id to the list
		// index, capture that index in the click listener and append the row to parentView. The
		// index is read at tap time, so the list must still hold the same entry at that position.
		// Ids 0, 1, 2 and so on repeat across sections.
		View v = View.inflate(this, R.layout.rusume_activity_item, null);
		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditEducationBackgroundActivity.class);
				// Passes the stored entity as the extra. The returned entity is matched back into
				// the list by its id in onActivityResult.
				intent.putExtra("EducationBackgroundEntity",
						(Serializable) resumeDetailEntity
								.getEdu_background().get(id));
				startActivityForResult(intent, INTENT_EDUCATIONBACKGROUD);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);

		parentView.addView(v);
	}

	/**
	 * 动态添加培训经历
	 */
	private void addTrainExperienceView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						OtherTrainingActivity.class);
				// The extra key TrainingExperienceEntity is the same key onActivityResult reads
				// back; each helper keeps its key and request code paired this way.
				intent.putExtra("TrainingExperienceEntity",
						(Serializable) resumeDetailEntity
								.getTrain_experience().get(id));
				startActivityForResult(intent, INTENT_TRAININGEXPRIENCE);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加发表论文
	 */
	private void addPublishedPapersView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						PublishedPapersActivity.class);
				intent.putExtra("PublishedPapersEntity",
						(Serializable) resumeDetailEntity.getPaper()
								.get(id));
				startActivityForResult(intent, INTENT_PUBLISHED_PAPERS);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加学术项目
	 */
	private void addProjectView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						AcademicProgramActivity.class);
				intent.putExtra(
						"AcademicProgram",
						(Serializable) resumeDetailEntity.getProject().get(id));
				startActivityForResult(intent, INTENT_ACADEMIC_PROGRAM);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加专业课程
	 */
	private void addMajorView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						MyMajorActivity.class);
				intent.putExtra("ProfessionalEntity",
						(Serializable) resumeDetailEntity.getMajor().get(id));
				startActivityForResult(intent, INTENT_MAJOR);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加毕业论文
	 */
	private void addGraduationThesisView(LinearLayout parentView,
			String title, String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						GraduationThesisActivity.class);
				intent.putExtra("GraduationThesisEntity",
						(Serializable) resumeDetailEntity
								.getProject_thesis().get(id));
				startActivityForResult(intent, INTENT_GRADUATION_THSIS);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加团委学生会活动
	 */
	private void addTuanweiActivityView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditTuanweiActivity.class);
				intent.putExtra("YouthLeagueCommitteeActivitiesEntity",
						(Serializable) resumeDetailEntity.getActiviy()
								.getTw().get(id));
				startActivityForResult(intent, INTENT_TUANWEI);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加学生社团活动
	 */
	private void addShetuanActivityView(LinearLayout parentView,
			String title, String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditShetuanActivity.class);
				intent.putExtra("StudentOrganizationsActivitiesEntity",
						(Serializable) resumeDetailEntity.getActiviy()
								.getSt().get(id));
				startActivityForResult(intent, INTENT_SHETUAN);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加竞赛
	 */
	private void addCompetitionView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditCompetitionActivity.class);
				intent.putExtra(
						"ContestEntity",
						(Serializable) resumeDetailEntity.getCompetition()
								.get(id));
				startActivityForResult(intent, INTENT_COMPETITION);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加社会工作
	 */
	private void addSocialWorkView(LinearLayout parentView, String title,
			String content, String time, List<SocialWorkProjectEntity> list,
			final int id) {
		// Social work rows use their own three-line layout with a separate time line under the
		// content.
		View v = View.inflate(this, R.layout.rusume_social_work_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditSocialWorkActivity.class);
				intent.putExtra("SocialWorkEntity",
						(Serializable) resumeDetailEntity.getWork()
								.get(id));
				startActivityForResult(intent, INTENT_SOCIALWORK);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
		tvTitle.setText(title);
		tvContent.setText(content);
		tvTime.setText(time);
		parentView.addView(v);
	}

	/**
	 * 动态添加项目
	 */
	private void addSocialWorkProjectView(LinearLayout parentView,
			String title, String content,
			SocialWorkProjectEntity socialWorkProjectEntity, final int id) {
		// Builds a display-only row: the right arrow is hidden and the row is made non-clickable.
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		ImageView image = (ImageView) v.findViewById(R.id.iv_right);
		image.setVisibility(View.INVISIBLE);
		// Comes after setOnClickListener because setting a listener makes a view clickable again.
		v.setClickable(false);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加奖学金
	 */
	private void addSchoolShipView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						ScholarshipActivity.class);
				intent.putExtra(
						"ScholarshipEntity",
						(Serializable) resumeDetailEntity.getScholarship()
								.get(id));
				startActivityForResult(intent, INTENT_SHCOLARSHIP);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加英语
	 */
	private void addEnglishView(LinearLayout parentView, String title,
			String time, String content, final int id) {
		// Parameter order is title, time, content, unlike the other helpers' title then content.
		View v = View.inflate(this, R.layout.rusume_language_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditEnglishActivity.class);
				intent.putExtra("EnglishEntity",
						(Serializable) resumeDetailEntity.getEnglish().get(id));
				startActivityForResult(intent, INTENT_ENGLISH);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);

		tvTitle.setText(title);
		tvTime.setText(time);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加证书
	 */
	private void addQualificationView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						QualificationActivity.class);
				intent.putExtra(
						"QualificationEntity",
						(Serializable) resumeDetailEntity.getQualification()
								.get(id));
				startActivityForResult(intent, INTENT_QUALIFICATION);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加小语种
	 */
	private void addSmallLanguageView(LinearLayout parentView, String title,
			String content, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditSmallLanguageActivity.class);
				intent.putExtra("SmallLanguageEntity",
						(Serializable) resumeDetailEntity.getLanguage()
								.get(id));
				startActivityForResult(intent, INTENT_SMALL_LANGUAGE);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}

	/**
	 * 动态添加专业技能
	 */
	private void addSkillsView(LinearLayout parentView, String title,
			final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditSkillsActivity.class);
				intent.putExtra("SkillsEntity",
						(Serializable) resumeDetailEntity.getSkill().get(id));
				startActivityForResult(intent, INTENT_SKILLS);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		// The content line is hidden because the level is already part of the title text.
		tvContent.setVisibility(View.GONE);
		tvTitle.setText(title);
		parentView.addView(v);
	}

	/**
	 * 动态添加兴趣爱好
	 */
	private void addHobbyView(LinearLayout parentView, String title, final int id) {
		View v = View.inflate(this, R.layout.rusume_activity_item, null);

		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(EditResumeActivity.this,
						EditHobbyActivity.class);
				intent.putExtra("HobbyEntity",
						(Serializable) resumeDetailEntity.getFavorite()
								.get(id));
				startActivityForResult(intent, INTENT_HOBBY);
			}
		});
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		tvContent.setVisibility(View.GONE);
		tvTitle.setText(title);

		parentView.addView(v);
	}

	/**
	 * Pattern yyyy.MM.dd zero-pads month and day, so month 3 prints as 03. The formatter uses the
	 * default locale and is built anew on every call.
	 */
	public static String getTime(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
		return format.format(date);
	}

	// 普通的上传图片
	public void sendPictureMessage(String path) {
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		String fileStr = Base64StringTool.fileToBase64(
				path.replace("file://", ""), 300, 300, 0);
		jsonP.addProperty(
				"ext",
				CommonTools.string2DesWithUrlCode(path.substring(
						path.lastIndexOf(".") + 1, path.length())));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));
		jsonP.addProperty("stream", fileStr);
		GetDataManager.put(Urls.CmdGet.RUPLOADMEDIA, jsonP.toString(),
				new IVolleyResponse<PictureMovieEntity>() {
					@Override
					public void onResponse(PictureMovieEntity response) {
						// Server code 0 counts as success. A refusal or a null response posts the
						// failure message, also after 1000 ms.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_EDIT_PICTRUE;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_EDIT_PICTRUEFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(
							com.welsatra.vcjob.net.volley.VolleyError error) {
						// Transport errors post the failure at once, with no delay and no response
						// object.
						handler.sendEmptyMessage(HANDLER_MESSAGE_EDIT_PICTRUEFAIL);
					}
				}, PictureMovieEntity.class, getTag());
	}

	// 上传用户头像或作品图片
	public void sendUserIconMessage(String path) {
		// Builds the same request as sendPictureMessage, but the callbacks branch on blPicture. A
		// grid upload is handled right here, adding the URL to mGridPhoneUrlList and refreshing
		// the grid. An avatar upload goes through the handler's USERICON messages.
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		String fileStr = Base64StringTool.fileToBase64(
				path.replace("file://", ""), 300, 300, 0);
		jsonP.addProperty(
				"ext",
				CommonTools.string2DesWithUrlCode(path.substring(
						path.lastIndexOf(".") + 1, path.length())));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("1"));
		jsonP.addProperty("stream", fileStr);
		GetDataManager.put(Urls.CmdGet.RUPLOADMEDIA, jsonP.toString(),
				new IVolleyResponse<PictureMovieEntity>() {
					@Override
					public void onResponse(PictureMovieEntity response) {
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							
							// The grid branch runs inside the callback and clears blPicture, so
							// the next result takes the avatar path unless another grid tap sets
							// the flag again.
							if (blPicture) {
								mGridPhoneUrlList.add(response.getUrl());
								CommonTools.setLoadingVisible(
										EditResumeActivity.this, false);
								initGVAdapter(mGridPhoneUrlList);
								blPicture = false;
							} else {
								msg.what = HANDLER_MESSAGE_EDIT_USERICON;
								handler.sendMessageDelayed(msg, 1000);
							}

						} else {
							if (blPicture) {
								CommonTools.setLoadingVisible(
										EditResumeActivity.this, false);
								// A null response shows the generic failure text; otherwise the
								// server's message field is shown. blPicture stays set on this
								// path and on the transport-error path.
								Toaster.show(response != null ? response.message : "图片上传失败");
							} else {
								Message msg = Message.obtain();
								msg.obj = response;
								msg.what = HANDLER_MESSAGE_EDIT_USERICONFAIL;
								handler.sendMessageDelayed(msg, 1000);
							}
						}
					}

					@Override
					public void onErrorListener(
							com.welsatra.vcjob.net.volley.VolleyError error) {
						if (blPicture) {
							CommonTools
									.setLoadingVisible(EditResumeActivity.this,
											false);
							Toaster.show("图片上传失败");
						} else {
							handler.sendEmptyMessage(HANDLER_MESSAGE_EDIT_USERICONFAIL);
						}
					}
				}, PictureMovieEntity.class, getTag());
	}

	// 上传视频
	public void sendMovieMessage(String path) throws IOException {
		// Uploads the recording together with a JPEG frame taken from it. Throws IOException when
		// the frame cannot be written; a file that cannot be read goes without its stream, which
		// the server refuses.
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		// The whole recording becomes one Base64 string held in memory before the request is
		// built.
		String fileStr = Base64StringTool.fileToBase64(path);
		// The frame is written to vcjob_new_picture.jpg next to the recording and read back as
		// stream_pic, all on the calling thread.
		CommonTools.WriteBitmapToSdCard(Environment.getExternalStorageDirectory()
				.getPath() + "/vcjob/","vcjob_new_picture.jpg",createVideoThumbnail());
		String thumbnailStr = Base64StringTool.fileToBase64(Environment.getExternalStorageDirectory()
				.getPath() + "/vcjob/vcjob_new_picture.jpg");
		jsonP.addProperty(
				"ext",
				CommonTools.string2DesWithUrlCode(path.substring(
						path.lastIndexOf(".") + 1, path.length())));
		Log.i("lxl------------", path.substring(path.lastIndexOf(".") + 1, path.length()));
		// type is "2" for this upload and "1" in both image uploads.
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode("2"));
		jsonP.addProperty("stream", fileStr);
		jsonP.addProperty("stream_pic", thumbnailStr);
		GetDataManager.put(Urls.CmdGet.RUPLOADMEDIA, jsonP.toString(),
				new IVolleyResponse<PictureMovieEntity>() {
					@Override
					public void onResponse(PictureMovieEntity response) {
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_EDIT_MOVIE;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_EDIT_MOVIEFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(
							com.welsatra.vcjob.net.volley.VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_EDIT_MOVIEFAIL);

					}
				}, PictureMovieEntity.class, getTag());

	}

	// 保存简历资料到服务器
	public void editResumeMessage() {
		// Shows the loading overlay first. The missing-fields branch hides it at once, and the
		// network path hides it through the handler's save messages.
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();

		// Name, sex and birthday are written back only when their editor or picker changed them.
		// These three writes happen before validation, so they change the entity even if the check
		// below fails.
		if (blname) {
			resumeDetailEntity.getUserInfo().setName(
					tv_name.getText().toString());
		}
		if (blSex) {
			if (tvSex.getText().toString().equals("男")) {
				resumeDetailEntity.getUserInfo().setSex(1);
			} else {
				resumeDetailEntity.getUserInfo().setSex(2);
			}
		}
		if (blBirthday) {
			resumeDetailEntity.getUserInfo().setBirthday(
					tvBirthday.getText().toString());
		}

		// Required fields: domicile, birthplace, birthday, sex, name, phone and email texts must
		// be non-empty, and at least one label must exist. If any check fails, nothing is sent and
		// the toast at the end runs.
		if (!TextUtils.isEmpty(tvDomicile.getText().toString())
				&& !TextUtils.isEmpty(tvBirthplace.getText().toString())
				&& !TextUtils.isEmpty(tvBirthday.getText().toString())
				&& !TextUtils.isEmpty(tvSex.getText().toString())
				&& !TextUtils.isEmpty(tv_name.getText().toString())
				&& !TextUtils.isEmpty(tvPhonenumber.getText().toString())
				&& !TextUtils.isEmpty(tvEmail.getText().toString())
				&& resumeDetailEntity.getLabel().size() > 0) {
			resumeDetailEntity.getUserInfo().setEmail(
					tvEmail.getText().toString());
			resumeDetailEntity.getUserInfo().setMobile(
					tvPhonenumber.getText().toString());
			resumeDetailEntity.getUserInfo()
					.setWeibo(tv_weibo.getText().toString());
			resumeDetailEntity.getUserInfo().setWeixin(
					tv_weixin.getText().toString());
			resumeDetailEntity.getUserInfo().setPresent(
					tvDomicile.getText().toString());
			resumeDetailEntity.getUserInfo().setBirthplace(
					tvBirthplace.getText().toString());
			resumeDetailEntity.getUserInfo().setQq(tv_qq.getText().toString());
			Log.i("转成字符串", gson.toJson(resumeDetailEntity.getUserInfo()));
			Log.i("base64字符串",
					CommonTools.string2DesWithUrlCode(gson
							.toJson(resumeDetailEntity.getUserInfo())));
			// userInfo, saveFlag and works go into every save. Each value is JSON or plain text
			// passed through string2DesWithUrlCode before it is added.
			jsonP.addProperty(
					"userInfo",
					CommonTools.string2DesWithUrlCode(gson
							.toJson(resumeDetailEntity.getUserInfo())));
			jsonP.addProperty("saveFlag",
					CommonTools.string2DesWithUrlCode(saveFlag + ""));
			if (blIntroduce) {
				jsonP.addProperty("introduce", CommonTools
						.string2DesWithUrlCode(tv_blog_detail.getText()
								.toString()));
			}
			// After one avatar upload, every later save from this screen includes the icon field.
			if (blUserIcon) {
				jsonP.addProperty("icon", CommonTools
						.string2DesWithUrlCode(resumeDetailEntity.getIcon()
								.toString()));
			}
			if (blEducationBackground) {
				Log.i("转成字符串", gson.toJson(resumeDetailEntity.getEdu_background()));
				Log.i("base64字符串",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getEdu_background())));
				jsonP.addProperty(
						"edu_background",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getEdu_background())));
			}
			if (blTrainingExperience) {
				Log.i("转成字符串", gson.toJson(resumeDetailEntity.getTrain_experience()));
				Log.i("base64字符串",
						CommonTools
								.string2DesWithUrlCode(gson
										.toJson(resumeDetailEntity.getTrain_experience())));
				jsonP.addProperty(
						"train_experience",
						CommonTools
								.string2DesWithUrlCode(gson
										.toJson(resumeDetailEntity.getTrain_experience())));
			}
			if (blSocialWorkEntity) {
				Log.i("转成字符串", gson.toJson(resumeDetailEntity.getWork()));
				jsonP.addProperty(
						"work",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getWork())));
			}
			if (blPublishedPapers) {
				Log.i("转成字符串", gson.toJson(resumeDetailEntity.getPaper()));
				jsonP.addProperty(
						"paper",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getPaper())));
			}
			if (blProject) {
				Log.i("转成字符串学术项目", gson.toJson(resumeDetailEntity.getProject()));
				jsonP.addProperty(
						"project",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getProject())));
			}
			if (blGruaduationThsis) {
				Log.i("转成字符串毕业论文",
						gson.toJson(resumeDetailEntity.getProject_thesis()));
				jsonP.addProperty(
						"project_thesis",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getProject_thesis())));
			}
			if (blScholarship) {
				Log.i("转成字符串奖学金",
						gson.toJson(resumeDetailEntity.getScholarship()));
				jsonP.addProperty(
						"scholarship",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getScholarship())));
			}
			if (blEnglish) {
				Log.i("转成字符串英语",
						gson.toJson(resumeDetailEntity.getEnglish()));
				jsonP.addProperty(
						"english",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getEnglish())));
			}
			if (blSmallLanguage) {
				Log.i("转成字符串小语种",
						gson.toJson(resumeDetailEntity.getLanguage()));
				jsonP.addProperty(
						"language",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getLanguage())));
			}
			if (blQuanlification) {
				Log.i("转成字符串证书",
						gson.toJson(resumeDetailEntity.getQualification()));
				jsonP.addProperty(
						"qualification",
						CommonTools
								.string2DesWithUrlCode(gson
										.toJson(resumeDetailEntity.getQualification())));
			}
			if (blSkills) {
				Log.i("转成字符串技能",
						gson.toJson(resumeDetailEntity.getSkill()));
				jsonP.addProperty(
						"skill",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getSkill())));
			}
			if (blHobby) {
				Log.i("转成字符串兴趣爱好",
						gson.toJson(resumeDetailEntity.getFavorite()));
				jsonP.addProperty(
						"favorite",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getFavorite())));
			}
			if (blCompetition) {
				Log.i("转成字符串竞赛",
						gson.toJson(resumeDetailEntity.getCompetition()));
				jsonP.addProperty(
						"competition",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getCompetition())));
			}
			// Both activity lists live in one activity object, so a change to either one sends the
			// whole object.
			if (blSheTuan || blTuanWei) {
				Log.i("转成字符串竞赛",
						gson.toJson(resumeDetailEntity.getActiviy()));
				jsonP.addProperty(
						"activity",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getActiviy())));
			}
			if (blMajor) {
				jsonP.addProperty(
						"major",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getMajor())));
			}
			// The video fields hold whatever the handler last stored, because blMovie is set as
			// soon as recording returns, before the upload finishes.
			if (blMovie) {
				Log.i("视频录制------------", resumeDetailEntity.getVedio());

				jsonP.addProperty(
						"vedio",
						CommonTools.string2DesWithUrlCode(resumeDetailEntity
								.getVedio()));
				
				jsonP.addProperty(
						"vedio_pic",
						CommonTools.string2DesWithUrlCode(resumeDetailEntity
								.getVedio_pic()));
			}
			if (blLabel) {
				Log.i("转成字符串竞赛", gson.toJson(resumeDetailEntity.getLabel()));
				jsonP.addProperty(
						"label",
						CommonTools.string2DesWithUrlCode(gson
								.toJson(resumeDetailEntity.getLabel())));
			}
			if (blHomepage) {
				jsonP.addProperty("homepage", CommonTools
						.string2DesWithUrlCode(tv_homepage.getText()
								.toString()));
			}

			// Joins the grid URLs with commas and no trailing comma: [a, b, c] gives "a,b,c", and
			// an empty list gives "", which is still sent.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mGridPhoneUrlList.size(); i++) {
				sb.append(mGridPhoneUrlList.get(i));
				if (i != mGridPhoneUrlList.size() - 1) {
					sb.append(",");
				}
			}
			jsonP.addProperty("works", CommonTools.string2DesWithUrlCode(sb.toString()));
			// The save posts to RSAVEINFO, while both uploads use put to RUPLOADMEDIA; response
			// code 0 counts as success.
			GetDataManager.post(Urls.CmdGet.RSAVEINFO, jsonP.toString(),
					new IVolleyResponse<RusumeEntity>() {
						@Override
						public void onResponse(RusumeEntity response) {
							if (response != null && response.getCode() == 0) {
								Message msg = Message.obtain();
								msg.obj = response;
								msg.what = HANDLER_MESSAGE_EDIT_RESUME;
								handler.sendMessageDelayed(msg, 1000);
							} else {
								Message msg = Message.obtain();
								msg.obj = response;
								msg.what = HANDLER_MESSAGE_EDIT_RESUMEFAIL;
								handler.sendMessageDelayed(msg, 1000);
							}
						}

						@Override
						public void onErrorListener(
								com.welsatra.vcjob.net.volley.VolleyError error) {
							handler.sendEmptyMessage(HANDLER_MESSAGE_EDIT_RESUMEFAIL);
						}
					}, RusumeEntity.class, getTag());
			// Returning here skips the missing-fields toast below.
			return;
		}
		ToastManager.showShortToast("您有未填写的必要信息");
		CommonTools.setLoadingVisible(this, false);

	}

	/**
	 * Routes each sub-screen result by request code. Plain text results only update their text
	 * view. List sections merge the returned entity, set their flag and rebuild their container.
	 * Photo codes continue the upload flow, and SHOW_CALLBACK prunes the works grid.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed sub-screens change nothing. Every case that reads data assumes it is
		// non-null, except SHOW_CALLBACK, which checks.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case INTENT_NAME:

			blname = true;
			tv_name.setText(data.getStringExtra("content"));
			break;

		case INTENT_EMAIL:
			// Text results are only shown here and reach the entity at save time. A missing
			// content extra throws on toString.
			tvEmail.setText(data.getStringExtra("content").toString());
			break;

		case INTENT_PHONE:
			tvPhonenumber.setText(data.getStringExtra("content").toString());
			break;

		case INTENT_WEIBO:
			tv_weibo.setText(data.getStringExtra("content").toString());
			break;

		case INTENT_WEIXIN:
			tv_weixin.setText(data.getStringExtra("content").toString());
			break;

		case INTENT_QQ:
			tv_qq.setText(data.getStringExtra("content").toString());
			break;

		case PHOTOHRAPH:
			// Camera result: a grid shot is uploaded at once. An avatar shot first goes to
			// toCamera.startPhotoZoom, and PHOTORESOULT later uploads userIconUri.
			if (blPicture) {
				sendUserIconMessage(CameraUtils.photouri.getPath());
			} else {
				userIconUri = CameraUtils.photouri.toString();
				toCamera.startPhotoZoom(Uri.parse(userIconUri));
			}
			break;

		case PHOTO_PICKED_WITH_DATA:
			// Gallery result: the URI is turned into a file path through getRealFilePath because
			// the upload reads a file. For the avatar, the path is stored and the original URI
			// goes to cropping.
			Uri originalUri = data.getData();
			if (blPicture) {
				sendUserIconMessage(getRealFilePath(this, originalUri));
			} else {
				userIconUri = getRealFilePath(this, originalUri);
				toCamera.startPhotoZoom(originalUri);
			}
			break;

		case PHOTORESOULT:
			sendUserIconMessage(userIconUri);
			
			break;

		case INTENT_INTRODUCE:
			blIntroduce = true;
			tv_blog_detail.setText(data.getStringExtra("content").toString());
			break;

		// Merge pattern used by every list section below: replace each entry whose id equals the
		// returned entity's id, then append the entity if its editType is 1. With ids [4, 9], a
		// returned id 9 with editType 2 replaces index 1, while editType 1 adds a third entry and
		// would also replace any entry that already shares its id.
		case INTENT_EDUCATIONBACKGROUD:
			blEducationBackground = true;
			EducationBackgroundEntity educationBackgroundEntity = (EducationBackgroundEntity) data
					.getExtras().getSerializable("EducationBackgroundEntity");
			for (int i = 0; i < resumeDetailEntity.getEdu_background().size(); i++) {
				if (resumeDetailEntity.getEdu_background().get(i).getId() == educationBackgroundEntity
						.getId()) {
					resumeDetailEntity.getEdu_background().set(i,
							educationBackgroundEntity);
				}
			}
			if (educationBackgroundEntity.getEditType() == 1) {
				resumeDetailEntity.getEdu_background().add(
						educationBackgroundEntity);
			}

			// The container is always rebuilt here, even when the list ends up empty: the add-row
			// first, then one row per entry whose editType is not 3. Skipped entries stay in the
			// list and are still sent on save.
			linEducationBackground.removeAllViews();
			final View add = View.inflate(this, R.layout.edit_resume_item, null);
			add.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditEducationBackgroundActivity.class);
					startActivityForResult(intent, INTENT_EDUCATIONBACKGROUD);
				}
			});
			linEducationBackground.addView(add);

			// k is the list index, so row ids skip over left-out entries. For example [A, B with
			// editType 3, C] gives rows with ids 0 and 2, and each still opens the right entry.
			for (int k = 0; k < resumeDetailEntity.getEdu_background().size(); 
					k++) {
				if (resumeDetailEntity.getEdu_background().get(k).getEditType() != 3) {
					addEducationBackgroundView(
							linEducationBackground,
							resumeDetailEntity.getEdu_background().get(k)
									.getCollege(),
							resumeDetailEntity.getEdu_background().get(k)
									.getPstart()
									+ "-"
									+ resumeDetailEntity.getEdu_background()
											.get(k).getPend()
									+ "，"
									+ resumeDetailEntity.getEdu_background()
											.get(k).getMajor()
									+ "，"
									+ resumeDetailEntity.getEdu_background()
											.get(k).getEducation(), k);
				}
			}

			break;

		case INTENT_TRAININGEXPRIENCE:
			blTrainingExperience = true;
			TrainingExperienceEntity trainingExperienceEntity = (TrainingExperienceEntity) data
					.getSerializableExtra("TrainingExperienceEntity");
			for (int i = 0; i < resumeDetailEntity.getTrain_experience().size(); i++) {
				if (resumeDetailEntity.getTrain_experience().get(i).getId() == trainingExperienceEntity
						.getId()) {
					resumeDetailEntity.getTrain_experience().set(i,
							trainingExperienceEntity);
				}
			}
			if (trainingExperienceEntity.getEditType() == 1) {
				resumeDetailEntity.getTrain_experience().add(
						trainingExperienceEntity);
			}

			linTrainingExperience.removeAllViews();
			final View addlinTrainingExperience = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinTrainingExperience.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							OtherTrainingActivity.class);
					startActivityForResult(intent, INTENT_TRAININGEXPRIENCE);
				}
			});
			linTrainingExperience.addView(addlinTrainingExperience);

			for (int i = 0; i < resumeDetailEntity.getTrain_experience().size(); i++) {
				if (resumeDetailEntity.getTrain_experience().get(i)
						.getEditType() != 3) {
					addTrainExperienceView(
							linTrainingExperience,
							resumeDetailEntity.getTrain_experience().get(i)
									.getTiele(),
							resumeDetailEntity.getTrain_experience().get(i)
									.getPtime()
									+ "，"
									+ resumeDetailEntity.getTrain_experience()
											.get(i).getDescription(), i);
				}
			}

			break;

		case INTENT_TUANWEI:
			blTuanWei = true;
			YouthLeagueCommitteeActivitiesEntity youthLeagueCommitteeActivitiesEntity = (YouthLeagueCommitteeActivitiesEntity) data
					.getSerializableExtra("YouthLeagueCommitteeActivitiesEntity");
			for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
				if (resumeDetailEntity.getActiviy().getTw().get(i).getId() == youthLeagueCommitteeActivitiesEntity
						.getId()) {
					resumeDetailEntity.getActiviy().getTw()
							.set(i, youthLeagueCommitteeActivitiesEntity);
				}
			}
			if (youthLeagueCommitteeActivitiesEntity.getEditType() == 1) {
				resumeDetailEntity.getActiviy().getTw()
						.add(youthLeagueCommitteeActivitiesEntity);
			}

			lin_tuwei_activities.removeAllViews();
			final View addlin_tuwei_activities = View.inflate(this,
					R.layout.edit_resume_item, null);
			TextView tv_add = (TextView) addlin_tuwei_activities
					.findViewById(R.id.tv_add);
			tv_add.setText("添加团委学生会活动");
			// As in showLayout, the tuanwei listener is put on the container rather than on the
			// add-row.
			lin_tuwei_activities.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditTuanweiActivity.class);
					startActivityForResult(intent, INTENT_TUANWEI);
				}
			});
			lin_tuwei_activities.addView(addlin_tuwei_activities);

			for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
				if (resumeDetailEntity.getActiviy().getTw().get(i)
						.getEditType() != 3) {
					addTuanweiActivityView(
							lin_tuwei_activities,
							resumeDetailEntity.getActiviy().getTw().get(i)
									.getPosition(), resumeDetailEntity
									.getActiviy().getTw().get(i).getPtime(), i);
				}
			}

			break;

		case INTENT_SHETUAN:
			blSheTuan = true;
			StudentOrganizationsActivitiesEntity studentOrganizationsActivitiesEntity = (StudentOrganizationsActivitiesEntity) data
					.getSerializableExtra("StudentOrganizationsActivitiesEntity");
			for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
				if (resumeDetailEntity.getActiviy().getSt().get(i).getId() == studentOrganizationsActivitiesEntity
						.getId()) {
					resumeDetailEntity.getActiviy().getSt()
							.set(i, studentOrganizationsActivitiesEntity);
				}
			}
			if (studentOrganizationsActivitiesEntity.getEditType() == 1) {
				resumeDetailEntity.getActiviy().getSt()
						.add(studentOrganizationsActivitiesEntity);
			}

			lin_shetuan_activities.removeAllViews();
			final View addlin_shetuan_activities = View.inflate(this,
					R.layout.edit_resume_item, null);
			TextView tv_addlin_shetuan_activities = (TextView) addlin_shetuan_activities
					.findViewById(R.id.tv_add);
			tv_addlin_shetuan_activities.setText("添加学生社团活动");

			addlin_shetuan_activities.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditShetuanActivity.class);
					startActivityForResult(intent, INTENT_SHETUAN);
				}
			});
			lin_shetuan_activities.addView(addlin_shetuan_activities);

			for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
				if (resumeDetailEntity.getActiviy().getSt().get(i)
						.getEditType() != 3) {
					addShetuanActivityView(
							lin_shetuan_activities,
							resumeDetailEntity.getActiviy().getSt().get(i)
									.getPosition()
									+ "    "
									+ resumeDetailEntity.getActiviy().getSt()
											.get(i).getTitle()
									+ "    "
									+ resumeDetailEntity.getActiviy().getSt()
											.get(i).getScale(), resumeDetailEntity
									.getActiviy().getSt().get(i).getPtime(), i);
				}
			}

			break;

		case INTENT_COMPETITION:
			blCompetition = true;
			ContestEntity contestEntity = (ContestEntity) data
					.getSerializableExtra("ContestEntity");
			for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
				if (resumeDetailEntity.getCompetition().get(i).getId() == contestEntity
						.getId()) {
					resumeDetailEntity.getCompetition().set(i, contestEntity);
				}
			}
			if (contestEntity.getEditType() == 1) {
				resumeDetailEntity.getCompetition().add(contestEntity);
			}

			linContest.removeAllViews();
			final View addlinContest = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinContest.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditCompetitionActivity.class);
					startActivityForResult(intent, INTENT_COMPETITION);
				}
			});
			linContest.addView(addlinContest);

			for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
				if (resumeDetailEntity.getCompetition().get(i).getEditType() != 3) {
					addCompetitionView(
							linContest,
							resumeDetailEntity.getCompetition().get(i)
									.getTitle()
									+ "    "
									+ resumeDetailEntity.getCompetition()
											.get(i).getReward(),
							resumeDetailEntity.getCompetition().get(i)
									.getPtime()
									+ "，"
									+ resumeDetailEntity.getCompetition()
											.get(i).getUnit(), i);
				}
			}

			break;

		case INTENT_SHCOLARSHIP:
			blScholarship = true;
			ScholarshipEntity scholarshipEntity = (ScholarshipEntity) data
					.getSerializableExtra("ScholarshipEntity");
			for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
				if (resumeDetailEntity.getScholarship().get(i).getId() == scholarshipEntity
						.getId()) {
					resumeDetailEntity.getScholarship().set(i,
							scholarshipEntity);
				}
			}
			if (scholarshipEntity.getEditType() == 1) {
				resumeDetailEntity.getScholarship().add(scholarshipEntity);
			}

			linScholarShip.removeAllViews();
			final View addlinScholarShip = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinScholarShip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							ScholarshipActivity.class);
					startActivityForResult(intent, INTENT_SHCOLARSHIP);
				}
			});
			linScholarShip.addView(addlinScholarShip);

			for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
				if (resumeDetailEntity.getScholarship().get(i).getEditType() != 3) {
					addSchoolShipView(
							linScholarShip,
							resumeDetailEntity.getScholarship().get(i)
									.getTitle()
									+ "    "
									+ resumeDetailEntity.getScholarship()
											.get(i).getSort(),
							resumeDetailEntity.getScholarship().get(i)
									.getPtime(), i);
				}
			}

			break;

		case INTENT_ENGLISH:
			blEnglish = true;
			EnglishEntity englishEntity = (EnglishEntity) data
					.getSerializableExtra("EnglishEntity");
			for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
				if (resumeDetailEntity.getEnglish().get(i).getId() == englishEntity
						.getId()) {
					resumeDetailEntity.getEnglish().set(i, englishEntity);
				}
			}
			if (englishEntity.getEditType() == 1) {
				resumeDetailEntity.getEnglish().add(englishEntity);
			}

			linEnglish.removeAllViews();
			View addlinEnglish = View.inflate(this, R.layout.edit_resume_item,
					null);
			addlinEnglish.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditEnglishActivity.class);
					startActivityForResult(intent, INTENT_ENGLISH);
				}
			});
			linEnglish.addView(addlinEnglish);

			for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
				if (resumeDetailEntity.getEnglish().get(i).getEditType() != 3) {
					addEnglishView(
							linEnglish,
							resumeDetailEntity.getEnglish().get(i).getTitle()
									+ "  "
									+ resumeDetailEntity.getEnglish().get(i)
											.getGrade(),
							resumeDetailEntity.getEnglish().get(i).getPtime(),
							"口语"
									+ resumeDetailEntity.getEnglish().get(i)
											.getSpeak()
									+ "，书写"
									+ resumeDetailEntity.getEnglish().get(i)
											.getWrite(), i);
				}
			}

			break;

		case INTENT_SMALL_LANGUAGE:
			blSmallLanguage = true;
			SmallLanguageEntity smallLanguageEntity = (SmallLanguageEntity) data
					.getSerializableExtra("SmallLanguageEntity");
			for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
				if (resumeDetailEntity.getLanguage().get(i).getId() == smallLanguageEntity
						.getId()) {
					resumeDetailEntity.getLanguage().set(i,
							smallLanguageEntity);
				}
			}
			if (smallLanguageEntity.getEditType() == 1) {
				resumeDetailEntity.getLanguage().add(smallLanguageEntity);
			}

			linSmallLanguage.removeAllViews();
			final View addlinSmallLanguage = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinSmallLanguage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditSmallLanguageActivity.class);
					startActivityForResult(intent, INTENT_SMALL_LANGUAGE);
				}
			});
			linSmallLanguage.addView(addlinSmallLanguage);

			for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
				if (resumeDetailEntity.getLanguage().get(i).getEditType() != 3) {
					addSmallLanguageView(
							linSmallLanguage,
							resumeDetailEntity.getLanguage().get(i).getTitle()
									+ "  "
									+ resumeDetailEntity.getLanguage().get(i)
											.getGrade(),
							"口语"
									+ resumeDetailEntity.getLanguage().get(i)
											.getSpeak()
									+ "，书写"
									+ resumeDetailEntity.getLanguage().get(i)
											.getWrite(), i);
				}
			}

			break;

		case INTENT_QUALIFICATION:
			blQuanlification = true;
			QualificationEntity qualificationEntity = (QualificationEntity) data
					.getSerializableExtra("QualificationEntity");
			for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
				if (resumeDetailEntity.getQualification().get(i).getId() == qualificationEntity
						.getId()) {
					resumeDetailEntity.getQualification()
							.set(i, qualificationEntity);
				}
			}
			if (qualificationEntity.getEditType() == 1) {
				resumeDetailEntity.getQualification().add(qualificationEntity);
			}

			linQuanlification.removeAllViews();
			final View addlinQuanlification = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinQuanlification.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							QualificationActivity.class);
					startActivityForResult(intent, INTENT_QUALIFICATION);
				}
			});
			linQuanlification.addView(addlinQuanlification);

			for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
				if (resumeDetailEntity.getQualification().get(i).getEditType() != 3) {
					addQualificationView(
							linQuanlification,
							resumeDetailEntity.getQualification().get(i)
									.getTitle(), resumeDetailEntity
									.getQualification().get(i).getLevel(), i);
				}

			}

			break;

		case INTENT_MAJOR:
			blMajor = true;
			ProfessionalEntity professionalEntity = (ProfessionalEntity) data
					.getSerializableExtra("ProfessionalEntity");
			for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
				if (resumeDetailEntity.getMajor().get(i).getId() == professionalEntity
						.getId()) {
					resumeDetailEntity.getMajor().set(i, professionalEntity);
				}
			}
			if (professionalEntity.getEditType() == 1) {
				resumeDetailEntity.getMajor().add(professionalEntity);
			}

			linProfessional.removeAllViews();
			final View addlinProfessional = View.inflate(this,
					R.layout.edit_resume_item, null);
			linProfessional.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							MyMajorActivity.class);
					startActivityForResult(intent, INTENT_MAJOR);
				}
			});
			linProfessional.addView(addlinProfessional);

			for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
				if (resumeDetailEntity.getMajor().get(i).getEditType() != 3) {
					addMajorView(
							linProfessional,
							resumeDetailEntity.getMajor().get(i).getTitle()
									+ "    "
									+ resumeDetailEntity.getMajor().get(i)
											.getDepartment()
									+ "    "
									+ resumeDetailEntity.getMajor().get(i)
											.getRank(), resumeDetailEntity
									.getMajor().get(i).getMajorCourse()
									+ "    "
									+ resumeDetailEntity.getMajor().get(i)
											.getOutsideReading(), i);
				}
			}

			break;

		case INTENT_ACADEMIC_PROGRAM:
			blProject = true;
			AcademicProgram academicProgram = (AcademicProgram) data
					.getSerializableExtra("AcademicProgram");
			for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
				if (resumeDetailEntity.getProject().get(i).getId() == academicProgram
						.getId()) {
					resumeDetailEntity.getProject().set(i, academicProgram);
				}
			}
			if (academicProgram.getEditType() == 1) {
				resumeDetailEntity.getProject().add(academicProgram);
			}

			linAcademicProgram.removeAllViews();
			final View addlinAcademicProgram = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinAcademicProgram.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							AcademicProgramActivity.class);
					startActivityForResult(intent, INTENT_ACADEMIC_PROGRAM);
				}
			});
			linAcademicProgram.addView(addlinAcademicProgram);

			for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
				if (resumeDetailEntity.getProject().get(i).getEditType() != 3) {
					addProjectView(
							linAcademicProgram,
							resumeDetailEntity.getProject().get(i).getTitle()
									+ "    "
									+ resumeDetailEntity.getProject().get(i)
											.getRole(), resumeDetailEntity
									.getProject().get(i).getIntroduce(), i);
				}
			}

			break;

		case INTENT_GRADUATION_THSIS:
			blGruaduationThsis = true;
			GraduationThesisEntity graduationThesisEntity = (GraduationThesisEntity) data
					.getSerializableExtra("GraduationThesisEntity");
			for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
				if (resumeDetailEntity.getProject_thesis().get(i).getId() == graduationThesisEntity
						.getId()) {
					resumeDetailEntity.getProject_thesis().set(i,
							graduationThesisEntity);
				}
			}
			if (graduationThesisEntity.getEditType() == 1) {
				resumeDetailEntity.getProject_thesis().add(
						graduationThesisEntity);
			}

			linGraduationThesis.removeAllViews();
			final View addlinGraduationThesis = View.inflate(this,
					R.layout.edit_resume_item, null);
			linGraduationThesis.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							GraduationThesisActivity.class);
					startActivityForResult(intent, INTENT_GRADUATION_THSIS);
				}
			});
			linGraduationThesis.addView(addlinGraduationThesis);

			for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
				if (resumeDetailEntity.getProject_thesis().get(i)
						.getEditType() != 3) {
					addGraduationThesisView(
							linGraduationThesis,
							resumeDetailEntity.getProject_thesis().get(i)
									.getTitle(), resumeDetailEntity
									.getProject_thesis().get(i).getIntoduce(),
							i);
				}

			}

			break;

		case INTENT_PUBLISHED_PAPERS:
			blPublishedPapers = true;
			PublishedPapersEntity publishedPapersEntity = (PublishedPapersEntity) data
					.getSerializableExtra("PublishedPapersEntity");
			for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
				if (resumeDetailEntity.getPaper().get(i).getId() == publishedPapersEntity
						.getId()) {
					resumeDetailEntity.getPaper().set(i, publishedPapersEntity);
				}
			}
			if (publishedPapersEntity.getEditType() == 1) {
				resumeDetailEntity.getPaper().add(publishedPapersEntity);
			}

			linPublishedPapers.removeAllViews();
			final View addlinPublishedPapers = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinPublishedPapers.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							PublishedPapersActivity.class);
					startActivityForResult(intent, INTENT_PUBLISHED_PAPERS);
				}
			});
			linPublishedPapers.addView(addlinPublishedPapers);

			for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
				if (resumeDetailEntity.getPaper().get(i).getEditType() != 3) {
					addPublishedPapersView(linPublishedPapers,
							resumeDetailEntity.getPaper().get(i).getTitle(),
							resumeDetailEntity.getPaper().get(i)
									.getPeriodical(), i);
				}

			}

			break;

		case INTENT_HOMEPAGE:
			blHomepage = true;
			tv_homepage.setText(data.getStringExtra("content").toString());
			break;

		case INTENT_HOBBY:
			blHobby = true;
			HobbyEntity hobbyEntity = (HobbyEntity) data
					.getSerializableExtra("HobbyEntity");
			for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
				if (resumeDetailEntity.getFavorite().get(i).getId() == hobbyEntity
						.getId()) {
					resumeDetailEntity.getFavorite().set(i, hobbyEntity);
				}
			}
			if (hobbyEntity.getEditType() == 1) {
				resumeDetailEntity.getFavorite().add(hobbyEntity);
			}

			linHobby.removeAllViews();
			final View addlinHobby = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinHobby.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditHobbyActivity.class);
					startActivityForResult(intent, INTENT_HOBBY);
				}
			});
			linHobby.addView(addlinHobby);

			for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
				if (resumeDetailEntity.getFavorite().get(i).getEditType() != 3) {
					addHobbyView(
							linHobby,
							resumeDetailEntity.getFavorite().get(i).getTitle()
									+ "  "
									+ resumeDetailEntity.getFavorite().get(i)
											.getLevel(), i);
				}

			}

			break;

		case INTENT_SKILLS:
			blSkills = true;
			SkillsEntity skillsEntity = (SkillsEntity) data
					.getSerializableExtra("SkillsEntity");
			for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
				if (resumeDetailEntity.getSkill().get(i).getId() == skillsEntity
						.getId()) {
					resumeDetailEntity.getSkill().set(i, skillsEntity);
				}
			}
			if (skillsEntity.getEditType() == 1) {
				resumeDetailEntity.getSkill().add(skillsEntity);
			}

			linProfessionalSkills.removeAllViews();
			final View addlinProfessionalSkills = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinProfessionalSkills.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditSkillsActivity.class);
					startActivityForResult(intent, INTENT_SKILLS);
				}
			});
			linProfessionalSkills.addView(addlinProfessionalSkills);

			for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
				if (resumeDetailEntity.getSkill().get(i).getEditType() != 3) {
					addSkillsView(
							linProfessionalSkills,
							resumeDetailEntity.getSkill().get(i).getTitle()
									+ "  "
									+ resumeDetailEntity.getSkill().get(i)
											.getLevel(), i);
				}

			}

			break;

		case INTENT_SOCIALWORK:
			blSocialWorkEntity = true;
			SocialWorkEntity socialWorkEntity = (SocialWorkEntity) data
					.getSerializableExtra("SocialWorkEntity");
			for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
				if (resumeDetailEntity.getWork().get(i).getId() == socialWorkEntity
						.getId()) {
					resumeDetailEntity.getWork().set(i, socialWorkEntity);
				}
			}
			if (socialWorkEntity.getEditType() == 1) {
				resumeDetailEntity.getWork().add(socialWorkEntity);
			}

			linSocialWork.removeAllViews();
			final View addlinSocialWork = View.inflate(this,
					R.layout.edit_resume_item, null);
			addlinSocialWork.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent(EditResumeActivity.this,
							EditSocialWorkActivity.class);
					startActivityForResult(intent, INTENT_SOCIALWORK);
				}
			});
			linSocialWork.addView(addlinSocialWork);

			for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
				if (resumeDetailEntity.getWork().get(i).getEditType() != 3) {
					addSocialWorkView(
							linSocialWork,
							resumeDetailEntity.getWork().get(i).getCompany(),
							resumeDetailEntity.getWork().get(i).getDepartment()
									+ "  "
									+ resumeDetailEntity.getWork().get(i)
											.getPosition()
									+ "  "
									+ resumeDetailEntity.getWork().get(i)
											.getType(), resumeDetailEntity
									.getWork().get(i).getPtime(),
							resumeDetailEntity.getWork().get(i).getProject(), i);
				}
			}

			break;

		// The label list is replaced whole and no view is refreshed here. The save's
		// required-field check counts these labels.
		case INTENT_LABEL:
			blLabel = true;
			List<LabelEntity> labelEntityList = (List<LabelEntity>) data
					.getSerializableExtra("LabelEntityList");
			Log.i("lxl==========", gson.toJson(labelEntityList));
			resumeDetailEntity.setLabel(labelEntityList);
			break;
			
		
		// Removes each returned URL once, first match only: deleting [b] from [a, b, b] leaves [a,
		// b]. The grid refreshes only when something was deleted, and the change reaches the
		// server with the next save's works field.
		case SHOW_CALLBACK:
			  if(data != null){
				  ArrayList<String> deleteList = (ArrayList<String>) data.getSerializableExtra("deletelist");
				  if(deleteList != null && deleteList.size() > 0){
					  for (int i = 0; i < deleteList.size(); i++) {						  
						  if(mGridPhoneUrlList != null){
							  for (int j = 0; j < mGridPhoneUrlList.size(); j++) {
								if(mGridPhoneUrlList.get(j).equals(deleteList.get(i))){
									mGridPhoneUrlList.remove(j);
									break;
								}
							}
						  }						  
					  }
					 initGVAdapter(mGridPhoneUrlList);
				  }
			  }

			break;

		// The recording is read from the fixed vcjob_new.mp4 path. blMovie is set before the
		// upload, so the next save includes the video fields. An IOException from writing the
		// thumbnail shows the movie failure toast.
		case INTENT_MOVIE:
			ToastManager.showShortToast("视频录制完成");
			moviePath = Environment.getExternalStorageDirectory().getPath()
					+ "/vcjob/vcjob_new.mp4";
			blMovie = true;
			try {
				sendMovieMessage(moviePath);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(HANDLER_MESSAGE_EDIT_MOVIEFAIL);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Turns a URI into a filesystem path. No scheme or the file scheme gives the path part. A
	 * document URI on API 19 or later is looked up in the external images table by the part after
	 * the colon, and any other content URI is queried for its DATA column. A null URI or a missing
	 * row gives null.
	 */
	@SuppressLint("NewApi")
	public String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			if (Build.VERSION.SDK_INT >= 19
					&& DocumentsContract.isDocumentUri(context, uri)) {
				String wholeID = DocumentsContract.getDocumentId(uri);
				// A document id of "image:42" gives the _ID 42. An id with no colon throws on this
				// index.
				String id = wholeID.split(":")[1];

				String[] column = { MediaStore.Images.Media.DATA };
				String sel = MediaStore.Images.Media._ID + "=?";

				Cursor cursor = context.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
						sel, new String[] { id }, null);
				if (cursor != null && (cursor.moveToFirst())) {
					int columnIndex = cursor.getColumnIndex(column[0]);
					data = cursor.getString(columnIndex);
					cursor.close();
				} else {
					if (cursor != null) {
						cursor.close();
					}
					// The toast says the photo does not exist. The method then returns null, which
					// the callers pass on to the upload or store as userIconUri.
					Toaster.show("照片不存在");
				}
			} else {
				Cursor cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						// A provider without the DATA column gives index -1, and null is returned.
						if (columnIndex > -1) {
							data = cursor.getString(columnIndex);
						}
					}
					cursor.close();
				}
			}
		}
		return data;
	}

	/**
	 * Set to the fixed recording path in the INTENT_MOVIE case before the upload starts.
	 */
	private String moviePath = "";

	private void takeMovie() {
		intent = new Intent(this, RecordActivity.class);
		startActivityForResult(intent, INTENT_MOVIE);
	}

	/**
	 * Deletes vcjob.mp4 in the vcjob folder of external storage if it exists. The current
	 * recording vcjob_new.mp4 is a different file and stays for playback and thumbnails.
	 */
	public void DeleteOldMovieFile() {
		String path = Environment.getExternalStorageDirectory()
				+ "/vcjob/vcjob.mp4";
		File oldMovieFile = new File(path);
		if (oldMovieFile.exists()) {
			oldMovieFile.delete();
		}
		return;
	}

	/**
	 * Builds a fresh chooser on each call and anchors it to the bottom centre of ll_parent. Every
	 * call in this activity passes false for isShowDelete.
	 */
	public void showPhotoPop(boolean isShowDelete) {
		photoPopWindow = new ChoosePhotoPopWindow(EditResumeActivity.this,
				itemsOnClick,isShowDelete);
		photoPopWindow.showAtLocation((View) findViewById(R.id.ll_parent),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		// Handles the chooser's buttons. Take and pick start screens whose results come back
		// through onActivityResult. Cancel resets blUserIconAction but leaves blPicture as it was.
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btn_delete:
				photoPopWindow.dismiss();
				if (mGridPhoneUrlList != null) {
					// Removes the entry at the last tapped grid position; an index outside the
					// list throws.
					mGridPhoneUrlList.remove(mCurrentSelectPhoneIndex);
				}
				initGVAdapter(mGridPhoneUrlList);
				break;

			case R.id.btn_takephoto:
				toCamera.TakePhoto();
				photoPopWindow.dismiss();
				break;
			case R.id.btn_pickphoto:
				toCamera.PickedPhoto();
				photoPopWindow.dismiss();
				break;
			case R.id.btn_cancle:
				photoPopWindow.dismiss();
				blUserIconAction = false;

				break;
			default:
				break;
			}

		}
	};
	
	/**
	 * Copies the list into an array for the adapter. The first call creates the adapter and
	 * attaches it to the grid; later calls swap the array and notify. The grid shows the list as
	 * it was at the time of the call, so each change to the list needs another call.
	 */
	private void initGVAdapter(ArrayList<String> phoneUrlList) {
		final String[] array = phoneUrlList.toArray(new String[phoneUrlList.size()]);
		if (mEditResumePhoneAdapter == null) {
			mEditResumePhoneAdapter = new MyEditResumePhoneAdapter(this);
			mEditResumePhoneAdapter.setList(array);
			gv_professional_work.setAdapter(mEditResumePhoneAdapter);
		} else {
			mEditResumePhoneAdapter.setList(array);
			mEditResumePhoneAdapter.notifyDataSetChanged();
		}
	}
}
