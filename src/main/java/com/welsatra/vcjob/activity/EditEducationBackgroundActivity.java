/*
 * Lets the user fill in or change one education entry (school, start and end date, degree, major)
 * and returns it to the calling screen through setResult. onCreate reads an optional
 * EducationBackgroundEntity extra. initLayout binds the views and builds the shared date and
 * option popups. showLayout then either copies the entity into the views or creates an empty one.
 * School and major come from CollegeActivity and MajorActivity through startActivityForResult and
 * arrive in onActivityResult, while the dates and degree come from the popups. Save copies the
 * views back into the entity, stamps editType and returns it; delete returns it with editType 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.pickerview.TimePopupWindow.Type;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.CollegeListEntity;
import com.welsatra.vcjob.resume.entity.EducationBackgroundEntity;
import com.welsatra.vcjob.resume.entity.MajorListEntity;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 教育背景设置页面。
 */
public class EditEducationBackgroundActivity extends LoadingAct implements ActivityInterface, OnClickListener {
	private RelativeLayout relSchool;
	private TextView tvSchool;
	private RelativeLayout relStartTime;
	private TextView tvStartTime;
	private RelativeLayout relEndTime;
	private TextView tvEndTime;
	private RelativeLayout relEducation;
	private TextView tvEducation;
	private RelativeLayout relProfessional;
	private TextView tvProfessional;
	private Button btnSave;
	private Button btnDelete;
	private Intent intent;
	private EducationBackgroundEntity educationBackgroundEntity;
	/**
	 * Set to 2 in onCreate when an entity arrives, to 1 in showLayout when none does, and to 3 on
	 * delete. It is copied into the entity just before the result is returned.
	 */
	private int editType; // 1 = 新增；2 = 编辑；3 = 删除
	/**
	 * pwTime and pwOptions are each a single popup shared by several rows. Every row click
	 * installs a new listener, so a pick always lands in the row that was clicked last.
	 */
	TimePopupWindow pwTime;// 自定义选择时间控件
	OptionsPopupWindow pwOptions;
	/**
	 * These are filled only by onActivityResult. Save copies their ids only when a pick happened
	 * during this visit, so an edited entry otherwise keeps its previous college_id and major_id.
	 */
	private CollegeListEntity collegeListEntity;
	private MajorListEntity majorListEntity;
	/**
	 * Degree labels, in the order whose position plus one is what dducationID returns.
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	/**
	 * Request codes that onActivityResult uses to tell the college result from the major result.
	 */
	private final int COLLEGE = 11;
	private final int MAJOR = 12;

	/**
	 * A message with what 1 runs the same steps as a click on the school row: it opens the college
	 * picker and hides the loading indicator.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				intent = new Intent(EditEducationBackgroundActivity.this, CollegeActivity.class);
				EditEducationBackgroundActivity.this.startActivityForResult(intent, COLLEGE);
				CommonTools.setLoadingVisible(EditEducationBackgroundActivity.this, false);
				break;
			}

			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_education_backgroud);
		intent = getIntent();
		if (intent.getSerializableExtra("EducationBackgroundEntity") != null) {
			educationBackgroundEntity = (EducationBackgroundEntity) intent.getSerializableExtra("EducationBackgroundEntity");
			// An incoming entity is being edited, so editType becomes 2, also for one still marked
			// new (edit type 1): the caller appends a 1 again, and a 0 would mark it unchanged.
			if (educationBackgroundEntity != null) {
				editType = 2;
			}

		}
		// initLayout must run first, because showLayout writes into the views it looks up.
		// showLayout in turn guarantees educationBackgroundEntity is non-null before save or
		// delete can touch it.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_school:
			CommonTools.setLoadingVisible(this, true);
			intent = new Intent(EditEducationBackgroundActivity.this, CollegeActivity.class);
			EditEducationBackgroundActivity.this.startActivityForResult(intent, COLLEGE);
			CommonTools.setLoadingVisible(this, false);
			break;
		case R.id.rel_start_time:
			// The popup opens at the current date. Its listener is replaced on every click, so the
			// same popup writes to the start field here and to the end field in the next case.
			pwTime.showAtLocation(relStartTime, Gravity.BOTTOM, 0, 0, new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					tvStartTime.setText(EditEducationBackgroundActivity.getTime(date));
				}
			});
			break;
		case R.id.rel_end_time:
			pwTime.showAtLocation(relEndTime, Gravity.BOTTOM, 0, 0, new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					tvEndTime.setText(EditEducationBackgroundActivity.getTime(date));
				}
			});
			break;
		case R.id.rel_education:
			// The list is installed again on each click because pwOptions is shared. The options1
			// index handed back indexes options1Items directly, so the two must stay in step.
			pwOptions.setPicker(options1Items);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(relEducation, Gravity.BOTTOM, 0, 0);
			pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String tx = options1Items.get(options1);
					tvEducation.setText(tx);
				}
			});
			break;
		case R.id.rel_professional:
			intent = new Intent(EditEducationBackgroundActivity.this, MajorActivity.class);
			EditEducationBackgroundActivity.this.startActivityForResult(intent, MAJOR);
			break;
		case R.id.btn_save:
			if (check()) {
				// Every field is taken from the views rather than from earlier entity values, so
				// the entry returned is exactly what the screen shows.
				educationBackgroundEntity.setCollege(tvSchool.getText().toString());
				educationBackgroundEntity.setPstart(tvStartTime.getText().toString());
				educationBackgroundEntity.setPend(tvEndTime.getText().toString());
				educationBackgroundEntity.setEducation(tvEducation.getText().toString());
				// The numeric degree id is derived from the label; for example, 硕士 sits at index 2
				// and gives 3.
				educationBackgroundEntity.setEducation_id(dducationID(tvEducation.getText().toString()));
				educationBackgroundEntity.setMajor(tvProfessional.getText().toString());
				if (collegeListEntity != null) {
					educationBackgroundEntity.setCollege_id(collegeListEntity.getId());
				}
				if (majorListEntity != null) {
					educationBackgroundEntity.setMajor_id(majorListEntity.getId());
				}
				// An id of 0 marks an entry that never had one. An existing entry keeps its id so
				// the caller can match the returned entry to it.
				if (educationBackgroundEntity.getId() == 0) {
					educationBackgroundEntity.setId(EsUtils.getRandom());
				}
				educationBackgroundEntity.setEditType(editType);
				// intent holds whichever Intent was assigned last: the launching one, or one built
				// to start a picker. The entity is added to that Intent and handed back.
				intent.putExtra("EducationBackgroundEntity", educationBackgroundEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未填写的信息");
			}
			break;
		case R.id.btn_delete:
			// Delete skips check() and copies nothing from the views, so the entry goes back as it
			// arrived, only marked with editType 3.
			editType = 3;
			educationBackgroundEntity.setEditType(editType);
			educationBackgroundEntity.setId(educationBackgroundEntity.getId());
			intent.putExtra("EducationBackgroundEntity", educationBackgroundEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		pwTime = new TimePopupWindow(this, Type.YEAR_MONTH_DAY);
		pwOptions = new OptionsPopupWindow(this);
		options1Items.add("大专及以下");
		options1Items.add("本科");
		options1Items.add("硕士");
		options1Items.add("MBA");
		options1Items.add("博士");

		relSchool = (RelativeLayout) findViewById(R.id.rel_school);
		relSchool.setOnClickListener(this);
		tvSchool = (TextView) findViewById(R.id.tv_school);
		relStartTime = (RelativeLayout) findViewById(R.id.rel_start_time);
		relStartTime.setOnClickListener(this);
		tvStartTime = (TextView) findViewById(R.id.tv_start_time);
		relEndTime = (RelativeLayout) findViewById(R.id.rel_end_time);
		relEndTime.setOnClickListener(this);
		tvEndTime = (TextView) findViewById(R.id.tv_end_time);
		relEducation = (RelativeLayout) findViewById(R.id.rel_education);
		relEducation.setOnClickListener(this);
		tvEducation = (TextView) findViewById(R.id.tv_education);
		relProfessional = (RelativeLayout) findViewById(R.id.rel_professional);
		relProfessional.setOnClickListener(this);
		tvProfessional = (TextView) findViewById(R.id.tv_professional);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
		updateTitle();
	}

	/**
	 * Formats the date as year-month-day with zero-padded month and day. A new SimpleDateFormat
	 * per call keeps instances of that non-thread-safe class from being shared.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	public void showLayout() {
		// Only an incoming entry makes the delete button visible, since a new entry has nothing
		// yet to delete.
		if (educationBackgroundEntity != null) {
			tvSchool.setText(educationBackgroundEntity.getCollege());
			tvStartTime.setText(educationBackgroundEntity.getPstart());
			tvEndTime.setText(educationBackgroundEntity.getPend());
			tvProfessional.setText(educationBackgroundEntity.getMajor());
			tvEducation.setText(educationBackgroundEntity.getEducation());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			educationBackgroundEntity = new EducationBackgroundEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("教育背景");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as backing out of the picker, leaves both the
		// shown text and the stored pick unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case COLLEGE:
				// The whole picked entity is kept so save can copy its id, while only its name is
				// shown.
				collegeListEntity = (CollegeListEntity) data.getSerializableExtra("CollegeListEntity");
				tvSchool.setText(collegeListEntity.getName());
				break;
			case MAJOR:
				majorListEntity = (MajorListEntity) data.getSerializableExtra("MajorListEntity");
				tvProfessional.setText(majorListEntity.getName());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * All five text fields must be non-empty. TextUtils.isEmpty only tests for length 0, so
	 * whitespace-only text still counts as filled.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(tvSchool.getText().toString()) || TextUtils.isEmpty(tvStartTime.getText().toString())
				|| TextUtils.isEmpty(tvEndTime.getText().toString()) || TextUtils.isEmpty(tvEducation.getText().toString())
				|| TextUtils.isEmpty(tvProfessional.getText().toString())) {
			return false;
		}
		return true;
	}

	/**
	 * Maps a degree label to 1 through 5, which is its position in options1Items plus one. Any
	 * other text, such as a label shown from an incoming entry that matches none of the five,
	 * gives 0.
	 */
	private int dducationID(String title) {
		int result = 0;
		if (title.equals("大专及以下")) {
			result = 1;
		} else if (title.equals("本科")) {
			result = 2;
		} else if (title.equals("硕士")) {
			result = 3;
		} else if (title.equals("MBA")) {
			result = 4;
		} else if (title.equals("博士")) {
			result = 5;
		}
		return result;
	}
}
