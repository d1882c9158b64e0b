/*
 * Edits one competition entry of a resume and returns it to the caller as a ContestEntity tagged
 * with an edit type. onCreate picks the mode from the "ContestEntity" extra, and initLayout builds
 * the pickers and binds the rows. showLayout then fills the fields or creates a blank entity; it
 * must run after initLayout because it writes to the views found there. Name and reward text go
 * through EditContentActivity and come back in onActivityResult, while unit, size and date come
 * from popup pickers. Save checks all five fields, copies them into the entity and finishes with
 * RESULT_OK; delete returns the entity marked with type 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.ContestEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditCompetitionActivity extends LoadingAct implements ActivityInterface, View.OnClickListener {
    TimePopupWindow pwTime;
    OptionsPopupWindow pwOptions;
    private ContestEntity contestEntity;
    private TextView tv_name; //比赛名称
    private TextView tvContent; //所获奖励
    private TextView tvTime; //时间
    private TextView tv_size; //比赛人数
    private TextView tv_unit; //组织单位
    private Button btnDelete; //删除按钮
    private Button btnSave;   //保存按钮
    private Intent intent;
    /**
     * Set to 2 in onCreate when an entity is passed in, to 1 in showLayout otherwise, and to 3
     * just before a delete is returned. The value travels to the caller inside the entity through
     * setEditType.
     */
    private int editType;  //edittType=1添加，=2编辑，=3删除
    /**
     * Filled once in initLayout and shown by the shared options popup. The index the picker
     * reports is looked up in this list.
     */
    private ArrayList<String> unit = new ArrayList<String>();   //单位列表
    private ArrayList<String> personNumber = new ArrayList<String>();   //人数规模列表
    private RelativeLayout rel_size;
    private RelativeLayout rel_unit;
    private RelativeLayout relTime;
    private RelativeLayout rel_name;
    private RelativeLayout rel_content;

    /**
     * Request codes that onActivityResult matches to decide which text view receives the returned
     * text.
     */
    private static final int INTENT_NAME = 11;
    private static final int INTENT_CONTENT = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        intent = getIntent();
        if (intent.getSerializableExtra("ContestEntity") != null) {
            editType = 2;
            contestEntity = (ContestEntity) intent.getSerializableExtra("ContestEntity");
        }
        initLayout();
        showLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_name:
                // The current text is passed as "content" so the editor opens prefilled. Its
                // result comes back under INTENT_NAME.
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "竞赛内容");
                intent.putExtra("content", tv_name.getText().toString());
                startActivityForResult(intent, INTENT_NAME);
                break;
            case R.id.rel_content:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "所获奖励");
                intent.putExtra("content", tvContent.getText().toString());
                startActivityForResult(intent, INTENT_CONTENT);
                break;
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_delete:
                // The delete button is made visible in showLayout only when an entity was passed
                // in. Here that entity is returned unchanged except for type 3.
                editType = 3;
                contestEntity.setEditType(editType);
                intent.putExtra("ContestEntity", contestEntity);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_save:
                // check() needs all five fields to be non-empty. If any is empty, a short toast is
                // shown and the screen stays open.
                if (check()) {
                    contestEntity.setTitle(tv_name.getText().toString());
                    contestEntity.setPtime(tvTime.getText().toString());
                    contestEntity.setNumber(tv_size.getText().toString());
                    contestEntity.setUnit(tv_unit.getText().toString());
                    contestEntity.setReward(tvContent.getText().toString());
                    // An edited entry keeps its existing id, and a new entry gets a value from
                    // EsUtils.getRandom.
                    if (editType == 2) {
                        contestEntity.setId(contestEntity.getId());
                    } else {
                        contestEntity.setId(EsUtils.getRandom());
                    }
                    contestEntity.setEditType(editType);
                    intent.putExtra("ContestEntity", contestEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastManager.showShortToast("您有未输入的内容");
                }
                break;
            case R.id.rel_unit:
                // The unit and size rows share one OptionsPopupWindow, so each click sets the list
                // and replaces the select listener. The listener set last decides which text view
                // receives the chosen item.
                pwOptions.setPicker(unit);
                pwOptions.setSelectOptions(1);
                pwOptions.showAtLocation(rel_unit, Gravity.BOTTOM, 0, 0);
                pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the index into the list set on the picker: index 2 of unit
                        // gives its third item, "市级单位".
                        String tx = unit.get(options1);
                        tv_unit.setText(tx);
                    }
                });
                break;
            case R.id.rel_size:
                pwOptions.setPicker(personNumber);
                pwOptions.setSelectOptions(1);
                pwOptions.showAtLocation(rel_size, Gravity.BOTTOM, 0, 0);
                pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String tx = personNumber.get(options1);
                        tv_size.setText(tx);
                    }
                });
                break;
            case R.id.rel_time:
                // The picker opens at the current date, and the chosen date is written to the
                // field through getTime.
                pwTime.showAtLocation(relTime, Gravity.BOTTOM, 0, 0, new Date());
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        tvTime.setText(getTime(date));
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Formats with yyyy-MM-dd, a four-digit year followed by a two-digit month and day joined by
     * hyphens. This string is what save stores as the entity's ptime. A new SimpleDateFormat is
     * created on each call.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void initLayout() {

        // Every row and both buttons report to this class's onClick. The pickers and option lists
        // are created here, before any row can be tapped.
        titleBarOnlyBack();
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwOptions = new OptionsPopupWindow(this);
        unit.add("学院");
        unit.add("学校");
        unit.add("市级单位");
        unit.add("全国");
        unit.add("其他");
        personNumber.add("1-50");
        personNumber.add("51-100");
        personNumber.add("101-200");
        personNumber.add("201-400");
        personNumber.add("400以上");
        rel_name = (RelativeLayout) findViewById(R.id.rel_name);
        rel_content = (RelativeLayout) findViewById(R.id.rel_content);
        rel_content.setOnClickListener(this);
        rel_name.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        relTime = (RelativeLayout) findViewById(R.id.rel_time);
        relTime.setOnClickListener(this);
        tvTime = (TextView) findViewById(R.id.tv_time);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        rel_size = (RelativeLayout) findViewById(R.id.rel_size);
        rel_unit = (RelativeLayout) findViewById(R.id.rel_unit);
        rel_unit.setOnClickListener(this);
        rel_size.setOnClickListener(this);
        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        updateTitle();
    }

    @Override
    public void showLayout() {
        // An entity passed in fills every field. Otherwise a blank entity is created here, so save
        // and delete always have one to work on.
        if (contestEntity != null) {
            tv_name.setText(contestEntity.getTitle());
            tvContent.setText(contestEntity.getReward());
            tvTime.setText(contestEntity.getPtime());
            tv_unit.setText(contestEntity.getUnit());
            tv_size.setText(contestEntity.getNumber());
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            editType = 1;
            contestEntity = new ContestEntity();
        }
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("竞赛");
    }

    /**
     * 检测
     *
     * @return
     */
    private boolean check() {
        // True only when none of the five shown values is empty. Whitespace-only text counts as
        // filled, because TextUtils.isEmpty checks only for null or zero length.
        return !(TextUtils.isEmpty(tv_name.getText().toString())
                || TextUtils.isEmpty(tvContent.getText().toString())
                || TextUtils.isEmpty(tvTime.getText().toString())
                || TextUtils.isEmpty(tv_size.getText().toString())
                || TextUtils.isEmpty(tv_unit.getText().toString()));

    }

    @Override
    protected void onActivityResult(int requestCode, int rusultCode, Intent data) {

        // Canceled results leave the fields as they were. EditContentActivity returns RESULT_OK
        // only with non-empty "content".
        if (rusultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_NAME:
                    tv_name.setText(data.getStringExtra("content").toString());
                    break;
                case INTENT_CONTENT:
                    tvContent.setText(data.getStringExtra("content").toString());
                    break;

                default:
                    break;
            }
        }
    }
}
