/*
 * Lets the user add or edit one hobby entry, made of a name and a skill level, and hands it back
 * to the calling screen as an activity result. onCreate picks the mode: a "HobbyEntity" extra
 * means edit (type 2); otherwise showLayout creates an empty entity and sets type 1. The name
 * comes from a child text-entry activity started for a result, and the level comes from an options
 * popup over a fixed three-item list. Save checks both fields, stamps the entity with the mode and
 * an id, and returns it under the same extra. Delete returns it with type 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.HobbyEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCNoticeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditHobbyActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {

	/**
	 * Request code for the name editor, matched again in onActivityResult.
	 */
	private static final int INTENT_NAME = 11;
	private static final int INTENT_CONTENT = 12;
	
	private Intent intent;

	private RelativeLayout rel_name;

	private TextView tvLevel;

	private RelativeLayout relLevel;
	private Button btnSave, btnDelete;
	
	private ImageView iv_help;

	private HobbyEntity hobbyEntity;
	// 1: add, 2: edit, 3: delete
	private int editType;
	private TextView tvName;
	
	/**
	 * Choices for the level picker, filled by initLayout. A picker index selects the entry at that
	 * position.
	 */
	private ArrayList<String> skilllevel = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hobby);
		intent = getIntent();
		// The presence of the extra alone selects edit mode; add mode is assigned later in
		// showLayout, when hobbyEntity is still null.
		if (intent.getSerializableExtra("HobbyEntity") != null) {
			editType = 2;
			hobbyEntity = (HobbyEntity) intent
					.getSerializableExtra("HobbyEntity");
		}
		// initLayout must run first, because showLayout writes into the views that initLayout
		// looks up.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			intent = new Intent(EditHobbyActivity.this,
					EditContentActivity.class);
			intent.putExtra("title", "爱好名称");
			// The typed name comes back in onActivityResult as the "content" extra.
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.btn_delete:
			editType = 3;
			// Only the edit type changes, so the caller gets back the entity it sent, with its id
			// and fields intact.
			hobbyEntity.setEditType(editType);
			intent.putExtra("HobbyEntity", hobbyEntity);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		case R.id.btn_save:
			if (check()) {
				hobbyEntity.setLevel(tvLevel.getText().toString());
				hobbyEntity.setTitle(tvName.getText().toString());
				// An edited entry keeps its existing id; a new entry gets a fresh one from
				// EsUtils.getRandom.
				if (editType == 2) {
					hobbyEntity.setId(hobbyEntity.getId());
				} else {
					hobbyEntity.setId(EsUtils.getRandom());
				}
				hobbyEntity.setEditType(editType);
				intent.putExtra("HobbyEntity", hobbyEntity);
				setResult(RESULT_OK, intent);
				this.finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;
		case R.id.rel_time:
			pwOptions.setPicker(skilllevel);
			// Preselects index 1, the middle of the three levels.
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(relLevel, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							// 返回的分别是三个级别的选中位置
							String tx = skilllevel.get(options1);
							tvLevel.setText(tx);
						}
					});
			break;
			
		case R.id.iv_help:
			showNoticeDialog();
			break;
			
		// The notice dialog's confirm button lands here because showNoticeDialog registers this
		// activity as its click listener.
		case R.id.btn_dialog_sure:
			noticeDialog.cancel();
			break;
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	TimePopupWindow pwTime;
	OptionsPopupWindow pwOptions;

	@Override
	public void initLayout() {
		titleBarOnlyBack();

		pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		pwOptions = new OptionsPopupWindow(this);

		skilllevel.add("专业");
		skilllevel.add("普通");
		skilllevel.add("菜鸟");

		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_name.setOnClickListener(this);
		tvName =  (TextView) findViewById(R.id.tv_name);

		relLevel = (RelativeLayout) findViewById(R.id.rel_time);
		relLevel.setOnClickListener(this);
		tvLevel = (TextView) findViewById(R.id.tv_time);
		

		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
		
		iv_help = (ImageView) findViewById(R.id.iv_help);
		iv_help.setOnClickListener(this);

		updateTitle();

	}

	@Override
	public void showLayout() {
		// Null only when onCreate found no extra, which means add mode.
		if (hobbyEntity != null) {
			tvName.setText(hobbyEntity.getTitle().toString());
			tvLevel.setText(hobbyEntity.getLevel());
			
			btnDelete.setVisibility(View.VISIBLE);
		}else {
			editType = 1;
			hobbyEntity = new HobbyEntity();
		}

	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("兴趣爱好");
	}

	/**
	 * Both the name and the level must be non-empty, or save shows a toast and returns nothing.
	 */
	private boolean check() {
		return !TextUtils.isEmpty(tvName.getText().toString())
				&& !TextUtils.isEmpty(tvLevel.getText().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int rusultCode, Intent data) {
		// A cancelled name editor leaves the current name unchanged.
		if (rusultCode == RESULT_OK) {
			switch (requestCode) {

			case INTENT_NAME:
				tvName.setText(data.getStringExtra("content").toString());
				break;
			default:
				break;
			}
		}

	}
	
	//显示温馨提示
		public void showNoticeDialog(){
			// A new single-button dialog is built on each tap of the help icon.
			noticeDialog = new VCNoticeDialog(this);
			noticeDialog.setTitle("请尽可能添加全面一些，我们将有可能根据您的兴趣爱好为您推荐适合您的工作机会。例如：网页设计，网络游戏，话剧表演，乐器演奏，网球/足球/篮球, 历史文化，演唱，考古，网络写作等等。");
			noticeDialog.setShowOneBtn(true);
			noticeDialog.setSureOnclickListener(this);
			noticeDialog.setStrSure("我知道了");
			noticeDialog.setShowContent(false);
			noticeDialog.show();
		}

}
