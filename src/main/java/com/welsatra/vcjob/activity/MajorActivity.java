/*
 * Shows a picker of majors read from the JSON array cached in shared preferences under "major",
 * sorted by each entry's type into four fixed groups in an expandable list with every group
 * opened. onCreate runs initLayout, which creates the four empty group lists, before showLayout,
 * which parses the cache, fills those lists and wraps them as the groups the adapter reads. The
 * inner adapter reads the activity's myMajorListEntity by position and uses the activity's
 * layoutInflater field, which the adapter's constructor sets. Tapping a major returns it to the
 * caller as the result and closes the screen.
 */
package com.welsatra.vcjob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.MajorListEntity;
import com.welsatra.vcjob.resume.entity.MyMajorListEntity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MajorActivity extends LoadingAct implements ActivityInterface,
		View.OnClickListener {

	private ExpandableListView elv_major;
	private MajorAdapter majorAdapter;
	/**
	 * list1 to list4 hold the entries of type 1, 2 and 3 and of every other type, in cache order;
	 * showLayout adds to them, so they must exist before it runs.
	 */
	private List<MajorListEntity> list1;
	private List<MajorListEntity> list2;
	private List<MajorListEntity> list3;
	private List<MajorListEntity> list4;
	private List<MajorListEntity> majorListEntity;
	/**
	 * One wrapper per group in fixed order, so an adapter groupPosition is an index into this
	 * list.
	 */
	private List<MyMajorListEntity> myMajorListEntity;
	private Gson gson;
	
	/**
	 * Set by the MajorAdapter constructor; both row-building methods depend on it.
	 */
	private LayoutInflater layoutInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_major);

		// Order matters: showLayout adds to the lists that initLayout creates, so the reverse
		// order would hit null lists.
		initLayout();
		showLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		elv_major = (ExpandableListView) findViewById(R.id.elv_major);

		list1 = new ArrayList<MajorListEntity>();
		list2 = new ArrayList<MajorListEntity>();
		list3 = new ArrayList<MajorListEntity>();
		list4 = new ArrayList<MajorListEntity>();
		updateTitle();

	}

	@Override
	public void showLayout() {
		gson = new Gson();
		myMajorListEntity = new ArrayList<MyMajorListEntity>();
		// The "[]" default makes an empty cache parse to an empty list, so the four groups are
		// still built, each with no children.
		majorListEntity = gson.fromJson(
				SharePreferenceUtils.getStringFromSP("major", "[]"),
				new TypeToken<List<MajorListEntity>>() {
				}.getType());
		// Example: an entry of type 2 goes to list2, while types such as 0 or 7 fall through to
		// list4.
		for(int i = 0 ; i < majorListEntity.size() ; i++){
			if(majorListEntity.get(i).getType() == 1){
				list1.add(majorListEntity.get(i));
			}else if(majorListEntity.get(i).getType() == 2){
				list2.add(majorListEntity.get(i));
			}else if(majorListEntity.get(i).getType() == 3){
				list3.add(majorListEntity.get(i));
			}else{
				list4.add(majorListEntity.get(i));
			}
		}
		// Runs for i = 1 to 4 and appends one wrapper each time, so group position 0 holds type 1
		// and position 3 holds the catch-all list4; each typeID equals i.
		for(int i = 1 ; i < 5 ; i++){
			if(i == 1){
				MyMajorListEntity myMajorEntity = new MyMajorListEntity();
				myMajorEntity.setTypeID(1);
				myMajorEntity.setTypeName("文科");
				myMajorEntity.setMyMajorListEntity(list1);
				myMajorListEntity.add(myMajorEntity);
			}else if(i == 2){
				MyMajorListEntity myMajorEntity = new MyMajorListEntity();
				myMajorEntity.setTypeID(2);
				myMajorEntity.setTypeName("理科");
				myMajorEntity.setMyMajorListEntity(list2);
				myMajorListEntity.add(myMajorEntity);
			}else if(i == 3){
				MyMajorListEntity myMajorEntity = new MyMajorListEntity();
				myMajorEntity.setTypeID(3);
				myMajorEntity.setTypeName("工学");
				myMajorEntity.setMyMajorListEntity(list3);
				myMajorListEntity.add(myMajorEntity);
			}else{
				MyMajorListEntity myMajorEntity = new MyMajorListEntity();
				myMajorEntity.setTypeID(4);
				myMajorEntity.setTypeName("其他");
				myMajorEntity.setMyMajorListEntity(list4);
				myMajorListEntity.add(myMajorEntity);
			}
		}
		majorAdapter = new MajorAdapter(this);
		elv_major.setAdapter(majorAdapter);
		// Read before any group is expanded, so this is the number of groups; the loop then opens
		// each one.
		int groupCount = elv_major.getCount();
		for (int i = 0; i < groupCount; i++) {
			elv_major.expandGroup(i);
		}
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("专业");
	}

	/**
	 * Adapter over myMajorListEntity: groups are the wrappers, children are the entries of each
	 * wrapper's list.
	 */
	private class MajorAdapter extends BaseExpandableListAdapter {

		private Context context;

		public MajorAdapter(Context context) {
			this.context = context;
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Inflates a row only when the list gives no recycled view to reuse.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.major_child_item,
						null);
			}
			TextView tv_major = (TextView) convertView.findViewById(R.id.tv_major);
			tv_major.setText(myMajorListEntity.get(groupPosition).getMyMajorListEntity().get(childPosition).getName());
			// A new listener is set on every bind, so a recycled row always acts on the positions
			// it was last bound to.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The caller reads the result under "MajorListEntity".
					intent.putExtra("MajorListEntity", myMajorListEntity.get(groupPosition).getMyMajorListEntity().get(childPosition));
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// An empty group reports zero children and shows only its header.
			return myMajorListEntity.get(groupPosition).getMyMajorListEntity().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Returns the boxed position, not the wrapper; rows are built from myMajorListEntity
			// directly.
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return myMajorListEntity.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.major_parent_item, null);
			}
			TextView tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			tv_title.setText(myMajorListEntity.get(groupPosition).getTypeName());
			
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// 表示被添加到组中的id，是否唯一，不变的
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children are not selectable, so taps are handled by the listener each row sets in
			// getChildView.
			return false;
		}

	}
}
