/*
 * Shows the user's resume inside a fragment. After the host activity is created, it looks up its
 * views in the activity's layout and requests the resume from the server with an empty JSON body.
 * Each reply is posted to a main-thread Handler with a one-second delay. The Handler stores the
 * entity, turns the comma-separated works string into worksEntity items and calls showView, which
 * either shows the empty-resume layout or calls showLayout to fill the fixed fields and rebuild
 * every section from the entity's lists. The resume is fetched again each time the page becomes
 * visible after a first resume has arrived, and clicks open the video, the resume editor or a
 * full-screen works viewer.
 */
package com.zennelin.vcjob.jobdetial.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.activity.EditResumeActivity;
import com.welsatra.vcjob.activity.MainActivity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.RusumeEntity;
import com.welsatra.vcjob.resume.entity.worksEntity;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.utils.UpdateMovieManager;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.welsatra.vcjob.widget.FlowLayout;
import com.welsatra.vcjob.widget.ShowPicViewPager;

import java.io.File;
import java.util.ArrayList;

/**
 * Views are found through getActivity().findViewById rather than the fragment's own view. Ids must
 * therefore be unique across the activity's whole hierarchy, and lookups only succeed once this
 * fragment's view is attached.
 */
public class ResumeFragment extends Fragment implements OnClickListener {

	private ProgressBar progressbarRate;
	private TextView tvGerenjibenxinxiTitle;
	private TextView tvName;
	private TextView tvSex;
	private TextView tvBirthday;
	private TextView tvBirthplace;
	private TextView tvDomicile;
	private TextView tvPhonenumber;
	private TextView tvEmail;
	private FlowLayout flowLaber;
	private TextView tvSelfIntroduction;
	private LinearLayout linSelfIntroduction;
	private LinearLayout linEducationBackground;
	private LinearLayout linTrainingExperience;
	private LinearLayout linProfessional;
	private LinearLayout linPublishedPapers;
	private LinearLayout linAcademicProgram;
	private LinearLayout linGraduationThesis;
	private LinearLayout linProfessionalWork;
	private LinearLayout linCampusActivities;
	private LinearLayout linContest;
	private LinearLayout linSocialWork;
	private LinearLayout linScholarShip;
	private LinearLayout linEnglish;
	private LinearLayout linSmallLanguage;
	private LinearLayout linQuanlification;
	private LinearLayout linProfessionalSkills;
	private LinearLayout linHobby;
	private TextView tvLabelTitle;
	private TextView tvSelfIntroductionTitle;
	private ImageView ivSelfIntroduction;
	private TextView tvEducationBackground;
	private TextView tvTrainingExperience;
	private TextView tvProfessional;
	private TextView tvPublishedPapers;
	private TextView tvAcademicProgram;
	private TextView tvGraduationThesis;
	private TextView tvProfessionalWork;
	private TextView tvCampusActivities;
	private TextView tvContest;
	private TextView tvSocialWork;
	private TextView tvScholarShip;
	private TextView tvEnglish;
	private TextView tvSmallLanguage;
	private TextView tvQuanlification;
	private TextView tvProfessionalSkills;
	private TextView tvHobby;
	private TextView tvUserName;
	private TextView tvProgressbarTltle;
	private TextView tvProgressbarProgress;
	private Button btn_edit;
	private ImageView iv_user_icon;
	private ImageView iv_bofang;

	/**
	 * Null until the first successful reply or a setRusumeEntity call. showView returns early
	 * while it is null, and setUserVisibleHint refetches only after it is set.
	 */
	private RusumeEntity rusumeEntity;
	private LinearLayout lin_rusume;
	private RelativeLayout rel_rusume;
	/**
	 * Fixed local location checked before any network playback; saveFileName resolves to
	 * "<external storage>/vcjob/vcjob.mp4", where UpdateMovieManager saves the video.
	 */
	private final String savePath = Environment.getExternalStorageDirectory().getPath() + "/vcjob/";
	private final String saveFileName = savePath + "vcjob.mp4";

	/**
	 * Message what codes for the Handler. Code 1 carries a RusumeEntity whose code was 0 in obj,
	 * and code 2 marks a failed, null or non-zero reply.
	 */
	private final int HANDLER_MESSAGE_RESUME = 1;
	private final int HANDLER_MESSAGE_RESUMEFAIL = 2;
	/**
	 * Shared by the edit button and the works thumbnail click listeners; the video branch of
	 * onClick declares its own local Intent instead.
	 */
	Intent intent;

	public RusumeEntity getRusumeEntity() {
		return rusumeEntity;
	}

	/**
	 * Changes only the data the next showView uses and enables the refetch in setUserVisibleHint;
	 * nothing is redrawn by this call.
	 */
	public void setRusumeEntity(RusumeEntity rusumeEntity) {
		this.rusumeEntity = rusumeEntity;
	}

	/**
	 * Built on the thread that creates the fragment, so replies from getResumeMessage are handled
	 * on the main thread, where view updates are allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_RESUME:
				// Hides the loading indicator that getResumeMessage turned on.
				CommonTools.setLoadingVisible(getActivity(), false);
				rusumeEntity = (RusumeEntity) msg.obj;
				// One worksEntity is appended per comma-separated piece, with its position as id;
				// for example "a.jpg,b.jpg" adds id 0 for a.jpg and id 1 for b.jpg.
				if (!TextUtils.isEmpty(rusumeEntity.getList().getWorks())) {
					String[] worksList = rusumeEntity.getList().getWorks()
							.split(",");
					for (int i = 0; i < worksList.length; i++) {
						worksEntity mworksEntity = new worksEntity();
						mworksEntity.setId(i);
						mworksEntity.setUri(worksList[i]);
						rusumeEntity.getList().getWorksList()
								.add(mworksEntity);
					}
				}
				showView();
				break;
			// On failure only the indicator is hidden; the previous entity and the views already
			// drawn stay as they were.
			case HANDLER_MESSAGE_RESUMEFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				break;

			default:
				break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_resume, container, false);
		return view;
	}

	/**
	 * iniLayout runs here rather than in onCreateView because it searches the activity's
	 * hierarchy, which contains this fragment's view only after onCreateView has returned.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		iniLayout();
		getResumeMessage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A reply handled after the screen has gone would find no activity.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The null check skips the call made before the first load, since onActivityCreated does
		// that fetch. Afterwards every time the page becomes visible, the loading indicator is
		// shown and the resume is requested again.
		if (isVisibleToUser) {
			if (rusumeEntity != null) {
				getResumeMessage();
			}
		}
	}

	/**
	 * Must run before showLayout and onClick, which dereference these fields. An id absent from
	 * the activity leaves its field null, and the first setter call on it throws.
	 */
	private void iniLayout() {
		lin_rusume = (LinearLayout) getActivity()
				.findViewById(R.id.lin_rusume);
		rel_rusume = (RelativeLayout) getActivity().findViewById(
				R.id.rel_no_resume);
		btn_edit = (Button) getActivity().findViewById(R.id.btn_edit);
		btn_edit.setOnClickListener(this);
		iv_user_icon = (ImageView) getActivity()
				.findViewById(R.id.iv_usericon);
		tvUserName = (TextView) getActivity().findViewById(R.id.tv_user_name);
		tvProgressbarTltle = (TextView) getActivity().findViewById(
				R.id.tv_progressbar_tltle);
		progressbarRate = (ProgressBar) getActivity().findViewById(
				R.id.progressbar);
		tvProgressbarProgress = (TextView) getActivity().findViewById(
				R.id.tv_progress);
		tvGerenjibenxinxiTitle = (TextView) getActivity().findViewById(
				R.id.tv_gerenjibenxinxi_title);
		tvName = (TextView) getActivity().findViewById(R.id.tv_name);
		tvSex = (TextView) getActivity().findViewById(R.id.tv_sex);
		tvBirthday = (TextView) getActivity().findViewById(R.id.tv_birthday);
		tvBirthplace = (TextView) getActivity().findViewById(R.id.tv_birthplace);
		tvDomicile = (TextView) getActivity().findViewById(R.id.tv_domicile);
		tvPhonenumber = (TextView) getActivity().findViewById(
				R.id.tv_phonenumber);
		tvEmail = (TextView) getActivity().findViewById(R.id.tv_email);
		tvLabelTitle = (TextView) getActivity().findViewById(
				R.id.tv_label_title);
		flowLaber = (FlowLayout) getActivity().findViewById(R.id.flow_label);
		tvSelfIntroduction = (TextView) getActivity().findViewById(
				R.id.tv_self_introduction);
		tvSelfIntroductionTitle = (TextView) getActivity().findViewById(
				R.id.tv_self_introduction_title);
		ivSelfIntroduction = (ImageView) getActivity().findViewById(
				R.id.iv_self_introduction);
		iv_bofang = (ImageView) getActivity().findViewById(R.id.iv_bofang);
		ivSelfIntroduction.setOnClickListener(this);
		linSelfIntroduction = (LinearLayout) getActivity().findViewById(
				R.id.lin_self_introduction);
		tvEducationBackground = (TextView) getActivity().findViewById(
				R.id.tv_education_background);
		linEducationBackground = (LinearLayout) getActivity().findViewById(
				R.id.lin_education_background);
		tvTrainingExperience = (TextView) getActivity().findViewById(
				R.id.tv_training_experience);
		linTrainingExperience = (LinearLayout) getActivity().findViewById(
				R.id.lin_training_experience);
		tvProfessional = (TextView) getActivity().findViewById(
				R.id.tv_professional);
		linProfessional = (LinearLayout) getActivity().findViewById(
				R.id.lin_professional);
		tvPublishedPapers = (TextView) getActivity().findViewById(
				R.id.tv_published_papers);
		linPublishedPapers = (LinearLayout) getActivity().findViewById(
				R.id.lin_published_papers);
		tvAcademicProgram = (TextView) getActivity().findViewById(
				R.id.tv_academic_program);
		linAcademicProgram = (LinearLayout) getActivity().findViewById(
				R.id.lin_academic_program);
		tvGraduationThesis = (TextView) getActivity().findViewById(
				R.id.tv_graduation_thesis);
		linGraduationThesis = (LinearLayout) getActivity().findViewById(
				R.id.lin_graduation_thesis);
		tvProfessionalWork = (TextView) getActivity().findViewById(
				R.id.tv_professional_work);
		linProfessionalWork = (LinearLayout) getActivity().findViewById(
				R.id.lin_professional_work);
		tvCampusActivities = (TextView) getActivity().findViewById(
				R.id.tv_campus_activities);
		linCampusActivities = (LinearLayout) getActivity().findViewById(
				R.id.lin_campus_activities);
		tvContest = (TextView) getActivity().findViewById(R.id.tv_contest);
		linContest = (LinearLayout) getActivity().findViewById(
				R.id.lin_contest);
		tvSocialWork = (TextView) getActivity().findViewById(
				R.id.tv_social_work);
		linSocialWork = (LinearLayout) getActivity().findViewById(
				R.id.lin_social_work);
		tvScholarShip = (TextView) getActivity().findViewById(
				R.id.tv_scholarship);
		linScholarShip = (LinearLayout) getActivity().findViewById(
				R.id.lin_scholarship);
		tvEnglish = (TextView) getActivity().findViewById(R.id.tv_english);
		linEnglish = (LinearLayout) getActivity()
				.findViewById(R.id.lin_english);
		tvSmallLanguage = (TextView) getActivity().findViewById(
				R.id.tv_small_language);
		linSmallLanguage = (LinearLayout) getActivity().findViewById(
				R.id.lin_small_language);
		tvQuanlification = (TextView) getActivity().findViewById(
				R.id.tv_qualification);
		linQuanlification = (LinearLayout) getActivity().findViewById(
				R.id.lin_qualification);
		tvProfessionalSkills = (TextView) getActivity().findViewById(
				R.id.tv_professional_skills);
		linProfessionalSkills = (LinearLayout) getActivity().findViewById(
				R.id.lin_professional_skills);
		tvHobby = (TextView) getActivity().findViewById(R.id.tv_hobby);
		linHobby = (LinearLayout) getActivity().findViewById(R.id.lin_hobby);
	}

	/**
	 * Needs a non-null entity whose list, user info and every section list, including both
	 * activity lists, are non-null. Each container is emptied with removeAllViews before
	 * refilling, so repeated calls after each refetch do not duplicate rows.
	 */
	public void showLayout() {
		// The avatar is drawn as a circle and cached on disk; an empty URI or a failed load shows
		// the user_image_bg placeholder.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.displayer(new CircleBitmapDisplayer())
				.showImageForEmptyUri(R.drawable.user_image_bg)
				.cacheOnDisk(true).showImageOnFail(R.drawable.user_image_bg)
				.build();
		Log.i("------", String.valueOf(rusumeEntity.getList().getIcon()));
		ImageLoader.getInstance().displayImage(
				rusumeEntity.getList().getIcon(), iv_user_icon, options);
		tvUserName.setText(rusumeEntity.getList().getUserInfo().getName());
		// Completeness arrives as a string. It is parsed as a double and truncated for the bar, so
		// "85.6" sets progress 85 while the label reads "85.6%". A non-numeric value throws
		// NumberFormatException.
		double progress = Double.valueOf(rusumeEntity.getList()
				.getCompleteness());
		int mProgress = (int) progress;
		progressbarRate.setProgress(mProgress);
		tvProgressbarProgress.setText(rusumeEntity.getList().getCompleteness()
				+ "%");
		tvGerenjibenxinxiTitle = (TextView) getActivity().findViewById(
				R.id.tv_progressbar_progress);
		tvName.setText(rusumeEntity.getList().getUserInfo().getName());
		// Sex code 1 shows the male label; every other value, including 0, shows the female label.
		if (rusumeEntity.getList().getUserInfo().getSex() == 1) {
			tvSex.setText("男");
		} else {
			tvSex.setText("女");
		}
		tvBirthday.setText(rusumeEntity.getList().getUserInfo().getBirthday());
		tvBirthplace.setText(rusumeEntity.getList().getUserInfo()
				.getBirthplace());
		tvDomicile.setText(rusumeEntity.getList().getUserInfo().getPresent());
		tvPhonenumber.setText(rusumeEntity.getList().getUserInfo().getMobile());
		tvEmail.setText(rusumeEntity.getList().getUserInfo().getEmail());
		flowLaber.removeAllViews();
		// One chip per label with white 12sp text on the label background. Padding is in raw
		// pixels, not dp, so chip size changes with screen density.
		for (int i = 0; i < rusumeEntity.getList().getLabel().size(); i++) {
			TextView tvLaber = new TextView(getActivity());
			tvLaber.setBackground(getResources().getDrawable(
					R.drawable.laber_able_background));
			tvLaber.setText(rusumeEntity.getList().getLabel().get(i).getTitle());
			tvLaber.setPadding(35, 5, 35, 5);
			tvLaber.setTextColor(getResources().getColor(R.color.white));
			tvLaber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			flowLaber.addView(tvLaber);
		}
		tvSelfIntroduction.setText(rusumeEntity.getList().getIntroduce());
		// The thumbnail and the play overlay are shown or hidden together. With no thumbnail URL
		// the tap target is gone, so onClick's video branch cannot be reached from this screen.
		if (!TextUtils.isEmpty(rusumeEntity.getList().getVedio_pic())) {
			ImageLoader.getInstance().displayImage(
					rusumeEntity.getList().getVedio_pic(), ivSelfIntroduction);
			ivSelfIntroduction.setVisibility(View.VISIBLE);
			iv_bofang.setVisibility(View.VISIBLE);
		} else {
			ivSelfIntroduction.setVisibility(View.GONE);
			iv_bofang.setVisibility(View.GONE);
		}
		linEducationBackground.removeAllViews();
		// Each education entry adds two rows: the college, then "start-end，major，education", for
		// example "2012-2016，Math，Bachelor". Any null part is printed as the text "null" by string
		// concatenation.
		for (int i = 0; i < rusumeEntity.getList().getEdu_background().size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(
					linEducationBackground,
					tvName,
					rusumeEntity.getList().getEdu_background().get(i)
							.getCollege());
			addTextView(
					linEducationBackground,
					tvContent,
					rusumeEntity.getList().getEdu_background().get(i)
							.getPstart()
							+ "-"
							+ rusumeEntity.getList().getEdu_background()
									.get(i).getPend()
							+ "，"
							+ rusumeEntity.getList().getEdu_background().get(i)
									.getMajor()
							+ "，"
							+ rusumeEntity.getList().getEdu_background().get(i)
									.getEducation());
		}

		linTrainingExperience.removeAllViews();
		// Each training entry adds a title row from getTiele, then a row joining time and
		// description with a full-width comma.
		for (int i = 0; i < rusumeEntity.getList().getTrain_experience()
				.size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(
					linTrainingExperience,
					tvName,
					rusumeEntity.getList().getTrain_experience().get(i)
							.getTiele());
			addTextView(
					linTrainingExperience,
					tvContent,
					rusumeEntity.getList().getTrain_experience().get(i)
							.getPtime()
							+ "，"
							+ rusumeEntity.getList().getTrain_experience()
									.get(i).getDescription());
		}

		linProfessional.removeAllViews();
		// Title, department and rank share the first row, separated by four spaces; major courses
		// and outside reading share the second.
		for (int i = 0; i < rusumeEntity.getList().getMajor().size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(linProfessional, tvName,
					rusumeEntity.getList().getMajor().get(i).getTitle()
							+ "    "
							+ rusumeEntity.getList().getMajor().get(i)
									.getDepartment()
							+ "    "
							+ rusumeEntity.getList().getMajor().get(i)
									.getRank());
			addTextView(
					linProfessional,
					tvContent,
					rusumeEntity.getList().getMajor().get(i).getMajorCourse()
							+ "    "
							+ rusumeEntity.getList().getMajor().get(i)
									.getOutsideReading());
		}
		linPublishedPapers.removeAllViews();
		// Papers add a title row and a periodical row each.
		for (int i = 0; i < rusumeEntity.getList().getPaper().size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(linPublishedPapers, tvName,
					rusumeEntity.getList().getPaper().get(i).getTitle());
			addTextView(linPublishedPapers, tvContent,
					rusumeEntity.getList().getPaper().get(i).getPeriodical());
		}
		linAcademicProgram.removeAllViews();
		// Projects show "title    role", then the introduction.
		for (int i = 0; i < rusumeEntity.getList().getProject().size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(linAcademicProgram, tvName, rusumeEntity.getList()
					.getProject().get(i).getTitle()
					+ "    "
					+ rusumeEntity.getList().getProject().get(i).getRole());
			addTextView(linAcademicProgram, tvContent, rusumeEntity.getList()
					.getProject().get(i).getIntroduce());
		}
		linGraduationThesis.removeAllViews();
		// Thesis entries show the title, then the text from getIntoduce.
		for (int i = 0; i < rusumeEntity.getList().getProject_thesis().size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(linGraduationThesis, tvName, rusumeEntity.getList()
					.getProject_thesis().get(i).getTitle());
			addTextView(linGraduationThesis, tvContent, rusumeEntity.getList()
					.getProject_thesis().get(i).getIntoduce());
		}
		linProfessionalWork.removeAllViews();
		// Thumbnails come from the raw comma-separated string rather than from the worksList built
		// in the Handler. Both are split the same way, so position i means the same image in each.
		String mWorksUrl = rusumeEntity.getList().getWorks();
		if (!TextUtils.isEmpty(mWorksUrl)) {
			String[] worksUrlArr = mWorksUrl.split(",");
			// The full URL list goes to the viewer so the user can page through every work,
			// starting from the tapped one.
			final ArrayList<String> mGridPhoneUrlList = new ArrayList<>();
			for (int i = 0; i < worksUrlArr.length; i++) {
				mGridPhoneUrlList.add(worksUrlArr[i]);
			}
			for (int i = 0; i < worksUrlArr.length; i++) {
				final ImageView iv = new ImageView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 40, 20);
				iv.setLayoutParams(lp);
				// The tag holds the image's position, which the click listener reads back as the
				// viewer's start index.
				iv.setTag(i);
				iv.setScaleType(ScaleType.CENTER_CROP);
				// Each thumbnail is a square one quarter of the screen width; a 1080 px wide
				// screen gives 270×270 px.
				iv.getLayoutParams().width = EsUtils
						.getScreenWidth(VcjobApplication.getContext()) * 1 / 4;
				iv.getLayoutParams().height = EsUtils
						.getScreenWidth(VcjobApplication.getContext()) * 1 / 4;
				DisplayImageOptions worksOptions = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true).build();
				// loadImage with a callback sets the bitmap on the captured iv when loading
				// finishes, with memory and disk caching. A failed load leaves the thumbnail
				// empty.
				ImageLoader.getInstance().loadImage(worksUrlArr[i], worksOptions,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view,
										loadedImage);
								iv.setImageBitmap(loadedImage);
							}
						});
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						intent = new Intent();
						intent.putExtra("list", mGridPhoneUrlList);
						intent.putExtra("index",
								Integer.valueOf(iv.getTag().toString()));
						// candelete false opens the viewer without the option to delete pictures.
						intent.putExtra("candelete", false);
						intent.setClass(getActivity(), ShowPicViewPager.class);
						startActivity(intent);
					}
				});
				linProfessionalWork.addView(iv);
			}
		}
		// 校园活动：团委、学生会、社团等活动经验
		linCampusActivities.removeAllViews();
		// Each tw entry adds a position row and a time row before any st rows.
		for (int i = 0; i < rusumeEntity.getList().getActiviy().getTw().size(); i++) {
			TextView tvName = null;
			TextView tvContent = null;
			addTextView(linCampusActivities, tvName, rusumeEntity.getList()
					.getActiviy().getTw().get(i).getPosition());
			addTextView(linCampusActivities, tvContent, rusumeEntity.getList()
					.getActiviy().getTw().get(i).getPtime());
		}
		// The divider is drawn only when there are two or more tw entries. With zero or one, no
		// line separates them from the st rows that follow.
		if (rusumeEntity.getList().getActiviy().getTw().size() > 1) {
			// 分隔线
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 2);
			lp.setMargins(30, 15, 30, 15);
			ImageView line = new ImageView(getActivity());
			line.setLayoutParams(lp);
			line.setBackgroundColor(getResources().getColor(R.color.base_line));
			linCampusActivities.addView(line);
		}
		// Each st entry adds three rows: "position    title    scale", the time, then the
		// description.
		for (int i = 0; i < rusumeEntity.getList().getActiviy().getSt().size(); i++) {
			TextView tvName = null;
			TextView tvDateTime = null;
			TextView tvDescripter = null;
			addTextView(
					linCampusActivities,
					tvName,
					rusumeEntity.getList().getActiviy().getSt().get(i)
							.getPosition()
							+ "    "
							+ rusumeEntity.getList().getActiviy().getSt().get(i)
									.getTitle()
							+ "    "
							+ rusumeEntity.getList().getActiviy().getSt().get(i)
									.getScale());
			addTextView(linCampusActivities, tvDateTime, rusumeEntity.getList()
					.getActiviy().getSt().get(i).getPtime());
			addTextView(
					linCampusActivities,
					tvDescripter,
					rusumeEntity.getList().getActiviy().getSt().get(i)
							.getDescribe());
		}

		linContest.removeAllViews();
		// Competitions show "title    reward", then "time，unit".
		for (int i = 0; i < rusumeEntity.getList().getCompetition().size(); i++) {
			TextView tvName = null;
			TextView tvScholarInfo = null;
			addTextView(
					linContest,
					tvName,
					rusumeEntity.getList().getCompetition().get(i).getTitle()
							+ "    "
							+ rusumeEntity.getList().getCompetition().get(i)
									.getReward());
			addTextView(
					linContest,
					tvScholarInfo,
					rusumeEntity.getList().getCompetition().get(i).getPtime()
							+ "，"
							+ rusumeEntity.getList().getCompetition().get(i)
									.getUnit());
		}
		// 社会兼职
		linSocialWork.removeAllViews();
		// Each job adds company, "department  position  type" and time rows, then two rows for
		// each of its projects. A job with 2 projects therefore adds 7 rows.
		for (int i = 0; i < rusumeEntity.getList().getWork().size(); i++) {
			TextView tvName = null;
			TextView tvUint = null;
			TextView tvDateTime = null;
			addTextView(linSocialWork, tvName, rusumeEntity.getList().getWork()
					.get(i).getCompany());
			addTextView(
					linSocialWork,
					tvUint,
					rusumeEntity.getList().getWork().get(i).getDepartment()
							+ "  "
							+ rusumeEntity.getList().getWork().get(i)
									.getPosition() + "  "
							+ rusumeEntity.getList().getWork().get(i).getType());
			addTextView(linSocialWork, tvDateTime, rusumeEntity.getList()
					.getWork().get(i).getPtime());
			for (int j = 0; j < rusumeEntity.getList().getWork().get(i)
					.getProject().size(); j++) {
				TextView tvProjectName = null;
				TextView tvDetial = null;
				addTextView(
						linSocialWork,
						tvProjectName,
						rusumeEntity.getList().getWork().get(i).getProject()
								.get(j).getName());
				addTextView(linSocialWork, tvDetial, rusumeEntity.getList()
						.getWork().get(i).getProject().get(j).getPtime());
			}
		}
		linScholarShip.removeAllViews();
		// Scholarships show "title    sort", then the time.
		for (int i = 0; i < rusumeEntity.getList().getScholarship().size(); i++) {
			TextView tvName = null;
			TextView tvScholarInfo = null;
			addTextView(
					linScholarShip,
					tvName,
					rusumeEntity.getList().getScholarship().get(i).getTitle()
							+ "    "
							+ rusumeEntity.getList().getScholarship().get(i)
									.getSort());
			addTextView(
					linScholarShip,
					tvScholarInfo,
					rusumeEntity.getList().getScholarship().get(i).getPtime());
		}

		linEnglish.removeAllViews();
		// Each English entry adds three rows: "title  grade", the time, and the speaking and
		// writing levels joined behind fixed text prefixes.
		for (int i = 0; i < rusumeEntity.getList().getEnglish().size(); i++) {
			TextView tvName = null;
			TextView tvScholarInfo = null;
			TextView tvLeveInfo = null;
			addTextView(
					linEnglish,
					tvName,
					rusumeEntity.getList().getEnglish().get(i).getTitle()
							+ "  "
							+ rusumeEntity.getList().getEnglish().get(i)
									.getGrade());
			addTextView(linEnglish, tvScholarInfo, rusumeEntity.getList()
					.getEnglish().get(i).getPtime());
			addTextView(
					linEnglish,
					tvLeveInfo,
					"口语"
							+ rusumeEntity.getList().getEnglish().get(i)
									.getSpeak()
							+ "，书写"
							+ rusumeEntity.getList().getEnglish().get(i)
									.getWrite());
		}

		linSmallLanguage.removeAllViews();
		// Other languages follow the English pattern without the time row.
		for (int i = 0; i < rusumeEntity.getList().getLanguage().size(); i++) {
			TextView tvName = null;
			TextView tvLeveInfo = null;
			addTextView(
					linSmallLanguage,
					tvName,
					rusumeEntity.getList().getLanguage().get(i).getTitle()
							+ "  "
							+ rusumeEntity.getList().getLanguage().get(i)
									.getGrade());
			addTextView(
					linSmallLanguage,
					tvLeveInfo,
					"口语"
							+ rusumeEntity.getList().getLanguage().get(i)
									.getSpeak()
							+ "，书写"
							+ rusumeEntity.getList().getLanguage().get(i)
									.getWrite());
		}
		linQuanlification.removeAllViews();
		// Qualifications add a title row and a level row each.
		for (int i = 0; i < rusumeEntity.getList().getQualification().size(); i++) {
			TextView tvName = null;
			TextView tvLeveInfo = null;
			addTextView(linQuanlification, tvName, rusumeEntity.getList()
					.getQualification().get(i).getTitle());
			addTextView(linQuanlification, tvLeveInfo, rusumeEntity.getList()
					.getQualification().get(i).getLevel());
		}
		linProfessionalSkills.removeAllViews();
		for (int i = 0; i < rusumeEntity.getList().getSkill().size(); i++) {
			// Skills and hobbies use the two-column item layout, with the title on the left and
			// the level on the right.
			addHobbyView(
					linProfessionalSkills,
					rusumeEntity.getList().getSkill().get(i).getTitle(),
					rusumeEntity.getList().getSkill().get(i).getLevel());
		}
		linHobby.removeAllViews();
		for (int i = 0; i < rusumeEntity.getList().getFavorite().size(); i++) {
			addHobbyView(linHobby,
					rusumeEntity.getList().getFavorite().get(i).getTitle(),
					rusumeEntity.getList().getFavorite().get(i).getLevel());

		}

	}

	/**
	 * Does nothing before the first resume has arrived. A completeness of exactly "1" is treated
	 * as no resume: the empty-state layout is shown, the activity's right button is hidden and
	 * showLayout is skipped. A null completeness throws here. The cast requires the host to be a
	 * MainActivity.
	 */
	public void showView() {
		if (rusumeEntity == null) {
			return;
		}
		if (rusumeEntity.getList().getCompleteness().equals("1")) {
			lin_rusume.setVisibility(View.GONE);
			rel_rusume.setVisibility(View.VISIBLE);
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.setRightBtnVisible(false);

		} else {
			showLayout();
			lin_rusume.setVisibility(View.VISIBLE);
			rel_rusume.setVisibility(View.GONE);
			((MainActivity) getActivity()).setRightBtnVisible(true);
		}
	}

	/**
	 * Shows the loading indicator, then requests RGETINFO with an empty JSON body. The reply is
	 * parsed into RusumeEntity, and the fragment's tag is passed along with the request.
	 */
	public void getResumeMessage() {
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		GetDataManager.get(Urls.CmdGet.RGETINFO, jsonP,
				new IVolleyResponse<RusumeEntity>() {

					@Override
					public void onResponse(RusumeEntity response) {
						// Only a non-null reply with code 0 counts as success. Both branches are
						// delivered one second later, so the indicator stays up at least that
						// long.
						if (response != null && response.getCode() == 0) {
							android.os.Message msg = android.os.Message
									.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_RESUME;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							android.os.Message msg = android.os.Message
									.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_RESUMEFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						// Network errors skip the delay and hide the indicator at once.
						handler.sendEmptyMessage(HANDLER_MESSAGE_RESUMEFAIL);
					}
				}, RusumeEntity.class, this.getTag());
	}

	/**
	 * Creates a new TextView on each call: grey 12sp text that wraps its content, with 20 px right
	 * and 10 px bottom margins. Java passes the reference by value, so assigning the parameter
	 * here leaves the caller's variable unchanged.
	 */
	private void addTextView(LinearLayout parentView, TextView tvName,
			String content) {
		tvName = new TextView(getActivity());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 20, 10);
		tvName.setLayoutParams(lp);
		tvName.setText(content);
		tvName.setTextColor(getResources().getColor(R.color.medium_grey));
		tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		parentView.addView(tvName);
	}

	/**
	 * The item is inflated without a parent, so the root's layout_ attributes are not applied and
	 * the container supplies its default layout params when the item is added.
	 */
	private void addHobbyView(LinearLayout parentView, String title,
			String content) {
		View v = View.inflate(getActivity(), R.layout.rusume_hobby_item, null);
		TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
		tv_left.setText(title);
		tv_right.setText(content);
		parentView.addView(v);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_self_introduction:
			// A file at the fixed saveFileName path is played before the server URL is tried. The
			// path does not depend on this resume, so whatever file is there gets played.
			File videoFile = new File(saveFileName);
			if (videoFile.exists()) {
				Uri uri = Uri.fromFile(videoFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "video/mp4");
				getActivity().startActivity(intent);
			} else if (!TextUtils.isEmpty(rusumeEntity.getList().getVedio())) {
				UpdateMovieManager updateMovieManager = new UpdateMovieManager(
						getActivity());
				updateMovieManager
						.checkUpdateInfo(Uri.parse(rusumeEntity.getList()
								.getVedio()));
			}
			break;
		case R.id.btn_edit:
			// Relies on a loaded resume, since rusumeEntity.getList() is read. The inner list
			// object travels as the "ResumeDetailEntity" extra for EditResumeActivity.
			intent = new Intent(getActivity(), EditResumeActivity.class);
			intent.putExtra("ResumeDetailEntity", rusumeEntity.getList());
			startActivity(intent);
			break;
		}

	}
}
