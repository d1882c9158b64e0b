/*
 * Lets the user create, edit or delete one training-experience entry and returns it to the caller.
 * onCreate takes an optional TrainingExperienceEntity from the launching Intent, then initLayout
 * binds the views before showLayout either copies the entity into them or creates an empty one.
 * Name and content text come back from EditContentActivity via onActivityResult, and the period
 * comes from a two-date picker. Save validates the three fields, copies them into the entity with
 * editType and an id, and returns it with RESULT_OK; delete returns it with editType 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.doubledatepicker.DoubleDatePickerDialog;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.TrainingExperienceEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.Calendar;

public class OtherTrainingActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {

	/**
	 * Starts as the launching Intent; opening an editor replaces it, and save or delete return
	 * their result on whichever Intent it holds then.
	 */
	private Intent intent;
	private static final int INTENT_NAME = 11;
	private static final int INTENT_CONTENT = 12;

	private TextView tvName, tvContent;

	private RelativeLayout rel_name, rel_content, relTime;

	private TextView tvTime;

	private TrainingExperienceEntity trainingExperienceEntity;

	private Button btnSave, btnDelete;

	/**
	 * 1 for new, 2 for editing an entity passed in, 3 for deleting; the value is written into the
	 * returned entity.
	 */
	private int editType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_training);
		intent = getIntent();
		if (intent.getSerializableExtra("TrainingExperienceEntity") != null) {
			editType = 2;
			trainingExperienceEntity = (TrainingExperienceEntity) intent
					.getSerializableExtra("TrainingExperienceEntity");
		}
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			// No content extra is passed, so the editor is not given the current name.
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "机构名称");
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_content:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "培训内容");
			startActivityForResult(intent, INTENT_CONTENT);
			break;
		// Returns the entity marked with editType 3 without checking the fields.
		case R.id.btn_delete:
			editType = 3;
			trainingExperienceEntity.setEditType(editType);
			intent.putExtra("TrainingExperienceEntity", trainingExperienceEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_save:
			if (check()) {
				trainingExperienceEntity.setDescription(tvContent.getText()
						.toString());
				trainingExperienceEntity.setPtime(tvTime.getText().toString());
				trainingExperienceEntity.setTiele(tvName.getText()
						.toString());
				// Edits keep their existing id; new entries take one from EsUtils.getRandom().
				if (editType == 2) {
					trainingExperienceEntity.setId(trainingExperienceEntity.getId());
				} else {
					trainingExperienceEntity.setId(EsUtils.getRandom());
				}
				trainingExperienceEntity.setEditType(editType);
				intent.putExtra("TrainingExperienceEntity", trainingExperienceEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;
		case R.id.rel_time:
			// The picker opens on the current date read from this Calendar.
			final Calendar c = Calendar.getInstance();
			DoubleDatePickerDialog doubleDatePickerDialog = new DoubleDatePickerDialog(
					this, 0,
					new DoubleDatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker startDatePicker,
								int startYear, int startMonthOfYear,
								int startDayOfMonth, DatePicker endDatePicker,
								int endYear, int endMonthOfYear,
								int endDayOfMonth) {
							// Only years and months are kept, and each zero-based month index is
							// shifted up by one: start month index 2 with end month index 11 gives
							// startYear-3-endYear-12. Both days are dropped.
							String textString = String.format("%d-%d-%d-%d",
									startYear, startMonthOfYear + 1, endYear,
									endMonthOfYear + 1);
							tvTime.setText(textString);
						}

					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH), false);
			doubleDatePickerDialog.show();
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
		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_content = (RelativeLayout) findViewById(R.id.rel_content);
		rel_content.setOnClickListener(this);
		rel_name.setOnClickListener(this);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvContent = (TextView) findViewById(R.id.tv_content);
		relTime = (RelativeLayout) findViewById(R.id.rel_time);
		relTime.setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.tv_time);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
		updateTitle();
	}

	@Override
	public void showLayout() {
		// The delete button is shown only when an existing entity was passed in.
		if (trainingExperienceEntity != null) {
			tvName.setText(trainingExperienceEntity.getTiele().toString());
			tvContent.setText(trainingExperienceEntity.getDescription()
					.toString());
			tvTime.setText(trainingExperienceEntity.getPtime());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			// New entry: editType 1 and an empty entity for save to fill.
			editType = 1;
			trainingExperienceEntity = new TrainingExperienceEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("其他教育培训经历");
	}

	/**
	 * Name, content and period must all be non-empty.
	 */
	private boolean check() {
		return !(TextUtils.isEmpty(tvName.getText().toString())
				|| TextUtils.isEmpty(tvContent.getText().toString()) || TextUtils
					.isEmpty(tvTime.getText().toString()));
	}

	@Override
	protected void onActivityResult(int requestCode, int rusultCode, Intent data) {
		// Only RESULT_OK is applied; a canceled editor leaves the text unchanged.
		if (rusultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_NAME:
				tvName.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_CONTENT:
				tvContent.setText(data.getStringExtra("content").toString());
				break;
			}
		}
	}

}
