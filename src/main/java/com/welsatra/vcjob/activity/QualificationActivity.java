/*
 * Lets the user add, edit or delete one certificate entry, made of a name and the date it was
 * obtained, and returns it as a QualificationEntity extra. onCreate reads an optional entity from
 * the launching Intent. initLayout then creates the date popup and binds the views, and showLayout
 * fills them or makes a blank entity. The name is typed in EditContentActivity and returned
 * through onActivityResult. The date is picked in a year-month-day TimePopupWindow and formatted
 * by getTime. Save sets the fields, id and edit type before setResult and finish, while delete
 * only marks the entity with type 3.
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

import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.QualificationEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 过程描述：添加／编辑资格证书
 */
public class QualificationActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {
	private final static int INTENT_NAME = 11;
	private final static int INTENT_CONTENT = 12;

	/**
	 * Holds the launching Intent until the name editor is opened; the save and delete results go
	 * into whichever Intent it holds then.
	 */
	private Intent intent;
	private Button btnDelete, btnSave;
	private TextView tvName, tvTime;
	private RelativeLayout relTime, rel_name;

	
	/**
	 * 1 for a new entry, 2 for an edited one, 3 for deletion; it is written onto the entity before
	 * the entity is returned.
	 */
	private int editType;
	/**
	 * Created once in initLayout and reused for every date pick, so the rel_time click depends on
	 * initLayout having run.
	 */
	TimePopupWindow pwTime;
	private QualificationEntity qualificationEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qualification);

		intent = getIntent();
		// An entity extra switches to edit mode; otherwise showLayout creates a blank one and sets
		// type 1.
		if(intent.getSerializableExtra("QualificationEntity") != null){
			editType = 2;
			qualificationEntity = (QualificationEntity) intent.getSerializableExtra("QualificationEntity");
		}
		initLayout();
		showLayout();


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.rel_name:// 证书名称
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "证书名称");
			startActivityForResult(intent, INTENT_NAME);
			break;
			
		case R.id.btn_delete:// 删除
			editType = 3;
			qualificationEntity.setEditType(editType);
			intent.putExtra("QualificationEntity", qualificationEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.btn_save:// 保存
			if (check()) {
				// The level field holds the date text picked for the certificate. The title comes
				// from tvName.
				qualificationEntity.setLevel(tvTime.getText().toString());
				qualificationEntity.setTitle(tvName.getText().toString());
				// Edited entries keep their id, and new ones get a fresh value from
				// EsUtils.getRandom.
				if(editType == 2){
					qualificationEntity.setId(qualificationEntity.getId());
				}else{
					qualificationEntity.setId(EsUtils.getRandom());
				}
				qualificationEntity.setEditType(editType);
				intent.putExtra("QualificationEntity", qualificationEntity);
				setResult(RESULT_OK, intent);
				finish();
			}else{
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;
		case R.id.rel_time://获得证书时间
			// The popup opens at the bottom of relTime's window, starting on the current date; a
			// new listener is set on each click and replaces the previous one.
			pwTime.showAtLocation(relTime, Gravity.BOTTOM, 0, 0,
					new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					tvTime.setText(getTime(date));
				}
			});
			break;

		case R.id.btn_back:
			finish();
			break;
		}
	}
	public static String getTime(Date date){
		// Uses the device's default locale and time zone; the month and day are zero-padded, so
		// the fifth day of the third month gives year-03-05.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		
		pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);

		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_name.setOnClickListener(this);
		
		tvName = (TextView) findViewById(R.id.tv_name);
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
		// An incoming entity shows its title and stored date text and makes delete visible;
		// otherwise a blank entity is created for save to fill.
		if (qualificationEntity != null) {
			tvName.setText(qualificationEntity.getTitle().toString());
			tvTime.setText(qualificationEntity.getLevel());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			qualificationEntity = new QualificationEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("资格证书");
	}

	private boolean check() {
		// Both the name and the date must be non-empty; text made only of spaces still passes.
		return !TextUtils.isEmpty(tvName.getText().toString()) && !TextUtils.isEmpty(tvTime.getText().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int rusultCode, Intent data) {
		// Only the name request is handled here, because the date is written directly by the popup
		// callback.
		if (rusultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_NAME://名称
				tvName.setText(data.getStringExtra("content").toString());
				break;
			default:
				break;
			}
		}
	}

}
