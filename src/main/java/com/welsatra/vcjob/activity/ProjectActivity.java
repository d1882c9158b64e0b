/*
 * Lets the user add, edit or delete one project entry and returns it to the calling screen as a
 * SocialWorkProjectEntity extra. onCreate reads an optional entity from the launching Intent.
 * initLayout then binds the views and listeners, and showLayout fills them or creates a blank
 * entity, so these calls must run in that order. The name and description are typed in
 * EditContentActivity and come back through onActivityResult, while the period is chosen in a
 * two-date picker dialog. Save and delete write an edit type onto the entity, put it in an Intent
 * passed to setResult, then finish.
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
import com.welsatra.vcjob.resume.entity.SocialWorkProjectEntity;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.Calendar;

public class ProjectActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {

	/**
	 * Starts as the launching Intent; each editor launch replaces it, and save and delete put
	 * their result into whichever Intent it holds at that moment.
	 */
	private Intent intent;
	/**
	 * Request codes for the EditContentActivity launches, matched against requestCode in
	 * onActivityResult.
	 */
	private static final int INTENT_PROJECTNAME = 11;
	private static final int INTENT_TIME = 12;
	private static final int INTENT_DESCRIBE = 13;

	private SocialWorkProjectEntity socialWorkProjectEntity;// 项目

	private RelativeLayout rel_name, rel_content, rel_time;
	private TextView tv_name, tv_content, tv_time;
	private Button btnSave, btnDelete;
	
	/**
	 * 1 for a new entry (set in showLayout), 2 when an entity arrived in the Intent, 3 after
	 * delete; copied onto the entity before it is returned.
	 */
	private int editType;// 修改类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project);
		intent = getIntent();
		// An entity extra means edit mode; without one, showLayout later creates a blank entity
		// and sets type 1.
		if(intent.getSerializableExtra("SocialWorkProjectEntity") != null){
			editType = 2;
			socialWorkProjectEntity = (SocialWorkProjectEntity) intent.getSerializableExtra("SocialWorkProjectEntity");
		}
		// initLayout must come first because showLayout writes to the TextViews and the delete
		// button it looks up.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.rel_name:// 名称
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "项目名称");
			intent.putExtra("content", tv_name.getText().toString());
			// Length limit handed to the editor: 15 for the name here, 140 for the description
			// below.
			intent.putExtra("max", 15);
			startActivityForResult(intent, INTENT_PROJECTNAME);
			break;

		case R.id.rel_content://项目描述
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "项目描述");
			intent.putExtra("content", tv_content.getText().toString());
			intent.putExtra("max", 140);
			startActivityForResult(intent, INTENT_DESCRIBE);
			break;

		case R.id.btn_delete:// 删除
			editType = 3;
			// Only the edit type changes; the entity goes back with the fields it was received
			// with, not the on-screen text.
			socialWorkProjectEntity.setEditType(editType);
			intent.putExtra("SocialWorkProjectEntity", socialWorkProjectEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.btn_save:// 保存
			// check needs the name, period and description all non-empty; otherwise nothing is
			// returned and a toast asks for the missing input.
			if (check()) {
				socialWorkProjectEntity.setName(tv_name.getText().toString());
				socialWorkProjectEntity.setDescribe(tv_content.getText().toString());
				socialWorkProjectEntity.setPtime(tv_time.getText().toString());
				socialWorkProjectEntity.setEditType(editType);
				intent.putExtra("SocialWorkProjectEntity", socialWorkProjectEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;

		case R.id.rel_time:// 起止时间
			final Calendar c = Calendar.getInstance();
			 DoubleDatePickerDialog.OnDateSetListener callBack = new DoubleDatePickerDialog.OnDateSetListener() {   
			     @Override   
			     public void onDateSet(DatePicker startDatePicker, int startYear,   
			         int startMonthOfYear, 
			         int startDayOfMonth, 
			         DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {   
			    	 // Only years and months are kept, and months are shifted from 0-based to
			    	 // 1-based, so a start month index of 2 and an end month index of 5 give text
			    	 // shaped like year-3-year-6; the days are dropped.
			    	 String textString = String.format("%d-%d-%d-%d", startYear,
			    			 startMonthOfYear+1, endYear, endMonthOfYear+1);
			    	 tv_time.setText(textString); 
			     }   
			 };
			 // Both pickers open on today's year, month and day taken from the Calendar above.
			 DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(this,
		                0, callBack, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
		                c.get(Calendar.DAY_OF_MONTH), false);
		        dialog.show();
			break;

		case R.id.btn_back:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	private boolean check() {
		// TextUtils.isEmpty is true only for null or zero length, so a field holding just spaces
		// passes.
		return !TextUtils.isEmpty(tv_name.getText().toString())
				&& !TextUtils.isEmpty(tv_time.getText().toString())
				&& !TextUtils.isEmpty(tv_content.getText().toString());
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_content = (RelativeLayout) findViewById(R.id.rel_content);
		rel_time = (RelativeLayout) findViewById(R.id.rel_time);
		rel_name.setOnClickListener(this);
		rel_content.setOnClickListener(this);
		rel_time.setOnClickListener(this);

		tv_name = (TextView) findViewById(R.id.tv_name);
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
		// An existing entity fills all three fields and makes delete visible; otherwise a fresh
		// entity is created so that save always has an object to fill.
		if (socialWorkProjectEntity != null) {
			tv_name.setText(socialWorkProjectEntity.getName());
			tv_time.setText(socialWorkProjectEntity.getPtime());
			tv_content.setText(socialWorkProjectEntity.getDescribe());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			socialWorkProjectEntity = new SocialWorkProjectEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("项目");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor leaves the field unchanged; the requestCode picks which TextView
		// receives the content extra.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_PROJECTNAME:
				tv_name.setText(data.getStringExtra("content"));
				break;
			case INTENT_DESCRIBE:// 描述
				tv_content.setText(data.getStringExtra("content"));
				break;
			default:
				break;
			}
		}
	}
}
