/*
 * Shows one job's details and lets the user collect or uncollect it, apply for it, and share it to
 * WeChat or through the host activity. onCreateView takes the job entity from the fragment
 * arguments. onActivityCreated then binds the views from the host activity, fills them and
 * registers the WeChat API, in that order. Collect and apply requests go through GetDataManager,
 * and their callbacks post messages to a Handler on the main thread. The handler hides the loading
 * indicator, shows the server message and updates the button text, the local collect type and the
 * collect flag stored on the activity's entity.
 */
package com.zennelin.vcjob.jobdetial.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.VcjobApplication;
import com.welsatra.vcjob.activity.JobDetailActivity;
import com.welsatra.vcjob.entity.JobDetailEntity;
import com.welsatra.vcjob.entity.ResultMessage;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.ShareDialog;
import com.welsatra.vcjob.widget.ToastManager;

import java.io.ByteArrayOutputStream;

public class JobDetailPositionFragment extends Fragment implements
		View.OnClickListener {

	private TextView tvPosition, tvJobAddress, tvEnddate, tvSalary, tvRequest,
			tvIntroduce, tvMemo;

	private Button btnCollectPosition, btnSharePosition, btnApplyPosition;
	
	/**
	 * Host activity: setUserVisibleHint reads its current entity, and a successful collect writes
	 * the new flag back into that entity.
	 */
	private JobDetailActivity jobDetailActivity;
	private ShareDialog shareDialog;
	private IWXAPI api;
	/**
	 * The two success codes always carry the ResultMessage in msg.obj. The failure codes carry
	 * null when the network call itself failed.
	 */
	private final int HANDLER_MESSAGE_JOB_COLLECTION = 1,
			HANDLER_MESSAGE_JOB_COLLECTIONFAIL = 2,
			HANDLER_MESSAGE_JOB_APPLY = 3, HANDLER_MESSAGE_JOB_APPLYFAIL = 4;

	/**
	 * The type value sent with the next collect request. It is 2 while the button reads "已收藏" and
	 * 1 otherwise; showLayout sets it, and a successful collect flips it.
	 */
	private int collectionType;

	private JobDetailEntity jobDetailEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_job_detail_position,
				container, false);
		// The fragment must be created with arguments holding a Serializable under
		// "jobDetailEntity". Otherwise getArguments() is null and this line throws.
		jobDetailEntity = (JobDetailEntity) getArguments().getSerializable(
				"jobDetailEntity");
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be a JobDetailActivity.
		jobDetailActivity = (JobDetailActivity) getActivity();
		// iniLayout must run before showLayout, because showLayout writes into the view fields
		// that iniLayout assigns.
		iniLayout();
		showLayout();
		iniWx();
	}

	private void iniWx() {
		// The same resource key is used both to create the API object and to register the app.
		api = WXAPIFactory.createWXAPI(
				getActivity(),
				VcjobApplication.getContext().getResources()
						.getString(R.string.weixin_api_key));
		api.registerApp(VcjobApplication.getContext().getResources()
				.getString(R.string.weixin_api_key));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);

		// The null check skips refreshes that arrive before onCreateView has read the arguments.
		// After that, the entity is swapped for the activity's copy, so collect changes made
		// through the handler show up when the page is shown again.
		if (isVisibleToUser && jobDetailEntity != null) {
			jobDetailEntity = jobDetailActivity.getJobDetailEntity();// 更新jobDetailEntity
			showLayout();
		}
	}

	private void showLayout() {
		// Every text comes from getList1(), so that part of the entity must be non-null.
		tvPosition.setText(jobDetailEntity.getList1().getTitle());
		tvJobAddress.setText(jobDetailEntity.getList1().getAddress());
		tvEnddate.setText(jobDetailEntity.getList1().getEndDate());
		tvSalary.setText(jobDetailEntity.getList1().getSalary());
		tvRequest.setText(jobDetailEntity.getList1().getRequest());
		tvIntroduce.setText(jobDetailEntity.getList1().getIntroduce());
		tvMemo.setText(jobDetailEntity.getList1().getMemo());

		// Only isCollect == 1 counts as collected. Any other value shows "收藏" and makes the next
		// request send type 1.
		if (jobDetailEntity.getIsCollect() == 1) {
			btnCollectPosition.setText("已收藏");
			collectionType = 2;
		} else {
			btnCollectPosition.setText("收藏");
			collectionType = 1;
		}

		if (jobDetailEntity.getIsApply() == 1) {
			btnApplyPosition.setText("已申请");
		} else {
			btnApplyPosition.setText("申请该职位");
		}

	}

	private void iniLayout() {
		// Views are looked up in the activity's hierarchy, not in this fragment's own view. Their
		// ids must therefore be unique there and already attached when onActivityCreated runs.
		tvPosition = (TextView) getActivity().findViewById(R.id.tv_position);
		tvJobAddress = (TextView) getActivity()
				.findViewById(R.id.tv_job_address);
		tvEnddate = (TextView) getActivity().findViewById(R.id.tv_end_date);
		tvSalary = (TextView) getActivity().findViewById(R.id.tv_salary);
		tvRequest = (TextView) getActivity().findViewById(R.id.tv_request);
		tvIntroduce = (TextView) getActivity().findViewById(R.id.tv_introduce);
		tvMemo = (TextView) getActivity().findViewById(R.id.tv_memo);

		btnCollectPosition = (Button) getActivity().findViewById(
				R.id.btn_collection);
		btnCollectPosition.setOnClickListener(this);
		btnSharePosition = (Button) getActivity().findViewById(R.id.btn_share);
		btnSharePosition.setOnClickListener(this);
		btnApplyPosition = (Button) getActivity().findViewById(R.id.btn_apply);
		btnApplyPosition.setOnClickListener(this);
	}

	// 收藏职位
	public void collectionJob() {
		// The loading indicator shown here is hidden only in the handler, on both the success and
		// the failure paths.
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("positionID", CommonTools
				.string2DesWithUrlCode(jobDetailEntity.getList1()
						.getPositionID()));
		// The type is sent as a string, e.g. collectionType 2 becomes "2" before encoding.
		jsonP.addProperty("type", CommonTools.string2DesWithUrlCode(""
				+ collectionType));
		GetDataManager.get(Urls.CmdGet.WCOLLECT, jsonP,
				new IVolleyResponse<ResultMessage>() {
					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_JOB_COLLECTIONFAIL);
					}

					@Override
					public void onResponse(ResultMessage response) {
						// Only code 0 counts as success. A null response or a non-zero code goes
						// to the failure path, with the response (possibly null) as obj.
						if (response != null && response.getCode() == 0) {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_COLLECTION;
							// Server replies reach the UI one second late. Network errors are
							// posted at once.
							handler.sendMessageDelayed(msg, 1000);
						} else {
							Message msg = Message.obtain();
							msg.obj = response;
							msg.what = HANDLER_MESSAGE_JOB_COLLECTIONFAIL;
							handler.sendMessageDelayed(msg, 1000);
						}
					}
				}, ResultMessage.class, getTag());
	}

	/**
	 * Created with the no-argument constructor, the handler uses the looper of the thread that
	 * constructs the fragment, so UI updates run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_JOB_COLLECTION:
				CommonTools.setLoadingVisible(getActivity(), false);
				ResultMessage resultMessage = (ResultMessage) msg.obj;
				// Success toggles the local state. For example, not collected means type 1 was
				// sent; on success the type becomes 2, the button reads "已收藏" and the activity's
				// entity gets isCollect 1.
				if (collectionType == 1) {
					collectionType = 2;
					btnCollectPosition.setText("已收藏");
					jobDetailActivity.getJobDetailEntity().setIsCollect(1);
				} else {
					collectionType = 1;
					btnCollectPosition.setText("收藏");
					jobDetailActivity.getJobDetailEntity().setIsCollect(0);
				}
				ToastManager.showLongToast(resultMessage.getMessage());
				break;
			case HANDLER_MESSAGE_JOB_COLLECTIONFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				// A null obj means a network error, so a generic long toast is shown. Otherwise
				// the server's message is shown as a short toast.
				if (msg.obj != null) {
					ResultMessage collectFailMessage = (ResultMessage) msg.obj;
					ToastManager.showShortToast(collectFailMessage.getMessage());
				} else {
					ToastManager.showLongToast("收藏失败");
				}
				break;
			// 申请职位
			case HANDLER_MESSAGE_JOB_APPLY:
				CommonTools.setLoadingVisible(getActivity(), false);
				ResultMessage applyResultMessage = (ResultMessage) msg.obj;
				ToastManager.showLongToast(applyResultMessage.getMessage());
				// Marking the local entity as applied makes onClick refuse further apply requests.
				jobDetailEntity.setIsApply(1);
				btnApplyPosition.setText("已申请");
				break;
			case HANDLER_MESSAGE_JOB_APPLYFAIL:
				CommonTools.setLoadingVisible(getActivity(), false);
				if (msg.obj != null) {
					ResultMessage applyFailMessage = (ResultMessage) msg.obj;
					ToastManager.showShortToast(applyFailMessage.getMessage());
				} else {
					ToastManager.showLongToast("申请失败");
				}
				break;
			}
		}
	};

	// 申请职位
	public void applyJob() {
		CommonTools.setLoadingVisible(getActivity(), true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("positionID", CommonTools
				.string2DesWithUrlCode(jobDetailEntity.getList1()
						.getPositionID()));
		// Same request and callback pattern as collectionJob, with only the encoded position id as
		// a parameter.
		GetDataManager.get(Urls.CmdGet.WAPPLY, jsonP,
				new IVolleyResponse<ResultMessage>() {
					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_JOB_APPLYFAIL);
					}

					@Override
					public void onResponse(ResultMessage response) {
						if (response != null && response.getCode() == 0) {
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
				}, ResultMessage.class, getTag());
	}

	@Override
	public void onClick(View v) {
		// The last three ids belong to the share dialog, whose icons are routed here by
		// showShareDialog.
		switch (v.getId()) {
		case R.id.btn_collection:
			collectionJob();
			break;
		case R.id.btn_share:

			showShareDialog();
			break;
		case R.id.btn_apply:
			// A repeat application is blocked locally, without a network call.
			if (jobDetailEntity.getIsApply() == 1) {
				ToastManager.showShortToast("已申请了该职位");
			} else {
				applyJob();
			}
			break;
		// 分享选择
		case R.id.iv_share_wxfriend:
			// shareDialog is non-null here, because these icons only get this listener after
			// showShareDialog has created the dialog.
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

	private void showShareDialog() {
		// A new dialog is built on each share click. Its three icons send their clicks back to
		// onClick.
		shareDialog = new ShareDialog(getActivity());
		shareDialog.getWindow().setGravity(Gravity.BOTTOM);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.show();
		ImageView wxFriend = ((ImageView) shareDialog
				.findViewById(R.id.iv_share_wxfriend));
		ImageView wxQuan = ((ImageView) shareDialog
				.findViewById(R.id.iv_share_wxquan));
		ImageView weibo = ((ImageView) shareDialog
				.findViewById(R.id.iv_share_weibo));
		wxFriend.setOnClickListener(this);
		wxQuan.setOnClickListener(this);
		weibo.setOnClickListener(this);
	}

	/**
	 * 微信分享
	 * 
	 * @param flag
	 *            -(0分享到微信好友，1分享到微信朋友圈)
	 */

	private void wechatShare(int flag) {
		// Any exception while building or sending the share is reported as a long toast and a
		// printed stack trace.
		try {
			// 使用微信内置浏览器打开指定网页
			WXWebpageObject webpage = new WXWebpageObject();
			// 设置要推荐的网页的url
			webpage.webpageUrl = jobDetailEntity.getShareUrl();
			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = "维C校招";
			msg.description = jobDetailEntity.getShareTitle();

			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.wcxz);
			// The drawable is scaled to a 100×100 thumbnail, and the full-size bitmap is recycled
			// at once.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			bmp.recycle();
			// needRecycle is false because thumbBmp is still used by setThumbImage on the next
			// line.
			msg.thumbData = bmpToByteArray(thumbBmp, false);
			msg.setThumbImage(thumbBmp);

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			// transaction字段用于唯一标识一个请求
			req.message = msg;
			// flag 0 sends to a chat session; any other value sends to the timeline.
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;

			// 调用api接口发送数据到微信
			api.sendReq(req);
		} catch (Exception e) {
			ToastManager.showLongToast("分享失败");
			e.printStackTrace();
		}
	}

	/**
	 * Encodes the bitmap as PNG; PNG is lossless, so the quality value 100 has no effect. The
	 * bitmap is recycled after compressing only when needRecycle is true.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		// The bytes are copied out before close, so a failing close is only logged and the result
		// is still returned.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
