/*
 * Edits one scholarship record (title, date and category) and returns it to the calling screen as
 * a result. onCreate reads an optional "ScholarshipEntity" extra. initLayout wires the rows and
 * pickers. showLayout then either fills the views from that entity (edit, editType 2) or creates
 * an empty one (add, editType 1). The name comes back from EditContentActivity through
 * onActivityResult, while the date and category come from popup pickers. Save and delete stamp
 * editType on the entity (3 for delete) and return it under the same extra key with RESULT_OK.
 */
package com.welsatra.vcjob.activity;

import android.annotation.SuppressLint;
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
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.pickerview.TimePopupWindow.OnTimeSelectListener;
import com.welsatra.pickerview.TimePopupWindow.Type;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.ScholarshipEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScholarshipActivity extends LoadingAct implements
		ActivityInterface, OnClickListener {

	private static final int INTENT_NAME = 11;
	private static final int INTENT_CONTENT = 12;
	private Intent intent;
	private RelativeLayout rel_name;
	private RelativeLayout rel_content;
	private Button btnSave;
	private RelativeLayout relTime;
	private ScholarshipEntity scholarshipEntity;
	private TextView tvName;
	private TextView tvTime;
	private TextView tvContent;
	private Button btnDelete;
	/**
	 * Mode sent back with the entity: 1 add, 2 edit, 3 delete; set in onCreate, showLayout or the
	 * delete branch.
	 */
	private int editType;
	/**
	 * Category choices for the options picker; the selected wheel index maps straight to an entry
	 * here.
	 */
	private ArrayList<String> scholarshipType = new ArrayList<String>();
	TimePopupWindow pwTime;
	OptionsPopupWindow pwOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scholarship);
		intent = getIntent();
		// A present extra means an existing record is being edited; without it scholarshipEntity
		// stays null until showLayout creates one, so showLayout must run after this check.
		if (intent.getSerializableExtra("ScholarshipEntity") != null) {
			editType = 2;
			scholarshipEntity = (ScholarshipEntity) intent
					.getSerializableExtra("ScholarshipEntity");
		}
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "名称");
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_time:
			// The picker opens on the current date; the listener writes the chosen day into tvTime
			// through getTime.
			pwTime.showAtLocation(relTime, Gravity.BOTTOM, 0, 0, new Date());
			pwTime.setOnTimeSelectListener(new OnTimeSelectListener() {

				@Override
				public void onTimeSelect(Date date) {
					tvTime.setText(getTime(date));
				}
			});

			break;
		case R.id.rel_content:
			pwOptions.setPicker(scholarshipType);
			// Preselects index 1, the second category in scholarshipType.
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_content, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							// options1 indexes scholarshipType; the other two wheel values are not
							// used.
							String tx = scholarshipType.get(options1);

							tvContent.setText(tx);
						}
					});
			break;
		case R.id.btn_save:
			// All three views must hold text; the entity's fields are then overwritten from what
			// is shown, so values preloaded by showLayout are kept unless the user changed them.
			if (check()) {
				scholarshipEntity.setTitle(tvName.getText().toString());
				scholarshipEntity.setPtime(tvTime.getText().toString());
				scholarshipEntity.setSort(tvContent.getText().toString());
				if (editType == 2) {
					scholarshipEntity.setId(scholarshipEntity.getId());
				} else {
					// A new record gets an id from EsUtils.getRandom, while an edited one keeps
					// its existing id.
					scholarshipEntity.setId(EsUtils.getRandom());
				}
				scholarshipEntity.setEditType(editType);
				// The entity goes on the intent field, which is the launching Intent unless the
				// name row replaced it with the editor Intent; either way the caller reads it
				// under "ScholarshipEntity".
				intent.putExtra("ScholarshipEntity", scholarshipEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;
		case R.id.btn_delete:
			// Only editType changes to 3 before returning; showLayout always leaves
			// scholarshipEntity non-null, so this call needs no check.
			editType = 3;
			scholarshipEntity.setEditType(editType);
			intent.putExtra("ScholarshipEntity", scholarshipEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getTime(Date date) {// 可根据需要自行截取数据显示
		// A new formatter is built per call; it gives a four-digit year, two-digit month and
		// two-digit day joined by hyphens, and this text is what save stores as ptime.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		pwTime = new TimePopupWindow(this, Type.YEAR_MONTH_DAY);
		pwOptions = new OptionsPopupWindow(this);
		// onCreate calls initLayout once, so the list holds these four entries before any picker
		// opens.
		scholarshipType.add("院系");
		scholarshipType.add("学校");
		scholarshipType.add("国家");
		scholarshipType.add("其他");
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
		// The delete button is made visible only for a passed-in record; otherwise a blank entity
		// is created for the save branch to fill.
		if (scholarshipEntity != null) {
			tvName.setText(scholarshipEntity.getTitle());
			tvContent.setText(scholarshipEntity.getSort());
			tvTime.setText(scholarshipEntity.getPtime());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			scholarshipEntity = new ScholarshipEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("奖学金");
	}

	private boolean check() {
		// TextUtils.isEmpty treats "" as empty, so a fresh add screen fails this until all three
		// values are set.
		if (!TextUtils.isEmpty(tvName.getText().toString())
				&& !TextUtils.isEmpty(tvContent.getText().toString())
				&& !TextUtils.isEmpty(tvTime.getText().toString())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int rusultCode, Intent data) {
		// Only RESULT_OK copies the "content" extra; a cancelled editor leaves the current text as
		// it was.
		if (rusultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_NAME:
				tvName.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_CONTENT:
				tvContent.setText(data.getStringExtra("content").toString());
				break;

			default:
				break;
			}
		}
	}
}
