/*
 * Edits one campus club activity entry (activity name, role and member count) and returns it to
 * the caller. An optional "CampusActivitiesChildEntity" extra selects edit mode (editType 2);
 * otherwise showLayout creates a blank entity (editType 1). Name and role are typed in
 * EditContentActivity and come back through onActivityResult under INTENT_NAME and
 * INTENT_POSITION. The member count is picked from a fixed list of ranges. Save and delete stamp
 * editType (3 for delete) and return the entity with RESULT_OK under the same key.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.CampusActivitiesChildEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.ArrayList;

public class ShetuanActivityActivity extends LoadingAct implements
		ActivityInterface, OnClickListener {
	private final int INTENT_NAME = 11;
	private final int INTENT_POSITION = 12;
	private Intent intent;
	private RelativeLayout rel_name;
	private RelativeLayout rel_content;
	private Button btnSave;
	private TextView tv_content;
	private TextView tv_name;
	OptionsPopupWindow pwOptions;
	/**
	 * Member-count ranges for the picker; the chosen text itself, not its index, is stored as
	 * number.
	 */
	private ArrayList<String> personNumber = new ArrayList<String>();
	private CampusActivitiesChildEntity campusActivitiesChildEntity;
	private Button btnDelete;
	private int editType;
	private RelativeLayout rel_number;
	private TextView tv_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shetuan_activity);
		intent = getIntent();
		if (intent.getSerializableExtra("CampusActivitiesChildEntity") != null) {
			editType = 2;
			campusActivitiesChildEntity = (CampusActivitiesChildEntity) intent
					.getSerializableExtra("CampusActivitiesChildEntity");
		}
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "社团活动");
			// The current name is sent as "content", so the editor receives the existing value;
			// the role row does the same below.
			intent.putExtra("content", tv_name.getText().toString());
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_content:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "担任角色");
			intent.putExtra("content", tv_content.getText().toString());
			startActivityForResult(intent, INTENT_POSITION);
			break;
		case R.id.btn_delete:
			// showLayout always leaves campusActivitiesChildEntity non-null, so delete needs no
			// check and only changes editType to 3.
			editType = 3;
			campusActivitiesChildEntity.setEditType(editType);
			intent.putExtra("CampusActivitiesChildEntity",
					campusActivitiesChildEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_save:
			// All three views must hold text: name and role from the editor, count from the
			// picker.
			if (check()) {
				campusActivitiesChildEntity.setName(tv_name.getText()
						.toString());
				campusActivitiesChildEntity.setRole(tv_content.getText()
						.toString());
				campusActivitiesChildEntity.setNumber(tv_number.getText()
						.toString());
				if (editType == 2) {
					campusActivitiesChildEntity
							.setId(campusActivitiesChildEntity.getId());
				} else {
					// A new entry gets a fresh id from EsUtils.getRandom, while an edited one
					// keeps its own.
					campusActivitiesChildEntity.setId(EsUtils.getRandom());
				}
				campusActivitiesChildEntity.setEditType(editType);
				// Goes on the intent field, which is either the launching Intent or the last
				// editor Intent built above; the caller reads it under the same key in both cases.
				intent.putExtra("CampusActivitiesChildEntity",
						campusActivitiesChildEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;
		case R.id.rel_number:
			pwOptions.setPicker(personNumber);
			// Preselects index 1, which is "51-100"; options1 in the listener indexes
			// personNumber.
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_number, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = personNumber.get(options1);

							tv_number.setText(tx);
						}
					});
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	private boolean check() {
		// TextUtils.isEmpty returns true for "", so any view left unset fails the check.
		if (!TextUtils.isEmpty(tv_name.getText().toString())
				&& !TextUtils.isEmpty(tv_content.getText().toString())
				&& !TextUtils.isEmpty(tv_number.getText().toString())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		pwOptions = new OptionsPopupWindow(this);
		personNumber.add("1-50");
		personNumber.add("51-100");
		personNumber.add("101-200");
		personNumber.add("201-400");
		// The last range has no upper bound.
		personNumber.add("400以上");
		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_content = (RelativeLayout) findViewById(R.id.rel_content);
		rel_number = (RelativeLayout) findViewById(R.id.rel_number);
		rel_name.setOnClickListener(this);
		rel_content.setOnClickListener(this);
		rel_number.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_number = (TextView) findViewById(R.id.tv_number);
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
		updateTitle();
	}

	@Override
	public void showLayout() {
		// The views are filled from the passed entity; the else branch creates a blank one so save
		// has an object to write into.
		if (campusActivitiesChildEntity != null) {
			tv_name.setText(campusActivitiesChildEntity.getName());
			tv_content.setText(campusActivitiesChildEntity.getRole());
			tv_number.setText(campusActivitiesChildEntity.getNumber());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			campusActivitiesChildEntity = new CampusActivitiesChildEntity();
		}

	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("活动");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK updates a view; the request code decides whether the name or the role
		// receives the "content" extra.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_NAME:
				tv_name.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_POSITION:
				tv_content.setText(data.getStringExtra("content").toString());
				break;
			}
		}
	}
}
