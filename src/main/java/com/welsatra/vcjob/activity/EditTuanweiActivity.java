/*
 * Edits one youth league and student union entry of a resume (position, time span, description and
 * a list of child activities) and hands it back to the caller as the activity result. If the
 * launching Intent carries an entity, the screen edits it as type 2 and shows the delete button.
 * Otherwise showLayout creates a blank entity of type 1 with an empty activity list. The text
 * fields are filled through EditContentActivity and a date dialog, and the child activities
 * through TuanweiActivityActivity, with each reply sent back to onActivityResult by request code.
 * Save or delete writes the type onto the entity, puts the entity in the current Intent and
 * finishes.
 */
package com.welsatra.vcjob.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.doubledatepicker.DoubleDatePickerDialog;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.CampusActivitiesChildEntity;
import com.welsatra.vcjob.resume.entity.YouthLeagueCommitteeActivitiesEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 完善简历里的团委学生会经历
 */
public class EditTuanweiActivity extends LoadingAct implements ActivityInterface, OnClickListener {

	private Intent intent;
	/**
	 * Request codes that onActivityResult matches to tell which screen replied: 11 is a child
	 * activity, 12 is the position text and 13 is the description text.
	 */
	private final int INTENT_TUANWEI_ACTIVITY = 11, INTENT_POSITION = 12, INTENT_CONTENT = 13;

	private RelativeLayout rel_position, rel_content, rel_time, rel_add_tuwei_activities;

	private TextView tv_position, tv_content, tv_time;
	private Button btnSave, btnDelete;
	private LinearLayout lin_tuwei_activities;

	/**
	 * 1 for an entry created here, 2 when an entry came in the launching Intent, 3 once delete is
	 * pressed; it is copied onto the entity before the entity is returned.
	 */
	private int editType;
	/**
	 * The entry being edited; showLayout makes sure it is non-null before any click or result can
	 * reach it.
	 */
	private YouthLeagueCommitteeActivitiesEntity youthLeagueCommitteeActivitiesEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_tuanwei);
		intent = getIntent();
		// A serializable entity under this key means an existing entry is being edited; it is read
		// once here, before the views are built.
		if (intent.getSerializableExtra("YouthLeagueCommitteeActivitiesEntity") != null) {
			editType = 2;
			youthLeagueCommitteeActivitiesEntity = (YouthLeagueCommitteeActivitiesEntity) intent
					.getSerializableExtra("YouthLeagueCommitteeActivitiesEntity");
		}
		// initLayout must run first, because showLayout writes into the TextViews and the delete
		// button that initLayout looks up.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rel_position:
			// The current text goes along as content so the editor opens prefilled; its reply
			// arrives in onActivityResult under INTENT_POSITION.
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "担任职务");
			intent.putExtra("content", tv_position.getText().toString());
			startActivityForResult(intent, INTENT_POSITION);
			break;
		case R.id.rel_content:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "工作描述");
			intent.putExtra("content", tv_content.getText().toString());
			startActivityForResult(intent, INTENT_CONTENT);
			break;
		case R.id.btn_delete:
			// Marks the entry as type 3 and returns it without copying the on-screen fields, so
			// the entity keeps the values it had when it came in.
			editType = 3;
			youthLeagueCommitteeActivitiesEntity.setEditType(editType);
			intent.putExtra("YouthLeagueCommitteeActivitiesEntity", youthLeagueCommitteeActivitiesEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_save:
			// check needs position, time and description all non-empty; otherwise nothing is
			// returned and a toast asks for the missing input.
			if (check()) {
				youthLeagueCommitteeActivitiesEntity.setPtime(tv_time.getText().toString());
				youthLeagueCommitteeActivitiesEntity.setPosition(tv_position.getText().toString());
				youthLeagueCommitteeActivitiesEntity.setDescribe(tv_content.getText().toString());

				// An edited entry keeps its existing id, and a new one takes the value of
				// EsUtils.getRandom().
				if (editType == 2)
					youthLeagueCommitteeActivitiesEntity.setId(youthLeagueCommitteeActivitiesEntity.getId());
				else
					youthLeagueCommitteeActivitiesEntity.setId(EsUtils.getRandom());

				youthLeagueCommitteeActivitiesEntity.setEditType(editType);
				intent.putExtra("YouthLeagueCommitteeActivitiesEntity", youthLeagueCommitteeActivitiesEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else
				ToastManager.showShortToast("您有未输入的内容");
			break;
		case R.id.rel_time:
			Calendar c = Calendar.getInstance();
			// The dialog opens on today's year, month and day; the 0 and false arguments go to
			// DoubleDatePickerDialog as they stand.
			new DoubleDatePickerDialog(this, 0, new DoubleDatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
						DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
					// Only years and months are kept, each 0-based month raised by one: start
					// month index 2 in year Y and end month index 5 in year Z give "Y-3-Z-6", and
					// the days are dropped.
					String textString = String.format("%d-%d-%d-%d", startYear, startMonthOfYear + 1, endYear, endMonthOfYear + 1);
					tv_time.setText(textString);
				}
			},
			// 设置初始日期
					c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false).show();
			break;
		case R.id.rel_add_tuwei_activities:
			// No extra is sent, so the child screen starts with no activity; its reply is handled
			// under INTENT_TUANWEI_ACTIVITY.
			intent = new Intent(this, TuanweiActivityActivity.class);
			startActivityForResult(intent, INTENT_TUANWEI_ACTIVITY);
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	private boolean check() {
		// All three shown strings must be non-empty; TextUtils.isEmpty checks only for null or
		// zero length, so text made of spaces passes.
		if ((TextUtils.isEmpty(tv_position.getText().toString()) || TextUtils.isEmpty(tv_time.getText().toString()) || TextUtils
				.isEmpty(tv_content.getText().toString()))) {
			return false;
		} else
			return true;

	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		rel_position = (RelativeLayout) findViewById(R.id.rel_position);
		rel_content = (RelativeLayout) findViewById(R.id.rel_content);
		rel_time = (RelativeLayout) findViewById(R.id.rel_time);

		rel_add_tuwei_activities = (RelativeLayout) findViewById(R.id.rel_add_tuwei_activities);
		// The add row from the layout opens the same child screen as the add row that
		// addActivityView builds.
		rel_add_tuwei_activities.setOnClickListener(this);
		lin_tuwei_activities = (LinearLayout) findViewById(R.id.lin_tuwei_activities);

		rel_position.setOnClickListener(this);
		rel_content.setOnClickListener(this);
		rel_time.setOnClickListener(this);

		tv_position = (TextView) findViewById(R.id.tv_position);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_time = (TextView) findViewById(R.id.tv_time);

		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);

		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);

		updateTitle();
	}

	@Override
	public void showLayout() {
		// With an entry passed in, its fields and activities are shown. Without one, editType
		// becomes 1 and a blank entity with an empty list is made, so later code can add to it.
		if (youthLeagueCommitteeActivitiesEntity != null) {
			tv_position.setText(youthLeagueCommitteeActivitiesEntity.getPosition());
			tv_time.setText(youthLeagueCommitteeActivitiesEntity.getPtime());
			tv_content.setText(youthLeagueCommitteeActivitiesEntity.getDescribe());

			// The container is cleared only when there are rows to draw, so with no activities
			// whatever the layout placed in it stays.
			if (youthLeagueCommitteeActivitiesEntity.getActivities().size() != 0)
				lin_tuwei_activities.removeAllViews();

			// Each row gets its list index i, which its click handler later uses to look the
			// activity up again.
			for (int i = 0; i < youthLeagueCommitteeActivitiesEntity.getActivities().size(); i++) {
				addActivityView(
						lin_tuwei_activities,
						youthLeagueCommitteeActivitiesEntity.getActivities().get(i).getName(),
						youthLeagueCommitteeActivitiesEntity.getActivities().get(i).getRole(), i);
			}
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			youthLeagueCommitteeActivitiesEntity = new YouthLeagueCommitteeActivitiesEntity();
			List<CampusActivitiesChildEntity> activities = new ArrayList<CampusActivitiesChildEntity>();
			youthLeagueCommitteeActivitiesEntity.setActivities(activities);
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("团委学生会");
	}

	@SuppressLint("InflateParams")
	private void addActivityView(LinearLayout parentView, String title, String content, int id) {
		View add = View.inflate(this, R.layout.edit_resume_item, null);
		View v = View.inflate(this, R.layout.rusume_activity_item, null);
		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(EditTuanweiActivity.this, TuanweiActivityActivity.class);
				startActivityForResult(intent, INTENT_TUANWEI_ACTIVITY);
			}
		});

		// The add row is inserted before the first row drawn, so it appears once, at the top.
		if (parentView.getChildCount() == 0)
			parentView.addView(add);
		// The row's view id and the captured id are both the list index, so a tap on the row sends
		// that activity to TuanweiActivityActivity to be edited.
		v.setId(id);
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(EditTuanweiActivity.this, TuanweiActivityActivity.class);
				intent.putExtra("CampusActivitiesChildEntity", youthLeagueCommitteeActivitiesEntity.getActivities()
						.get(id));
				startActivityForResult(intent, INTENT_TUANWEI_ACTIVITY);
			}
		});

		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		TextView tvContent = (TextView) v.findViewById(R.id.tv_content);

		tvTitle.setText(title);
		tvContent.setText(content);

		parentView.addView(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled screen changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_TUANWEI_ACTIVITY:
				CampusActivitiesChildEntity campusActivitiesChildEntity = (CampusActivitiesChildEntity) data
						.getSerializableExtra("CampusActivitiesChildEntity");

				// An activity that comes back with the id of one already in the list replaces it
				// in place, so edited and deleted (type 3) activities stay in the list instead of
				// being removed.
				for (int i = 0; i < youthLeagueCommitteeActivitiesEntity.getActivities().size(); i++)

					if (youthLeagueCommitteeActivitiesEntity.getActivities().get(i).getId() == campusActivitiesChildEntity.getId()) {
						youthLeagueCommitteeActivitiesEntity.getActivities().set(i, campusActivitiesChildEntity);
					}

				// Type 1 marks a new activity, which is appended to the end of the list.
				if (campusActivitiesChildEntity.getEditType() == 1) {
					youthLeagueCommitteeActivitiesEntity.getActivities().add(campusActivitiesChildEntity);
				}

				// The whole list is redrawn. Rows marked 3 are skipped, but i still counts them,
				// so each drawn row's id stays equal to its position in the list.
				lin_tuwei_activities.removeAllViews();

				for (int i = 0; i < youthLeagueCommitteeActivitiesEntity.getActivities().size(); i++) {
					if (youthLeagueCommitteeActivitiesEntity.getActivities().get(i).getEditType() != 3)

						addActivityView(
								lin_tuwei_activities,
								youthLeagueCommitteeActivitiesEntity.getActivities().get(i).getName(),
								youthLeagueCommitteeActivitiesEntity.getActivities().get(i).getRole(), i);

				}
				// With every activity deleted, the layout's own add row comes back.
				if (lin_tuwei_activities.getChildCount() == 0)
					lin_tuwei_activities.addView(rel_add_tuwei_activities);
				break;

			case INTENT_POSITION:
				// The editor returns its text under content; only the shown text changes here, and
				// the entity takes it on save.
				tv_position.setText(data.getStringExtra("content").toString());
				break;

			case INTENT_CONTENT:
				tv_content.setText(data.getStringExtra("content").toString());
				break;
			}
		}
	}
}
