/*
 * Lets the user add, edit or delete one published-paper entry, made of a title and a periodical
 * name, and returns it to the caller as a PublishedPapersEntity extra. onCreate takes an optional
 * entity from the launching Intent. initLayout then binds the views, and showLayout fills them or
 * makes a blank entity. Both fields are typed in EditContentActivity, and its text comes back
 * through onActivityResult. Save assigns an id and an edit type before setResult and finish, while
 * delete marks the entity with type 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.PublishedPapersEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

public class PublishedPapersActivity extends LoadingAct implements ActivityInterface, View.OnClickListener {

	/**
	 * First the launching Intent, then replaced by each editor launch; the save and delete results
	 * go into whichever Intent it holds.
	 */
	private Intent intent;
	private static final int INTENT_TLTLE = 11;
	private static final int INTENT_CONTENT = 12;
	private PublishedPapersEntity publishedPapersEntity;//论文发表

	private RelativeLayout rel_name, rel_content;
	private TextView tv_name, tv_content;
	private Button btnSave, btnDelete;
	
	/**
	 * 1 for a new entry, 2 for an edited one, 3 for deletion; chosen in showLayout, onCreate and
	 * the delete branch.
	 */
	private int editType;// 修改类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_published_papers);
		intent = getIntent();
		if(intent.getSerializableExtra("PublishedPapersEntity") != null){
			editType = 2;
			publishedPapersEntity = (PublishedPapersEntity) intent.getSerializableExtra("PublishedPapersEntity");
		}
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.rel_name:// 标题
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "标题");
			// No current text or length limit is passed here, so the editor opens without the
			// field's existing value.
			startActivityForResult(intent, INTENT_TLTLE);
			break;

		case R.id.rel_content:// 期刊名称
			intent = new Intent(this, EditContentActivity.class);
			intent.putExtra("title", "期刊名称");
			startActivityForResult(intent, INTENT_CONTENT);
			break;

		case R.id.btn_delete:// 删除
			editType = 3;
			publishedPapersEntity.setEditType(editType);
			intent.putExtra("PublishedPapersEntity", publishedPapersEntity);
			// Setting the id to its own value leaves it unchanged, so a deleted entry keeps the id
			// it arrived with.
			publishedPapersEntity.setId(publishedPapersEntity.getId());
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.btn_save:// 保存
			// Both the title and the periodical must be non-empty, or a toast is shown and the
			// screen stays open.
			if (check()) {
				publishedPapersEntity.setPeriodical(tv_content.getText().toString());
				publishedPapersEntity.setTitle(tv_name.getText().toString());
				publishedPapersEntity.setEditType(editType);
				// An edited entry keeps its id; a new one (type 1) is given a value from
				// EsUtils.getRandom, so every saved entry carries an id.
				if (editType == 2) {
					publishedPapersEntity.setId(publishedPapersEntity.getId());
				} else {
					publishedPapersEntity.setId(EsUtils.getRandom());
				}
				intent.putExtra("PublishedPapersEntity", publishedPapersEntity);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastManager.showShortToast("您有未输入的内容");
			}
			break;

		case R.id.btn_back:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * TextUtils.isEmpty is true only for null or zero length, so text made only of spaces counts
	 * as filled.
	 */
	private boolean check() {
		return !TextUtils.isEmpty(tv_name.getText().toString())
				&& !TextUtils.isEmpty(tv_content.getText().toString());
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
		// An incoming entity fills both fields and reveals delete; otherwise a blank entity is
		// created for save to fill.
		if (publishedPapersEntity != null) {
			tv_name.setText(publishedPapersEntity.getTitle());
			tv_content.setText(publishedPapersEntity.getPeriodical());
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			editType = 1;
			publishedPapersEntity = new PublishedPapersEntity();
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("发表论文");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The content extra replaces the field only on RESULT_OK; requestCode decides whether it
		// is the title or the periodical.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_TLTLE:// 标题
				tv_name.setText(data.getStringExtra("content"));
				break;
			case INTENT_CONTENT:
				tv_content.setText(data.getStringExtra("content"));
				break;
			default:
				break;
			}
		}
	}
}
