/*
 * Hosts three tabs (resume, job manager, find job) in one content container, creating each
 * fragment on its first selection and hiding the others. whichFragment tracks the visible tab so
 * that onResume, the title-bar buttons and onClick act on the right one. On creation it opens the
 * find-job tab when started with the push extra and the job-manager tab otherwise. It fetches the
 * college and major lists only if they are not yet cached in shared preferences, and a handler
 * writes the fetched lists there as JSON. A static instance lets other code reach the running
 * activity, and Back must be pressed twice within two seconds to exit.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.CollegeEntity;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.net.IVolleyResponse;
import com.welsatra.vcjob.net.Urls;
import com.welsatra.vcjob.net.volley.VolleyError;
import com.welsatra.vcjob.resume.entity.MajorEntity;
import com.welsatra.vcjob.tools.CommonTools;
import com.welsatra.vcjob.tools.SharePreferenceUtils;
import com.zennelin.vcjob.jobdetial.fragment.FindJobFragment;
import com.zennelin.vcjob.jobdetial.fragment.JobManagerFragment;
import com.zennelin.vcjob.jobdetial.fragment.ResumeFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends LoadingAct implements View.OnClickListener, ActivityInterface {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so
     * destroying an older instance does not wipe a newer one.
     */
    public static MainActivity instance = null;
    // 是否处于再按一次退出的状态
    private static volatile Boolean isExit = false;
    /**
     * Codes that the request callbacks post and the handler switches on; each success code is
     * paired with a failure code.
     */
    private final int HANDLER_MESSAGE_RESUME = 1;// 获取简历详情成功
    private final int HANDLER_MESSAGE_RESUMEFAIL = 2;// 获取简历详情失败
    private final int HANDLER_MESSAGE_COLLEGE = 3;// 获取院校成功
    private final int HANDLER_MESSAGE_COLLEGEFAIL = 4;// 获取院校失败
    private final int HANDLER_MESSAGE_LABER = 5;// 获取标签成功
    private final int HANDLER_MESSAGE_LABERFAIL = 6;// 获取标签失败
    private final int HANDLER_MESSAGE_MAJOR = 7;// 获取专业成功
    private final int HANDLER_MESSAGE_MAJORFAIL = 8;// 获取专业失败
    FragmentManager fManager;
    FragmentTransaction transaction;
    /**
     * 0 is resume, 1 job manager and 2 find job, as set by setChioceItem; onResume and the right
     * title-bar button branch on it.
     */
    public int whichFragment;// 显示哪个fragment
    private RelativeLayout relRusume;
    private RelativeLayout relJobManager;
    private RelativeLayout relFindJob;
    // 图标
    private ImageView ivResume;
    private ImageView ivJobManager;
    private ImageView ivFindJob;
    // 文字
    private TextView tvResume;
    private TextView tvJobManager;
    private TextView tvFindJob;
    private FrameLayout flayout;
    private ResumeFragment resumeFragment;
    private JobManagerFragment jobManagerFragment;
    private FindJobFragment findJobFragment;
    private Gson gson;
    private Intent intent;
    /**
     * 处理获取数据的消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MESSAGE_RESUME:
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    break;

                case HANDLER_MESSAGE_RESUMEFAIL:
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                case HANDLER_MESSAGE_COLLEGE: {
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    // The college list from the response is stored under the key that onCreate
                    // checks to decide whether to fetch again.
                    CollegeEntity collegeEntity = (CollegeEntity) msg.obj;
                    SharePreferenceUtils.writeStringToSP("college",
                            gson.toJson(collegeEntity.getList()));
                    break;
                }
                case HANDLER_MESSAGE_COLLEGEFAIL:
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    break;

                case HANDLER_MESSAGE_LABER: {
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    Object object = msg.obj;
                    SharePreferenceUtils.writeStringToSP("laber",
                            gson.toJson(gson.toJson(object)));
                    break;
                }
                case HANDLER_MESSAGE_LABERFAIL:
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    break;

                case HANDLER_MESSAGE_MAJOR: {
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    // Stored under the major key, which onCreate checks in the same way as the
                    // college key.
                    MajorEntity majorEntity = (MajorEntity) msg.obj;
                    SharePreferenceUtils.writeStringToSP("major",
                            gson.toJson(majorEntity.getList()));
                    break;
                }
                case HANDLER_MESSAGE_MAJORFAIL:
                    CommonTools.setLoadingVisible(MainActivity.this, false);
                    break;
            }
        }
    };
    private boolean blNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fManager = getSupportFragmentManager();
        instance = this;
        // True when the launching intent carries the push flag; showLayout then opens the find-job
        // tab.
        blNotice = getIntent().getBooleanExtra("push", false);
        // initLayout finds the tab icons and texts that setChioceItem recolours, so it must run
        // before showLayout.
        initLayout();
        showLayout();
        // Each list is fetched only when its cached JSON is absent or empty. After one successful
        // fetch, later launches skip the request, and a failed fetch leaves the key empty so it is
        // tried again on the next launch.
        if (TextUtils.isEmpty(SharePreferenceUtils.getStringFromSP("college", ""))) {
            getRSyncCollegeMessage();
        }
        if (TextUtils.isEmpty(SharePreferenceUtils.getStringFromSP("major", ""))) {
            getRSyncMajorMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 更新简历，因为可能在简历编辑中修改了简历
        if (getWhichFragment() == 0) {
            resumeFragment.getResumeMessage();
        }

        // 更新职位管理
        if (getWhichFragment() == 1) {
            // For the job-manager tab setChioceItem(1) runs again, which shows the existing
            // fragment and calls its getJobManagerMessage.
            jobManagerFragment.getFragmentManager();
            setChioceItem(1);
        }
        // 更新找工作
        if (getWhichFragment() == 2) {
            findJobFragment.reFresh();
        }
    }

    @Override
    protected void onDestroy() {
        // 不再持有已销毁的界面（推送可能已打开新的实例）
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public int getWhichFragment() {
        return whichFragment;
    }

    public void setWhichFragment(int whichFragment) {
        this.whichFragment = whichFragment;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initLayout() {
        titleBarNoButton();
        updateTitle();
        gson = new Gson();

        // 找到控件
        ivResume = (ImageView) findViewById(R.id.iv_resume);
        ivJobManager = (ImageView) findViewById(R.id.iv_job_manager);
        ivFindJob = (ImageView) findViewById(R.id.iv_find_job);

        tvResume = (TextView) findViewById(R.id.tv_resume);
        tvJobManager = (TextView) findViewById(R.id.tv_job_manager);
        tvFindJob = (TextView) findViewById(R.id.tv_find_job);

        relRusume = (RelativeLayout) findViewById(R.id.rel_resume);
        relJobManager = (RelativeLayout) findViewById(R.id.rel_job_manager);
        relFindJob = (RelativeLayout) findViewById(R.id.rel_find_job);

        // 设置按钮的监听事件
        relRusume.setOnClickListener(this);
        relJobManager.setOnClickListener(this);
        relFindJob.setOnClickListener(this);
    }

    @Override
    public void showLayout() {
        // 从推送进入时显示找工作界面，否则默认进入求职管家界面
        if (blNotice) {
            setChioceItem(2);
        } else {
            setChioceItem(1);
        }
    }

    /**
     * 更新标题
     */
    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("求职管家");
    }

    /**
     * 控制右边按钮的显示和隐藏
     *
     * @param flag true显示，false不显示
     */
    public void setRightBtnVisible(boolean flag) {
        // The right button and the second back button are always shown or hidden together.
        if (flag) {
            titleBar.getBtnTitleRight().setVisibility(View.VISIBLE);
            titleBar.getBtnTitleBack2().setVisibility(View.VISIBLE);
        } else {
            titleBar.getBtnTitleRight().setVisibility(View.GONE);
            titleBar.getBtnTitleBack2().setVisibility(View.GONE);
        }
    }

    /**
     * 控件事件点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_resume:
                setChioceItem(0);
                break;
            case R.id.rel_job_manager:
                setChioceItem(1);
                break;
            case R.id.rel_find_job:
                setChioceItem(2);
                break;
            // The export screen gets the same resume list under both extras.
            case R.id.btn_back2:
                // 简历还没有取到时不响应
                if (resumeFragment.getRusumeEntity() == null) {
                    break;
                }
                intent = new Intent(MainActivity.this, ExportResumeActivity.class);
                intent.putExtra("ResumeDetailEntity", resumeFragment.getRusumeEntity().getList());
                intent.putExtra("ResumeDetailEntityold", resumeFragment.getRusumeEntity().getList());
                startActivity(intent);
                break;

            // One title-bar button leads to a different screen per tab, matching the label
            // setChioceItem gave it: edit for 0, settings for 1, and my center for any other
            // value.
            case R.id.btn_right:
                // 跳转到编辑简历界面
                if (getWhichFragment() == 0) {
                    // 简历还没有取到时不响应
                    if (resumeFragment.getRusumeEntity() == null) {
                        break;
                    }
                    intent = new Intent(MainActivity.this, EditResumeActivity.class);
                    intent.putExtra("ResumeDetailEntity", resumeFragment.getRusumeEntity().getList());
                    startActivity(intent);
                } else if (getWhichFragment() == 1) {
                    // 设置界面
                    intent = new Intent(MainActivity.this, SetUpActivity.class);
                    startActivity(intent);
                } else {
                    // 跳转到个人中心界面
                    intent = new Intent(MainActivity.this, MyJobActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择fragment
     *
     * @param index 选择第几个
     */
    public void setChioceItem(int index) {
        // Each call starts a new transaction, resets every tab icon and text to normal and hides
        // every added fragment, then highlights and shows only the chosen tab. For an index from 0
        // to 2 exactly one fragment is visible after commit; any other index hides all of them and
        // highlights none.
        transaction = fManager.beginTransaction();
        clearChioce();
        hideFragments(transaction);
        switch (index) {
            case 0:
                titleBarNextAndBack2();
                setWhichFragment(0);
                titleBar.getTvTitleBar().setText("我的简历");
                titleBar.getBtnTitleBack2().setText("导出");
                titleBar.getBtnTitleRight().setText("编辑");
                ivResume.setImageResource(R.drawable.btn_jianli_press);
                tvResume.setTextColor(getResources().getColor(R.color.orange_base));
                // On the first selection the fragment is added to the content container; later
                // selections show the kept instance and ask it to refresh, so each fragment is
                // created at most once per activity.
                if (resumeFragment == null) {
                    resumeFragment = new ResumeFragment();
                    transaction.add(R.id.content, resumeFragment);
                } else {
                    transaction.show(resumeFragment);
                    resumeFragment.showView();
                }
                break;
            case 1:
                // 显示求职管家
                titleBarOnlyNext();
                setWhichFragment(1);
                titleBar.getTvTitleBar().setText("求职管家");
                titleBar.getBtnTitleRight().setText("设置");
                ivJobManager.setImageResource(R.drawable.btn_qiuzhiguanjia_press);
                tvJobManager.setTextColor(getResources().getColor(R.color.orange_base));
                if (jobManagerFragment == null) {
                    jobManagerFragment = new JobManagerFragment();
                    transaction.add(R.id.content, jobManagerFragment);
                } else {
                    transaction.show(jobManagerFragment);
                    jobManagerFragment.getJobManagerMessage();
                }
                break;
            case 2:
                // 显示找工作
                titleBarOnlyNext();
                setWhichFragment(2);
                titleBar.getBtnTitleRight().setText("我的");
                titleBar.getTvTitleBar().setText("工作");
                ivFindJob.setImageResource(R.drawable.btn_gongzuo_press);
                tvFindJob.setTextColor(getResources().getColor(R.color.orange_base));
                if (findJobFragment == null) {
                    findJobFragment = new FindJobFragment();
                    transaction.add(R.id.content, findJobFragment);
                } else {
                    transaction.show(findJobFragment);
                    findJobFragment.reFresh();
                }
                break;
        }

        // commit() schedules the transaction on the main thread rather than applying it
        // immediately.
        transaction.commit();
    }

    /**
     * 将所有已添加的fragment都隐藏
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened, since a fragment is added only on its
        // first selection.
        if (resumeFragment != null) {
            transaction.hide(resumeFragment);
        }
        if (jobManagerFragment != null) {
            transaction.hide(jobManagerFragment);
        }
        if (findJobFragment != null) {
            transaction.hide(findJobFragment);
        }
    }

    /**
     * 清除掉所有二层Fragment的选中状态
     */
    public void clearChioce() {
        ivResume.setImageResource(R.drawable.btn_jianli_normal);
        tvResume.setTextColor(getResources().getColor(R.color.light_grey));
        ivJobManager.setImageResource(R.drawable.btn_qiuzhiguanjia_normal);
        tvJobManager.setTextColor(getResources().getColor(R.color.light_grey));
        ivFindJob.setImageResource(R.drawable.btn_gongzuo_normal);
        tvFindJob.setTextColor(getResources().getColor(R.color.light_grey));
    }

    //获取专业
    public void getRSyncMajorMessage() {
        // Shows the loading view and calls RSYNC with the sort value "3" passed through
        // string2DesWithUrlCode; the college request uses "2" on the same command.
        CommonTools.setLoadingVisible(MainActivity.this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("sort", CommonTools.string2DesWithUrlCode("3"));
        GetDataManager.get(Urls.CmdGet.RSYNC, jsonP, new IVolleyResponse<MajorEntity>() {

            @Override
            public void onResponse(MajorEntity response) {
                if (response != null && response.getCode() == 0) {
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_MAJOR;
                    // Both results are posted with a 1000 ms delay, while a network error is
                    // posted at once with no object.
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_MAJORFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                handler.sendEmptyMessage(HANDLER_MESSAGE_MAJORFAIL);
            }
        }, MajorEntity.class, this.getTag());
    }

    // 获取院校消息
    public void getRSyncCollegeMessage() {
        CommonTools.setLoadingVisible(MainActivity.this, true);
        JsonObject jsonP = new JsonObject();
        jsonP.addProperty("sort", CommonTools.string2DesWithUrlCode("2"));
        GetDataManager.get(Urls.CmdGet.RSYNC, jsonP, new IVolleyResponse<CollegeEntity>() {

            @Override
            public void onResponse(CollegeEntity response) {
                // Same flow as the major request, with the college message codes.
                if (response != null && response.getCode() == 0) {
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_COLLEGE;
                    handler.sendMessageDelayed(msg, 1000);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = response;
                    msg.what = HANDLER_MESSAGE_COLLEGEFAIL;
                    handler.sendMessageDelayed(msg, 1000);
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {
                handler.sendEmptyMessage(HANDLER_MESSAGE_COLLEGEFAIL);
            }
        }, CollegeEntity.class, this.getTag());
    }

    /**
     * 点击两次退出整个程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, Back included, which is handled only through exitBy2Click.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // The first Back sets isExit and starts a Timer that clears it after 2000 ms; a second
        // Back before then finishes the activity and ends the process with System.exit(0). For
        // example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the
        // toast again.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel(); // 结束定时器线程
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0);
        }
    }

    public void showFindJobNotice(boolean blEnable) {
        // findJobFragment is created only by setChioceItem(2), so the find-job tab must have been
        // opened before this is called.
        findJobFragment.setVisibleNotice(blEnable);
    }
}
