/*
 * Edits the graduation thesis entry of a resume (a title and a short introduction) and returns it
 * to the caller as the activity result. A GraduationThesisEntity in the launching Intent means
 * editing, as type 2, and shows the delete button; without one, a new entity is made as type 1.
 * Each field is edited in EditContentActivity and comes back through onActivityResult by request
 * code. Save checks that both fields are filled, copies them to the entity and finishes, while
 * delete returns the entity marked 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.GraduationThesisEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

/**
 * 毕业论文
 */
public class GraduationThesisActivity extends LoadingAct implements ActivityInterface, OnClickListener {

	private RelativeLayout rel_name, rel_content;
	/**
	 * Request codes for the title editor and the introduction editor, matched in onActivityResult.
	 */
	private static final int INTENT_NAME = 11, INTENT_INTRODUCE = 13;

	private TextView tv_name, tv_content;
	private Button btnSave, btnDelete;

	private Intent intent;
	/**
	 * 1 for a new thesis, 2 for one passed in, 3 on delete; it is copied onto the entity before
	 * the entity is returned.
	 */
	private int editType;
	private GraduationThesisEntity graduationThesisEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graduation_thesis);
		intent = getIntent();
		if (intent.getSerializableExtra("GraduationThesisEntity") != null) {
			editType = 2;
			graduationThesisEntity = (GraduationThesisEntity) intent.getSerializableExtra("GraduationThesisEntity");
		}
		// initLayout must come first, since showLayout fills the views it looks up.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_name:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "标题");
			intent.putExtra("content", tv_name.getText().toString());
			startActivityForResult(intent, INTENT_NAME);
			break;
		case R.id.rel_content:
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("content", tv_content.getText().toString());
			intent.putExtra("title", "内容简要");
			// Sends the editor a limit of 110 under max; only the introduction gets a limit.
			intent.putExtra("max", 110);
			startActivityForResult(intent, INTENT_INTRODUCE);
			break;
		case R.id.btn_delete:
			editType = 3;
			// Returns the entity marked 3 without copying the on-screen text into it.
			graduationThesisEntity.setEditType(editType);
			intent.putExtra("GraduationThesisEntity", graduationThesisEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_save:
			// Both title and introduction must be non-empty before anything is returned.
			if (check()) {
				graduationThesisEntity.setTitle(tv_name.getText().toString());
				graduationThesisEntity.setIntoduce(tv_content.getText().toString());

				// An edited thesis keeps its id, and a new one takes EsUtils.getRandom().
				if (editType == 2)
					graduationThesisEntity.setId(graduationThesisEntity.getId());
				else
					graduationThesisEntity.setId(EsUtils.getRandom());

				graduationThesisEntity.setEditType(editType);
				intent.putExtra("GraduationThesisEntity", graduationThesisEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else
				ToastManager.showShortToast("您有未输入的内容");
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		rel_name = (RelativeLayout) findViewById(R.id.rel_name);
		rel_content = (RelativeLayout) findViewById(R.id.rel_content);

		rel_name.setOnClickListener(this);
		rel_content.setOnClickListener(this);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_content = (TextView) findViewById(R.id.tv_content);

		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);

		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnDelete.setOnClickListener(this);

		updateTitle();
	}

	@Override
	public void showLayout() {
		// Without a passed entity one is created here, so save always has an object to fill.
		if (graduationThesisEntity != null) {
			tv_name.setText(graduationThesisEntity.getTitle());
			tv_content.setText(graduationThesisEntity.getIntoduce());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			graduationThesisEntity = new GraduationThesisEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("毕业论文");
	}

	private boolean check() {
		// Only empty strings fail, so text made of spaces passes.
		if ((TextUtils.isEmpty(tv_name.getText().toString()) || TextUtils.isEmpty(tv_content.getText().toString()))) {
			return false;
		} else
			return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case INTENT_NAME:
				// Only the shown text changes here; the entity takes it on save.
				tv_name.setText(data.getStringExtra("content").toString());
				break;
			case INTENT_INTRODUCE:
				tv_content.setText(data.getStringExtra("content").toString());
				break;
			}
		}
	}

}
