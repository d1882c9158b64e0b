/*
 * Edits the user's custom labels, which are the type-4 entries in the activity's label list.
 * showLayout copies those entries into laberList and draws one row per entry, each with a delete
 * action. The add row opens EditContentActivity, and the text it returns becomes a new type-4
 * entry. After an add or a delete, every row is redrawn from laberList so each row's captured
 * index matches its position. Save replaces every type-4 entry in the activity's list with
 * laberList and hands the list back through setMyLableList and setOnResult.
 */
package com.zennelin.vcjob.mylaber.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.EditContentActivity;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZidingyiFragment extends Fragment implements View.OnClickListener{
	private Intent intent;
	/**
	 * Request code for EditContentActivity, checked in onActivityResult.
	 */
	private final int INTENT_ADD_LABER = 1;
	private Button btn_save;
	private LinearLayout lin_label;
	private RelativeLayout rel_add_zidingyi_laber;
	/**
	 * Working list of the custom labels on screen. Adds reach the activity's list only on save,
	 * while deletes also remove the matching entry from myLaberList at once.
	 */
	private List<LabelEntity> laberList;
	/**
	 * The list returned by the activity's getMyLableList, changed in place by deletes and by save.
	 */
	private List<LabelEntity> myLaberList;
	private Gson gson;
	private LaberActivity laberActivity;
	private ImageView iv_help;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zidingyi_laber, container, false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// iniLayout must run first, because showLayout clears and fills lin_label.
		iniLayout();
		showLayout();
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
	}
	
	
	/**
	 * 初始化,获取id
	 */
	private void iniLayout(){
		btn_save = (Button) getActivity().findViewById(R.id.btn_zidingyisave);
		btn_save.setOnClickListener(this);
		lin_label = (LinearLayout) getActivity().findViewById(R.id.lin_label);
		rel_add_zidingyi_laber = (RelativeLayout) getActivity().findViewById(R.id.rel_add_zidingyi_laber);
		rel_add_zidingyi_laber.setOnClickListener(this);
		iv_help = (ImageView) getActivity().findViewById(R.id.iv_zidingyihelp);
		iv_help.setOnClickListener(this);
	}
	
	/**
	 * 初始化界面
	 */
	private void  showLayout(){
		// laberList lives as long as this fragment instance, so it is loaded from the activity
		// only while it is empty. For example, with two labels already held, a later call redraws
		// those two without reloading.
		if(laberList == null){
			laberList = new ArrayList<LabelEntity>();
		}
		 // First assignment of laberActivity; onClick and onActivityResult depend on it.
		 laberActivity = (LaberActivity) getActivity();
		myLaberList = laberActivity.getMyLableList();
		lin_label.removeAllViews();
		
		if(laberList.size()== 0){
			for(int i = 0;i<myLaberList.size();i++){
				if(myLaberList.get(i).getType()==4){
					laberList.add(myLaberList.get(i));
				}
			}
		}
		
		for(int i = 0; i < laberList.size(); i++){
			addLaberView(lin_label, laberList.get(i), i);
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_zidingyisave:
			List<LabelEntity> sList = myLaberList;
			// Removing through the iterator drops every type-4 entry without a
			// ConcurrentModificationException. laberList is then appended in its own order.
			Iterator<LabelEntity> sListIterator = sList.iterator();
			while(sListIterator.hasNext()){
			    LabelEntity e = sListIterator.next();
			    if(e.getType()==4){
			        sListIterator.remove();
			    }
			}
			for(int i = 0;i<laberList.size();i++){
				myLaberList.add(laberList.get(i));
			}
			laberActivity.setMyLableList(myLaberList);
			laberActivity.setOnResult();
			break;
			
		case R.id.iv_zidingyihelp:
			
			laberActivity.showZidingyiDialog();
			
			break;
		case R.id.rel_add_zidingyi_laber:
			intent = new Intent(getActivity(),EditContentActivity.class);
			intent.putExtra("title", "自定义标签");
			intent.putExtra("max", 10);
			startActivityForResult(intent, INTENT_ADD_LABER);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * True when the activity's list holds any type-4 entry; it scans the whole list without
	 * stopping early.
	 */
	private boolean haveZiDingyiLaber(){
		boolean found = false;
		for(int k = 0; k < myLaberList.size(); k++){
			if(myLaberList.get(k).getType()==4){
				found = true;
			}
		}
		return found;
	}

	/**
	 * id is the row's index in laberList, captured by the delete listener. It is only valid until
	 * the list changes, which is why every change redraws all rows.
	 */
	private void addLaberView(LinearLayout parentView, LabelEntity labelEntity,final int id){
		
		final View v = View.inflate(getActivity(), R.layout.zidingyi_label_item, null);
		final TextView tv_left = (TextView) v.findViewById(R.id.tv_left);
		final TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
		
		tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				for(int i = 0;i<myLaberList.size();i++){
					// Activity entries are matched by title, because labels created in
					// onActivityResult only get a title and a type.
					if(myLaberList.get(i).getType()==4&&myLaberList.get(i).getTitle().equals(laberList.get(id).getTitle())){
						myLaberList.remove(i);
					}
				}
				
				// Example: with rows A, B and C, deleting B removes index 1, and the redraw then
				// gives C the index 1.
				laberList.remove(id);
				lin_label.removeAllViews();
				for(int i = 0; i < laberList.size(); i++){
					addLaberView(lin_label, laberList.get(i), i);
				}
			}
		});
		tv_left.setText(labelEntity.getTitle());
		tv_right.setText("刪除");
		
		parentView.addView(v);

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == laberActivity.RESULT_OK){
			switch(requestCode){
			case INTENT_ADD_LABER:
				// The new label gets only a title and type 4. It joins laberList and reaches the
				// activity's list on save.
				LabelEntity labelEntity = new LabelEntity();
				labelEntity.setTitle(data.getStringExtra("content").toString());
				labelEntity.setType(4);
				laberList.add(labelEntity);
				
				lin_label.removeAllViews();
				
				for(int i = 0; i < laberList.size(); i++){
					addLaberView(lin_label, laberList.get(i), i);
				}
				break;
			}
		}
	}
	
	
}
