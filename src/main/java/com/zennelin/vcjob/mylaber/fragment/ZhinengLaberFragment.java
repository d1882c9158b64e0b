/*
 * Shows list[1].data from the activity's label JSON as an expandable list of groups and subgroups.
 * The labels at the leaves are tagged type 2. A leaf gets edit type 1 when the activity's own
 * label list already holds a type-2 label with the same id. iniLayout parses and marks this data,
 * wires the help icon and save button, and fills ZhinengLaberAdapter. Tapping a subgroup row opens
 * ZhinengLaberChildActivity with that subgroup's labels, and its OK result makes onActivityResult
 * re-parse the activity's data the same way and refresh the adapter. Help and save are both handed
 * to the hosting LaberActivity.
 */
package com.zennelin.vcjob.mylaber.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.activity.ZhinengLaberChildActivity;
import com.welsatra.vcjob.entity.ZhinengLaberEntity;
import com.welsatra.vcjob.entity.ZhinengLaberListEntity;
import com.welsatra.vcjob.resume.entity.LabelEntity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @ClassName: ZhinengLaberFragment
 * @Description: 智能标签
 * 
 */
public class ZhinengLaberFragment extends Fragment implements
		View.OnClickListener {
	
	/**
	 * Set by ZhinengLaberAdapter's constructor and used by both of its row builders, so it is null
	 * until an adapter has been created.
	 */
	private LayoutInflater layoutInflater;

	private ImageView iv_zhinenghelp;
	private LaberActivity laberActivity;

	private ExpandableListView elv_zhineng;
	private ZhinengLaberAdapter zhinengLaberAdapter;
	private Gson gson;
	/**
	 * Groups parsed from list[1].data; this stays null when reading that path throws
	 * JSONException, and then no adapter is attached.
	 */
	List<ZhinengLaberEntity> zhinengLaberEntities;
	private Button btn_zhinengsave;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zhineng_laber,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// iniLayout finds its views through getActivity().findViewById, so it runs here, once the
		// activity exists, rather than in onCreateView.
		iniLayout();
		Log.i("lxl", "onActivityCreated");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
	}

	/**
	 * 初始化界面
	 */
	private void iniLayout() {
		gson = new Gson();
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		laberActivity = (LaberActivity) getActivity();
		try {
			// A missing "list" key, a list shorter than two entries or a missing "data" key throws
			// JSONException. That exception is caught below and leaves zhinengLaberEntities as it
			// was.
			JSONArray jArray = laberActivity.getLaberObject().getJSONArray("list")
					.getJSONObject(1).getJSONArray("data");
			zhinengLaberEntities = gson.fromJson(jArray
					.toString(),
					new TypeToken<List<ZhinengLaberEntity>>() {
					}.getType());
			Log.i("====================", gson.toJson(zhinengLaberEntities));
			for (ZhinengLaberEntity zhinengLaberEntity : zhinengLaberEntities) {
				for(ZhinengLaberListEntity zhinengLaberListEntity:zhinengLaberEntity.getData()){
					for(LabelEntity labelEntity:zhinengLaberListEntity.getData()){
						// Every leaf is tagged type 2 before matching, and the check below only
						// compares against activity labels of that same type.
						labelEntity.setType(2);
						// Linear scan of the activity's list for each leaf: a type-2 entry with an
						// equal label_id sets edit type 1, and with no match the edit type stays
						// as parsed.
						for(int i = 0;i<laberActivity.getMyLableList().size();i++){
							if(laberActivity.getMyLableList().get(i).getType() ==2 &&laberActivity.getMyLableList().get(i).getLabel_id()==labelEntity.getLabel_id()){
								labelEntity.setEditType(1);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 智能标签帮助
		iv_zhinenghelp = (ImageView) getActivity()
				.findViewById(R.id.iv_zhinenghelp);
		iv_zhinenghelp.setOnClickListener(this);
		// 智能标签展示
		elv_zhineng = (ExpandableListView) getActivity()
				.findViewById(R.id.elv_zhineng);
		
		btn_zhinengsave = (Button) getActivity()
				.findViewById(R.id.btn_zhinengsave);
		btn_zhinengsave.setOnClickListener(this);
		
		// Null only when the parse above threw, in which case the list view is left without an
		// adapter.
		if(zhinengLaberEntities!=null){
			// 显示智能标签
			zhinengLaberAdapter = new ZhinengLaberAdapter(getActivity());
			zhinengLaberAdapter.setZhinengLaberEntities(zhinengLaberEntities);
			elv_zhineng.setAdapter(zhinengLaberAdapter);
			// Read before any group is expanded, so the count equals the number of groups. For
			// example, 3 groups give 3, and expanding inside the loop does not change this bound.
			int groupCount = elv_zhineng.getCount();
			for (int i = 0; i < groupCount; i++) {
				elv_zhineng.expandGroup(i);
			}
			
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 帮助界面按钮
		case R.id.iv_zhinenghelp:
			laberActivity.showZhinengDialog();
			break;
			
		case R.id.btn_zhinengsave:
			laberActivity.setOnResult();
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 (INTENT_LABERCHILD, sent on a subgroup tap) is handled. gson and
		// zhinengLaberAdapter come from iniLayout, so this relies on it having run with a
		// successful parse.
		if (resultCode == laberActivity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {
					// Rebuilds the groups from the activity's JSON rather than from the returned
					// Intent, repeating the type-2 tagging and id matching done in iniLayout.
					JSONArray jArray = laberActivity.getLaberObject().getJSONArray("list")
							.getJSONObject(1).getJSONArray("data");
					zhinengLaberEntities = gson.fromJson(jArray
							.toString(),
							new TypeToken<List<ZhinengLaberEntity>>() {
							}.getType());
					for (ZhinengLaberEntity zhinengLaberEntity : zhinengLaberEntities) {
						for(ZhinengLaberListEntity zhinengLaberListEntity:zhinengLaberEntity.getData()){
							for(LabelEntity labelEntity:zhinengLaberListEntity.getData()){
								labelEntity.setType(2);
								for(int i = 0;i<laberActivity.getMyLableList().size();i++){
									if(laberActivity.getMyLableList().get(i).getType() ==2 &&laberActivity.getMyLableList().get(i).getLabel_id()==labelEntity.getLabel_id()){
										labelEntity.setEditType(1);
									}
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The freshly parsed list replaces the adapter's list, and notifyDataSetChanged
				// makes the list view redraw its rows from it.
				zhinengLaberAdapter.setZhinengLaberEntities(zhinengLaberEntities);
				zhinengLaberAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Groups are ZhinengLaberEntity items and children are their subgroup entries. Every row is
	 * read by position from the held list, so setZhinengLaberEntities must be called before the
	 * adapter is attached.
	 */
	public class ZhinengLaberAdapter extends BaseExpandableListAdapter{


		List<ZhinengLaberEntity> zhinengLaberEntities;
		private Context context;
		
		public ZhinengLaberAdapter(Context context){
			this.context = context;
			// Writes the fragment's layoutInflater field, which getGroupView and getChildView both
			// use.
			layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}


		public List<ZhinengLaberEntity> getZhinengLaberEntities() {
			return zhinengLaberEntities;
		}

		public void setZhinengLaberEntities(
				List<ZhinengLaberEntity> zhinengLaberEntities) {
			this.zhinengLaberEntities = zhinengLaberEntities;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// No child object is exposed, and getGroup returns only the position; rows read their
			// text straight from zhinengLaberEntities.
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			// A recycled row keeps its view but gets fresh text and a fresh click listener for the
			// current positions.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.zhineng_label_child_item, null);
			}
			TextView tvlabel = (TextView) convertView.findViewById(R.id.tv_label);
			tvlabel.setText(zhinengLaberEntities.get(groupPosition).getData().get(childPosition).getTitle());

			// Taps are handled by a listener on the row view itself, since isChildSelectable
			// returns false.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(getActivity(),ZhinengLaberChildActivity.class);
					// Sends the subgroup's label list; the cast requires that the list instance is
					// Serializable at runtime.
					intent.putExtra("LaberList", (Serializable)zhinengLaberEntities.get(groupPosition).getData().get(childPosition).getData());
					// Started from the fragment, so the result comes back to this fragment's
					// onActivityResult with request code 1.
					startActivityForResult(intent, INTENT_LABERCHILD);

					
				}
			});
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Child count is the number of subgroups in the group; e.g. a group with 4 subgroup
			// entries shows 4 rows.
			return zhinengLaberEntities.get(groupPosition).getData().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return zhinengLaberEntities.size();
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
						R.layout.zhineng_label_parent_item, null);
			}
			TextView tvlabel = (TextView) convertView
					.findViewById(R.id.tv_label);
			tvlabel.setText(zhinengLaberEntities.get(groupPosition).getTitle());

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
	}
	/**
	 * Request code for ZhinengLaberChildActivity; it matches case 1 in onActivityResult.
	 */
	private final int INTENT_LABERCHILD = 1;
}
