/*
 * Lets the user create, edit or delete one major entry (a ProfessionalEntity) and hands the result
 * back to the calling screen. onCreate reads an optional entity from the launching Intent, then
 * initLayout builds the views, picker lists and empty course and reading lists before showLayout
 * fills them, so that order must hold. Name and department text, and each course or reading item,
 * come back from EditContentActivity through onActivityResult, while class size and rank come from
 * a shared options popup. Save joins the two lists into comma-separated strings, stamps editType
 * and an id, and returns the entity with RESULT_OK; delete returns it with editType 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.ProfessionalEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCNoticeDialog;

import java.util.ArrayList;

public class MyMajorActivity extends LoadingAct implements ActivityInterface,
		View.OnClickListener {

	/**
	 * Holds the launching Intent at first, but each editor click replaces it, so save and delete
	 * return their result on whichever Intent was assigned last.
	 */
	private Intent intent;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
	 * which field or list the returned content text belongs to.
	 */
	private final int INTENT_NAME = 11;
	private final int INTENT_COLLEGE = 12;
	private final int INTENT_CLASS = 13;
	private final int INTENT_READ = 14;

	private TextView tv_name, tv_college;
	private TextView tv_size, tv_rank;
	private RelativeLayout rel_name, rel_college, rel_size, rel_rank,
			rel_add_class, rel_add_read;

	private ImageView iv_class_help, iv_read_help;

	private LinearLayout lin_class, lin_read;

	private Button btnSave, btnDelete;

	private ProfessionalEntity professionalEntity;

	/**
	 * myClass and myRead are created in initLayout and hold one string per course or reading row
	 * shown; personNumber and rank hold the fixed choices for the options popup.
	 */
	private ArrayList<String> myClass, myRead, personNumber = new ArrayList<String>(), rank = new ArrayList<String>();

	/**
	 * 1 for a new entry (set in showLayout), 2 when an entity arrived in the Intent (set in
	 * onCreate), 3 after delete; the value is written into the returned entity.
	 */
	private int editType;

	/**
	 * One popup shared by the size and rank rows; each click reloads its data and listener before
	 * showing it.
	 */
	OptionsPopupWindow pwOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_major);

		intent = getIntent();
		// A non-null extra means editing an existing entry; otherwise professionalEntity stays
		// null until showLayout creates a fresh one.
		if (intent.getSerializableExtra("ProfessionalEntity") != null) {
			editType = 2;
			professionalEntity = (ProfessionalEntity) intent
					.getSerializableExtra("ProfessionalEntity");
		}

		// initLayout must run first: showLayout writes into the text views and into myClass and
		// myRead, which are all assigned there.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "专业名称");
			// Passes the current name as the content extra; the edited value comes back under the
			// same key in onActivityResult.
			intent.putExtra("content", tv_name.getText().toString());
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_size:
			// Picker data and listener are swapped per row because both rows share pwOptions; the
			// listener indexes the same list it was given, so options1 of 2 sets tv_size to
			// 101-200.
			pwOptions.setPicker(personNumber);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_size, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = personNumber.get(options1);
							tv_size.setText(tx);
						}
					});
			break;
		case R.id.rel_rank:
			// Same pattern as the size row, reading from rank; options1 of 7 yields its last
			// entry.
			pwOptions.setPicker(rank);
			pwOptions.setSelectOptions(1);
			pwOptions.showAtLocation(rel_rank, Gravity.BOTTOM, 0, 0);
			pwOptions
					.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
						@Override
						public void onOptionsSelect(int options1, int option2,
								int options3) {
							String tx = rank.get(options1);
							tv_rank.setText(tx);
						}
					});
			break;
		case R.id.rel_college:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "所属院系");
			intent.putExtra("content", tv_college.getText().toString());
			startActivityForResult(intent, INTENT_COLLEGE);
			break;
		// No content extra is passed, so each return adds a new course rather than editing one;
		// see INTENT_CLASS in onActivityResult.
		case R.id.rel_add_class:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "专业课");
			startActivityForResult(intent, INTENT_CLASS);
			break;
		case R.id.iv_class_help:
			showClassDialog();
			break;
		case R.id.rel_add_read:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "课外阅读");
			startActivityForResult(intent, INTENT_READ);
			break;
		case R.id.iv_read_help:
			showReadDialog();
			break;
		// Marks the entity for removal with editType 3 and returns it without validating any
		// field.
		case R.id.btn_delete:
			editType = 3;
			professionalEntity.setEditType(editType);
			professionalEntity.setId(professionalEntity.getId());
			intent.putExtra("ProfessionalEntity", professionalEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_save:
			// check only requires the four text fields; empty course and reading lists are allowed
			// and save as empty strings.
			if (check()) {
				professionalEntity.setNumber(tv_size.getText().toString());
				professionalEntity
						.setDepartment(tv_college.getText().toString());
				professionalEntity.setRank(tv_rank.getText().toString());
				professionalEntity.setTitle(tv_name.getText().toString());

				// Comma-joins the list with no trailing comma: ["A", "B", "C"] gives "A,B,C", and
				// a single item gives just that item. An item that itself contains a comma comes
				// back as two rows when showLayout reloads it.
				String majorClass = "";
				for (int i = 0; i < myClass.size(); i++) {
					if (i == myClass.size() - 1) {
						majorClass = majorClass + myClass.get(i);
					} else {
						majorClass = majorClass + myClass.get(i) + ",";
					}
				}
				String outread = "";
				for (int i = 0; i < myRead.size(); i++) {
					if (i == myRead.size() - 1) {
						outread = outread + myRead.get(i);
					} else {
						outread = outread + myRead.get(i) + ",";
					}
				}
				professionalEntity.setMajorCourse(majorClass);
				professionalEntity.setOutsideReading(outread);
				// An edited entry keeps its existing id; a new one gets its id from
				// EsUtils.getRandom().
				if (editType == 2) {
					professionalEntity.setId(professionalEntity.getId());
				} else {
					professionalEntity.setId(EsUtils.getRandom());
				}
				professionalEntity.setEditType(editType);
				intent.putExtra("ProfessionalEntity", professionalEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未填写的信息");
			}
			break;
		// Reached through the help dialogs, which register this activity as their confirm-button
		// listener.
		case R.id.btn_dialog_sure:
			noticeDialog.cancel();
			break;
		// Finishing without setResult hands the caller RESULT_CANCELED, so no entity is returned.
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * True only when name, department, size and rank all hold non-empty text.
	 */
	private boolean check() {
		return !(TextUtils.isEmpty(tv_name.getText().toString())
				|| TextUtils.isEmpty(tv_college.getText().toString())
				|| TextUtils.isEmpty(tv_size.getText().toString()) || TextUtils
					.isEmpty(tv_rank.getText().toString()));
	}

	@Override
	public void initLayout() {
		titleBarNextAndBack();
		// Fresh lists per creation; showLayout and onActivityResult append to them and save reads
		// them.
		myClass = new ArrayList<String>();
		myRead = new ArrayList<String>();
		pwOptions = new OptionsPopupWindow(this);
		// The order in which choices are appended is the index order the popup listeners map
		// options1 back to.
		personNumber.add("1-50");
		personNumber.add("51-100");
		personNumber.add("101-200");
		personNumber.add("201-500");
		personNumber.add("500以上");
		rank.add("10%");
		rank.add("20%");
		rank.add("30%");
		rank.add("40%");
		rank.add("50%");
		rank.add("60%");
		rank.add("70%");
		rank.add("其他");

		iv_class_help = (ImageView) findViewById(R.id.iv_class_help);
		iv_read_help = (ImageView) findViewById(R.id.iv_read_help);
		iv_class_help.setOnClickListener(this);
		iv_read_help.setOnClickListener(this);

		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_college = (RelativeLayout) findViewById(R.id.rel_college);
		rel_size = (RelativeLayout) findViewById(R.id.rel_size);
		rel_rank = (RelativeLayout) findViewById(R.id.rel_rank);
		rel_add_class = (RelativeLayout) findViewById(R.id.rel_add_class);
		rel_add_read = (RelativeLayout) findViewById(R.id.rel_add_read);
		rel_name.setOnClickListener(this);
		rel_college.setOnClickListener(this);
		rel_size.setOnClickListener(this);
		rel_rank.setOnClickListener(this);
		rel_add_class.setOnClickListener(this);
		rel_add_read.setOnClickListener(this);

		lin_class = (LinearLayout) findViewById(R.id.lin_class);
		lin_read = (LinearLayout) findViewById(R.id.lin_read);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_college = (TextView) findViewById(R.id.tv_college);
		tv_size = (TextView) findViewById(R.id.tv_size);
		tv_rank = (TextView) findViewById(R.id.tv_rank);

		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);

		updateTitle();
	}

	@Override
	public void showLayout() {
		if (professionalEntity != null) {
			tv_name.setText(professionalEntity.getTitle());
			tv_college.setText(professionalEntity.getDepartment());
			tv_size.setText(professionalEntity.getNumber());
			tv_rank.setText(professionalEntity.getRank());

			// "".split(",") yields one empty string, so an empty stored value adds no row.
			String[] courses = professionalEntity.getMajorCourse().split(",");
			// Blank pieces, such as the middle one in "A,,B", are dropped before any row is drawn,
			// so myClass holds only non-empty entries.
			for (int i = 0; i < courses.length; i++) {
				if (!TextUtils.isEmpty(courses[i])) {
					myClass.add(courses[i]);
				}
			}
			for (int i = 0; i < myClass.size(); i++) {
				ShowList(lin_class, myClass.get(i));
			}

			String[] readings = professionalEntity.getOutsideReading().split(",");
			for (int i = 0; i < readings.length; i++) {
				if (!TextUtils.isEmpty(readings[i])) {
					myRead.add(readings[i]);
				}
			}
			for (int i = 0; i < myRead.size(); i++) {
				ShowList(lin_read, myRead.get(i));
			}

			// The delete button is made visible only on this editing branch.
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			// A new entry: editType 1 and an empty entity that save will fill and give a random
			// id.
			editType = 1;
			professionalEntity = new ProfessionalEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("专业");
	}

	/**
	 * Appends one grey 12sp TextView row for a course or reading to the given container; the
	 * margins are 10 pixels on each side, since setMargins takes pixels.
	 */
	private void ShowList(LinearLayout lin, String string) {
		TextView tv = new TextView(this);
		tv.setTextColor(getResources().getColor(R.color.medium_grey));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 10, 10);
		tv.setLayoutParams(lp);
		tv.setText(string);
		lin.addView(tv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled editors leave every field and list unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_NAME:
				tv_name.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_COLLEGE:
				tv_college.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_CLASS:
				// Appends, then clears and redraws the whole container so the rows always mirror
				// myClass in order.
				myClass.add(data.getStringExtra("content").toString());
				lin_class.removeAllViews();
				for (int i = 0; i < myClass.size(); i++) {
					ShowList(lin_class, myClass.get(i));
				}
				break;
			case INTENT_READ:
				myRead.add(data.getStringExtra("content").toString());
				lin_read.removeAllViews();
				for (int i = 0; i < myRead.size(); i++) {
					ShowList(lin_read, myRead.get(i));
				}
				break;
			}
		}
	}

	/**
	 * Shows a one-button hint dialog about major courses; its confirm click comes back to onClick,
	 * which cancels noticeDialog.
	 */
	private void showClassDialog() {
		noticeDialog = new VCNoticeDialog(this);
		noticeDialog
				.setTitle("此项内容的丰富，有助于我们对您的了解，将更容易为您精准匹配适合的职位。");
		noticeDialog
				.setContent("至少添加10门专业课，比如：（计算机专业）多媒体技术，C语言程序设计，计算机网络，面向对象程序设计，数据结构等 ");
		noticeDialog.setShowOneBtn(true);
		noticeDialog.setStrSure("我知道了");
		noticeDialog.setSureOnclickListener(this);
		noticeDialog.setShowContent(true);
		noticeDialog.show();
	}

	/**
	 * Same one-button hint dialog as showClassDialog, with text about outside reading.
	 */
	private void showReadDialog() {
		noticeDialog = new VCNoticeDialog(this);
		noticeDialog
				.setTitle("此项内容的丰富，有助于我们对您的了解，将更容易为您精准匹配适合的职位。");
		noticeDialog
				.setContent("与专业课或个人兴趣相关的专业书籍，课外拓展阅读内容，比如：（计算机专业）《SQL注入攻击与防御(第2版)》《XSS跨站脚本攻击剖析与防御》《构建之法》《人月神话》《如何阅读一本书》《道德经》等等");
		noticeDialog.setShowOneBtn(true);
		noticeDialog.setSureOnclickListener(this);
		noticeDialog.setStrSure("我知道了");
		noticeDialog.setShowContent(true);
		noticeDialog.show();
	}
}
