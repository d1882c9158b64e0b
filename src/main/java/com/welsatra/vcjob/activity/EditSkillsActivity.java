/*
 * Edits one skill record, a name and a level, and returns it to the caller through setResult.
 * onCreate picks edit mode when a SkillsEntity arrives in the launching Intent; initLayout binds
 * the views first, and showLayout either fills them or creates a new entity. The name is typed in
 * EditContentActivity and comes back through onActivityResult. The level is chosen from a fixed
 * three-item picker, and a help icon opens a notice dialog. Save writes both views into the entity
 * together with its editType; delete returns it marked with 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.pickerview.TimePopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.SkillsEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;
import com.welsatra.vcjob.widget.VCNoticeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditSkillsActivity extends LoadingAct implements ActivityInterface, View.OnClickListener
{

    /**
     * Request codes for startActivityForResult; only INTENT_NAME is handled in onActivityResult.
     */
    private static final int INTENT_CONTENT = 12;
    private static final int INTENT_NAME = 11;

    private TextView tvName;
    private RelativeLayout rel_name, relLevel;
    /**
     * Holds the launching Intent until the name editor is opened, which replaces it; save and
     * delete attach the entity to whatever Intent it holds then.
     */
    private Intent intent;
    private TextView tvLevel;
    private Button btnSave, btnDelete;
    private ImageView iv_help;
    TimePopupWindow pwTime;
    OptionsPopupWindow pwOptions;
    /**
     * 2 when an entity arrived in the Intent, 1 when showLayout created a new one, 3 once delete
     * is pressed.
     */
    private int editType;

    /**
     * Level choices for the picker, filled in initLayout.
     */
    private ArrayList<String> skilllevel = new ArrayList<String>();

    private SkillsEntity skillsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills);
        intent = getIntent();
        if (intent.getSerializableExtra("SkillsEntity") != null)
        {
            editType = 2;
            skillsEntity = (SkillsEntity) intent.getSerializableExtra("SkillsEntity");
        }
        initLayout();
        showLayout();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rel_name:
                // Opens the text editor for the skill name; the current name is not passed in.
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "技能名称");
                startActivityForResult(intent, INTENT_NAME);
                break;
            case R.id.btn_delete:
                // Delete only marks the entity with 3 and returns it.
                editType = 3;
                skillsEntity.setEditType(editType);
                intent.putExtra("SkillsEntity", skillsEntity);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_save:
                // Save needs both the name and the level to be non-empty; otherwise a toast is
                // shown and the screen stays open.
                if (check())
                {
                    skillsEntity.setLevel(tvLevel.getText().toString());
                    skillsEntity.setTitle(tvName.getText().toString());
                    // An edited entity keeps its existing id; a new one gets an id from
                    // EsUtils.getRandom.
                    if (editType == 2)
                    {
                        skillsEntity.setId(skillsEntity.getId());
                    } else
                    {
                        skillsEntity.setId(EsUtils.getRandom());
                    }
                    skillsEntity.setEditType(editType);
                    intent.putExtra("SkillsEntity", skillsEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                {
                    ToastManager.showShortToast("您有未输入的内容");
                }
                break;
            // The level row uses the layout's rel_time id (bound to relLevel in initLayout), so
            // this case opens the level picker; the reported index selects from skilllevel, e.g. 0
            // shows "专业".
            case R.id.rel_time:
                pwOptions.setPicker(skilllevel);
                pwOptions.setSelectOptions(1);
                pwOptions.showAtLocation(relLevel, Gravity.BOTTOM, 0, 0);
                pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener()
                {
                    public void onOptionsSelect(int options1, int option2, int options3)
                    {
                        String tx = skilllevel.get(options1);
                        tvLevel.setText(tx);
                    }
                });
                break;
            case R.id.iv_help:
                showNoticeDialog();
                break;
            // The notice dialog's confirm button reports its clicks to this listener through
            // setSureOnclickListener(this), so closing the dialog is handled here.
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

    /**
     * Formats a date with the pattern yyyy-MM-dd, so month and day are zero-padded to two digits;
     * a new SimpleDateFormat is built on each call.
     */
    public static String getTime(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void initLayout()
    {
        titleBarOnlyBack();
        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pwOptions = new OptionsPopupWindow(this);
        skilllevel.add("专业");
        skilllevel.add("普通");
        skilllevel.add("菜鸟");

        rel_name = (RelativeLayout) findViewById(R.id.rel_name);
        rel_name.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);

        // The level row and its text reuse the layout's rel_time and tv_time ids.
        relLevel = (RelativeLayout) findViewById(R.id.rel_time);
        relLevel.setOnClickListener(this);
        tvLevel = (TextView) findViewById(R.id.tv_time);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        iv_help = (ImageView) findViewById(R.id.iv_help);
        iv_help.setOnClickListener(this);
        updateTitle();
    }

    public void showLayout()
    {
        if (skillsEntity != null)
        {
            // Edit mode: fill both views from the entity; the delete button is shown only here.
            tvName.setText(skillsEntity.getTitle().toString());
            tvLevel.setText(skillsEntity.getLevel());
            btnDelete.setVisibility(View.VISIBLE);
        } else
        {
            // New mode starts from an empty SkillsEntity, which save later fills and gives a
            // random id.
            editType = 1;
            skillsEntity = new SkillsEntity();
        }
    }

    public void updateTitle()
    {
        titleBar.getTvTitleBar().setText("专业技能");
    }

    private boolean check()
    {
        if (!TextUtils.isEmpty(tvName.getText().toString()) && !TextUtils.isEmpty(tvLevel.getText().toString()))
        {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int rusultCode, Intent data)
    {
        // Only the name editor's result is handled; its text arrives in the "content" extra.
        if (rusultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case INTENT_NAME:
                    this.tvName.setText(data.getStringExtra("content").toString());
                    break;

                default:
                    break;
            }
        }
    }

    public void showNoticeDialog()
    {
        // A new dialog is built on each open; it shows only the title text and one confirm button,
        // whose clicks come back to onClick.
        noticeDialog = new VCNoticeDialog(this);
        noticeDialog.setTitle("请尽可能添加全面一些，将有助于我们根据您的专业技能为您推荐合适的工作。范例：平面设计，HTML5，动画制作，3DMAX, Java/C/C#/C++/php/Python/.Net, 建筑结构，航空航天工程等等");
        noticeDialog.setShowOneBtn(true);
        noticeDialog.setSureOnclickListener(this);
        noticeDialog.setStrSure("我知道了");
        noticeDialog.setShowContent(false);
        noticeDialog.show();
    }
}
