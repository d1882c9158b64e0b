/*
 * Full-screen activity that pages through image addresses passed in the intent. When opened with
 * candelete true, it lets the user remove the image on screen. Removed addresses collect in
 * mDeleteList and return to the caller as the deletelist extra with RESULT_OK, either when the
 * user backs out or when the last image is deleted. Removal edits mList, the same list the adapter
 * reads, and then forces every page to rebuild. The confirm dialog reports its button clicks to
 * this activity's onClick.
 */
package com.welsatra.vcjob.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.LoadingAct;

import java.util.ArrayList;

public class ShowPicViewPager extends LoadingAct implements View.OnClickListener {
	private final int GETCURRENT_PATH = 1;
	private final int NET_PATH = 2;
	private ViewPager mViewPager;
	private MyPagerAdapter mMyPagerAdapter;
	private ArrayList<String> mList;//显示图片的地址集合
	private int mCurrentIndex;
	private int mCurrentType;
	private boolean isCanDelete;
	/**
	 * Created on the first confirmed deletion, so the returned deletelist extra is null when
	 * nothing was removed.
	 */
	private ArrayList<String> mDeleteList;  //存储已删除的图片地址
	/**
	 * Position of the page on screen. It starts at the intent's index and is updated by
	 * onPageSelected; a confirmed deletion removes this entry.
	 */
	private int mCurrentSelectIndex;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showpic_viewpager);
		// Reads the candelete extra (default false), the list of addresses and the index (default
		// 0). With candelete, the title bar gets a right-hand button as well as back.
		isCanDelete=getIntent().getBooleanExtra("candelete", false);
		if (isCanDelete) {
			titleBarNextAndBack();
			titleBar.getBtnTitleRight().setText("删除");
		}else{
			titleBarOnlyBack();
		}
		mViewPager=(ViewPager)findViewById(R.id.showpic_viewpager);
		// If the list extra is missing, mList is null and the adapter reports zero pages.
		mList=(ArrayList<String>)getIntent().getSerializableExtra("list");
		mCurrentIndex=getIntent().getIntExtra("index", 0);
		mCurrentSelectIndex=mCurrentIndex;
		mMyPagerAdapter=new MyPagerAdapter();
		mViewPager.setAdapter(mMyPagerAdapter);
		mViewPager.setCurrentItem(mCurrentIndex);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				mCurrentSelectIndex=position;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the deleted addresses and finishes, then the superclass still
		// handles the key.
		if (keyCode==KeyEvent.KEYCODE_BACK) {   //点击返回按钮，返回删除的list
			Intent intent=new Intent();
			intent.putExtra("deletelist", mDeleteList);		
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent intent=new Intent();
			intent.putExtra("deletelist", mDeleteList);		
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.btn_right:      //点击删除按钮
			showNoticeDialog();
			break;
		case R.id.btn_dialog_left:
			dialog.cancel();
			break;
		// Adds the current address to mDeleteList before removing it from mList. If that empties
		// the list, the activity closes with the result; otherwise the pager is refreshed. For
		// example, deleting the third of three images leaves two, and mCurrentSelectIndex keeps
		// the value 2 until the pager reports a page selection.
		case R.id.btn_dialog_right:   //确认是否删除
			dialog.cancel();
			if (mDeleteList==null) {
				mDeleteList=new ArrayList<String>();
			}
			mDeleteList.add(mList.get(mCurrentSelectIndex));
			mList.remove(mCurrentSelectIndex);
			if (mList.size()==0) {  //当删除完图片后  直接关闭
				Intent intent1=new Intent();
						intent1.putExtra("deletelist", mDeleteList);		
						setResult(RESULT_OK, intent1);
						finish();
			}else {
				mMyPagerAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Makes a fresh VCDialog each time. All settings must come before show, because VCDialog
	 * applies them in its onCreate. Both buttons send clicks to this activity, which matches them
	 * by btn_dialog_left and btn_dialog_right. The dialog goes into the inherited dialog field so
	 * that onClick can cancel it.
	 */
	private void showNoticeDialog(){
		dialog=new VCDialog(this);
		dialog.setTitle("是否删除作品？");
		dialog.setShowOneBtn(false);
		dialog.setLeftOnclickListener(this);
		dialog.setStrLeft("取消");
		dialog.setRightOnclickListener(this);
		dialog.setStrRight("确认");
	    dialog.setShowContent(false);
		dialog.show();
	}
	
	private class MyPagerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			return mList==null?0:mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE for every object makes notifyDataSetChanged drop and
			// recreate all pages, so the pages line up with mList after a removal.
			return POSITION_NONE;   //notify时强制 刷新
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		
		/**
		 * Each page is a new ImageView that is added to the pager at once and returned as its key;
		 * isViewFromObject matches it by identity. The bitmap arrives later through the loader
		 * callback and is cached in memory and on disk. destroyItem removes the same view.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			final ImageView img=new ImageView(ShowPicViewPager.this);
			img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			((ViewPager) container).addView(img);
			DisplayImageOptions options=new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
		 	ImageLoader.getInstance().loadImage(mList.get(position), options,new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				img.setImageBitmap(loadedImage);
			}
		  });
		 	return img;
		}
	}
}
