/*
 * Shows the company section of a job detail page and drives its collect, apply and share buttons.
 * The entity comes from the fragment arguments and is refreshed from the hosting JobDetailActivity
 * when the tab becomes visible. showLayout copies its list2 fields into text views and two
 * WebViews and builds a thumbnail row from a comma-separated picture string. Collect and apply
 * send requests through GetDataManager, whose callbacks post messages to the handler, which
 * updates buttons, the entity and toasts. Share opens a dialog whose icons route back into
 * onClick.
 */
package com.zennelin.vcjob.jobdetial.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.activity.MapActivity;
import com.welsatra.vcjob.entity.JobDetailEntity;
import com.welsatra.vcjob.entity.ResultMessage;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ShareDialog;
import com.welsatra.vcjob.widget.ShowPicViewPager;
import com.welsatra.vcjob.widget.ToastManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class JobDetailCompanyFragment extends Fragment implements OnClickListener{
	private JobDetailEntity jobDetailEntity;
	
	private TextView tvCompany,tvIndustry,tvScale,tvCompanyIntruoduce,tvHighlight,tvCompanyAddress;
	private WebView wv_introduce,wv_highlight;
	private Button btnCollectCompany,btnShareCompany,btnApplyCompany;
	private LinearLayout lin_pics;
	/**
	 * Sent as the "type" field of the collect request; showLayout sets it to 2 when the entity is
	 * collected and 1 otherwise, and a successful collect response flips it.
	 */
	private int collectionType;
	/**
	 * Reused by every thumbnail click listener to open the picture viewer.
	 */
	private Intent intent;
	private RelativeLayout relCompanyAddress;
	private View pics_line;
	private ShareDialog shareDialog;
	private IWXAPI api;
	private int applyType;
	private JobDetailActivity jobDetailActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_job_detail_company, container, false);
		// Only the entity is read here; views are bound later because iniLayout looks them up
		// through the activity's view tree.
		jobDetailEntity = (JobDetailEntity) getArguments().getSerializable("jobDetailEntity");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		jobDetailActivity = (JobDetailActivity) getActivity();
		// iniLayout must run before showLayout, which writes into the view fields it assigns.
		iniLayout();
		showLayout();
		iniWx();
	}
	
	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Acts only once the entity has been loaded, and pulls the activity's current entity so
		// collect state changed elsewhere is shown again.
		if (getUserVisibleHint()&&jobDetailEntity!=null) {
			jobDetailEntity = jobDetailActivity.getJobDetailEntity();
			showLayout();
		}
	}
	private void iniWx(){
		// The same string resource serves as the app id for both creating the API object and
		// registering it.
		api = WXAPIFactory.createWXAPI(getActivity(), VcjobApplication.getContext().getResources().getString(R.string.weixin_api_key));
		api.registerApp(VcjobApplication.getContext().getResources().getString(R.string.weixin_api_key));
	}
	private void iniLayout() {
		relCompanyAddress = (RelativeLayout) getActivity().findViewById(R.id.rel_company_address);
		relCompanyAddress.setOnClickListener(this);
		wv_introduce = (WebView) getActivity().findViewById(R.id.wv_introduce);
		wv_highlight = (WebView) getActivity().findViewById(R.id.wv_highlight);
		pics_line = getActivity().findViewById(R.id.pics_line);
		lin_pics = (LinearLayout) getActivity().findViewById(R.id.lin_pics);
		tvCompany = (TextView) getActivity().findViewById(R.id.tv_company);
		tvIndustry = (TextView) getActivity().findViewById(R.id.tv_job_industry);
		tvScale = (TextView) getActivity().findViewById(R.id.tv_scale);
		tvCompanyIntruoduce = (TextView) getActivity().findViewById(R.id.tv_company_introduce);
		tvHighlight = (TextView) getActivity().findViewById(R.id.tv_highlight);
		tvCompanyAddress = (TextView) getActivity().findViewById(R.id.tv_company_address);
		btnCollectCompany = (Button) getActivity().findViewById(R.id.btn_company_collection);
		btnCollectCompany.setOnClickListener(this);
		btnShareCompany = (Button) getActivity().findViewById(R.id.btn_company_share);
		btnShareCompany.setOnClickListener(this);
		btnApplyCompany = (Button) getActivity().findViewById(R.id.btn_company_apply);
		btnApplyCompany.setOnClickListener(this);
	}

	private void showLayout() {
		tvCompany.setText(jobDetailEntity.getList2().getTitle());
		tvIndustry.setText(jobDetailEntity.getList2().getIndustry());
		tvScale.setText(jobDetailEntity.getList2().getScale());
		// Renders the introduce HTML string with a null base URL as utf-8 text.
		wv_introduce.loadDataWithBaseURL(null, jobDetailEntity.getList2().getIntroduce(), "text/html", "utf-8", null);  
		wv_introduce.requestFocus();
		wv_introduce.getSettings().setBuiltInZoomControls(false);
		wv_introduce.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条覆盖在内容区外侧
		
		wv_highlight.loadDataWithBaseURL(null, jobDetailEntity.getList2().getHighlight(), "text/html", "utf-8", null);  
		wv_highlight.requestFocus();
		wv_highlight.getSettings().setBuiltInZoomControls(false);
		wv_highlight.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条覆盖在内容区外侧
		tvCompanyAddress.setText(jobDetailEntity.getList2().getAddress());
		
		// Clears earlier thumbnails so repeated showLayout calls from setUserVisibleHint don't
		// stack duplicates.
		lin_pics.removeAllViews();
		// An empty list string has no pictures (split would give one empty name).
		final String[] picUrls = jobDetailEntity.getList2().getPics().isEmpty() ? new String[0]
				: jobDetailEntity.getList2().getPics().split(",");
		// Full URL list handed to the viewer so it can page across all pictures.
		final ArrayList<String> picUrlList = new ArrayList<String>();
		for(int i=0;i<picUrls.length;i++){
			picUrlList.add(picUrls[i]);
		}
		for(int i=0;i<picUrls.length;i++){
			final ImageView iv = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 40, 20);
			// The tag keeps the position so the click listener can pass it as "index"; for
			// "a.jpg,b.jpg" the thumbnails get tags 0 and 1, and tapping the second opens the
			// viewer at 1.
			iv.setTag(i);
			iv.setLayoutParams(lp);
			iv.setScaleType(ScaleType.CENTER_CROP);
			// Square thumbnails a quarter of the screen width, e.g. 270 by 270 px on a 1080 px
			// wide screen, with 40 px right and 20 px bottom margins.
			iv.getLayoutParams().width = EsUtils.getScreenWidth(VcjobApplication.getContext())*1/4;
			iv.getLayoutParams().height = EsUtils.getScreenWidth(VcjobApplication.getContext())*1/4;
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).build();
			// The image is fetched with loadImage rather than bound to the view, so the listener
			// sets the bitmap on the captured ImageView when loading completes.
			ImageLoader.getInstance().loadImage(picUrls[i], options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					iv.setImageBitmap(loadedImage);
				}
			});
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					intent = new Intent();
					intent.putExtra("list",picUrlList);
					intent.putExtra("index", Integer.valueOf(iv.getTag().toString()));
					intent.putExtra("candelete", false);
					intent.setClass(getActivity(), ShowPicViewPager.class);
					startActivity(intent);
				}
			});
			lin_pics.addView(iv);
		}
		// The divider and row are hidden together when there are no pictures.
		if(picUrls.length>0){
			pics_line.setVisibility(View.VISIBLE);
			lin_pics.setVisibility(View.VISIBLE);
		}else {
			pics_line.setVisibility(View.GONE);
			lin_pics.setVisibility(View.GONE);
		}
		// isCollect 1 shows the collected label and sets collectionType to 2; any other value
		// shows the plain label and sets it to 1.
		if(jobDetailEntity.getIsCollect()==1){
			btnCollectCompany.setText("已收藏");
			collectionType = 2;
		}else{
			btnCollectCompany.setText("收藏");
			collectionType = 1;
		}
		// Only the label changes here; onClick reads isApply again to decide whether to send a
		// request.
		if(jobDetailEntity.getIsApply()==1){
			btnApplyCompany.setText("已申请");
		}else{
			btnApplyCompany.setText("申请该职位");
		}
	}
	/**
	 * Receives the results posted by the request callbacks and applies them to the views; each
	 * branch first hides the loading indicator shown when the request started.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success the state flips, e.g. collectionType 1 becomes 2 with the collected
			// label, and isCollect is written into the activity's entity so a later refresh shows
			// the new state.
			case HANDLER_MESSAGE_JOB_COLLECTION:
				CommonTools.setLoadingVisible(getActivity(), false);
				ResultMessage resultMessage = (ResultMessage) msg.obj;
				if(collectionType==1){
					collectionType=2;
					btnCollectCompany.setText("已收藏");
					jobDetailActivity.getJobDetailEntity().setIsCollect(1);
				}else{
					collectionType=1;
					btnCollectCompany.setText("收藏");
					jobDetailActivity.getJobDetailEntity().setIsCollect(0);
				}
				ToastManager.showLongToast(resultMessage.getMessage());
				break;
			// obj is null when the network error path posted an empty message, so a fixed failure
			// text is shown; a server reply with a nonzero code shows the server's message
			// instead.
			case HANDLER_MESSAGE_JOB_COLLECTIONFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				if (msg.obj != null) {
					ResultMessage collectFailMessage = (ResultMessage) msg.obj;
					ToastManager.showShortToast(collectFailMessage.getMessage());
				}else{
					ToastManager.showLongToast("收藏失败");
				}
				break;
			case HANDLER_MESSAGE_JOB_APPLY:
				CommonTools.setLoadingVisible(getActivity(), false);
				ResultMessage applyResultMessage = (ResultMessage) msg.obj;
				ToastManager.showLongToast(applyResultMessage.getMessage());
				// Marking the entity as applied makes later taps on the apply button show a toast
				// instead of sending another request.
				jobDetailEntity.setIsApply(1);
				btnApplyCompany.setText("已申请");
				break;
			case HANDLER_MESSAGE_JOB_APPLYFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				if (msg.obj != null) {
					ResultMessage applyFailMessage = (ResultMessage) msg.obj;
					ToastManager.showShortToast(applyFailMessage.getMessage());
				}else{
					ToastManager.showLongToast("申请失败");
				}
				break;
			}
		}
	};

	private final int HANDLER_MESSAGE_JOB_COLLECTION = 1;
	private final int HANDLER_MESSAGE_JOB_COLLECTIONFAIL = 2;
	private final int HANDLER_MESSAGE_JOB_APPLY = 3;
	private final int HANDLER_MESSAGE_JOB_APPLYFAIL = 4;
	/**
	 * Shows the loading indicator, sends the position id and the current collectionType, and
	 * leaves all UI updates to the handler.
	 */
	public void collectionJob(){
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		// Both values pass through CommonTools.string2DesWithUrlCode before being added to the
		// request.
		jsonP.addProperty("positionID", CommonTools.string2DesWithUrlCode(jobDetailEntity.getList1().getPositionID()));
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode(collectionType+""));
		GetDataManager.get(
				Urls.CmdGet.WCOLLECT,
				jsonP,
				new IVolleyResponse<ResultMessage>() {
					@Override
					public void onResponse(ResultMessage response) {
						// Only a non-null response with code 0 counts as success; a null or
						// nonzero reply goes to the failure message carrying that response.
						if ((null != response)&&response.getCode()==0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_COLLECTION;
							// Server replies reach the handler after a 1000 ms delay, while the
							// network error path posts immediately.
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_COLLECTIONFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_JOB_COLLECTIONFAIL);
					}
				}, ResultMessage.class, getTag());
	}
	/**
	 * Same flow as collectionJob, but the request sends only the position id and success marks the
	 * entity as applied.
	 */
	public void applyJob() {
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("positionID", CommonTools.string2DesWithUrlCode(jobDetailEntity.getList1().getPositionID()));	
		GetDataManager.get(Urls.CmdGet.WAPPLY, jsonP,new IVolleyResponse<ResultMessage>() {

					@Override
					public void onResponse(ResultMessage response) {
						if ((null != response)&&response.getCode()==0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_APPLY;
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_APPLYFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_JOB_APPLYFAIL);
					}
				}, ResultMessage.class, getTag());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_company_address:
			// Coordinates of "0" for both latitude and longitude mean no location, so the tap is
			// ignored and no map opens.
			if(jobDetailEntity.getList2().getLat().equals("0")&&jobDetailEntity.getList2().getLon().equals("0")){
				return;
			}
			Intent intent = new Intent(getActivity(), MapActivity.class);
			intent.putExtra("lat", jobDetailEntity.getList2().getLat());
			intent.putExtra("lon", jobDetailEntity.getList2().getLon());
			intent.putExtra("name", jobDetailEntity.getList2().getAddress());
			startActivity(intent);
			break;
		case R.id.btn_company_collection:
			collectionJob();
			break;
		case R.id.btn_company_share:
			showShareDialog();
			break;
		case R.id.btn_company_apply:
			if(jobDetailEntity.getIsApply()==1){
				ToastManager.showShortToast("已申请了该职位");
			}else{
				applyJob();
			}
			break;
		// These ids belong to the share dialog's icons, which showShareDialog wires to this
		// listener; the dialog is cancelled before sharing starts.
		case R.id.iv_share_wxfriend:
			shareDialog.cancel();
			wechatShare(0);
			break;
		case R.id.iv_share_wxquan:
			shareDialog.cancel();
			wechatShare(1);
			break;
		case R.id.iv_share_weibo:
			shareDialog.cancel();
			jobDetailActivity.sendMultiMessage();
			break;
		}
	}
	/**
	 * Builds a WeChat webpage message from the entity's share URL and title with a 100 by 100
	 * thumbnail. Any exception shows a failure toast instead of propagating.
	 */
	private void wechatShare(int flag) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = jobDetailEntity.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "维C校招";
            msg.description = jobDetailEntity.getShareTitle();
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.wcxz);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
            // The full-size decoded bitmap is freed once the scaled copy exists.
            bmp.recycle();
            // needRecycle is false so thumbBmp stays usable for the setThumbImage call that
            // follows.
            msg.thumbData = bmpToByteArray(thumbBmp, false);// 设置缩略图
            msg.setThumbImage(thumbBmp);
            
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());

            req.message = msg;
			// flag 0 sends to a chat session, and any other value posts to the timeline.
			req.scene = flag==0? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } catch (Exception e) {
            ToastManager.showLongToast("分享失败");
            e.printStackTrace();
        }
	}
	/**
	 * Compresses the bitmap as PNG (quality 100, which lossless PNG ignores), optionally recycles
	 * it, and returns the bytes; a failure while closing the stream is only logged.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Creates a new dialog on each call and replaces the field, so the icon clicks in onClick
	 * cancel the most recently shown one; it sits at the bottom and closes on an outside touch.
	 */
	private void showShareDialog() {
		shareDialog = new ShareDialog(getActivity());
		shareDialog.getWindow().setGravity(Gravity.BOTTOM);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.show();
		ImageView wxFriend = (ImageView) shareDialog.findViewById(R.id.iv_share_wxfriend);
		ImageView wxQuan = (ImageView) shareDialog.findViewById(R.id.iv_share_wxquan);
		ImageView weibo = (ImageView) shareDialog.findViewById(R.id.iv_share_weibo);
		wxFriend.setOnClickListener(this);
		wxQuan.setOnClickListener(this);
		weibo.setOnClickListener(this);
	}
}
