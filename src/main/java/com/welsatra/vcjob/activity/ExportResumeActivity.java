/*
 * Lets the user pick which sections and entries of a resume to include, then preview the selection
 * or export it to HTML or PDF through a server call. onCreate takes a ResumeDetailEntity from the
 * launching intent, initLayout binds the views, and showLayout builds one checkable row per entry.
 * Section checkboxes (onCheckedChanged) and row clicks set per-section boolean flags and mark each
 * entry's editType as 4 (selected) or 0 (not selected). Preview and export both save a serialized
 * snapshot under the keys "1","1" and then prune unselected entries in place. The snapshot is
 * reloaded after a preview (onResume) or after a failed export (handler).
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.ExportEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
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
import com.welsatra.vcjob.resume.entity.StudentOrganizationsActivitiesEntity;
import com.welsatra.vcjob.resume.entity.TrainingExperienceEntity;
import com.welsatra.vcjob.resume.entity.YouthLeagueCommitteeActivitiesEntity;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.tools.aes.SeirableUtil;
import com.welsatra.vcjob.utils.UpdateHTML;
import com.welsatra.vcjob.utils.UpdatePDF;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.Iterator;

/**
 * Shares one mutable resumeDetailEntity across rendering, row clicks, section toggles, preview
 * pruning and export; every row builder writes editType straight into that object's lists.
 */
public class ExportResumeActivity extends LoadingAct implements OnClickListener,ActivityInterface,OnCheckedChangeListener{

	/**
	 * Holds the launching intent at first, then is reused for the preview intent built in onClick.
	 */
	private Intent intent;
	private CheckBox cbGerenjibenxinxi;
	private TextView tvName,tvSex,tvBirthday,tvEmail,tvBirthplace,tvDomicile,tvPhonenumber;
	private TextView tvSelfIntroductionTitle,tvSelfIntroduction,tvGerenjibenxinxiTitle;
	private CheckBox cb_self_introduction,cb_education_background;
	private TextView tvEducationBackground;
	private LinearLayout linSelfIntroduction,linEducationBackground;
	private CheckBox cb_training_experience;
	private TextView tvTrainingExperience;
	private LinearLayout linTrainingExperience;
	private CheckBox cb_professional;
	private TextView tvProfessional;
	private LinearLayout linProfessional;
	/**
	 * Section flags start false, so a section reaches the export request only after its section
	 * checkbox is checked or one of its rows is clicked on. The rows set these flags to true but
	 * never back to false.
	 */
	private boolean blIntroduce ;
	private boolean blEducationBackground ;
	private boolean blTrainingExperience ;
	private boolean blMajor;
	private LinearLayout linPublishedPapers;
	private LinearLayout linAcademicProgram;
	private LinearLayout linGraduationThesis;
	private LinearLayout linCampusActivities;
	private LinearLayout linContest;
	private LinearLayout linSocialWork;
	private LinearLayout linScholarShip;
	private LinearLayout linEnglish;
	private LinearLayout linSmallLanguage;
	private LinearLayout linQuanlification;
	private LinearLayout linProfessionalSkills;
	private LinearLayout linHobby;
	private CheckBox cb_published_papers;
	private TextView tvPublishedPapers;
	private CheckBox cb_academic_program;
	private TextView tvAcademicProgram;
	private CheckBox cb_graduation_thesis;
	private TextView tvGraduationThesis;
	private CheckBox cb_campus_activities;
	private TextView tvCampusActivities;
	private CheckBox cb_contest;
	private TextView tvContest;
	private CheckBox cb_social_work;
	private TextView tvSocialWork;
	private CheckBox cb_scholarship;
	private TextView tvScholarShip;
	private CheckBox cb_english;
	private TextView tvEnglish;
	private CheckBox cb_small_language;
	private TextView tvSmallLanguage;
	private CheckBox cb_qualification;
	private TextView tvQuanlification;
	private CheckBox cb_professional_skills;
	private TextView tvProfessionalSkills;
	private CheckBox cb_hobby;
	private TextView tvHobby;
	/**
	 * Separate from blMajor and the others; set by the social-work section checkbox and by
	 * social-work row clicks, and read by exportResumeMessage to decide whether "work" is sent.
	 */
	private boolean blSocialWorkEntity;
	private boolean blPublishedPapers;
	private boolean blGruaduationThsis;
	private boolean blProject;
	private boolean blCompetition;
	/**
	 * blSheTuan and blTuanWei are the two halves of the campus-activities section; either one
	 * being true makes the export send the whole activity object.
	 */
	private boolean blSheTuan;
	private boolean blTuanWei;
	private boolean blScholarship;
	private boolean blEnglish;
	private boolean blSmallLanguage;
	private boolean blQuanlification;
	private boolean blSkills;
	private boolean blHobby;
	private Button btn_yulan;
	private Button btn_html ;
	private Button btn_pdf ;
	/**
	 * Set just before the preview screen starts, so that onResume can tell a return from preview
	 * apart from any other resume and reload the unpruned snapshot.
	 */
	private boolean blYulan;
	private RusumeEntity rusumeEntity;
	/**
	 * Only resumeDetailEntity is read or written in this class; the preview and export paths
	 * replace it with the deserialized snapshot when they restore.
	 */
	private ResumeDetailEntity resumeDetailEntity,resumeDetailEntityOld;
	private LinearLayout lin_rusume;
	private ImageView iv_user_icon;
	private Gson gson;
	/**
	 * Written by the HTML and PDF button handlers before the request goes out, and read later by
	 * the handler to choose UpdateHTML or UpdatePDF for the returned stream.
	 */
	private int rusumetype;//1为html,2为pdf
	/**
	 * Message codes for the handler: a successful export carries the ExportEntity in msg.obj, and
	 * a failed export is sent as an empty message.
	 */
	private final int HANDLER_MESSAGE_EXPORT_RESUME = 1;
	private final int HANDLER_MESSAGE_EXPORT_RESUMEFAIL = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent must carry a serializable "ResumeDetailEntity" extra; showLayout dereferences
		// it at once, and several of its lists, with no null check.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitt_export_resume);
		intent = getIntent();
		resumeDetailEntity = (ResumeDetailEntity) intent.getSerializableExtra("ResumeDetailEntity");
		// initLayout must run before showLayout, because showLayout writes into the TextViews and
		// LinearLayouts that initLayout looks up.
		initLayout();
		showLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview path prunes unselected entries out of the live entity in place, so on return
		// the full entity is reloaded from the snapshot saved just before pruning, and the rows
		// are rebuilt from it.
		if(blYulan){
			resumeDetailEntity = (ResumeDetailEntity) SeirableUtil.loadSeriableObjectFromFile("1", "1", this);
			showLayout();
			// Cleared so that later resumes, for example after the app returns from the
			// background, keep the user's current selection instead of reloading the snapshot
			// again.
			blYulan = false;
		}
	}
	@Override
	public void initLayout() {
		// Sets up the title bar with back and next controls from the base class; updateTitle then
		// writes this screen's title into it.
		titleBarNextAndBack();
		updateTitle();	
		// One Gson instance is reused to serialize every section list and the user info for the
		// export request and its log lines.
		gson = new Gson();
		
		cbGerenjibenxinxi = (CheckBox) findViewById(R.id.cb_gerenjibenxinxi);
		cb_self_introduction = (CheckBox) findViewById(R.id.cb_self_introduction);
		cb_education_background = (CheckBox) findViewById(R.id.cb_education_background);
		cb_training_experience = (CheckBox) findViewById(R.id.cb_training_experience);
		cb_professional = (CheckBox) findViewById(R.id.cb_professional);
		cb_published_papers = (CheckBox) findViewById(R.id.cb_published_papers);
		cb_academic_program = (CheckBox) findViewById(R.id.cb_academic_program);
		cb_campus_activities = (CheckBox) findViewById(R.id.cb_campus_activities);
		cb_graduation_thesis = (CheckBox) findViewById(R.id.cb_graduation_thesis);
		cb_social_work = (CheckBox) findViewById(R.id.cb_social_work);
		cb_contest = (CheckBox) findViewById(R.id.cb_contest);
		cb_scholarship = (CheckBox) findViewById(R.id.cb_scholarship);
		cb_professional_skills = (CheckBox) findViewById(R.id.cb_professional_skills);
		cb_qualification = (CheckBox) findViewById(R.id.cb_qualification);
		cb_hobby = (CheckBox) findViewById(R.id.cb_hobby);
		cb_english = (CheckBox) findViewById(R.id.cb_english);
		cb_small_language = (CheckBox) findViewById(R.id.cb_small_language);
		
		// Every section checkbox reports to onCheckedChanged, which tells them apart by view id.
		// Registering a listener does not fire it for the current checked state, so all flags stay
		// false until the user toggles something.
		cb_english.setOnCheckedChangeListener(this);
		cb_small_language.setOnCheckedChangeListener(this);
		cb_hobby.setOnCheckedChangeListener(this);
		cb_professional_skills.setOnCheckedChangeListener(this);
		cb_qualification.setOnCheckedChangeListener(this);
		cb_scholarship.setOnCheckedChangeListener(this);
		cb_social_work.setOnCheckedChangeListener(this);
		cb_contest.setOnCheckedChangeListener(this);
		cb_graduation_thesis.setOnCheckedChangeListener(this);
		cb_campus_activities.setOnCheckedChangeListener(this);
		cb_academic_program.setOnCheckedChangeListener(this);
		cb_published_papers.setOnCheckedChangeListener(this);
		cb_training_experience.setOnCheckedChangeListener(this);
		cb_self_introduction.setOnCheckedChangeListener(this);
		// The basic-info checkbox is registered too, but onCheckedChanged has no case for its id,
		// so toggling it falls through to default and changes nothing; userInfo is sent on every
		// export.
		cbGerenjibenxinxi.setOnCheckedChangeListener(this);
		cb_education_background.setOnCheckedChangeListener(this);
		cb_professional.setOnCheckedChangeListener(this);
        
		
		btn_yulan = (Button) findViewById(R.id.btn_yulan);
		btn_html = (Button) findViewById(R.id.btn_html);
		btn_pdf = (Button) findViewById(R.id.btn_pdf);
		// All three buttons go to onClick, which switches on the view id: preview, HTML export or
		// PDF export.
		btn_yulan.setOnClickListener(this);
		btn_html.setOnClickListener(this);
		btn_pdf.setOnClickListener(this);
		// lin_rusume is looked up and stored but not read anywhere else in this class.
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
		// Shows the avatar as a circle, falls back to the same placeholder drawable when the URL
		// is empty or loading fails, and lets the loader cache the image on disk.
		DisplayImageOptions options =
				new DisplayImageOptions.Builder()
				.displayer(new CircleBitmapDisplayer())
				.showImageForEmptyUri(R.drawable.user_image_bg)
				.cacheOnDisk(true)
				.showImageOnFail(R.drawable.user_image_bg).build();

		// String.valueOf keeps the log call from failing when getIcon() returns null; it then logs
		// the text "null".
		Log.i("------", String.valueOf(resumeDetailEntity.getIcon()));
		ImageLoader.getInstance().displayImage(resumeDetailEntity.getIcon(), iv_user_icon,options);
		tvName.setText(resumeDetailEntity.getUserInfo().getName());
		// Only the value 1 shows as male; any other value, including 0 or an unset field, shows as
		// female.
		if(resumeDetailEntity.getUserInfo().getSex() == 1){
			tvSex.setText("男");
		}else{
			tvSex.setText("女");
		}
		tvBirthday.setText(resumeDetailEntity.getUserInfo().getBirthday());
		tvBirthplace.setText(resumeDetailEntity.getUserInfo().getBirthplace());
		// The residence line shows the "present" field. exportResumeMessage later copies this
		// TextView's text back into the same field, so what is shown here is what gets sent.
		tvDomicile.setText(resumeDetailEntity.getUserInfo().getPresent());
		tvPhonenumber.setText(resumeDetailEntity.getUserInfo().getMobile());
		tvEmail.setText(resumeDetailEntity.getUserInfo().getEmail());
		
		tvSelfIntroduction.setText(resumeDetailEntity.getIntroduce());
		// Each section is cleared before it is filled, because showLayout runs again after a
		// preview and after a failed export; without the clear, the rows would be added twice.
		linEducationBackground.removeAllViews();
		for (int k = 0; k < resumeDetailEntity.getEdu_background().size(); k++) {
			// Only the education section skips entries whose editType is 3. The loop index k is
			// still passed as the row id, so a row keeps pointing at its true list position; with
			// three entries and the middle one at 3, rows are built for indices 0 and 2.
			if(resumeDetailEntity.getEdu_background().get(k).getEditType()!=3){
				// The row's content line joins start and end with "-" and the other parts with a
				// full-width comma, e.g. "2012-2016，major，degree".
				addEducationBackgroundView(linEducationBackground,resumeDetailEntity.getEdu_background().get(k).getCollege(),
						resumeDetailEntity.getEdu_background().get(k).getPstart()+"-"+
						resumeDetailEntity.getEdu_background().get(k).getPend()+"，"+
						resumeDetailEntity.getEdu_background().get(k).getMajor()+"，"+
						resumeDetailEntity.getEdu_background().get(k).getEducation(),k,resumeDetailEntity);
			}
		}
		linTrainingExperience.removeAllViews();
		for (int j = 0; j < resumeDetailEntity.getTrain_experience().size(); j++) {
				// Training rows use getTiele() as the title and join time and description with a
				// full-width comma; no editType filter is applied here.
				addOtherTrainingView(linTrainingExperience,resumeDetailEntity.getTrain_experience().get(j).getTiele(),
						resumeDetailEntity.getTrain_experience().get(j).getPtime()+"，"+
						resumeDetailEntity.getTrain_experience().get(j).getDescription(),j,resumeDetailEntity);

		}
		linProfessional.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
			// The major row puts title, department and rank on one title line, separated by four
			// spaces, and shows the major course as its content.
			addMajorView(linProfessional, 
					resumeDetailEntity.getMajor().get(i).getTitle()+"    "+
					resumeDetailEntity.getMajor().get(i).getDepartment()+"    "+
					resumeDetailEntity.getMajor().get(i).getRank(), 
					resumeDetailEntity.getMajor().get(i).getMajorCourse(),i,resumeDetailEntity);
		}
		
		linPublishedPapers.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
			addpublished_papersView(linPublishedPapers,
					resumeDetailEntity.getPaper().get(i).getTitle(),resumeDetailEntity.getPaper().get(i).getPeriodical(),i,resumeDetailEntity);
		}
		
		linAcademicProgram.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
			// Academic project rows show title and role on the title line and the project
			// introduction as content.
			addaddAcademicProgramViewView(linAcademicProgram,
					resumeDetailEntity.getProject().get(i).getTitle()+"    "+
					resumeDetailEntity.getProject().get(i).getRole()
					,resumeDetailEntity.getProject().get(i).getIntroduce(),i,resumeDetailEntity);
		}
		
		linGraduationThesis.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
			addgraduation_thesisView(linGraduationThesis,
					resumeDetailEntity.getProject_thesis().get(i).getTitle()
					,resumeDetailEntity.getProject_thesis().get(i).getIntoduce(),i,resumeDetailEntity);
		}
		
		linCampusActivities.removeAllViews();
		// Campus activities share one container: first the rows from getTw(), then a thin
		// separator line, then the rows from getSt(). Both lists must be non-null, because
		// getActiviy() is dereferenced twice.
		for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
			addTuanWeiView(linCampusActivities,
					resumeDetailEntity.getActiviy().getTw().get(i).getPosition(),
					resumeDetailEntity.getActiviy().getTw().get(i).getPtime(),i,resumeDetailEntity);
		}
		
		// The separator is 2 pixels high and fills the width, with 30 px left/right and 15 px
		// top/bottom margins. It is added even when both activity lists are empty.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
		lp.setMargins(30, 15, 30, 15);
		ImageView line = new ImageView(this);
		line.setLayoutParams(lp);
		line.setBackgroundColor(getResources().getColor(R.color.base_line));
		linCampusActivities.addView(line);
		for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
			addSheTuanView(linCampusActivities,
					resumeDetailEntity.getActiviy().getSt().get(i).getPosition(),
					resumeDetailEntity.getActiviy().getSt().get(i).getPtime(),i,resumeDetailEntity);
		}
		
		linContest.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
			// Competition rows show title and reward on the title line, and the time and awarding
			// unit, joined by a full-width comma, as content.
			addCompetitionView(linContest,
					resumeDetailEntity.getCompetition().get(i).getTitle()+"    "+
					resumeDetailEntity.getCompetition().get(i).getReward(),
					resumeDetailEntity.getCompetition().get(i).getPtime()+"，"+
					resumeDetailEntity.getCompetition().get(i).getUnit(),i,resumeDetailEntity);
		}
		
		linSocialWork.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
			// Social work rows build their own text from the entry, so only the index and the
			// entity are passed in.
			addSocialWorkView(linSocialWork,i,resumeDetailEntity);
		}
		
		linScholarShip.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
			// Scholarship rows show title and sort on the title line and the award time as
			// content.
			addScholarshipViewView(linScholarShip,
					resumeDetailEntity.getScholarship().get(i).getTitle()+"    "+
					resumeDetailEntity.getScholarship().get(i).getSort() ,
							resumeDetailEntity.getScholarship().get(i).getPtime(),i,resumeDetailEntity);
		}
		
		linEnglish.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
			// English and minor-language rows also build their own text from the entry, using the
			// three-line layout.
			addEnglishView(linEnglish,i,resumeDetailEntity);
		}

		linSmallLanguage.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
			addSmallLanguageView(linSmallLanguage,i,resumeDetailEntity);
		}

		linQuanlification.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
			// Qualification rows show the certificate title with its level as content.
			addQualificationView(linQuanlification,
					resumeDetailEntity.getQualification().get(i).getTitle(),
					resumeDetailEntity.getQualification().get(i).getLevel(),i,resumeDetailEntity);
		}

		linProfessionalSkills.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
			// For skills and hobbies the level is passed as content, but the row builders fold it
			// into the title line and hide the content view.
			addSkillsView(linProfessionalSkills,
					resumeDetailEntity.getSkill().get(i).getTitle()
					,resumeDetailEntity.getSkill().get(i).getLevel(),i,resumeDetailEntity);
		}

		linHobby.removeAllViews();
		for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
			addHobbyView(linHobby,	resumeDetailEntity.getFavorite().get(i).getTitle()
					,resumeDetailEntity.getFavorite().get(i).getLevel(),i,resumeDetailEntity);
		}
	}
	@Override
	public void updateTitle() {
		// Sets the screen title ("Export resume") on the title bar that titleBarNextAndBack
		// prepared.
		titleBar.getTvTitleBar().setText("导出简历");
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view: preview, HTML export, PDF export, or back,
		// which closes the screen.
		switch (v.getId()) {
		case R.id.btn_yulan:// 预览
			//保存至本地
			SeirableUtil.saveSeriableObjectIntoFile(resumeDetailEntity,"1","1",this);
			//将不选中的数据，removeview
			if(!blIntroduce) resumeDetailEntity.setIntroduce("");
			// Each of the loops below removes, from the live list, every entry whose editType is 0
			// (not selected). Entries with any other value, such as 3 or 4, stay in. The removal
			// goes through the Iterator so the list can be changed safely while it is walked.
			Iterator<EducationBackgroundEntity> ebIterator = resumeDetailEntity.getEdu_background().iterator(); 
			while(ebIterator.hasNext()){ 
				EducationBackgroundEntity e = ebIterator.next(); 
				if(e.getEditType()==0){ 
					ebIterator.remove(); 
				 } 
				} 
			Iterator<TrainingExperienceEntity> trIterator = resumeDetailEntity.getTrain_experience().iterator(); 
			while(trIterator.hasNext()){ 
				TrainingExperienceEntity tr = trIterator.next(); 
				if(tr.getEditType()==0){ 
					trIterator.remove(); 
				 } 
				} 
			Iterator<ProfessionalEntity> puIterator = resumeDetailEntity.getMajor().iterator(); 
			while(puIterator.hasNext()){ 
				ProfessionalEntity pu = puIterator.next(); 
				if(pu.getEditType()==0){ 
					puIterator.remove(); 
				 } 
				} 
			Iterator<GraduationThesisEntity> graIterator = resumeDetailEntity.getProject_thesis().iterator(); 
			while(graIterator.hasNext()){ 
				GraduationThesisEntity gra = graIterator.next(); 
				if(gra.getEditType()==0){ 
					graIterator.remove(); 
				 } 
				} 
			// Both campus lists are pruned here whatever the campus flags say. This differs from
			// export, which prunes them only when one of the two flags is set.
			Iterator<StudentOrganizationsActivitiesEntity> stIterator = resumeDetailEntity.getActiviy().getSt().iterator(); 
			while(stIterator.hasNext()){ 
				StudentOrganizationsActivitiesEntity st = stIterator.next(); 
				if(st.getEditType()==0){ 
					stIterator.remove(); 
				 } 
				} 
			Iterator<YouthLeagueCommitteeActivitiesEntity> twIterator = resumeDetailEntity.getActiviy().getTw().iterator(); 
			while(twIterator.hasNext()){ 
				YouthLeagueCommitteeActivitiesEntity tw = twIterator.next(); 
				if(tw.getEditType()==0){ 
					twIterator.remove(); 
				 } 
				} 
			Iterator<SocialWorkEntity> soIterator = resumeDetailEntity.getWork().iterator(); 
			while(soIterator.hasNext()){ 
				SocialWorkEntity so = soIterator.next(); 
				if(so.getEditType()==0){ 
					soIterator.remove(); 
				 } 
				} 
			// Unlike export, preview prunes every section whether or not its flag is set, so
			// sections that were never touched still lose their editType-0 entries.
			Iterator<PublishedPapersEntity> paIterator = resumeDetailEntity.getPaper().iterator(); 
			while(paIterator.hasNext()){ 
				PublishedPapersEntity pa = paIterator.next(); 
				if(pa.getEditType()==0){ 
					paIterator.remove(); 
				 } 
				} 
			Iterator<AcademicProgram> prIterator = resumeDetailEntity.getProject().iterator(); 
			while(prIterator.hasNext()){ 
				AcademicProgram pr = prIterator.next(); 
				if(pr.getEditType()==0){ 
					prIterator.remove(); 
				 } 
				} 
			Iterator<ScholarshipEntity> scIterator = resumeDetailEntity.getScholarship().iterator(); 
			while(scIterator.hasNext()){ 
				ScholarshipEntity sc = scIterator.next(); 
				if(sc.getEditType()==0){ 
					scIterator.remove(); 
				 } 
				} 
			Iterator<EnglishEntity> enIterator = resumeDetailEntity.getEnglish().iterator(); 
			while(enIterator.hasNext()){ 
				EnglishEntity en = enIterator.next(); 
				if(en.getEditType()==0){ 
					enIterator.remove(); 
				 } 
				} 
			Iterator<SmallLanguageEntity> smIterator = resumeDetailEntity.getLanguage().iterator(); 
			while(smIterator.hasNext()){ 
				SmallLanguageEntity sm = smIterator.next(); 
				if(sm.getEditType()==0){ 
					smIterator.remove(); 
				 } 
				} 
			Iterator<QualificationEntity> quaIterator = resumeDetailEntity.getQualification().iterator(); 
			while(quaIterator.hasNext()){ 
				QualificationEntity qua = quaIterator.next(); 
				if(qua.getEditType()==0){ 
					quaIterator.remove(); 
				 } 
				} 
			Iterator<SkillsEntity> skIterator = resumeDetailEntity.getSkill().iterator(); 
			while(skIterator.hasNext()){ 
				SkillsEntity sk = skIterator.next(); 
				if(sk.getEditType()==0){ 
					skIterator.remove(); 
				 } 
				} 
			Iterator<HobbyEntity> hoIterator = resumeDetailEntity.getFavorite().iterator(); 
			while(hoIterator.hasNext()){ 
				HobbyEntity ho = hoIterator.next(); 
				if(ho.getEditType()==0){ 
					hoIterator.remove(); 
				 } 
				} 
			Iterator<ContestEntity> conIterator = resumeDetailEntity.getCompetition().iterator(); 
			while(conIterator.hasNext()){ 
				ContestEntity con = conIterator.next(); 
				if(con.getEditType()==0){ 
					conIterator.remove(); 
				 } 
				} 
			// Must be set before startActivity so that onResume, which runs when the preview
			// screen is closed, reloads the full snapshot over the pruned entity.
			blYulan = true;
			intent = new Intent(this, ShowExportRusumeActivity.class);
			// Both extras carry the same pruned entity object, under two different keys that the
			// preview screen reads.
			intent.putExtra("ResumeDetailEntity", resumeDetailEntity);
			intent.putExtra("ResumeDetailEntityold",resumeDetailEntity);
			startActivity(intent);
			
			break;
		case R.id.btn_html:
			// rusumetype is stored before the request because the response is handled later, in
			// the handler, which needs it to choose the HTML or PDF download path.
			rusumetype = 1;
			exportResumeMessage(1);
			break;
		case R.id.btn_pdf:
			rusumetype = 2;
			exportResumeMessage(2);
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**导出简历
	 * */
	public void exportResumeMessage(int type) {
		// Shows the loading indicator; both handler branches hide it again, on success and on
		// failure.
		CommonTools.setLoadingVisible(this, true);
		//保存至本地，导出失败时取回
		SeirableUtil.saveSeriableObjectIntoFile(resumeDetailEntity,"1","1",this);
		JsonObject jsonP = new JsonObject();
		// Every request value goes through CommonTools.string2DesWithUrlCode, including the export
		// type, which is sent as the string "1" or "2".
		jsonP.addProperty("type",CommonTools.string2DesWithUrlCode(type+""));
		// Mobile, present address and birthplace are copied back from their TextViews, which
		// showLayout filled from these same fields, so the values sent match what is shown.
		resumeDetailEntity.getUserInfo().setMobile(tvPhonenumber.getText().toString());
		resumeDetailEntity.getUserInfo().setPresent(tvDomicile.getText().toString());
		resumeDetailEntity.getUserInfo().setBirthplace(tvBirthplace.getText().toString());
		Log.i("转成字符串", gson.toJson(resumeDetailEntity.getUserInfo()));
		Log.i("base64字符串", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getUserInfo())));
		// userInfo is added unconditionally; no flag controls it.
		jsonP.addProperty("userInfo", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getUserInfo())));
		// The self-introduction is sent only when its section checkbox is checked. A row click
		// cannot set blIntroduce, because this section has no rows.
		if(blIntroduce)	jsonP.addProperty("introduce", CommonTools.string2DesWithUrlCode(resumeDetailEntity.getIntroduce()));
		// Each section below follows the same steps when its flag is set: remove the editType-0
		// entries from the live list, serialize what remains with Gson, encode it and add it under
		// its own key. When the flag is false, the key is left out of the request. The pruning
		// changes resumeDetailEntity itself, which is why the snapshot above is needed.
		if(blEducationBackground){
			Iterator<EducationBackgroundEntity> ebIterator = resumeDetailEntity.getEdu_background().iterator(); 
			while(ebIterator.hasNext()){ 
				EducationBackgroundEntity e = ebIterator.next(); 
				if(e.getEditType()==0){ 
					ebIterator.remove(); 
				 } 
				} 
			Log.i("转成字符串", gson.toJson(resumeDetailEntity.getEdu_background()));
			Log.i("base64字符串", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getEdu_background())));
			// If the flag was set by a row click and the user later unchecked every row, all
			// entries are pruned and the key is sent with an empty JSON array, "[]".
			jsonP.addProperty("edu_background", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getEdu_background())));
		} 
		if(blTrainingExperience){
			Iterator<TrainingExperienceEntity> trIterator = resumeDetailEntity.getTrain_experience().iterator(); 
			while(trIterator.hasNext()){ 
				TrainingExperienceEntity tr = trIterator.next(); 
				if(tr.getEditType()==0){ 
					trIterator.remove(); 
				 } 
				} 
			Log.i("转成字符串", gson.toJson(resumeDetailEntity.getTrain_experience()));
			Log.i("base64字符串", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getTrain_experience())));
			jsonP.addProperty("train_experience", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getTrain_experience())));
		}
		if(blMajor){
			Iterator<ProfessionalEntity> puIterator = resumeDetailEntity.getMajor().iterator(); 
			while(puIterator.hasNext()){ 
				ProfessionalEntity pu = puIterator.next(); 
				if(pu.getEditType()==0){ 
					puIterator.remove(); 
				 } 
				} 
			// The major section is not logged, unlike the sections around it; the request value is
			// built the same way.
			jsonP.addProperty("major", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getMajor())));
		}
			if(blGruaduationThsis){
				Iterator<GraduationThesisEntity> graIterator = resumeDetailEntity.getProject_thesis().iterator(); 
				while(graIterator.hasNext()){ 
					GraduationThesisEntity gra = graIterator.next(); 
					if(gra.getEditType()==0){ 
						graIterator.remove(); 
					 }
					} 
				Log.i("转成字符串毕业论文", gson.toJson(resumeDetailEntity.getProject_thesis()));
			jsonP.addProperty("project_thesis", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getProject_thesis())));
		}
		// Campus activities are sent as one "activity" object holding both lists, so checking
		// either half's rows sends the pruned version of both lists.
		if(blSheTuan||blTuanWei){
			Iterator<StudentOrganizationsActivitiesEntity> stIterator = resumeDetailEntity.getActiviy().getSt().iterator(); 
			while(stIterator.hasNext()){ 
				StudentOrganizationsActivitiesEntity st = stIterator.next(); 
				if(st.getEditType()==0){ 
					stIterator.remove(); 
				 } 
				} 
			Iterator<YouthLeagueCommitteeActivitiesEntity> twIterator = resumeDetailEntity.getActiviy().getTw().iterator(); 
			while(twIterator.hasNext()){ 
				YouthLeagueCommitteeActivitiesEntity tw = twIterator.next(); 
				if(tw.getEditType()==0){ 
					twIterator.remove(); 
				 } 
				} 

			Log.i("转成字符串校园活动", gson.toJson(resumeDetailEntity.getActiviy()));
			// The key is "activity", while the getter on the entity is named getActiviy().
			jsonP.addProperty("activity", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getActiviy())));
		} 
		if(blSocialWorkEntity){
			Iterator<SocialWorkEntity> soIterator = resumeDetailEntity.getWork().iterator(); 
			while(soIterator.hasNext()){ 
				SocialWorkEntity so = soIterator.next(); 
				if(so.getEditType()==0){ 
					soIterator.remove(); 
				 }
				} 
			Log.i("转成字符串", gson.toJson(resumeDetailEntity.getWork()));
			jsonP.addProperty("work", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getWork())));
		} 
		if(blPublishedPapers){
			Iterator<PublishedPapersEntity> paIterator = resumeDetailEntity.getPaper().iterator(); 
			while(paIterator.hasNext()){ 
				PublishedPapersEntity pa = paIterator.next(); 
				if(pa.getEditType()==0){ 
					paIterator.remove(); 
				 }
				} 
			Log.i("转成字符串", gson.toJson(resumeDetailEntity.getPaper()));
			jsonP.addProperty("paper", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getPaper())));
		} 
		if(blProject){
			Iterator<AcademicProgram> prIterator = resumeDetailEntity.getProject().iterator(); 
			while(prIterator.hasNext()){ 
				AcademicProgram pr = prIterator.next(); 
				if(pr.getEditType()==0){ 
					prIterator.remove(); 
				 }
				} 
			Log.i("转成字符串学术项目", gson.toJson(resumeDetailEntity.getProject()));
			jsonP.addProperty("project", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getProject())));
		}
		if(blScholarship){
			Iterator<ScholarshipEntity> scIterator = resumeDetailEntity.getScholarship().iterator(); 
			while(scIterator.hasNext()){ 
				ScholarshipEntity sc = scIterator.next(); 
				if(sc.getEditType()==0){ 
					scIterator.remove(); 
				 }
				} 
				Log.i("转成字符串奖学金", gson.toJson(resumeDetailEntity.getScholarship()));
			jsonP.addProperty("scholarship", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getScholarship())));
		} 

		if(blEnglish){
			Iterator<EnglishEntity> enIterator = resumeDetailEntity.getEnglish().iterator(); 
			while(enIterator.hasNext()){ 
				EnglishEntity en = enIterator.next(); 
				if(en.getEditType()==0){ 
					enIterator.remove(); 
				 }
				} 
				Log.i("转成字符串英语", gson.toJson(resumeDetailEntity.getEnglish()));
			jsonP.addProperty("english", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getEnglish())));
		} 

		if(blSmallLanguage){
			Iterator<SmallLanguageEntity> smIterator = resumeDetailEntity.getLanguage().iterator(); 
			while(smIterator.hasNext()){ 
				SmallLanguageEntity sm = smIterator.next(); 
				if(sm.getEditType()==0){ 
					smIterator.remove(); 
				 }
				} 
				Log.i("转成字符串小语种", gson.toJson(resumeDetailEntity.getLanguage()));
			jsonP.addProperty("language", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getLanguage())));
		}

		if(blQuanlification){
			Iterator<QualificationEntity> quaIterator = resumeDetailEntity.getQualification().iterator(); 
			while(quaIterator.hasNext()){ 
				QualificationEntity qua = quaIterator.next(); 
				if(qua.getEditType()==0){ 
					quaIterator.remove(); 
				 }
				} 
				Log.i("转成字符串证书", gson.toJson(resumeDetailEntity.getQualification()));
			jsonP.addProperty("qualification", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getQualification())));
		}
		if(blSkills){
			Iterator<SkillsEntity> skIterator = resumeDetailEntity.getSkill().iterator(); 
			while(skIterator.hasNext()){ 
				SkillsEntity sk = skIterator.next(); 
				if(sk.getEditType()==0){ 
					skIterator.remove(); 
				 }
				} 
				Log.i("转成字符串技能", gson.toJson(resumeDetailEntity.getSkill()));
			jsonP.addProperty("skill", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getSkill())));
		}

		if(blHobby){
			Iterator<HobbyEntity> hoIterator = resumeDetailEntity.getFavorite().iterator(); 
			while(hoIterator.hasNext()){ 
				HobbyEntity ho = hoIterator.next(); 
				if(ho.getEditType()==0){ 
					hoIterator.remove(); 
				 }
				} 
				Log.i("转成字符串兴趣爱好", gson.toJson(resumeDetailEntity.getFavorite()));
			jsonP.addProperty("favorite", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getFavorite())));
		} 

		if(blCompetition){
			Iterator<ContestEntity> conIterator = resumeDetailEntity.getCompetition().iterator(); 
			while(conIterator.hasNext()){ 
				ContestEntity con = conIterator.next(); 
				if(con.getEditType()==0){ 
					conIterator.remove(); 
				 }
				} 
				Log.i("转成字符串竞赛", gson.toJson(resumeDetailEntity.getCompetition()));
			jsonP.addProperty("competition", CommonTools.string2DesWithUrlCode(gson.toJson(resumeDetailEntity.getCompetition())));
		} 
		// Logs the full request body, with every value already encoded by string2DesWithUrlCode.
		Log.i("dev--------", jsonP.toString());
		// GetDataManager parses the reply into an ExportEntity and calls back one of the two
		// listener methods; getTag() is passed as the request tag.
		GetDataManager.post(Urls.CmdGet.EXPORtTOPDF, jsonP.toString(), 
				new IVolleyResponse<ExportEntity>() {

					@Override
					public void onResponse(ExportEntity response) {
						// Only a non-null response with code 0 counts as success; any other code
						// goes to the failure message, the same as a network error.
						if(response!=null&&response.getCode()==0){
					
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_EXPORT_RESUME;
							// The success message is delivered after 1000 ms, so the loading
							// indicator stays up and the screen stays open for at least that
							// second after the server replies.
							handler.sendMessageDelayed(msg, 1000);
						}else{
							handler.sendEmptyMessage(HANDLER_MESSAGE_EXPORT_RESUMEFAIL);
						}
					}
					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_EXPORT_RESUMEFAIL);
					}
				}, ExportEntity.class, getTag());
	}

	/**
	 * Created as a field of the activity, this Handler binds to the main thread's looper, so both
	 * branches can update views and start the download on the UI thread whichever thread the
	 * network callback used.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_EXPORT_RESUME://成功
				CommonTools.setLoadingVisible(ExportResumeActivity.this, false);
				ExportEntity exportEntity = (ExportEntity) msg.obj;
				// rusumetype 1 hands the returned stream URI to UpdateHTML; any other value, in
				// practice 2, hands it to UpdatePDF.
				if(rusumetype==1){//html
					UpdateHTML updateHTML = new UpdateHTML(ExportResumeActivity.this);
					 updateHTML.checkUpdateInfo(Uri.parse(exportEntity.getStream()));
				}else{//pdf
					UpdatePDF updatePDF = new UpdatePDF(ExportResumeActivity.this);
					updatePDF.checkUpdateInfo(Uri.parse(exportEntity.getStream()));
				}
				// The screen closes right after the download helper is given the URI, so the
				// pruned live entity is never shown again.
				finish();
				break;
			case HANDLER_MESSAGE_EXPORT_RESUMEFAIL:
				CommonTools.setLoadingVisible(ExportResumeActivity.this, false);
				// Replaces the pruned, partly overwritten entity with the snapshot taken at the
				// start of exportResumeMessage, then rebuilds every row from it. The section flags
				// are left as they were.
				resumeDetailEntity = (ResumeDetailEntity) SeirableUtil.loadSeriableObjectFromFile("1", "1", ExportResumeActivity.this);
				showLayout();
				ToastManager.showShortToast("导出失败");
				break;
			}
		}
	};

	/**
	 * Builds one checkable education row. The checkbox starts checked only when the entry's
	 * editType is 4, and clicking anywhere on the row toggles both the checkbox and the editType.
	 */
	private void addEducationBackgroundView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		// The row checkbox has no listener of its own, so setChecked here only changes how it
		// looks; the entry's state lives in editType.
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				// editType 4: item selected for export, 0: not selected
				if(uesumeDetailEntity.getEdu_background().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				// The row's view id is set to the list index, which may clash with other ids; no
				// lookup in this class relies on it.
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Unchecking sets editType to 0 but leaves blEducationBackground as it
						// was. Checking sets the flag to true, so a single checked row is enough
						// for the section to be exported.
						if(cb.isChecked()){
							cb.setChecked(false);
							// The listener writes through the entity captured when the row was
							// built. Every caller passes the current resumeDetailEntity, and the
							// rows are rebuilt whenever that field is replaced, so the two stay in
							// step.
							uesumeDetailEntity.getEdu_background().get(id).setEditType(0);
						}else{
							blEducationBackground = true;
							cb.setChecked(true);
							uesumeDetailEntity.getEdu_background().get(id).setEditType(4);
						}
					}
				});

				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern as the education row, for training experience. It writes editType on
	 * getTrain_experience() and sets blTrainingExperience when a row is checked.
	 */
	private void addOtherTrainingView(LinearLayout parentView,String title,
			String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getTrain_experience().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getTrain_experience().get(id).setEditType(0);
						}else{
							blTrainingExperience = true;
							cb.setChecked(true);
							uesumeDetailEntity.getTrain_experience().get(id).setEditType(4);
						}
					}
				});

				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for major entries; checking a row sets blMajor.
	 */
	private void addMajorView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getMajor().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getMajor().get(id).setEditType(0);
						}else{
							blMajor = true;
							cb.setChecked(true);
							uesumeDetailEntity.getMajor().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for published papers; the content shown is the periodical, and checking
	 * a row sets blPublishedPapers.
	 */
	private void addpublished_papersView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getPaper().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getPaper().get(id).setEditType(0);
						}else{
							blPublishedPapers = true;
							cb.setChecked(true);
							uesumeDetailEntity.getPaper().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for academic projects in getProject(); checking a row sets blProject.
	 */
	private void addaddAcademicProgramViewView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getProject().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getProject().get(id).setEditType(0);
						}else{
							blProject = true;
							cb.setChecked(true);
							uesumeDetailEntity.getProject().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for graduation theses in getProject_thesis(); checking a row sets
	 * blGruaduationThsis.
	 */
	private void addgraduation_thesisView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getProject_thesis().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getProject_thesis().get(id).setEditType(0);
						}else{
							blGruaduationThsis = true;
							cb.setChecked(true);
							uesumeDetailEntity.getProject_thesis().get(id).setEditType(4);
						}
					}
				});
				
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for the getTw() half of campus activities; checking a row sets
	 * blTuanWei, which is enough on its own to send the whole activity object.
	 */
	private void addTuanWeiView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		 final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		if(uesumeDetailEntity.getActiviy().getTw().get(id).getEditType()==4){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(cb.isChecked()){
					cb.setChecked(false);
					uesumeDetailEntity.getActiviy().getTw().get(id).setEditType(0);
				}else{
					blTuanWei = true;
					cb.setChecked(true);
					uesumeDetailEntity.getActiviy().getTw().get(id).setEditType(4);
				}
			}
		});
		tvTitle.setText(title);
		tvContent.setText(content);
		parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for the getSt() half of campus activities. Its row ids start again at
	 * 0, so they overlap the getTw() row ids in the same container.
	 */
	private void addSheTuanView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getActiviy().getSt().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getActiviy().getSt().get(id).setEditType(0);
						}else{
							blSheTuan = true;
							cb.setChecked(true);
							uesumeDetailEntity.getActiviy().getSt().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for competitions; checking a row sets blCompetition.
	 */
	private void addCompetitionView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getCompetition().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getCompetition().get(id).setEditType(0);
						}else{
							blCompetition = true;
							cb.setChecked(true);
							uesumeDetailEntity.getCompetition().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Reads the row text through the resumeDetailEntity field but the selection state through the
	 * parameter; every caller passes that same field, so both refer to one object.
	 */
	private void addSocialWorkView(LinearLayout parentView,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		String title = resumeDetailEntity.getWork().get(id).getCompany();
		// Department, position and type are joined with two spaces, e.g. "dept  position  type",
		// and the time goes into the third text line of the social-work layout.
		String content = resumeDetailEntity.getWork().get(id).getDepartment()+"  "+resumeDetailEntity.getWork().get(id).getPosition()+"  "
				+resumeDetailEntity.getWork().get(id).getType();
		String time = resumeDetailEntity.getWork().get(id).getPtime();
		View v = View.inflate(this,
				R.layout.export_rusume_social_work_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
		if(uesumeDetailEntity.getWork().get(id).getEditType()==4){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(cb.isChecked()){
					cb.setChecked(false);
					uesumeDetailEntity.getWork().get(id).setEditType(0);
				}else{
					blSocialWorkEntity = true;
					cb.setChecked(true);
					uesumeDetailEntity.getWork().get(id).setEditType(4);
				}
			}
		});
		tvTitle.setText(title);
		tvContent.setText(content);
		tvTime.setText(time);
		
		parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for scholarships; checking a row sets blScholarship.
	 */
	private void addScholarshipViewView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getScholarship().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getScholarship().get(id).setEditType(0);
						}else{
							blScholarship = true;
							cb.setChecked(true);
							uesumeDetailEntity.getScholarship().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Uses the three-line layout but hides the time line. The title is name plus grade, and the
	 * content reads "speaking <speak>, writing <write>", built from the labels 口语 and 书写.
	 */
	private void addSmallLanguageView(LinearLayout parentView,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		String title = uesumeDetailEntity.getLanguage().get(id).getTitle()+"  "+uesumeDetailEntity.getLanguage().get(id).getGrade();
		String content = "口语"+uesumeDetailEntity.getLanguage().get(id).getSpeak()+"，"+"书写"+uesumeDetailEntity.getLanguage().get(id).getWrite();
		View v = View.inflate(this,
				R.layout.export_rusume_social_work_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
		
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
		if(uesumeDetailEntity.getLanguage().get(id).getEditType()==4){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(cb.isChecked()){
					cb.setChecked(false);
					uesumeDetailEntity.getLanguage().get(id).setEditType(0);
				}else{
					blSmallLanguage = true;
					cb.setChecked(true);
					uesumeDetailEntity.getLanguage().get(id).setEditType(4);
				}
			}
		});
		tvTitle.setText(title);
		tvContent.setText(content);
		tvTime.setVisibility(View.GONE);
		parentView.addView(v);
	}
	/**
	 * Unlike the minor-language row, the English row shows the time as its content and puts the
	 * speaking and writing levels into the third line.
	 */
	private void addEnglishView(LinearLayout parentView,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		String title = uesumeDetailEntity.getEnglish().get(id).getTitle()+"  "+uesumeDetailEntity.getEnglish().get(id).getGrade();
		String content = uesumeDetailEntity.getEnglish().get(id).getPtime();
		String time = "口语"+uesumeDetailEntity.getEnglish().get(id).getSpeak()+"，"+"书写"+uesumeDetailEntity.getEnglish().get(id).getWrite();
		View v = View.inflate(this,
				R.layout.export_rusume_social_work_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
		TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
		if(uesumeDetailEntity.getEnglish().get(id).getEditType()==4){
			cb.setChecked(true);
		}else{
			cb.setChecked(false);
		}
		v.setId(id);
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(cb.isChecked()){
					cb.setChecked(false);
					uesumeDetailEntity.getEnglish().get(id).setEditType(0);
				}else{
					blEnglish = true;
					cb.setChecked(true);
					uesumeDetailEntity.getEnglish().get(id).setEditType(4);
				}
			}
		});
		tvTitle.setText(title);
		tvContent.setText(content);
		tvTime.setText(time);
		parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for qualifications; checking a row sets blQuanlification.
	 */
	private void addQualificationView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getQualification().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getQualification().get(id).setEditType(0);
						}else{
							blQuanlification = true;
							cb.setChecked(true);
							uesumeDetailEntity.getQualification().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title);
				tvContent.setText(content);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern, for skills; the title line becomes "title  level" and the content view
	 * is hidden.
	 */
	private void addSkillsView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getSkill().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getSkill().get(id).setEditType(0);
						}else{
							blSkills = true;
							cb.setChecked(true);
							uesumeDetailEntity.getSkill().get(id).setEditType(4);
						}
					}
				});
				// Two spaces separate title and level, e.g. "Java  Good"; a null level shows as
				// the text "null", by plain string concatenation.
				tvTitle.setText(title+"  "+content);
				tvContent.setVisibility(View.GONE);
				parentView.addView(v);
	}
	/**
	 * Same toggle pattern and single-line display as the skills row, for hobbies in getFavorite();
	 * checking a row sets blHobby.
	 */
	private void addHobbyView(LinearLayout parentView,
			String title, String content,final int id,final ResumeDetailEntity uesumeDetailEntity) {
		View v = View.inflate(this,
				R.layout.export_rusume_activity_item, null);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
				TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
				TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
				if(uesumeDetailEntity.getFavorite().get(id).getEditType()==4){
					cb.setChecked(true);
				}else{
					cb.setChecked(false);
				}
				v.setId(id);
				v.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(cb.isChecked()){
							cb.setChecked(false);
							uesumeDetailEntity.getFavorite().get(id).setEditType(0);
						}else{
							blHobby = true;
							cb.setChecked(true);
							uesumeDetailEntity.getFavorite().get(id).setEditType(4);
						}
					}
				});
				tvTitle.setText(title+"  "+content);
				tvContent.setVisibility(View.GONE);
				parentView.addView(v);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Handles the section checkboxes: each case sets its section flag, marks every entry of
		// that section 4 or 0 to match, and rebuilds that section's rows so the row checkboxes
		// show the new state.
		switch (buttonView.getId()) {
		// The self-introduction has no entries, so only its flag changes.
		case R.id.cb_self_introduction:
		if(isChecked){
			blIntroduce = true;
		}else{
			blIntroduce = false;
		}
		break;
		case R.id.cb_education_background:
			if(isChecked){
				blEducationBackground = true;
				// This loop overwrites every entry, including those with editType 3. After a
				// toggle they become 4 or 0, so they pass the editType!=3 filter below and their
				// rows appear.
				for (int i = 0; i < resumeDetailEntity.getEdu_background().size(); i++) {
					resumeDetailEntity.getEdu_background().get(i).setEditType(4);
				}
			}else{
				blEducationBackground = false;
				for (int i = 0; i < resumeDetailEntity.getEdu_background().size(); i++) {
					resumeDetailEntity.getEdu_background().get(i).setEditType(0);
				}
			}
			// The rows are rebuilt rather than updated one by one, because each row's checkbox
			// state is read from editType only when the row is built.
			linEducationBackground.removeAllViews();
			for (int k = 0; k < resumeDetailEntity.getEdu_background().size(); k++) {
				if(resumeDetailEntity.getEdu_background().get(k).getEditType()!=3){
					addEducationBackgroundView(linEducationBackground,resumeDetailEntity.getEdu_background().get(k).getCollege(),
							resumeDetailEntity.getEdu_background().get(k).getPstart()+"-"+
							resumeDetailEntity.getEdu_background().get(k).getPend()+"，"+
							resumeDetailEntity.getEdu_background().get(k).getMajor()+"，"+
							resumeDetailEntity.getEdu_background().get(k).getEducation(),k,resumeDetailEntity);
				}
			}
		break;
		case R.id.cb_training_experience:
			if(isChecked){
				blTrainingExperience = true;
				for (int i = 0; i < resumeDetailEntity.getTrain_experience().size(); i++) {
					resumeDetailEntity.getTrain_experience().get(i).setEditType(4);
				}
			}else{
				blTrainingExperience = false;
				for (int i = 0; i < resumeDetailEntity.getTrain_experience().size(); i++) {
					resumeDetailEntity.getTrain_experience().get(i).setEditType(0);
				}
			}
			linTrainingExperience.removeAllViews();
			for (int j = 0; j < resumeDetailEntity.getTrain_experience().size(); j++) {
				addOtherTrainingView(linTrainingExperience,resumeDetailEntity.getTrain_experience().get(j).getTiele(),
						resumeDetailEntity.getTrain_experience().get(j).getPtime()+"，"+
						resumeDetailEntity.getTrain_experience().get(j).getDescription(),j,resumeDetailEntity);
			}
			break;
		case R.id.cb_professional:
			if(isChecked){
				blMajor = true;
				for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
					resumeDetailEntity.getMajor().get(i).setEditType(4);
				}
			}else{
				blMajor = false;
				for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
					resumeDetailEntity.getMajor().get(i).setEditType(0);
				}
			}
			linProfessional.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getMajor().size(); i++) {
				addMajorView(linProfessional, 
						resumeDetailEntity.getMajor().get(i).getTitle()+"    "+
						resumeDetailEntity.getMajor().get(i).getDepartment()+"    "+
						resumeDetailEntity.getMajor().get(i).getRank(),
						resumeDetailEntity.getMajor().get(i).getMajorCourse(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_published_papers:
			if(isChecked){
				blPublishedPapers = true;
				for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
					resumeDetailEntity.getPaper().get(i).setEditType(4);
				}
			}else{
				blPublishedPapers = false;
				for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
					resumeDetailEntity.getPaper().get(i).setEditType(0);
				}
			}
			linPublishedPapers.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getPaper().size(); i++) {
				addpublished_papersView(linPublishedPapers,
						resumeDetailEntity.getPaper().get(i).getTitle(),resumeDetailEntity.getPaper().get(i).getPeriodical(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_academic_program:
			if(isChecked){
				blProject = true;
				for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
					resumeDetailEntity.getProject().get(i).setEditType(4);
				}
			}else{
				blProject = false;
				for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
					resumeDetailEntity.getProject().get(i).setEditType(0);
				}
			}
			linAcademicProgram.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getProject().size(); i++) {
				addaddAcademicProgramViewView(linAcademicProgram,
						resumeDetailEntity.getProject().get(i).getTitle()+"    "+
						resumeDetailEntity.getProject().get(i).getRole()
						,resumeDetailEntity.getProject().get(i).getIntroduce(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_graduation_thesis:
			if(isChecked){
				blGruaduationThsis = true;
				for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
					resumeDetailEntity.getProject_thesis().get(i).setEditType(4);
				}
			}else{
				blGruaduationThsis = false;
				for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
					resumeDetailEntity.getProject_thesis().get(i).setEditType(0);
				}
			}
			linGraduationThesis.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getProject_thesis().size(); i++) {
				addgraduation_thesisView(linGraduationThesis,
						resumeDetailEntity.getProject_thesis().get(i).getTitle()
						,resumeDetailEntity.getProject_thesis().get(i).getIntoduce(),i,resumeDetailEntity);
			}
			break;
		// Campus activities control both halves at once: both flags and both lists are set
		// together, so the whole section is either included or left out.
		case R.id.cb_campus_activities:
			if(isChecked){
				blTuanWei = true;
				blSheTuan = true;
				for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
					resumeDetailEntity.getActiviy().getSt().get(i).setEditType(4);
				}
				for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
					resumeDetailEntity.getActiviy().getTw().get(i).setEditType(4);
				}
			}else{
				blTuanWei = false;
				blSheTuan = false;
				for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
					resumeDetailEntity.getActiviy().getSt().get(i).setEditType(0);
				}
				for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
					resumeDetailEntity.getActiviy().getTw().get(i).setEditType(0);
				}
			}
			// Rebuilds the container in the same order as showLayout: getTw() rows, the separator
			// line, then getSt() rows. Without the clear, a second copy of everything, separator
			// included, would be added.
			linCampusActivities.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getActiviy().getTw().size(); i++) {
				addTuanWeiView(linCampusActivities,
						resumeDetailEntity.getActiviy().getTw().get(i).getPosition(),
						resumeDetailEntity.getActiviy().getTw().get(i).getPtime(),i,resumeDetailEntity);
			}
			// Same 2-pixel separator with 30/15 px margins as in showLayout, so the section looks
			// the same after a toggle.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 2);
			lp.setMargins(30, 15, 30, 15);
			ImageView line = new ImageView(this);
			line.setLayoutParams(lp);
			line.setBackgroundColor(getResources().getColor(R.color.base_line));
			linCampusActivities.addView(line);
			for (int i = 0; i < resumeDetailEntity.getActiviy().getSt().size(); i++) {
				addSheTuanView(linCampusActivities,
						resumeDetailEntity.getActiviy().getSt().get(i).getPosition(),
						resumeDetailEntity.getActiviy().getSt().get(i).getPtime(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_social_work:
			if(isChecked){
				blSocialWorkEntity = true;
				for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
					resumeDetailEntity.getWork().get(i).setEditType(4);
				}
			}else{
				blSocialWorkEntity = false;
				for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
					resumeDetailEntity.getWork().get(i).setEditType(0);
				}
			}
			linSocialWork.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getWork().size(); i++) {
				addSocialWorkView(linSocialWork,i,resumeDetailEntity);
			}
			break;
		case R.id.cb_contest:
			if(isChecked){
				blCompetition = true;
				for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
					resumeDetailEntity.getCompetition().get(i).setEditType(4);
				}
			}else{
				blCompetition = false;
				for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
					resumeDetailEntity.getCompetition().get(i).setEditType(0);
				}
			}
			linContest.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getCompetition().size(); i++) {
				addCompetitionView(linContest,
						resumeDetailEntity.getCompetition().get(i).getTitle()+"    "+
						resumeDetailEntity.getCompetition().get(i).getReward(),
						resumeDetailEntity.getCompetition().get(i).getPtime()+"，"+
						resumeDetailEntity.getCompetition().get(i).getUnit(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_scholarship:
			if(isChecked){
				blScholarship = true;
				for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
					resumeDetailEntity.getScholarship().get(i).setEditType(4);
				}
			}else{
				blScholarship = false;
				for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
					resumeDetailEntity.getScholarship().get(i).setEditType(0);
				}
			}
			linScholarShip.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getScholarship().size(); i++) {
				addScholarshipViewView(linScholarShip,
						resumeDetailEntity.getScholarship().get(i).getTitle()+"    "+
						resumeDetailEntity.getScholarship().get(i).getSort() ,
								resumeDetailEntity.getScholarship().get(i).getPtime(),i,resumeDetailEntity);
			}
			break;
		// English and minor languages are separate sections, each with its own flag and its own
		// request key, "english" and "language".
		case R.id.cb_english:
			if(isChecked){
				blEnglish = true;
				for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
					resumeDetailEntity.getEnglish().get(i).setEditType(4);
				}
			}else{
				blEnglish = false;
				for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
					resumeDetailEntity.getEnglish().get(i).setEditType(0);
				}
			}
			linEnglish.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getEnglish().size(); i++) {
				addEnglishView(linEnglish,i,resumeDetailEntity);
			}
			break;
		case R.id.cb_small_language:
			if(isChecked){
				blSmallLanguage = true;
				for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
					resumeDetailEntity.getLanguage().get(i).setEditType(4);
				}
			}else{
				blSmallLanguage = false;
				for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
					resumeDetailEntity.getLanguage().get(i).setEditType(0);
				}
			}
			linSmallLanguage.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getLanguage().size(); i++) {
				addSmallLanguageView(linSmallLanguage,i,resumeDetailEntity);
			}
			break;
		case R.id.cb_qualification:
			if(isChecked){
				blQuanlification = true;
				for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
					resumeDetailEntity.getQualification().get(i).setEditType(4);
				}
			}else{
				blQuanlification = false;
				for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
					resumeDetailEntity.getQualification().get(i).setEditType(0);
				}
			}
			linQuanlification.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getQualification().size(); i++) {
				addQualificationView(linQuanlification,
						resumeDetailEntity.getQualification().get(i).getTitle(),
						resumeDetailEntity.getQualification().get(i).getLevel(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_professional_skills:
			if(isChecked){
				blSkills = true;
				for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
					resumeDetailEntity.getSkill().get(i).setEditType(4);
				}
			}else{
				blSkills = false;
				for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
					resumeDetailEntity.getSkill().get(i).setEditType(0);
				}
			}
			linProfessionalSkills.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getSkill().size(); i++) {
				addSkillsView(linProfessionalSkills,
						resumeDetailEntity.getSkill().get(i).getTitle()
						,resumeDetailEntity.getSkill().get(i).getLevel(),i,resumeDetailEntity);
			}
			break;
		case R.id.cb_hobby:
			if(isChecked){
				blHobby = true;
				for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
					resumeDetailEntity.getFavorite().get(i).setEditType(4);
				}
			}else{
				blHobby = false;
				for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
					resumeDetailEntity.getFavorite().get(i).setEditType(0);
				}
			}
			linHobby.removeAllViews();
			for (int i = 0; i < resumeDetailEntity.getFavorite().size(); i++) {
				addHobbyView(linHobby,	resumeDetailEntity.getFavorite().get(i).getTitle()
						,resumeDetailEntity.getFavorite().get(i).getLevel(),i,resumeDetailEntity);
			}
			break;
		// The basic-info checkbox and any other unhandled id end up here; they change no flag and
		// no entry.
		default:
			break;
		}
		
	}
}
