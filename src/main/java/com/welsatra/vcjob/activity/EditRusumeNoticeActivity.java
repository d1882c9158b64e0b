/*
 * Shows a paged, pull-to-refresh list of resume revision tips; tapping a tip leads into the resume
 * editor for the module that tip refers to. Each network call turns on the loading indicator and
 * posts its outcome to one Handler: successes after a one-second delay, transport errors at once.
 * The handler turns the indicator off and updates the list or the flow on the main thread. A tap
 * runs two requests in order: MVIEW with the tip's key, then RGETINFO for the resume. The resume's
 * list, saveFlag 2 and the saved moduleID start EditResumeActivity, and this screen then closes.
 * The pull listeners set pageNumber and isLoadMore before each list request, and the handler reads
 * them to either append to or replace editList.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.adapter.EditRusumeNoticeAdapter;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.EditListEntity;
import com.welsatra.vcjob.entity.EditNoticeEntity;
import com.welsatra.vcjob.entity.ResultMessage;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.RusumeEntity;
import com.welsatra.vcjob.tools.CommonTools;

import java.util.List;

public class EditRusumeNoticeActivity extends LoadingAct implements
        ActivityInterface, View.OnClickListener {

    private PullToRefreshListView lvNotice;

    private EditNoticeEntity editNoticeEntity;

    /**
     * True while a pull-up request is in flight. It makes the handler append rather than replace,
     * and roll pageNumber back on failure.
     */
    private boolean isLoadMore;
    private Intent intent;

    /**
     * Null until the first page arrives. A refresh replaces it and a load-more extends it.
     */
    private List<EditListEntity> editList;
    private EditRusumeNoticeAdapter editRusumeNoticeAdapter;
    /**
     * One-based page index, sent DES-encoded as "pageNum".
     */
    private int pageNumber;
    /**
     * Module of the last tapped tip, read later when the resume arrives and passed on to the
     * editor.
     */
    private int moduleID;
    private RusumeEntity rusumeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editrusume_notice);
        intent = getIntent();
        initLayout();
        // Requests page 1, the value initLayout just set.
        getRusumeTipListMessage();

        showLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so none of them reaches the handler after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initLayout() {
        pageNumber = 1;
        titleBarOnlyBack();
        lvNotice = (PullToRefreshListView) findViewById(R.id.lv_change_rusume);
        updateTitle();
    }

    @Override
    public void showLayout() {
        // Pulling is disabled until the first page arrives. The tip-list handler then switches to
        // BOTH, or to PULL_FROM_START when a page is empty or the first one fails.
        lvNotice.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
        // 刷新与加载监听事件
        lvNotice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh starts again from page 1 and replaces the list.
                pageNumber = 1;
                isLoadMore = false;
                getRusumeTipListMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; the failure case decrements it, so a failed page
                // 3 leaves the next pull-up asking for page 3 again.
                pageNumber++;
                isLoadMore = true;
                getRusumeTipListMessage();
            }
        });
        lvNotice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // 跳转到详情数据
                getTipMviewMessage(editList.get(position - 1).getNkey() + "");
                // Stored now and used only once the resume request succeeds.
                moduleID = editList.get(position - 1).getModuleID();
            }
        });
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("简历修改提示");
    }

    /**
     * Message codes for the handler; response objects travel in msg.obj.
     */
    private static final int HANDLER_MVIEW = 1;
    private static final int HANDLER_MVIEWFAIL = 2;

    private static final int HANDLER_MTIPLIST = 3;
    private static final int HANDLER_MTIPLISTFAIL = 4;

    private final int HANDLER_MESSAGE_RESUME = 5;
    private final int HANDLER_MESSAGE_RESUMEFAIL = 6;

    // 查看消息
    public void getTipMviewMessage(String nkey) {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("nkey", CommonTools.string2DesWithUrlCode(nkey));
        GetDataManager.get(Urls.CmdGet.MVIEW, jsonP, new IVolleyResponse<ResultMessage>() {

            @Override
            public void onResponse(ResultMessage response) {
                // Success means a non-null response with code 0. Anything else, including a null
                // body, is posted as a failure.
                if(response != null && response.getCode() == 0){
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MVIEW;
                    handler.sendMessageDelayed(msg, 1000);
                }else{
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MVIEWFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }
            @Override
            public void onErrorListener(VolleyError error) {
                // Transport errors reach the failure case without a delay and without a response
                // object.
                handler.sendEmptyMessage(HANDLER_MVIEWFAIL);
            }
        }, ResultMessage.class, getTag());
    }
    
    // 获取简历修改提示列表
    public void getRusumeTipListMessage() {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();
        // The page number is converted to text before being encoded.
        jsonP.addProperty("pageNum", CommonTools.string2DesWithUrlCode(pageNumber + ""));


        GetDataManager.get(Urls.CmdGet.MTIPLIST, jsonP, new IVolleyResponse<EditNoticeEntity>() {

            @Override
            public void onResponse(EditNoticeEntity response) {
                if(response != null && response.getCode() == 0){
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MTIPLIST;
                    handler.sendMessageDelayed(msg, 1000);
                }else{
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MTIPLISTFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }
            @Override
            public void onErrorListener(VolleyError error) {
                handler.sendEmptyMessage(HANDLER_MTIPLISTFAIL);
            }
        }, EditNoticeEntity.class, getTag());
    }



    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_MVIEW:
                CommonTools.setLoadingVisible(EditRusumeNoticeActivity.this, false);

                // Rebinds the current list, then chains the resume request, which turns the
                // loading indicator on again.
                editRusumeNoticeAdapter.setEditList(editList);
                editRusumeNoticeAdapter.notifyDataSetChanged();
                // 跳转简历页面
                getResumeMessage();
                break;

            case HANDLER_MVIEWFAIL:
                CommonTools.setLoadingVisible(EditRusumeNoticeActivity.this, false);
                break;


            case HANDLER_MTIPLIST:
                CommonTools.setLoadingVisible(EditRusumeNoticeActivity.this, false);

                // The response also decides the pull mode further down, from the size of this page
                // alone.
                editNoticeEntity = (EditNoticeEntity) msg.obj;

                // For example, 10 items from page 1 followed by a pull-up returning 10 more gives
                // 20; a later pull-down replaces them with page 1 again.
                if (isLoadMore) {
                    editList.addAll(editNoticeEntity.getList());
                }else {
                    editList = editNoticeEntity.getList();
                }

                // The adapter is created and attached on the first success; later pages only
                // rebind it and refresh.
                if (editRusumeNoticeAdapter == null) {
                    editRusumeNoticeAdapter = new EditRusumeNoticeAdapter(EditRusumeNoticeActivity.this);

                    editRusumeNoticeAdapter.setEditList(editList);
                    lvNotice.setAdapter(editRusumeNoticeAdapter);
                } else {
                    editRusumeNoticeAdapter.setEditList(editList);
                    editRusumeNoticeAdapter.notifyDataSetChanged();

                }

                // Ends the pull animation before the mode is changed.
                lvNotice.onRefreshComplete();

                // An empty page ends paging, so only pull-down stays enabled. For example, page 4
                // returning 0 items sets PULL_FROM_START.
                if (editNoticeEntity.getList().size() == 0) {
                    lvNotice.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    lvNotice.setMode(PullToRefreshBase.Mode.BOTH);
                }
                break;
                
            case HANDLER_MTIPLISTFAIL:
                CommonTools.setLoadingVisible(EditRusumeNoticeActivity.this, false);
                lvNotice.onRefreshComplete();
                // The page that did not come is asked for again by the next pull-up.
                if (isLoadMore) {
                    pageNumber--;
                }
                // Without a first page, a pull-down tries again.
                if (editList == null) {
                    lvNotice.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                break;
                
            case HANDLER_MESSAGE_RESUME:
                CommonTools.setLoadingVisible(EditRusumeNoticeActivity.this, false);

                // The resume's list is passed as "ResumeDetailEntity", together with saveFlag 2
                // and the tip's module.
                rusumeEntity = (RusumeEntity) msg.obj;
                intent = new Intent(EditRusumeNoticeActivity.this,
                        EditResumeActivity.class);
                intent.putExtra("ResumeDetailEntity",
                        rusumeEntity.getList());
                intent.putExtra("saveFlag",
                        2);
                intent.putExtra("moduleID",moduleID);
                startActivity(intent);
                // Closing here means going back from the editor skips this list.
                finish();
                break;

            case HANDLER_MESSAGE_RESUMEFAIL:
                CommonTools.setLoadingVisible(EditRusumeNoticeActivity.this, false);
                break;


            default:
                break;
            }
        }
    };

    // 获取简历信息
    public void getResumeMessage() {
        CommonTools.setLoadingVisible(this, true);
        JsonObject jsonP = new JsonObject();

        // The resume request carries no parameters.
        GetDataManager.get(Urls.CmdGet.RGETINFO, jsonP, new IVolleyResponse<RusumeEntity>() {

            @Override
            public void onResponse(RusumeEntity response) {
                if(response != null && response.getCode() == 0){
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_RESUME;
                    handler.sendMessageDelayed(msg, 1000);
                }else{
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_RESUMEFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }
            @Override
            public void onErrorListener(VolleyError error) {
                handler.sendEmptyMessage(HANDLER_MESSAGE_RESUMEFAIL);
            }
        }, RusumeEntity.class, getTag());
    }

}
