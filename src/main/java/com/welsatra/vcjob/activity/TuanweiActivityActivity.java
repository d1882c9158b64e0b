/*
 * Edits one campus activity entry (activity name, the role held and a head-count range) and hands
 * it back to the caller as a result. onCreate reads an optional entity from the incoming intent.
 * initLayout then binds the views, and showLayout either fills them from that entity or creates a
 * blank one, so the entity is non-null by the time any button is pressed. Name and role are edited
 * in EditContentActivity and come back through onActivityResult, while the head count is picked
 * from a bottom popup. Save and delete return the entity under the extra key
 * CampusActivitiesChildEntity with an editType of 1 (new), 2 (edited) or 3 (deleted), then finish.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

/**
 * 活动
 */
public class TuanweiActivityActivity extends LoadingAct implements ActivityInterface,View.OnClickListener {
	private Intent intent;
	/**
	 * Set to 2 in onCreate when an entity was passed in, to 1 in showLayout otherwise, and to 3 on
	 * delete; it travels back on the returned entity.
	 */
	private int editType;
	/**
	 * Request codes that onActivityResult uses to route the edited text back to either the name
	 * field or the role field.
	 */
	private final int INTENT_NAME = 11, INTENT_POSITION = 12;
	private CampusActivitiesChildEntity campusActivitiesChildEntity;
	private RelativeLayout rel_name, rel_number, rel_content;
	private TextView tv_name, tv_number, tv_content;
	private Button btnSave, btnDelete;
	OptionsPopupWindow pwOptions;
	/**
	 * Choices for the head-count popup; the chosen string is stored on the entity exactly as
	 * shown.
	 */
	private ArrayList<String> personNumber = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuanwei_activity);
		intent = getIntent();
		// An entity in the extras means an existing entry is being edited; without it, editType
		// stays 0 until showLayout sets it.
		if (intent.getSerializableExtra("CampusActivitiesChildEntity") != null) {
			editType = 2;
			campusActivitiesChildEntity = (CampusActivitiesChildEntity) intent
					.getSerializableExtra("CampusActivitiesChildEntity");
		}
		// initLayout must run before showLayout, which writes into the views and the delete button
		// that initLayout looks up.
		initLayout();

		showLayout();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			// Passes the current text so the editor opens prefilled; the edited text returns under
			// request code INTENT_NAME.
			intent = new Intent(TuanweiActivityActivity.this,
					EditContentActivity.class);
			intent.putExtra("title", "所举办的活动");
			intent.putExtra("content", tv_name.getText().toString());
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_content:
			// Same round trip for the role, which returns under INTENT_POSITION.
			intent = new Intent(TuanweiActivityActivity.this,
					EditContentActivity.class);
			intent.putExtra("title", "担任角色");
			intent.putExtra("content", tv_content.getText().toString());
			startActivityForResult(intent, INTENT_POSITION);
			
			break;
		case R.id.btn_delete:
			// Delete can only be reached for an entry that was passed in, since showLayout makes
			// the button visible only then; the entity goes back with editType 3.
			editType = 3;
			campusActivitiesChildEntity.setEditType(editType);
			intent.putExtra("CampusActivitiesChildEntity",
					campusActivitiesChildEntity);
			setResult(RESULT_OK, intent);
			finish();

			break;
		case R.id.btn_save:
			// All three fields must be non-empty; otherwise nothing is returned and a toast asks
			// for the missing input.
			if (check()) {

				campusActivitiesChildEntity.setName(tv_name.getText()
						.toString());
				campusActivitiesChildEntity.setRole(tv_content.getText()
						.toString());
				campusActivitiesChildEntity.setNumber(tv_number.getText().toString());
				// An edited entry keeps its existing id, while a new one gets an id from
				// EsUtils.getRandom.
				if (editType == 2) {
					campusActivitiesChildEntity
							.setId(campusActivitiesChildEntity.getId());
				} else {
					campusActivitiesChildEntity
							.setId(EsUtils.getRandom());
				}
				campusActivitiesChildEntity.setEditType(editType);
				intent.putExtra("CampusActivitiesChildEntity",
						campusActivitiesChildEntity);

				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;
		case R.id.rel_number:
			// The list is set again and the second choice, 51-100, is preselected every time the
			// popup opens.
			pwOptions.setPicker(personNumber);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_number, Gravity.BOTTOM, 0, 0);
			// The first option index is mapped back into personNumber; for example, index 3 stores
			// 201-400 in tv_number.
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
		default:
			break;
		}

	}

	/**
	 * True only when name, role and head count are all non-empty; a blank head count alone makes
	 * save fail.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(tv_name.getText().toString())
				|| TextUtils.isEmpty(tv_content.getText().toString())
				|| TextUtils.isEmpty(tv_number.getText().toString())) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		
		 pwOptions = new OptionsPopupWindow(this);
		// onCreate calls initLayout once, so the five ranges are added only once.
		personNumber.add("1-50");
		personNumber.add("51-100");
		personNumber.add("101-200");
		personNumber.add("201-400");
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
		// When editing, fills the fields and shows delete; otherwise starts a blank entity marked
		// as new, so save always has an object to fill.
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
		// A cancelled editor leaves the field unchanged; the request code decides which field
		// receives the returned content.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_NAME:
				tv_name.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_POSITION:
				tv_content.setText(data.getStringExtra("content").toString());
				break;
			default:
				break;
			}
		}
	}

}
