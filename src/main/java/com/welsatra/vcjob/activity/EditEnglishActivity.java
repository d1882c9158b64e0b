/*
 * Lets the user fill in or change one English qualification (test type, score, date and four skill
 * levels) and returns it to the caller through setResult. onCreate reads an optional EnglishEntity
 * extra. initLayout builds the shared popups and the fixed test and level lists and binds the
 * views. showLayout then either fills the views from the entity or creates an empty one with 未选
 * placeholders. The score is typed in EditContentActivity and comes back in onActivityResult,
 * while the other fields come from popups. Save validates the fields, copies the views into the
 * entity and attaches an id and editType; delete returns the entity marked 3.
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
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.pickerview.TimePopupWindow.Type;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.EnglishEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 英语设置页面。
 */
public class EditEnglishActivity extends LoadingAct implements ActivityInterface, OnClickListener {
	private RelativeLayout rel_project;
	private RelativeLayout rel_score;
	private RelativeLayout rel_time;
	private RelativeLayout rel_listen;
	private RelativeLayout rel_speak;
	private RelativeLayout rel_read;
	private RelativeLayout rel_write;
	private TextView tv_project;
	private TextView tv_score;
	private TextView tv_time;
	private TextView tv_listen;
	private TextView tv_speak;
	private TextView tv_read;
	private TextView tv_write;
	private Button btnSave;
	private Button btnDelete;
	private Intent intent;
	/**
	 * Request code for the score editor; onActivityResult matches it to read the edited text back.
	 */
	private final int INTENT_SCORE = 11;
	/**
	 * Set to 2 when an entity arrives in onCreate, to 1 when showLayout creates a new one, and to
	 * 3 on delete. At save it also decides whether the id is kept or a new one is drawn.
	 */
	private int editType; // 1 = 新增；2 = 编辑；3 = 删除
	/**
	 * One time popup and one options popup are shared by all rows. Each click swaps in its own
	 * listener, so the pick reaches only the row clicked last.
	 */
	TimePopupWindow pwTime;// 自定义选择时间控件
	OptionsPopupWindow pwOptions;
	/**
	 * Test names, in the order whose position plus one is what englishTitleID returns.
	 */
	private ArrayList<String> englishType = new ArrayList<String>();
	/**
	 * The three levels shared by the listen, speak, read and write pickers.
	 */
	private ArrayList<String> englishlevel = new ArrayList<String>();
	private final int MAJOR = 12;
	private EnglishEntity englishEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_english);
		intent = getIntent();
		// Any incoming entity is treated as an edit (2), whatever edit type it carries.
		if (intent.getSerializableExtra("EnglishEntity") != null) {
			editType = 2;
			englishEntity = (EnglishEntity) intent.getSerializableExtra("EnglishEntity");
		}
		// initLayout must come first, because showLayout fills views it binds. showLayout also
		// guarantees englishEntity is non-null before save or delete.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_project:
			// The list is reinstalled because pwOptions is shared with the level rows. The
			// options1 index handed back indexes englishType directly.
			pwOptions.setPicker(englishType);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_project, Gravity.BOTTOM, 0, 0);
			pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String tx = englishType.get(options1);
					tv_project.setText(tx);
				}
			});
			break;
		case R.id.rel_score:
			// The current score is passed as content so the editor starts from it. The number and
			// max extras are only passed along; their use is up to EditContentActivity.
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "成绩");
			intent.putExtra("content", tv_score.getText().toString());
			intent.putExtra("number", true);
			intent.putExtra("max", 5);
			startActivityForResult(intent, INTENT_SCORE);
			break;
		case R.id.rel_time:
			// The popup opens at the current date, and the listener set here formats the pick with
			// getTime into the single date field.
			pwTime.showAtLocation(rel_time, Gravity.BOTTOM, 0, 0, new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					tv_time.setText(EditEnglishActivity.getTime(date));
				}
			});
			break;
		case R.id.rel_listen:
			// The four level rows share englishlevel and pwOptions, and each installs its own
			// listener. Switching the text to dark_gray replaces the light_grey color that
			// showLayout gives the placeholder.
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_listen, Gravity.BOTTOM, 0, 0);
			pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String tx = englishlevel.get(options1);
					tv_listen.setText(tx);
					tv_listen.setTextColor(getResources().getColor(R.color.dark_gray));
				}
			});
			break;
		case R.id.rel_speak:
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_speak, Gravity.BOTTOM, 0, 0);
			pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String tx = englishlevel.get(options1);
					tv_speak.setText(tx);
					tv_speak.setTextColor(getResources().getColor(R.color.dark_gray));
				}
			});
			break;
		case R.id.rel_read:
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_read, Gravity.BOTTOM, 0, 0);
			pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String tx = englishlevel.get(options1);
					tv_read.setText(tx);
					tv_read.setTextColor(getResources().getColor(R.color.dark_gray));
				}
			});
			break;
		case R.id.rel_write:
			pwOptions.setPicker(englishlevel);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_write, Gravity.BOTTOM, 0, 0);
			pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					String tx = englishlevel.get(options1);
					tv_write.setText(tx);
					tv_write.setTextColor(getResources().getColor(R.color.dark_gray));
				}
			});
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_save:
			if (check()) {
				// Because check() passed, none of these strings is empty or a placeholder, so they
				// can be copied as shown.
				englishEntity.setGrade(tv_score.getText().toString());
				englishEntity.setTitle(tv_project.getText().toString());
				englishEntity.setPtime(tv_time.getText().toString());
				englishEntity.setListen(tv_listen.getText().toString());
				englishEntity.setRead(tv_read.getText().toString());
				englishEntity.setSpeak(tv_speak.getText().toString());
				englishEntity.setWrite(tv_write.getText().toString());
				// The title id is derived from the trimmed label; for example, 托福 sits at index 2
				// and gives 3.
				englishEntity.setTitle_id(englishTitleID(tv_project.getText().toString().trim()));
				// Unlike the education screen, a new entry always draws a fresh id from
				// EsUtils.getRandom(). An edited entry keeps its id so the caller can match it.
				if (editType == 2) {
					englishEntity.setId(englishEntity.getId());
				} else {
					englishEntity.setId(EsUtils.getRandom());
				}
				englishEntity.setEditType(editType);
				// intent is either the launching Intent or, after a score edit, the one built for
				// EditContentActivity. The entity is added to whichever it holds.
				intent.putExtra("EnglishEntity", englishEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未填写的信息");
			}

			break;
		case R.id.btn_delete:
			// Delete runs no check() and copies nothing from the views, so the entity goes back as
			// it arrived, only marked 3.
			editType = 3;
			englishEntity.setEditType(editType);
			englishEntity.setId(englishEntity.getId());
			intent.putExtra("EnglishEntity", englishEntity);
			setResult(RESULT_OK, intent);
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
		rel_time = (RelativeLayout) findViewById(R.id.rel_time);
		rel_listen = (RelativeLayout) findViewById(R.id.rel_listen);
		rel_speak = (RelativeLayout) findViewById(R.id.rel_speak);
		rel_read = (RelativeLayout) findViewById(R.id.rel_read);
		rel_write = (RelativeLayout) findViewById(R.id.rel_write);
		rel_project.setOnClickListener(this);
		rel_score.setOnClickListener(this);
		rel_time.setOnClickListener(this);
		rel_listen.setOnClickListener(this);
		rel_speak.setOnClickListener(this);
		rel_read.setOnClickListener(this);
		rel_write.setOnClickListener(this);
		tv_project = (TextView) findViewById(R.id.tv_project);
		tv_score = (TextView) findViewById(R.id.tv_score);
		tv_time = (TextView) findViewById(R.id.tv_time);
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
	 * Formats the date as year-month-day with zero-padded month and day. A SimpleDateFormat is
	 * created per call, so no instance is shared.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	public void showLayout() {
		// Stored values are shown as they are, and only an incoming entry makes the delete button
		// visible.
		if (englishEntity != null) {
			tv_project.setText(englishEntity.getTitle());
			tv_score.setText(englishEntity.getGrade());
			tv_time.setText(englishEntity.getPtime());
			tv_listen.setText(englishEntity.getListen());
			tv_speak.setText(englishEntity.getSpeak());
			tv_read.setText(englishEntity.getRead());
			tv_write.setText(englishEntity.getWrite());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			// A new entry starts every level at 未选 in light_grey. Save is refused until each level
			// has been picked, which also turns its text dark_gray.
			editType = 1;
			englishEntity = new EnglishEntity();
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
		titleBar.getTvTitleBar().setText("英语");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as leaving the editor without saving, keeps the
		// previous score.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_SCORE:
				// The edited score comes back under the same content key that was sent out.
				tv_score.setText(data.getStringExtra("content").toString());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * All seven fields must hold text before save, and no level may still show the 未选
	 * placeholder.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(tv_project.getText().toString())
				|| TextUtils.isEmpty(tv_listen.getText().toString())
				|| TextUtils.isEmpty(tv_read.getText().toString())
				|| TextUtils.isEmpty(tv_speak.getText().toString())
				|| TextUtils.isEmpty(tv_write.getText().toString())
				|| "未选".equals(tv_listen.getText().toString()) || "未选".equals(tv_read.getText().toString())
				|| "未选".equals(tv_speak.getText().toString()) || "未选".equals(tv_write.getText().toString())
				|| TextUtils.isEmpty(tv_time.getText().toString())
				|| TextUtils.isEmpty(tv_score.getText().toString())) {
			return false;
		}
		return true;
	}

	/**
	 * Maps a trimmed test label to 1 through 8, which is its position in englishType plus one.
	 * Text that matches none of the labels gives 0.
	 */
	private int englishTitleID(String title) {
		int result = 0;
		if (title.equals("四级")) {
			result = 1;
		} else if (title.equals("六级")) {
			result = 2;
		} else if (title.equals("托福")) {
			result = 3;
		} else if (title.equals("雅思")) {
			result = 4;
		} else if (title.equals("GMAT")) {
			result = 5;
		} else if (title.equals("GRE")) {
			result = 6;
		} else if (title.equals("TOEIC")) {
			result = 7;
		} else if (title.equals("剑桥商务英语")) {
			result = 8;
		}
		return result;
	}
}
