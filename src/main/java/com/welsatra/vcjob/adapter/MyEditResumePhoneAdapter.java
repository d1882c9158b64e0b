/*
 * Feeds a grid of image URLs followed by one add-picture cell, at most nine cells in all.
 * Positions past the end of the array show btn_add_picture. All other positions load their URL
 * through the shared ImageLoader instance.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;

public class MyEditResumePhoneAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private String[] mUrlList;
	private int mMaxShowCount=9;
	
	public MyEditResumePhoneAdapter(Context context){
	      mLayoutInflater=LayoutInflater.from(context);
	      mContext=context;
	}

	@Override
	public int getCount() {
		// Example: no array gives 1 cell, 4 URLs give 5 cells with the fifth as the add cell, and
		// 9 URLs give 9 cells with no add cell.
		return (mUrlList!=null&&mUrlList.length==mMaxShowCount)?mMaxShowCount:((mUrlList==null)?1:mUrlList.length+1);
	}

	public void setList(String[] lUrlList) {
		this.mUrlList = lUrlList;
	}
	
	@Override
	public String getItem(int position) {
		return (position>mUrlList.length-1)?null:mUrlList[position].toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		   // Each call inflates a fresh cell, so no holder or recycling state is kept.
		   View view=mLayoutInflater.inflate(R.layout.view_editresume_phonegrid, parent, false);
		   ImageView imageView=(ImageView)view.findViewById(R.id.grid_img);
		   if(mUrlList!=null)
		   {
			   if(position>mUrlList.length-1)
			   {
				   imageView.setImageResource(R.drawable.btn_add_picture);
			   }
			   else
			   {
				   String url=getItem(position);
				   ImageLoader.getInstance().displayImage(url, imageView);
			   }
		   } else {
			   imageView.setImageResource(R.drawable.btn_add_picture);
		   }
		   return view;
	}

}
