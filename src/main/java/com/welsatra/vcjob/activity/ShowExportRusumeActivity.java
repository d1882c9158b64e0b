/*
 * Shows a read-only resume screen built from a ResumeDetailEntity that the launching Intent
 * carries as a Serializable extra under the key "ResumeDetailEntity". onCreate inflates the
 * layout, then initLayout binds every header, text and container view to a field, and showLayout
 * fills them. showLayout loads the avatar, writes the fixed personal fields, then rebuilds each
 * section by clearing its LinearLayout and appending generated rows for every list entry. Rows are
 * single grey TextViews from addTextView, or two-column items from addHobbyView. initLayout must
 * run before showLayout, because showLayout dereferences the fields it assigns.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.AcademicProgram;
import com.welsatra.vcjob.resume.entity.ContestEntity;
import com.welsatra.vcjob.resume.entity.EducationBackgroundEntity;
import com.welsatra.vcjob.resume.entity.EnglishEntity;
import com.welsatra.vcjob.resume.entity.GraduationThesisEntity;
import com.welsatra.vcjob.resume.entity.HobbyEntity;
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
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Of the ActivityInterface methods, only initLayout and showLayout do work here; all content is
 * set once, during onCreate.
 */
public class ShowExportRusumeActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {

	/**
	 * TextViews for fixed resume fields, looked up once in initLayout; several section title views
	 * are bound but never written in this class.
	 */
	private TextView tvGerenjibenxinxiTitle, tvName, tvBirthday, tvBirthplace,
			tvDomicile, tvPhonenumber, tvEmail, tvSelfIntroduction,
			tvSelfIntroductionTitle, tvEducationBackground,
			tvTrainingExperience, tvProfessional, tvPublishedPapers,
			tvAcademicProgram, tvGraduationThesis, tvProfessionalWork,
			tvCampusActivities, tvContest, tvSocialWork, tvScholarShip,
			tvEnglish, tvSmallLanguage, tvQuanlification, tvProfessionalSkills,
			tvHobby, tvSex;
	/**
	 * Section containers whose children are generated at runtime; each is emptied before it is
	 * refilled.
	 */
	private LinearLayout linSelfIntroduction, lin_rusume,
			linEducationBackground, linTrainingExperience, linProfessional,
			linPublishedPapers, linAcademicProgram, linGraduationThesis,
			linProfessionalWork, linCampusActivities, linContest,
			linSocialWork, linScholarShip, linEnglish, linSmallLanguage,
			linQuanlification, linProfessionalSkills, linHobby;

	private ImageView iv_user_icon;
	private RusumeEntity rusumeEntity; // 简历实体
	/**
	 * Set only in onCreate from the Intent extra and read throughout showLayout; it must be
	 * non-null by then or the first getter call throws.
	 */
	private ResumeDetailEntity resumeDetailEntity;
	
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initLayout, because findViewById returns null for ids
		// not present in the current content view.
		setContentView(R.layout.activity_show_export_rusume);
		intent=getIntent();
		// If the extra is absent, getSerializableExtra returns null, and showLayout then fails
		// with a NullPointerException.
		resumeDetailEntity=(ResumeDetailEntity)intent.getSerializableExtra("ResumeDetailEntity");
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void initLayout() {
		lin_rusume = (LinearLayout) findViewById(R.id.lin_rusume);
		iv_user_icon = (ImageView) findViewById(R.id.iv_usericon);
		tvGerenjibenxinxiTitle = (TextView) findViewById(R.id.tv_gerenjibenxinxi_title);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
		tvBirthplace = (TextView) findViewById(R.id.tv_birthplace);
		tvDomicile = (TextView) findViewById(R.id.tv_domicile);
		tvPhonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tvEmail = (TextView) findViewById(R.id.tv_email);
		tvSelfIntroduction = (TextView) findViewById(R.id.tv_self_introduction);
		tvSelfIntroductionTitle = (TextView) findViewById(R.id.tv_self_introduction_title);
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
		linCampusActivities = (LinearLayout) findViewById(R.id.lin_campus_activities);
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
	}

	@Override
	public void showLayout() {
		// Avatar options: crop to a circle, cache on disk, and show user_image_bg both when the
		// URI is null or empty and when loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.displayer(new CircleBitmapDisplayer())
				.showImageForEmptyUri(R.drawable.user_image_bg)
				.cacheOnDisk(true).showImageOnFail(R.drawable.user_image_bg)
				.build();
		Log.i("------", String.valueOf(resumeDetailEntity.getIcon()));
		// ImageLoader loads asynchronously, so the placeholder or circle image may appear after
		// the rest of the text is already on screen.
		ImageLoader.getInstance().displayImage(resumeDetailEntity.getIcon(),
				iv_user_icon, options);

		tvGerenjibenxinxiTitle = (TextView) findViewById(R.id.tv_progressbar_progress);
		tvName.setText(resumeDetailEntity.getUserInfo().getName());
		// Only sex code 1 picks the first label; every other value, for example 0 or 2, falls
		// through to the second.
		if(resumeDetailEntity.getUserInfo().getSex()==1)
		{
			tvSex.setText("男");
		}
		else tvSex.setText("女");
		tvBirthday.setText(resumeDetailEntity.getUserInfo().getBirthday());
		tvBirthplace.setText(resumeDetailEntity.getUserInfo().getBirthplace());
		tvDomicile.setText(resumeDetailEntity.getUserInfo().getPresent());
		tvPhonenumber.setText(resumeDetailEntity.getUserInfo().getMobile());
		tvEmail.setText(resumeDetailEntity.getUserInfo().getEmail());
		tvSelfIntroduction.setText(resumeDetailEntity.getIntroduce());

		// Clearing first means a repeated call to showLayout replaces the rows instead of
		// duplicating them; every section below follows the same pattern.
		linEducationBackground.removeAllViews();
		// Each school yields two rows: the college, then the range, major and degree joined by
		// full-width commas, e.g. pstart "2010", pend "2014", major "Math", education "BSc" gives
		// "2010-2014，Math，BSc". A null part is concatenated as the text "null". The list itself
		// must be non-null, since size() is called directly.
		for (int i = 0; i < resumeDetailEntity.getEdu_background().size(); i++) {
			// These locals are only passed as arguments; addTextView creates the real view, and
			// Java's pass-by-value leaves these variables null.
			TextView tvTitle = null, tvContent = null;
			addTextView(
					linEducationBackground,
					tvTitle,
					resumeDetailEntity.getEdu_background().get(i).getCollege());
			addTextView(
					linEducationBackground,
					tvContent,
					resumeDetailEntity.getEdu_background().get(i).getPstart()
							+ "-"
							+ resumeDetailEntity.getEdu_background().get(i) .getPend()
							+ "，"
							+ resumeDetailEntity.getEdu_background().get(i).getMajor()
							+ "，"
							+ resumeDetailEntity.getEdu_background().get(i) 
									.getEducation());
		}

		linTrainingExperience.removeAllViews();
		// Two rows per training entry: its title, then the time and description joined by a
		// full-width comma.
		for (int i = 0; i < resumeDetailEntity.getTrain_experience().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(
					linTrainingExperience,
					tvTitle,
					resumeDetailEntity.getTrain_experience().get(i).getTiele());
			addTextView(
					linTrainingExperience,
					tvContent,
					resumeDetailEntity.getTrain_experience().get(i) .getPtime()
							+ "，"
							+ resumeDetailEntity.getTrain_experience().get(i) 
									.getDescription());
		}

		linProfessional.removeAllViews();
		// The first row joins title, department and rank with four spaces; the second row holds
		// the major course text.
		for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(
					linProfessional,
					tvTitle,
					resumeDetailEntity.getMajor().get(i).getTitle()
							+ "    "
							+ resumeDetailEntity.getMajor().get(i).getDepartment()
							+ "    "
							+ resumeDetailEntity.getMajor().get(i).getRank());
			addTextView(linProfessional, tvContent,
					resumeDetailEntity.getMajor().get(i).getMajorCourse()); 
		}

		linPublishedPapers.removeAllViews();
		// Two rows per paper: its title, then the periodical it appeared in.
		for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(linPublishedPapers, tvTitle, resumeDetailEntity
					.getPaper().get(i).getTitle());
			addTextView(linPublishedPapers, tvContent, resumeDetailEntity
					.getPaper().get(i).getPeriodical());
		}

		linAcademicProgram.removeAllViews();
		// The first row joins project title and role with four spaces; the second row holds the
		// project introduction.
		for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(
					linAcademicProgram,
					tvTitle,
					resumeDetailEntity.getProject().get(i) .getTitle()
							+ "    "
							+ resumeDetailEntity.getProject().get(i) .getRole());
			addTextView(linAcademicProgram, tvContent, resumeDetailEntity
					.getProject().get(i).getIntroduce());
		}

		linGraduationThesis.removeAllViews();
		// Two rows per thesis entry: its title, then its introduction text.
		for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(linGraduationThesis, tvTitle, resumeDetailEntity
					.getProject_thesis().get(i).getTitle());
			addTextView(linGraduationThesis, tvContent, resumeDetailEntity
					.getProject_thesis().get(i).getIntoduce());
		}
		// This container is cleared once and then receives both the tw list and the st list below,
		// so the st rows follow the tw rows directly.
		linCampusActivities.removeAllViews();
		// Each tw entry adds a position row followed by a time row; getActiviy() and its tw list
		// must both be non-null.
		for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
			TextView tvContent = null, tvTime = null;
			addTextView(linCampusActivities, tvContent, resumeDetailEntity
					.getActiviy().getTw().get(i).getPosition());
			addTextView(linCampusActivities, tvTime, resumeDetailEntity
					.getActiviy().getTw().get(i).getPtime());
		}

		// no youth league activities: draw a separator line instead
		if (resumeDetailEntity.getActiviy().getTw().size() == 0) {
			// The separator is 2 pixels tall and spans the width. These layout params take raw
			// pixel values, not dp, so its thickness and 30/15 margins vary with screen density.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 2);
			lp.setMargins(30, 15, 30, 15);
			ImageView line = new ImageView(this);
			line.setLayoutParams(lp);
			line.setBackgroundColor(this.getResources().getColor(
					R.color.base_line));
			linCampusActivities.addView(line);

		}
		// Each st entry adds three rows: position, title and scale joined by four spaces, then the
		// time, then the description. They come after the tw rows or after the separator line.
		for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
			TextView tvContent = null, tvTime = null, tvtiaoshu = null;
			addTextView(
					linCampusActivities,
					tvContent,
					resumeDetailEntity.getActiviy().getSt().get(i) 
							.getPosition()
							+ "    "
							+ resumeDetailEntity.getActiviy().getSt().get(i) 
									.getTitle()
							+ "    "
							+ resumeDetailEntity.getActiviy().getSt().get(i) .getScale());
			addTextView(linCampusActivities, tvTime, resumeDetailEntity
					.getActiviy().getSt().get(i).getPtime());
			addTextView(linCampusActivities, tvtiaoshu, resumeDetailEntity
					.getActiviy().getSt().get(i).getDescribe());
		}

		linContest.removeAllViews();
		// The first row is title and reward; the second row is time and unit joined by a
		// full-width comma.
		for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(linContest, tvTitle,
					resumeDetailEntity.getCompetition().get(i).getTitle()
							+ "    "
							+ resumeDetailEntity.getCompetition().get(i) .getReward());
			addTextView(
					linContest,
					tvContent,
					resumeDetailEntity.getCompetition().get(i) .getPtime()
							+ "，"
							+ resumeDetailEntity.getCompetition().get(i) .getUnit());
		}

		linSocialWork.removeAllViews();
		// Each job adds company, then "department  position  type" with two-space gaps, then time,
		// followed by its projects in the same flat container.
		for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
			TextView tvTitle = null, tvContent = null, tvTime = null;
			addTextView(linSocialWork, tvTitle, resumeDetailEntity.getWork()
					.get(i).getCompany());
			addTextView(
					linSocialWork,
					tvContent,
					resumeDetailEntity.getWork().get(i).getDepartment()
							+ "  "
							+ resumeDetailEntity.getWork().get(i).getPosition()
							+ "  "
							+ resumeDetailEntity.getWork().get(i).getType());
			addTextView(linSocialWork, tvTime, resumeDetailEntity.getWork()
					.get(i).getPtime());

			// Each job's project list must be non-null. Every project adds a name row and a time
			// row directly under that job's time row, e.g. a job with two projects contributes 3 +
			// 4 = 7 rows.
			for (int j = 0; j < resumeDetailEntity.getWork().get(i) 
					.getProject().size(); j++) {
				TextView tvProjectContent = null, tvProjectTime = null;
				addTextView(linSocialWork, tvProjectContent, resumeDetailEntity
						.getWork().get(i).getProject().get(j).getName());
				addTextView(linSocialWork, tvProjectTime, resumeDetailEntity
						.getWork().get(i).getProject().get(j).getPtime());
			}
		}

		linScholarShip.removeAllViews();
		// The first row is title and sort joined by four spaces; the second row holds the award
		// time.
		for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(linScholarShip, tvTitle, resumeDetailEntity
					.getScholarship().get(i).getTitle()
					+ "    "
					+ resumeDetailEntity.getScholarship().get(i).getSort());
			addTextView(linScholarShip, tvContent, resumeDetailEntity
					.getScholarship().get(i).getPtime());
		}

		linEnglish.removeAllViews();
		// Three rows per English entry: title and grade, then the time, then the speaking and
		// writing values behind fixed labels.
		for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
			TextView tvTitle = null, tvContent = null, tvScore = null;
			addTextView(linEnglish, tvTitle, resumeDetailEntity.getEnglish()
					.get(i).getTitle()
					+ "  "
					+ resumeDetailEntity.getEnglish().get(i).getGrade());
			addTextView(linEnglish, tvContent, resumeDetailEntity.getEnglish()
					.get(i).getPtime());
			addTextView(
					linEnglish,
					tvScore,
					"口语"
							+ resumeDetailEntity.getEnglish().get(i)
									.getSpeak()
							+ "，书写"
							+ resumeDetailEntity.getEnglish().get(i).getWrite());
		}

		linSmallLanguage.removeAllViews();
		// Same format as the English section, but without a time row, so each entry contributes
		// two rows.
		for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
			TextView tvTitle = null, tvScore = null;
			addTextView(linSmallLanguage, tvTitle, resumeDetailEntity
					.getLanguage().get(i).getTitle()
					+ "  "
					+ resumeDetailEntity.getLanguage().get(i).getGrade());
			addTextView(
					linSmallLanguage,
					tvScore,
					"口语"
							+ resumeDetailEntity.getLanguage().get(i)
									.getSpeak()
							+ "，书写"
							+ resumeDetailEntity.getLanguage().get(i).getWrite());
		}

		linQuanlification.removeAllViews();
		// Two rows per qualification: its title, then its level.
		for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
			TextView tvTitle = null, tvContent = null;
			addTextView(linQuanlification, tvTitle, resumeDetailEntity
					.getQualification().get(i).getTitle());
			addTextView(linQuanlification, tvContent, resumeDetailEntity
					.getQualification().get(i).getLevel());
		}

		linProfessionalSkills.removeAllViews();
		// Skills use the two-column item layout, with the title on the left and the level on the
		// right, instead of plain stacked rows.
		for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
			addHobbyView(linProfessionalSkills, resumeDetailEntity.getSkill()
					.get(i).getTitle(), resumeDetailEntity.getSkill().get(i)
					.getLevel());
		}

		linHobby.removeAllViews();
		// Hobbies reuse the skill item layout: the title on the left and the level on the right.
		for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
			addHobbyView(linHobby, resumeDetailEntity.getFavorite().get(i)
					.getTitle(), resumeDetailEntity.getFavorite().get(i)
					.getLevel());
		}
	}

	/**
	 * Builds a new TextView, appends it as the last child of parentView, and returns nothing. The
	 * tvName argument is overwritten at once, so its incoming value never matters and the caller's
	 * reference is not updated.
	 */
	private void addTextView(LinearLayout parentView, TextView tvName,
			String content) {
		tvName = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 20 on the right and 10 below each row, none on the left or top.
		lp.setMargins(0, 0, 20, 10);
		tvName.setLayoutParams(lp);
		tvName.setText(content);
		tvName.setTextColor(getResources().getColor(R.color.medium_grey));
		// The size is given in scaled pixels, so 12sp follows the user's font-size setting.
		tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		parentView.addView(tvName);

	}

	/**
	 * Inflates one rusume_hobby_item per call and appends it to parentView, putting title into
	 * tv_left and content into tv_right. That layout must contain both ids, or setText throws.
	 */
	private void addHobbyView(LinearLayout parentView, String title,
			String content) {
		// With a null root, the item root's own layout_* attributes are not applied; addView then
		// gives it the parent LinearLayout's default layout params.
		View v = View.inflate(this, R.layout.rusume_hobby_item, null);
		TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
		tv_left.setText(title);
		tv_right.setText(content);
		parentView.addView(v);
	}

	/**
	 * Part of ActivityInterface; this screen has no title to refresh, so the body is empty.
	 */
	@Override
	public void updateTitle() {

	}

}
