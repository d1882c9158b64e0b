/*
 * Binds a list of EditListEntity items to editchange_list_item rows, each showing the item's
 * content and date. The caller must set the list with setEditList before the list view asks for a
 * count. getView reuses rows through a ViewHolder stored as the view tag. Items with flag 1 are
 * drawn with muted text on white; all others use dark text on the list_item_bg drawable.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.entity.EditListEntity;
import com.welsatra.vcjob.imgcache.ImageCache;

import java.util.List;

public class EditRusumeNoticeAdapter extends BaseAdapter {
	private List<EditListEntity> editList;
	private ViewHolder viewHolder;
	private Context context;
	private LayoutInflater layoutInflater;
	ImageCache imageCache;

	public EditRusumeNoticeAdapter(Context context) {
		this.context = context;

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<EditListEntity> getEditList() {
		return editList;
	}

	/**
	 * The list is kept as passed, so changes to it appear after notifyDataSetChanged.
	 */
	public void setEditList(List<EditListEntity> editList) {
		this.editList = editList;
	}

	@Override
	public int getCount() {
		// Requires setEditList to have been called with a non-null list.
		return editList.size();
	}

	@Override
	public Object getItem(int position) {

		return editList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its two text views cached in the holder; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.editchange_list_item, null);
			viewHolder = new ViewHolder();
			// Content goes into the view with id tv_company and the date into the view with id
			// tv_position.
			viewHolder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_company);
			viewHolder.tv_time=(TextView)convertView.findViewById(R.id.tv_position);
			// The date text size is fixed at 15sp when the row is created, so recycled rows keep
			// it.
			viewHolder.tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the text colours and the background, so a recycled row never keeps the
		// look of its earlier item; for example, a flag 1 row reused for a flag 0 item switches
		// back to dark text and the drawable.
		if (editList.get(position).getFlag() == 1) {
			viewHolder.tv_content.setTextColor(context.getResources().getColor(
					R.color.light_grey));
			viewHolder.tv_time.setTextColor(context.getResources().getColor(
					R.color.light_grey));
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		} else {
			viewHolder.tv_content.setTextColor(context.getResources().getColor(
					R.color.dark_gray));
			viewHolder.tv_time.setTextColor(context.getResources().getColor(
					R.color.dark_gray));
			convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_item_bg));
		}
		viewHolder.tv_content.setText(editList.get(position).getContent());
		viewHolder.tv_time.setText(editList.get(position).getDate());

		return convertView;
	}

	public class ViewHolder {

		public TextView tv_content;
		public TextView tv_time;

	}
}
