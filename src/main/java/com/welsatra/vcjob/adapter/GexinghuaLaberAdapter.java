/*
 * Lets the user tick personalised labels from laberList and keeps the chosen ones in mylaberList,
 * where entries of type 3 are capped at five. A label's editType of 1 marks it as ticked and
 * selects the check_a or check_b icon. Each tap updates the label and mylaberList, pushes the list
 * back to the hosting LaberActivity, and calls notifyDataSetChanged so every row is redrawn from
 * editType. The context given to the constructor must be a LaberActivity, because the tap handler
 * casts it.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.LaberActivity;
import com.welsatra.vcjob.resume.entity.LabelEntity;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.List;

public class GexinghuaLaberAdapter extends BaseAdapter {
	private List<LabelEntity> laberList;
	private List<LabelEntity> mylaberList;
	private ViewHolder viewHolder;
	private Context context;
	private LayoutInflater layoutInflater;

	/**
	 * Assigned from the context on each tap, not in the constructor.
	 */
	private LaberActivity laberActivity;

	public GexinghuaLaberAdapter(Context context) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<LabelEntity> getMylaberList() {
		return mylaberList;
	}

	public void setMylaberList(List<LabelEntity> mylaberList) {
		this.mylaberList = mylaberList;
	}

	public List<LabelEntity> getLaberList() {
		return laberList;
	}

	public void setLaberList(List<LabelEntity> laberList) {
		this.laberList = laberList;
	}

	@Override
	public int getCount() {

		// Requires setLaberList to have been called with a non-null list.
		return laberList.size();
	}

	@Override
	public Object getItem(int position) {

		return laberList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.laber_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_laber = (TextView) convertView
					.findViewById(R.id.tv_label);
			viewHolder.iv_laber = (ImageView) convertView
					.findViewById(R.id.iv_laber);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		convertView.setOnClickListener(new View.OnClickListener() {//个性化标签只能选择5条

			@Override
			public void onClick(View v) {
				// Unticking clears editType and removes the type 3 entries in mylaberList whose
				// label_id matches this label.
				if (laberList.get(position).getEditType() == 1) {
					laberList.get(position).setEditType(0);
					viewHolder.iv_laber.setBackground(context.getResources()
							.getDrawable(R.drawable.check_b));
					for (int i = 0; i < mylaberList.size(); i++) {
						if(mylaberList.get(i).getType() == 3){
							
							 if(laberList.get(position).getLabel_id() == mylaberList.get(i).getLabel_id()){
								 mylaberList.remove(i); 
							 }
						}						
					}
				} else {
					// Once five type 3 entries are chosen, ticking is refused with a toast; for
					// example, with four chosen a fifth is added, and a sixth tap only shows the
					// toast.
					if(isMax()){
						ToastManager.showShortToast("您已选择了5条个性化标签");
					}else{
						laberList.get(position).setEditType(1);
						viewHolder.iv_laber.setBackground(context.getResources()
								.getDrawable(R.drawable.check_a));
						mylaberList.add(laberList.get(position));
					}
					
				}
				// The cast throws ClassCastException if the adapter was built with any other
				// context.
				laberActivity = (LaberActivity) context;
				laberActivity.setMyLableList(mylaberList);
				// Redraws all rows so their icons follow the updated editType values.
				notifyDataSetChanged();
			}
		});
		viewHolder.tv_laber.setText(laberList.get(position).getTitle());
		// The icon is set from editType on every bind, so a recycled row shows this label's state.
		if (laberList.get(position).getEditType() == 1) {
			viewHolder.iv_laber.setBackground(context.getResources()
					.getDrawable(R.drawable.check_a));
		} else {
			viewHolder.iv_laber.setBackground(context.getResources()
					.getDrawable(R.drawable.check_b));
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView iv_laber;
		public TextView tv_laber;

	}

	/**
	 * Counts only entries of type 3, so labels of other types in mylaberList do not count toward
	 * the limit of five.
	 */
	private boolean isMax(){
		int laberNumber=0;
		for (int i = 0; i < mylaberList.size(); i++) {
			if(mylaberList.get(i).getType() == 3){
				laberNumber+=1;
			}
		}
		if(laberNumber >= 5){
			return true;
		}else{
			return false;
		}
	}
}
