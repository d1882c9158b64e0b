/*
 * Shows a list of labels passed in under LaberList next to the user's current selection, which it
 * reads from the static LaberActivity.instance, so that activity must exist when this one starts.
 * onCreate reads both lists, initLayout binds the save button and the list view, and showLayout
 * builds the adapter once from both lists. Save returns RESULT_OK with the intent this activity
 * was started with; back finishes without setting a result.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.adapter.ZhinengChildLaberAdapter;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.util.List;

public class ZhinengLaberChildActivity extends LoadingAct implements
		ActivityInterface, View.OnClickListener {
	private Intent intent;
	private Button btn_save;
	private ListView lv_laber;
	private ZhinengChildLaberAdapter zhinengChildLaberAdapter;
	private List<LabelEntity> labelList;
	private List<LabelEntity> myLableList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhineng_label_child);
		intent = getIntent();
		// Without the extra, labelList stays null and is handed to the adapter as null.
		if(intent.getSerializableExtra("LaberList")!=null){
			labelList=(List<LabelEntity>)intent.getSerializableExtra("LaberList");
		}
		// The selection comes from the static LaberActivity instance rather than from the intent.
		myLableList=LaberActivity.instance.getMyLableList();
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zhinengchildsave:
			// No new extras are added, so the caller gets back the intent it sent.
			setResult(RESULT_OK, intent);
			finish();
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
		titleBarNextAndBack();
		btn_save=(Button)findViewById(R.id.btn_zhinengchildsave);
		btn_save.setOnClickListener(this);
		lv_laber=(ListView)findViewById(R.id.lv_laber);
		updateTitle();
	}

	@Override
	public void showLayout() {
		// The null check stops repeated showLayout calls from replacing the adapter.
		if(zhinengChildLaberAdapter==null){
			zhinengChildLaberAdapter=new ZhinengChildLaberAdapter(this);
			zhinengChildLaberAdapter.setMylaberList(myLableList);
			zhinengChildLaberAdapter.setLaberList(labelList);
			lv_laber.setAdapter(zhinengChildLaberAdapter);
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("标签");
	}

}
