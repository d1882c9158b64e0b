/*
 * BaseAdapter over a list of CollegeListEntity rows that is already sorted, so rows with the same
 * first sort letter sit together. getView reuses rows through a ViewHolder and shows the catalog
 * header only on the first row of each letter, found by getPositionForSection. updateListView
 * swaps in a new list and refreshes.
 */
package com.welsatra.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.entity.CollegeListEntity;

import java.util.List;

/**
 * 学校列表的适配器，列表已按首字母排好序。The first row of each letter shows that letter above the
 * name (layout item: catalog above title).
 */
public class SortAdapter extends BaseAdapter {
	private Context context;
	private List<CollegeListEntity> list;

	public SortAdapter(Context context, List<CollegeListEntity> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 换成新的列表（如过滤后的结果）并刷新
	 */
	public void updateListView(List<CollegeListEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
			holder = new ViewHolder();
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CollegeListEntity entity = list.get(position);
		// Only the first character of the sort letters sets the section, so the sort letters must
		// not be empty.
		char letter = entity.getSortLetters().charAt(0);
		// 该字母的第一行才显示字母
		if (getPositionForSection(letter) == position) {
			holder.catalog.setText(entity.getSortLetters());
			holder.catalog.setVisibility(View.VISIBLE);
		} else {
			// Hiding is needed because a reused row may still show a header from its earlier
			// position.
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(entity.getName());
		return convertView;
	}

	/**
	 * 首字母为section（字符的值）的第一行的位置，没有时返回-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	private static class ViewHolder {
		TextView catalog;
		TextView title;
	}
}
