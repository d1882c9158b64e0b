/*
 * Shows one category of labels, taken from the first element of the "list" array in the host
 * LaberActivity's label JSON, and marks the ones the user already has. iniLayout parses the
 * entries with Gson and tags each with type 1. It sets editType 1 on any entry whose label_id
 * matches a type-1 entry in the activity's own label list, logging the title of each match, then
 * builds the adapter with a help footer. The host must be a LaberActivity, because getActivity is
 * cast to it, and both the help icon and the btn_hangyesave button hand control back to it.
 */
package com.zennelin.vcjob.mylaber.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.adapter.HangyeLaberAdapter;
import com.welsatra.vcjob.entity.MyJobEntity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HangyeLaberFragment extends Fragment implements OnClickListener {
	private ListView lvHangyeLaber;
	private List<LabelEntity> laberList;
	private boolean isLoadMore;
	private HangyeLaberAdapter laberNormalAdapter;
	private MyJobEntity myJobEntity;
	private Button btn_save;
	private Gson gson;
	private LaberActivity laberActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_hangye_laber, container, false);
		return view;
	}
	private int pageNumber;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// iniLayout looks up its list and button through the activity, so it needs this fragment's
		// view to be attached, which it is by this point.
		iniLayout();
		
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		if (isVisibleToUser) {
			// This rebuilds only when an earlier parse produced an empty list, and only while the
			// list is shown: a page the pager brings back gets its view, and iniLayout, afterwards.
			// A null list is not retried here.
			if (laberList != null) {
				if (laberList.size()==0 && getView() != null) {
					iniLayout();
				}
			}
		}
	}

	private void iniLayout() {
		gson=new Gson();
		laberActivity=(LaberActivity)getActivity();
		try {
			
			// Index 0 of "list" holds this page's labels. A missing key or index throws
			// JSONException, which is printed, and laberList keeps its earlier value, which is
			// null on the first run.
			JSONArray jArray=laberActivity.getLaberObject().getJSONArray("list").getJSONObject(0).getJSONArray("data");
			laberList=gson.fromJson( jArray.toString(), new TypeToken<List<LabelEntity>>(){}.getType());
			// Each parsed label is compared with every entry of the activity's list, so a list of
			// n labels against m owned labels takes n times m checks; a match needs type 1 and the
			// same label_id.
			for(LabelEntity labelEntity:laberList){
				labelEntity.setType(1);
				for (int i = 0; i < laberActivity.getMyLableList().size(); i++) {
					if (laberActivity.getMyLableList().get(i).getType()==1&&laberActivity.getMyLableList().get(i).getLabel_id()==labelEntity.getLabel_id()) {
						labelEntity.setEditType(1);
						Log.i("xl===========", labelEntity.getTitle());
					}
				}	
			}					
		} catch (JSONException e) {
				e.printStackTrace();
		}
		lvHangyeLaber = (ListView) getActivity().findViewById(R.id.lv_hangye_laber);
		// Only a successful parse builds a new adapter; when parsing fails, an existing adapter is
		// only notified and keeps the list it already had.
		if(laberList !=null){
			laberNormalAdapter = new HangyeLaberAdapter(getActivity());
			laberNormalAdapter.setLaberList(laberList);
			laberNormalAdapter.setMylaberList(laberActivity.getMyLableList());
			LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mFooterView = inflater.inflate(R.layout.label_footview, null);
			ImageView ivImageView = (ImageView)mFooterView.findViewById(R.id.iv_help);
			// The footer is added once, before the first setAdapter, because older ListView versions
			// reject addFooterView after an adapter is set; a rerun for an empty list keeps it.
			if (lvHangyeLaber.getFooterViewsCount() == 0) {
				lvHangyeLaber.addFooterView(mFooterView);
			}
			ivImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The footer's help icon opens the activity's dialog for this category.
					laberActivity.showHangyeDialog();
					
				}
			});
			lvHangyeLaber.setAdapter(laberNormalAdapter);
		}else if(laberNormalAdapter != null){
			laberNormalAdapter.notifyDataSetChanged();
		}
		
		// This page uses its own save button id, btn_hangyesave; onClick matches only that id and
		// passes the save to LaberActivity.setOnResult.
		btn_save=(Button) getActivity().findViewById(R.id.btn_hangyesave);
		btn_save.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.btn_hangyesave:
			laberActivity.setOnResult();
		break;
		
		
		}
	}
}
