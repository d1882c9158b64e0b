/*
 * Feeds a grid with one cell per picture path plus one extra cell showing the add-picture button.
 * The path list given to the constructor is kept and read on every call, so changes to it appear
 * after notifyDataSetChanged. Every cell is inflated anew. A path cell loads its image with
 * ImageLoader and opens ImageShower with that path on tap, and the final cell shows only the
 * button image.
 */
package com.welsatra.vcjob.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.activity.ImageShower;

import java.util.List;

/**
 * @desc 添加图片Grideview的使用适配器
 */
public class GrideViewAdapter extends BaseAdapter {
	private Context context;

	private List<String> paths;
 
	private LayoutInflater layoutInflater;

	private ViewHolder viewHolder;

	public GrideViewAdapter(Context context, List<String> paths) {
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.paths = paths;
	}

	@Override
	public int getCount() {
		if(paths!=null && paths.size()<=0){
			
		}
		// One cell more than the number of paths, for the add cell: three paths give four cells
		// and an empty list gives one; paths must be non-null.
		return paths.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
         Log.e("getView", "getView");
		// convertView is ignored, so every call inflates a fresh cell and no listener carries over
		// from an earlier position.
		View itemView = layoutInflater.inflate(R.layout.item_grideview, null);	
		
		viewHolder = new ViewHolder();
		viewHolder.iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
		
		Log.e("postion", position+"");
		 
		// With no paths, the only cell, at position 0, is the add button.
		if(paths==null || paths.size()==0 ){
			Log.e("postion", "没有数据");
			viewHolder.iv_image.setImageResource(R.drawable.btn_add_picture);
		}else{
			// Positions below paths.size() are pictures; position paths.size() is the add cell,
			// which gets no click listener here.
			if(position!=paths.size()){
				Log.e("postion", "真实");
				ImageLoader.getInstance().displayImage(paths.get(position), viewHolder.iv_image);
				viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,ImageShower.class);
						intent.putExtra("pic", paths.get(position));
						context.startActivity(intent);
					}
				});
			}else{
				Log.e("position", "默认");
				viewHolder.iv_image.setImageResource(R.drawable.btn_add_picture);
			}
		}
		
		
		return itemView;
	}

	public class ViewHolder {
		public ImageView iv_image;
	}

	
}
