/*
 * Lets the user browse four label categories on swipeable pages and returns the chosen labels to
 * the caller. onCreate reads the starting tab (laberType) and any list already chosen, then
 * fetches the label catalog. A reply with code 0 is serialised with Gson and, after one second,
 * the handler parses it into laberObject and builds the pager. Outside code reaches this state
 * through the static instance and the public getters and setters; setOnResult returns myLableList
 * in the result intent. Each show*Dialog method shows a one-button hint that onClick closes.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.LabelEntity;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.widget.VCNoticeDialog;
import com.welsatra.vcjob.widget.ViewPagerIndicator;
import com.zennelin.vcjob.mylaber.fragment.GexinghuaLaberFragment;
import com.zennelin.vcjob.mylaber.fragment.HangyeLaberFragment;
import com.zennelin.vcjob.mylaber.fragment.ZhinengLaberFragment;
import com.zennelin.vcjob.mylaber.fragment.ZidingyiFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签
 * */
public class LaberActivity extends LoadingAct implements ActivityInterface,View.OnClickListener {
	private Intent intent;
	private final int HANDLER_MESSAGE_LABER = 1;
	private final int HANDLER_MESSAGE_LABERFAIL = 2;
	
	HangyeLaberFragment hangyeLaberFragment;
	ZhinengLaberFragment zhinengLaberFragment;
	GexinghuaLaberFragment gexinghuaLaberFragment;
	ZidingyiFragment zidingyiFragment;
	
	//ViewPagerIndicator
    private ViewPagerIndicator indicator;
    private ViewPager pager;
    private List<Fragment> mFragments;
    private JSONObject laberObject;
    private Gson gson;
    /**
     * Set to the most recently created instance in onCreate; this class never resets it.
     */
    public static LaberActivity instance = null ;
    public final int INTENT_ZHINENG_LABER = 11 ;
    private List<LabelEntity> myLableList;
    /**
     * Order matches the fragment order in iniFragment, and each laberType value from 1 to 4 maps
     * to the index one lower.
     */
    private final static List<String> CONTENT = Arrays.asList("行业标签", "职能标签","个性化标签","自定义标签");
   /**
    * 根据LaberType显示对应的viewpage
    * */
	private int laberType = 1;  //1：行业  2：职能  3：个性化  4：自定义
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laber);
		instance = this ;
		intent = getIntent();
		// Defaults to 1 when the extra is missing.
		laberType = intent.getIntExtra("laberType", 1);
		// When the extra is absent, myLableList stays null, and setOnResult then puts null under
		// the same key.
		if (intent.getSerializableExtra("LabelEntityList")!=null) {
			myLableList = (List<LabelEntity>) intent.getSerializableExtra("LabelEntityList");
		}
		initLayout();
		getRSyncLaberMessage();
	}
	
	public List<LabelEntity> getMyLableList() {
		return myLableList;
	}

	public void setMyLableList(List<LabelEntity> myLableList) {
		this.myLableList = myLableList;
	}
	public JSONObject getLaberObject() {
		return laberObject;
	}
	public void setLaberObject(JSONObject laberObject) {
		this.laberObject = laberObject;
	}
	/**
	 * Creates the four fragments only once, in the same order as CONTENT, with no arguments, and
	 * attaches a new adapter on every call.
	 */
	private void iniFragment(){
		if(mFragments == null){ 
			mFragments = new ArrayList<Fragment>();
			HangyeLaberFragment hangyeLaberFragment = new HangyeLaberFragment();
			ZhinengLaberFragment zhinengLaberFragment = new ZhinengLaberFragment();
			GexinghuaLaberFragment gexinghuaLaberFragment = new GexinghuaLaberFragment();
			ZidingyiFragment zidingyiFragment = new ZidingyiFragment();
			mFragments.add(hangyeLaberFragment);
			mFragments.add(zhinengLaberFragment);
			mFragments.add(gexinghuaLaberFragment);
			mFragments.add(zidingyiFragment);
		}
		GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.vp_laber);
        pager.setAdapter(adapter);
        indicator = (ViewPagerIndicator) findViewById(R.id.titie_page);
        indicator.setTabItemTitles(CONTENT);
        indicator.setVisibleTabCount(4);
        // Picks the page one below laberType; for example, laberType 3 opens and highlights index
        // 2. The default branch leaves setViewPager uncalled.
        switch (laberType) {
		case 1:    //行业标签
			indicator.setViewPager(pager, 0);
			indicator.resetTextViewColor();
	        indicator.highLightTextView(0);
			break;
		case 2:    //职能标签
			indicator.setViewPager(pager, 1);
			indicator.resetTextViewColor();
	        indicator.highLightTextView(1);
			break;
		case 3:    //个性化标签
			indicator.setViewPager(pager, 2);
			indicator.resetTextViewColor();
	        indicator.highLightTextView(2);
			break;
		case 4:    //自定义标签
			indicator.setViewPager(pager, 3);
			indicator.resetTextViewColor();
	        indicator.highLightTextView(3);
			break;

		default:
			break;
		}
	}
	class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the four titles; for example, position 5 gives
            // index 1.
            return CONTENT.get(position % CONTENT.size()).toUpperCase();
        }
        @Override
        public int getCount() {
            return CONTENT.size();
        }
    }
	/**
	 * btn_dialog_sure belongs to whichever hint dialog was shown last, because each show method
	 * replaces noticeDialog and registers this activity as its listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_sure:
			noticeDialog.cancel();
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initLayout() {
		titleBarOnlyBack();
		// Must be set here, before getRSyncLaberMessage runs, because both the reply callback and
		// the handler serialise with it.
		gson = new Gson();
		updateTitle();
	}

	@Override
	public void showLayout() {
		
	}

	@Override
	public void updateTitle() {
		titleBar.getTvTitleBar().setText("标签");
	}

	/**
	 * Requests the RSYNC command with sort "1" passed through string2DesWithUrlCode. A non-null
	 * reply is turned back into JSON text with Gson so its integer code can be read. Code 0 posts
	 * success and any other code posts failure, both after 1000 ms. A null reply, or one whose
	 * code cannot be read, posts nothing, and network errors post failure at once.
	 */
	public void getRSyncLaberMessage() {
		CommonTools.setLoadingVisible(this, true);
		JsonObject jsonP = new JsonObject();
		jsonP.addProperty("sort", CommonTools.string2DesWithUrlCode("1"));
		GetDataManager.get(Urls.CmdGet.RSYNC, jsonP,
				new IVolleyResponse<Object>() {
					@Override
					public void onResponse(Object response) {
						if (response != null) {
							String codeStr = gson.toJson(response);
							try {
								JSONObject responseJson = new JSONObject(codeStr);
								int code = responseJson.getInt("code");
								if (code == 0) {
									Message msg = Message.obtain();
									msg.obj = response;
									msg.what = HANDLER_MESSAGE_LABER;
									handler.sendMessageDelayed(msg, 1000);
								} else {
									Message msg = Message.obtain();
									msg.obj = response;
									msg.what = HANDLER_MESSAGE_LABERFAIL;
									handler.sendMessageDelayed(msg, 1000);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						handler.sendEmptyMessage(HANDLER_MESSAGE_LABERFAIL);
					}
				}, Object.class, getTag());
	}

	/**
	 * On success the reply object is serialised again and parsed into laberObject before
	 * iniFragment runs; failure only hides the loading view, with no message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_MESSAGE_LABER:
				CommonTools.setLoadingVisible(LaberActivity.this, false);
				String laberString = gson.toJson(msg.obj);
				try {
					laberObject = new JSONObject(laberString);
					iniFragment();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_MESSAGE_LABERFAIL:
				CommonTools.setLoadingVisible(LaberActivity.this, false);
				break;
			default:
				break;
			}
		}
	};
    
	
	
	/**
	 * Puts myLableList back into the launching intent under the key onCreate read it from, returns
	 * it with RESULT_OK and closes the activity.
	 */
	public void setOnResult(){
		intent.putExtra("LabelEntityList",(Serializable)myLableList);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Each hint method builds a new dialog with one button labelled by setStrSure, no content
	 * area, and this activity as the button listener; only the title text differs between them.
	 */
	public void showHangyeDialog(){
		noticeDialog = new VCNoticeDialog(this);
		// The limit of five industries is only stated in this text; nothing in this class counts
		// the selections.
		noticeDialog.setTitle("请选择您所感兴趣的行业方向，最多不超过5个。我们将根据但是不限于此标签为您推荐工作。");
		noticeDialog.setShowOneBtn(true);
		noticeDialog.setSureOnclickListener(this);
		noticeDialog.setStrSure("我知道了");
		noticeDialog.setShowContent(false);
		noticeDialog.show();
	}
	
	public void showZhinengDialog(){
		noticeDialog = new VCNoticeDialog(this);
		noticeDialog.setTitle("请选择您所感兴趣的职能方向");
		noticeDialog.setShowOneBtn(true);
		noticeDialog.setSureOnclickListener(this);
		noticeDialog.setStrSure("我知道了");
		noticeDialog.setShowContent(false);
		noticeDialog.show();
	}
	public void showGexinghuaDialog(){
		noticeDialog = new VCNoticeDialog(this);
		noticeDialog.setTitle("个性化标签，将有助于我们了解您的性格特点，并且让潜在的雇主对您的个性有进一步的认识，建议您认真的做出选择。");
		noticeDialog.setShowOneBtn(true);
		noticeDialog.setSureOnclickListener(this);
		noticeDialog.setStrSure("我知道了");
		noticeDialog.setShowContent(false);
		noticeDialog.show();
	}
	public void showZidingyiDialog(){
		noticeDialog = new VCNoticeDialog(this);
		noticeDialog.setTitle("自定义标签，将是您向我们全面展示自己的很好的方式，告诉我们那些我们急于了解的你吧！他们都在添加的是：＃学霸君，＃女神，＃接盘侠，＃一表人渣，＃冷场王，＃大将之才，＃倾国倾城，＃白骨精。。。。。");
		noticeDialog.setShowOneBtn(true);
		noticeDialog.setSureOnclickListener(this);
		noticeDialog.setStrSure("我知道了");
		noticeDialog.setShowContent(false);
		noticeDialog.show();
	}
}
