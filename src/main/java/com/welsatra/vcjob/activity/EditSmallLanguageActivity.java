/*
 * Lets the user add, edit or delete one minor-language entry (language name, score and four skill
 * levels) and hands the result back to the screen that opened it. onCreate reads an optional
 * SmallLanguageEntity extra, initLayout binds the views and picker data, and showLayout either
 * fills the fields from that entity or creates a fresh one with placeholder levels. The language
 * and score are edited in EditContentActivity and return through onActivityResult, while the four
 * levels come from one shared options popup. Save or delete writes editType into the entity, puts
 * it on the intent and finishes with RESULT_OK.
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
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.SmallLanguageEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditSmallLanguageActivity extends LoadingAct implements
ActivityInterface, View.OnClickListener {

	/**
	 * One popup instance serves all four level rows, so each tap resets its list, default
	 * selection and listener before showing it.
	 */
	OptionsPopupWindow pwOptions;
	TimePopupWindow pwTime;
	private RelativeLayout rel_project;
	private RelativeLayout rel_score;
	private RelativeLayout rel_listen;
	private RelativeLayout rel_speak;
	private RelativeLayout rel_read;
	private RelativeLayout rel_write;
	private TextView tv_project;
	private TextView tv_score;
	private TextView tv_listen;
	private TextView tv_speak;
	private TextView tv_read;
	private TextView tv_write;
	private Button btnSave,btnDelete;
	private ArrayList<String> englishType = new ArrayList<String>();
	/**
	 * Three level labels shown in the popup; the index the user picks is looked up straight back
	 * in this list.
	 */
	private ArrayList<String> englishlevel = new ArrayList<String>();
	/**
	 * Request codes passed to startActivityForResult so onActivityResult can tell the score editor
	 * (11) from the language editor (12).
	 */
	private final int INTENT_SCORE = 11, INTENT_PROJECT = 12;
	/**
	 * Starts as the launching intent, but tapping the language or score row replaces it with the
	 * editor intent; save and delete put their result extras on whichever intent it holds at that
	 * moment.
	 */
	private Intent intent;
	private SmallLanguageEntity smallLanguageEntity;
	/**
	 * 1 when creating (set in showLayout), 2 when editing a passed entity, 3 when deleting; it is
	 * stored in the entity so the caller can tell which action happened.
	 */
	private int editType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_small_language);
		this.intent = getIntent();
		// A non-null entity extra means edit mode; without it editType stays 0 until showLayout
		// sets it to 1.
		if(intent.getSerializableExtra("SmallLanguageEntity")!=null){
			editType = 2;
			smallLanguageEntity = (SmallLanguageEntity) intent.getSerializableExtra("SmallLanguageEntity");
		}
		// initLayout must run first because showLayout writes into the views it looks up.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_delete:
			// Deleting sends back the entity as it arrived, marked with editType 3; nothing typed
			// on screen is copied into it.
			editType = 3;
			this.smallLanguageEntity.setEditType(editType);
			this.smallLanguageEntity.setId(smallLanguageEntity.getId());
			this.intent.putExtra("SmallLanguageEntity", this.smallLanguageEntity);
			setResult(RESULT_OK, this.intent);
			finish();
			break;
		case R.id.btn_save:
			// If any field is missing or a level is still the placeholder, a short toast appears
			// and the screen stays open.
			if(check()){
				smallLanguageEntity.setGrade(tv_score.getText().toString());
				smallLanguageEntity.setTitle(tv_project.getText().toString());
				smallLanguageEntity.setListen(tv_listen.getText().toString());	
				smallLanguageEntity.setRead(tv_read.getText().toString());
				smallLanguageEntity.setSpeak(tv_speak.getText().toString());
				smallLanguageEntity.setWrite(tv_write.getText().toString());
				// Edited entries keep their existing id, while new entries get a fresh one from
				// EsUtils.getRandom.
				if(editType==2){
					smallLanguageEntity.setId(smallLanguageEntity.getId());
				}else{
					smallLanguageEntity.setId(EsUtils.getRandom());
				}
				smallLanguageEntity.setEditType(editType);
				intent.putExtra("SmallLanguageEntity", smallLanguageEntity);
				setResult(RESULT_OK, intent);
				this.finish();
			}else{
				ToastManager.showShortToast("您有未填写的信息");
			}
			
			break;
		case R.id.rel_project:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "语言");
			intent.putExtra("content", tv_project.getText().toString());
			startActivityForResult(intent, INTENT_PROJECT);
			break;
		case R.id.rel_score:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "成绩");
			// Passes number=true and max=5 for EditContentActivity to apply to the score input.
			intent.putExtra("number", true);
			intent.putExtra("max", 5);
			intent.putExtra("content", tv_score.getText().toString());
			startActivityForResult(intent, INTENT_SCORE);
			break;
		case R.id.rel_listen:
			pwOptions.setPicker(englishlevel);
			// Preselects index 1, the middle of the three levels, regardless of what the row
			// currently shows.
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_listen, Gravity.BOTTOM, 0, 0);
			// The listener is replaced on every tap so the pick lands in the row that opened the
			// popup; for example, opening from the listen row and choosing index 2 sets tv_listen
			// to englishlevel.get(2), the third label, and turns its text from placeholder grey to
			// dark gray.
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = englishlevel.get(options1);
							tv_listen.setText(tx);
							tv_listen.setTextColor(EditSmallLanguageActivity.this.getResources().getColor(R.color.dark_gray));
						}
					});
			break;
		case R.id.rel_read:
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_read, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = englishlevel.get(options1);
							tv_read.setText(tx);
							tv_read.setTextColor(EditSmallLanguageActivity.this.getResources().getColor(R.color.dark_gray));
						}
					});
			break;
		case R.id.rel_speak:
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_speak, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = englishlevel.get(options1);
							tv_speak.setText(tx);
							tv_speak.setTextColor(EditSmallLanguageActivity.this.getResources().getColor(R.color.dark_gray));
						}
					});
			break;
		case R.id.rel_write:
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_write, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = englishlevel.get(options1);
							tv_write.setText(tx);
							tv_write.setTextColor(EditSmallLanguageActivity.this.getResources().getColor(R.color.dark_gray));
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

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		pwOptions = new OptionsPopupWindow(this);
		// These adds append on every call; initLayout runs once per onCreate, so each label
		// appears only once.
		englishType.add("四级");
		englishType.add("六级");
		englishType.add("托福");
		englishType.add("雅思");
		englishType.add("GMAT");
		englishType.add("GRE");
		englishType.add("TOEIC");
		englishType.add("剑桥商务英语");
		englishlevel.add("一般");
		englishlevel.add("熟练");
		englishlevel.add("精通");

		rel_project = (RelativeLayout) findViewById(R.id.rel_project);
		rel_score = (RelativeLayout) findViewById(R.id.rel_score);
		
		rel_listen = (RelativeLayout) findViewById(R.id.rel_listen);
		rel_speak = (RelativeLayout) findViewById(R.id.rel_speak);
		rel_read = (RelativeLayout) findViewById(R.id.rel_read);
		rel_write = (RelativeLayout) findViewById(R.id.rel_write);
		
		rel_project.setOnClickListener(this);
		rel_score.setOnClickListener(this);
		
		rel_listen.setOnClickListener(this);
		rel_speak.setOnClickListener(this);
		rel_read.setOnClickListener(this);
		rel_write.setOnClickListener(this);

		tv_project = (TextView) findViewById(R.id.tv_project);
		tv_score = (TextView) findViewById(R.id.tv_score);
		
		tv_listen = (TextView) findViewById(R.id.tv_listen);
		tv_speak = (TextView) findViewById(R.id.tv_speak);
		tv_read = (TextView) findViewById(R.id.tv_read);
		tv_write = (TextView) findViewById(R.id.tv_write);

		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);
		updateTitle();
	}

	/**
	 * Formats the date as year-month-day, building a new SimpleDateFormat with the default locale
	 * on each call.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	public void showLayout() {
		// Edit mode copies the stored values into the rows and is the only path here that makes
		// the delete button visible.
		if(smallLanguageEntity!=null){
			tv_project.setText(smallLanguageEntity.getTitle());
			tv_score.setText(smallLanguageEntity.getGrade());
			tv_listen.setText(smallLanguageEntity.getListen());
			tv_speak.setText(smallLanguageEntity.getSpeak());
			tv_read.setText(smallLanguageEntity.getRead());
			tv_write.setText(smallLanguageEntity.getWrite());
			btnDelete.setVisibility(View.VISIBLE);
		}else{
			// Create mode starts an empty entity and shows the 未选 placeholder in light grey on
			// each level, which check() rejects until a level is picked.
			editType = 1;
			smallLanguageEntity = new SmallLanguageEntity();
			tv_listen.setText("未选");
			tv_speak.setText("未选");
			tv_read.setText("未选");
			tv_write.setText("未选");
			tv_listen.setTextColor(getResources().getColor(R.color.light_grey));
			tv_speak.setTextColor(getResources().getColor(R.color.light_grey));
			tv_read.setTextColor(getResources().getColor(R.color.light_grey));
			tv_write.setTextColor(getResources().getColor(R.color.light_grey));
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("小语种");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor leaves the row unchanged; on RESULT_OK the returned content replaces
		// the row text, even if it is empty.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_SCORE:
				tv_score.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_PROJECT:
				tv_project.setText(data.getStringExtra("content").toString());
				break;

			default:
				break;
			}
		}
	}
	/**
	 * This returns true only when all six displayed fields hold non-empty text and no level still
	 * shows the 未选 placeholder.
	 */
	private boolean check(){
		// Text is read from the views rather than the entity, so values restored in showLayout or
		// returned by the editors count as filled.
		return !TextUtils.isEmpty(tv_project.getText().toString())&&!TextUtils.isEmpty(tv_listen.getText().toString())&&!TextUtils.isEmpty(tv_read.getText().toString())&&!TextUtils.isEmpty(tv_speak.getText().toString())&&!TextUtils.isEmpty(tv_write.getText().toString())&&!TextUtils.isEmpty(tv_score.getText().toString())
				&&!"未选".equals(tv_listen.getText().toString())&&!"未选".equals(tv_read.getText().toString())&&!"未选".equals(tv_speak.getText().toString())&&!"未选".equals(tv_write.getText().toString());
	}
}
