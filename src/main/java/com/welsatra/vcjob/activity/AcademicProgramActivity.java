/*
 * Edits one academic project entry (name, role, description) and returns it to the caller as an
 * activity result. An AcademicProgram extra means edit mode (editType 2); without it, showLayout
 * creates a blank entry (editType 1). Each field row opens EditContentActivity with its own
 * request code, and onActivityResult writes the returned text into the matching TextView. Save
 * requires all three fields, copies them into the entry, gives new entries a random id and returns
 * it; delete returns the entry with editType 3.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.AcademicProgram;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

/**
 * 学术项目
 */
public class AcademicProgramActivity extends LoadingAct implements ActivityInterface, View.OnClickListener{
    /**
     * Request codes that tell onActivityResult which field the returned text belongs to.
     */
    private static final int INTENT_NAME = 11; //项目名称
    private static final int INTENT_POSITION = 12; //担任角色
    private static final int INTENT_INTRODUCE = 13; //项目描述
    private RelativeLayout rel_name; //项目名称
    private RelativeLayout rel_position; //担任角色
    private RelativeLayout rel_content; //项目描述，成果介绍

    private TextView tv_name; //项目名称
    private TextView tv_position; //担任角色
    private TextView tv_content; //项目描述，成果介绍

    /**
     * Holds the launching intent first, then each field-editor intent; the result is sent back in
     * whichever Intent this field last held.
     */
    private Intent intent;
    private Button btnSave;
    private Button btnDelete;
    /**
     * 1 means new, 2 edit, 3 delete; it stays 0 until onCreate or showLayout sets it.
     */
    private int editType;

    private AcademicProgram academicProgram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_program);
        intent = getIntent();
        if (intent.getSerializableExtra("AcademicProgram") != null) {
            editType = 2; //编辑
            academicProgram = (AcademicProgram) intent.getSerializableExtra("AcademicProgram");
        }
        // initLayout finds the views that showLayout fills, so the order matters.
        initLayout();
        showLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_name:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "项目名称");
                // The current text is passed so the editor opens with the existing value.
                intent.putExtra("content", tv_name.getText().toString());
                startActivityForResult(intent, INTENT_NAME);
                break;
            case R.id.rel_position:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "担任角色");
                intent.putExtra("content", tv_position.getText().toString());
                startActivityForResult(intent, INTENT_POSITION);
                break;
            case R.id.rel_content:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("content", tv_content.getText().toString());
                intent.putExtra("title", "项目描述，成果介绍");
                startActivityForResult(intent, INTENT_INTRODUCE);
                break;
            case R.id.btn_delete:
                // The delete button is only visible in edit mode, so the entry here is the one
                // passed in.
                editType = 3; //删除
                academicProgram.setEditType(editType);
                intent.putExtra("AcademicProgram", academicProgram);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_save:
                // On failure a toast is shown and the screen stays open.
                if (check()) {
                    academicProgram.setTitle(tv_name.getText().toString());
                    academicProgram.setRole(tv_position.getText().toString());
                    academicProgram.setIntroduce(tv_content.getText().toString());
                    // Editing keeps the existing id; a new entry gets a fresh id from
                    // EsUtils.getRandom().
                    if (editType == 2) {
                        academicProgram.setId(academicProgram.getId());
                    } else {
                        academicProgram.setId(EsUtils.getRandom());
                    }
                    academicProgram.setEditType(editType);
                    intent.putExtra("AcademicProgram", academicProgram);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastManager.showShortToast("您有未输入的内容");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void initLayout() {
        titleBarOnlyBack();
        rel_name = (RelativeLayout) findViewById(R.id.rel_name);
        rel_content = (RelativeLayout) findViewById(R.id.rel_content);
        rel_position = (RelativeLayout) findViewById(R.id.rel_position);
        rel_name.setOnClickListener(this);
        rel_content.setOnClickListener(this);
        rel_position.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_position = (TextView) findViewById(R.id.tv_position);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        updateTitle();
    }

    @Override
    public void showLayout() {
        if (academicProgram != null) {
            tv_name.setText(academicProgram.getTitle());
            tv_position.setText(academicProgram.getRole());
            tv_content.setText(academicProgram.getIntroduce());
            // Delete is offered only when an existing entry is being edited.
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            // No entry was passed in, so a blank one is created and saving will add it as new.
            editType = 1;
            academicProgram = new AcademicProgram();
        }
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("学术项目");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor leaves the field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_NAME:
                    tv_name.setText(data.getStringExtra("content").toString());
                    break;
                case INTENT_POSITION:
                    tv_position.setText(data.getStringExtra("content").toString());
                    break;
                case INTENT_INTRODUCE:
                    tv_content.setText(data.getStringExtra("content").toString());
                    break;
                default:
                    break;
            }
        }
    }

    private boolean check() {
        boolean flag = true;
        // TextUtils.isEmpty checks only length, so text made of spaces counts as filled.
        if (TextUtils.isEmpty(tv_name.getText().toString()) || TextUtils.isEmpty(tv_position.getText().toString()) || TextUtils.isEmpty(tv_content.getText().toString())) {
            flag = false;
        }
        return flag;
    }
}
