/*
 * Edits one social work entry of a resume and returns it to the caller as an activity result.
 * onCreate reads an optional SocialWorkEntity extra, whose presence means edit mode 2; showLayout
 * then either fills the rows from it or sets mode 1 with a fresh entity. Text rows open
 * EditContentActivity under their own request code, and onActivityResult writes the returned text
 * into the matching row; the time and type rows are filled in place from pickers. Project rows
 * open ProjectActivity, whose results are merged into the entity's project list before the list is
 * redrawn. Save copies the rows into the entity, delete marks it mode 3, and both return it with
 * RESULT_OK.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.doubledatepicker.DoubleDatePickerDialog;
import com.welsatra.pickerview.OptionsPopupWindow;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.ActivityInterface;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.resume.entity.SocialWorkEntity;
import com.welsatra.vcjob.resume.entity.SocialWorkProjectEntity;
import com.welsatra.vcjob.utils.EsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditSocialWorkActivity extends LoadingAct implements ActivityInterface, View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to pick the row
     * that the returned text fills, and INTENT_PROJECT routes to the project merge.
     */
    private static final int INTENT_PROJECT = 10;
    private static final int INTENT_COMPANYNAME = 11;
    private static final int INTENT_DEPARTMENT = 12;
    private static final int INTENT_DESCRIBE = 13;
    private static final int INTENT_HARVEST = 14;
    private static final int INTENT_POSITION = 15;

    private RelativeLayout rel_company_name;
    private TextView tv_company_name;
    private RelativeLayout rel_department;
    private TextView tv_department;
    private RelativeLayout rel_time;
    private TextView tv_time;
    private RelativeLayout rel_work_describe;
    private TextView tv_work_describe;
    private RelativeLayout rel_harvest_experience;
    private TextView tv_harvest_experience;
    private LinearLayout lin_project;
    private RelativeLayout rel_add_project;
    private Button btnSave;
    private Button btnDelete;
    private RelativeLayout rel_work_type;
    private TextView tv_work_type;
    private ArrayList<String> workType = new ArrayList<String>();
    private ArrayList<String> position = new ArrayList<String>();

    private RelativeLayout rel_position;
    private TextView tv_position;
    private Intent intent;

    /**
     * Mode 1 is a new entry (set in showLayout), 2 an edit (set in onCreate) and 3 a delete (set
     * by the delete button). It is copied into the entity on save or delete so the caller can tell
     * which case it got.
     */
    private int editType;
    /** The list index of the project last opened from its row, which an edit or delete of it replaces. */
    private int projectIndex;
    /**
     * Null only until showLayout runs, which either keeps the passed entity or creates an empty
     * one; save and delete rely on it being set.
     */
    private SocialWorkEntity socialWorkEntity;
    /**
     * Single popup created in initLayout and reused for every opening of the type picker.
     */
    OptionsPopupWindow pwOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_edit_social_work);

        // This extra is the only signal for edit mode; without it editType stays 0 until
        // showLayout sets it to 1.
        if (intent.getSerializableExtra("SocialWorkEntity") != null) {
            editType = 2;
            socialWorkEntity = (SocialWorkEntity) intent.getSerializableExtra("SocialWorkEntity");
        }

        // initLayout must come first, because showLayout writes into the views it looks up.
        initLayout();
        showLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_position:
                // Each text row passes a title, the row's current text and a max value to
                // EditContentActivity; the request code decides which row gets the returned
                // "content".
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "职务");
                intent.putExtra("content", tv_position.getText().toString());
                intent.putExtra("max", 15);
                startActivityForResult(intent, INTENT_POSITION);
                break;
            case R.id.btn_delete:
                editType = 3;
                intent = new Intent();
                // The entity is sent back with mode 3 and its other fields as they were loaded, so
                // the caller can find it by id.
                socialWorkEntity.setEditType(editType);
                socialWorkEntity.setId(socialWorkEntity.getId());//岗位的id是生成的所以删除的时候也要传回去
                intent.putExtra("SocialWorkEntity", socialWorkEntity);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_save:
                // Every row's current text is copied, so untouched rows keep what showLayout
                // filled in, or the view's starting text for a new entry.
                socialWorkEntity.setCompany(tv_company_name.getText().toString());
                socialWorkEntity.setDepartment(tv_department.getText().toString());
                socialWorkEntity.setDescribe(tv_work_describe.getText().toString());
                socialWorkEntity.setPosition(tv_position.getText().toString());
                socialWorkEntity.setPtime(tv_time.getText().toString());
                socialWorkEntity.setEditType(editType);
                socialWorkEntity.setFeel(tv_harvest_experience.getText().toString());
                // An edited entry keeps its id; a new one gets its id from EsUtils.getRandom().
                if (editType == 2) {
                    socialWorkEntity.setId(socialWorkEntity.getId());
                } else {
                    socialWorkEntity.setId(EsUtils.getRandom());
                }
                socialWorkEntity.setType(tv_work_type.getText().toString());
                intent = new Intent();
                intent.putExtra("SocialWorkEntity", socialWorkEntity);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rel_time:
                // The picker opens on the current date.
                Calendar c = Calendar.getInstance();
                new DoubleDatePickerDialog(this, 0, new DoubleDatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // DatePicker months are zero-based, so each gets +1, and days are dropped;
                        // a start month index of 2 and an end month index of 5 give
                        // "startYear-3-endYear-6".
                        String textString = String.format("%d-%d-%d-%d", startYear, startMonthOfYear + 1, endYear, endMonthOfYear + 1);
                        tv_time.setText(textString);
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false).show();

                break;
            case R.id.rel_work_type:
                // Selection 1, the second entry, is preset on every opening, whatever the row
                // currently shows.
                pwOptions.setPicker(workType);
                pwOptions.setSelectOptions(1);
                pwOptions.showAtLocation(rel_work_type, Gravity.BOTTOM, 0, 0);
                pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only the first column index is used; it points back into workType, so
                        // the list order must match what the picker shows.
                        String tx = workType.get(options1);
                        tv_work_type.setText(tx);
                    }
                });
                break;
            case R.id.rel_company_name:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "公司名称");
                intent.putExtra("content", tv_company_name.getText().toString());
                intent.putExtra("max", 15);
                startActivityForResult(intent, INTENT_COMPANYNAME);
                break;
            case R.id.rel_department:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "部门");
                intent.putExtra("content", tv_department.getText().toString());
                intent.putExtra("max", 15);
                startActivityForResult(intent, INTENT_DEPARTMENT);
                break;
            case R.id.rel_work_describe:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "工作描述");
                intent.putExtra("content", tv_work_describe.getText().toString());
                intent.putExtra("max", 140);
                startActivityForResult(intent, INTENT_DESCRIBE);
                break;
            case R.id.rel_harvest_experience:
                intent = new Intent(this, EditContentActivity.class);
                intent.putExtra("title", "收获感受");
                intent.putExtra("content", tv_harvest_experience.getText().toString());
                intent.putExtra("max", 140);
                startActivityForResult(intent, INTENT_HARVEST);
                break;
            // Opens ProjectActivity with no project extra; the returned project is merged in
            // onActivityResult.
            case R.id.rel_add_project:
                intent = new Intent(this, ProjectActivity.class);
                startActivityForResult(intent, INTENT_PROJECT);
                break;
            // Finishing without setResult gives the caller RESULT_CANCELED, so no entry is
            // returned.
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void initLayout() {
        titleBarOnlyBack();

        // Options for the type picker; initLayout runs once from onCreate, so the lists are not
        // filled twice.
        workType.add("兼职工作");
        workType.add("实习工作");
        workType.add("全职工作");
        workType.add("社会公益");
        workType.add("其他");

        position.add("兼职员工");
        position.add("实习员工");
        // The popup must exist before any click on the type row reaches onClick.
        pwOptions = new OptionsPopupWindow(this);
        rel_work_type = (RelativeLayout) findViewById(R.id.rel_work_type);
        tv_work_type = (TextView) findViewById(R.id.tv_work_type);
        rel_company_name = (RelativeLayout) findViewById(R.id.rel_company_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        rel_department = (RelativeLayout) findViewById(R.id.rel_department);
        tv_department = (TextView) findViewById(R.id.tv_department);
        rel_position = (RelativeLayout) findViewById(R.id.rel_position);
        tv_position = (TextView) findViewById(R.id.tv_position);
        rel_time = (RelativeLayout) findViewById(R.id.rel_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rel_work_describe = (RelativeLayout) findViewById(R.id.rel_work_describe);
        tv_work_describe = (TextView) findViewById(R.id.tv_work_describe);
        rel_harvest_experience = (RelativeLayout) findViewById(R.id.rel_harvest_experience);
        tv_harvest_experience = (TextView) findViewById(R.id.tv_harvest_experience);
        lin_project = (LinearLayout) findViewById(R.id.lin_project);
        rel_add_project = (RelativeLayout) findViewById(R.id.rel_add_project);

        rel_work_type.setOnClickListener(this);
        rel_company_name.setOnClickListener(this);
        rel_department.setOnClickListener(this);
        rel_position.setOnClickListener(this);
        rel_time.setOnClickListener(this);
        rel_work_describe.setOnClickListener(this);
        rel_harvest_experience.setOnClickListener(this);
        rel_add_project.setOnClickListener(this);

        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        updateTitle();

    }

    @Override
    public void showLayout() {
        // Rows are filled from the passed entity, and the delete button is made visible only on
        // this path.
        if (socialWorkEntity != null) {
            tv_work_type.setText(socialWorkEntity.getType());
            tv_company_name.setText(socialWorkEntity.getCompany());
            tv_department.setText(socialWorkEntity.getDepartment());
            tv_position.setText(socialWorkEntity.getPosition());
            tv_time.setText(socialWorkEntity.getPtime());
            tv_work_describe.setText(socialWorkEntity.getDescribe());
            tv_harvest_experience.setText(socialWorkEntity.getFeel());
            btnDelete.setVisibility(View.VISIBLE);
            if (socialWorkEntity.getProject() != null) {
                // lin_project is cleared only when there are projects, so an empty list keeps the
                // layout's own children, including rel_add_project.
                if (socialWorkEntity.getProject().size() != 0) {
                    lin_project.removeAllViews();
                }
                for (int i = 0; i < socialWorkEntity.getProject().size(); i++) {
                    // The loop index becomes the row's id and click target, so it must equal the
                    // project's position in the list.
                    addProjectView(lin_project, socialWorkEntity.getProject().get(i).getName(), socialWorkEntity.getProject().get(i).getPtime(), i);
                }
            }
        } else {
            // A new entry gets an empty entity so that save has an object to fill.
            editType = 1;
            socialWorkEntity = new SocialWorkEntity();
        }
    }

    @Override
    public void updateTitle() {
        titleBar.getTvTitleBar().setText("社会工作");
    }

    /**
     * Inflates one project row showing title and content (the project's name and time) and binds
     * index id to it. Clicking the row stores id in projectIndex and passes the project at that
     * index to ProjectActivity. When the parent is empty, a separate add row that opens
     * ProjectActivity without a project is placed first.
     */
    private void addProjectView(LinearLayout parentView, String title, String content, int id) {

        final View add = View.inflate(this, R.layout.edit_resume_item, null);
        final View v = View.inflate(this, R.layout.rusume_activity_item, null);
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // projectIndex is not reset here, so it still holds the last row opened; the merge
                // ignores it for projects returned as new.
                intent = new Intent(EditSocialWorkActivity.this, ProjectActivity.class);
                startActivityForResult(intent, INTENT_PROJECT);
            }
        });
        // The "add project" row is inserted only once, just before the first project drawn.
        if (parentView.getChildCount() == 0) {
            parentView.addView(add);
        }
        // The view id is the list index, so the first project row has id 0.
        v.setId(id);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent(EditSocialWorkActivity.this, ProjectActivity.class);
                // onActivityResult reads this to find the slot that an edited or deleted project
                // replaces.
                projectIndex = id;
                intent.putExtra("SocialWorkProjectEntity", socialWorkEntity.getProject().get(id));
                startActivityForResult(intent, INTENT_PROJECT);
            }
        });
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_content.setText(content);
        parentView.addView(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as going back, leaves the rows and the project list unchanged;
        // data is read only here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_POSITION:
                    tv_position.setText(data.getStringExtra("content"));
                    break;
                case INTENT_COMPANYNAME:
                    tv_company_name.setText(data.getStringExtra("content"));
                    break;
                case INTENT_DEPARTMENT:
                    tv_department.setText(data.getStringExtra("content"));
                    break;
                case INTENT_DESCRIBE:
                    tv_work_describe.setText(data.getStringExtra("content"));
                    break;
                case INTENT_HARVEST:
                    tv_harvest_experience.setText(data.getStringExtra("content"));
                    break;
                case INTENT_PROJECT:
                    // Replace the project opened (and any of the same name), drop the first one marked deleted, append new ones
                    SocialWorkProjectEntity socialWorkProjectEntity = (SocialWorkProjectEntity) data.getSerializableExtra("SocialWorkProjectEntity");
                    // An entry with no projects yet gets an empty list before the merge.
                    if (socialWorkEntity.getProject() == null) {
                        List<SocialWorkProjectEntity> project = new ArrayList<SocialWorkProjectEntity>();
                        socialWorkEntity.setProject(project);
                    }
                    // Example: with [A, B], projectIndex 1 and an edit returned under the new name
                    // C, slot 1 is replaced and the list becomes [A, C].
                    for (int i = 0; i < socialWorkEntity.getProject().size(); i++) {
                        // An edited or deleted project replaces the one its row opened, whose name
                        // the edit may have changed; every project with the returned name is replaced too.
                        if (socialWorkEntity.getProject().get(i).getName().equals(socialWorkProjectEntity.getName())
                                || (socialWorkProjectEntity.getEditType() != 1 && i == projectIndex)) {
                            socialWorkEntity.getProject().set(i, socialWorkProjectEntity);
                        }
                    }

                    // Only the first entry marked 3 is removed, and the loop stops at once,
                    // because removing while stepping forward would shift the later indices; [A,
                    // C] with C marked deleted becomes [A].
                    for (int i = 0; i < socialWorkEntity.getProject().size(); i++) {
                        if (socialWorkEntity.getProject().get(i).getEditType() == 3) {
                            socialWorkEntity.getProject().remove(i);
                            break;
                        }
                    }

                    // Only a project returned as new is appended. Edits were already applied by
                    // the match above.
                    if (socialWorkProjectEntity.getEditType() == 1) {
                        socialWorkEntity.getProject().add(socialWorkProjectEntity);
                    }

                    // Rows are redrawn from scratch. Entries still marked 3 are skipped but keep
                    // their index i, so each row's index still matches its list position.
                    lin_project.removeAllViews();
                    for (int i = 0; i < socialWorkEntity.getProject().size(); i++) {
                        if (socialWorkEntity.getProject().get(i).getEditType() == 3) {
                            continue;
                        }
                        // The first call after removeAllViews also inserts the leading add row,
                        // since the parent is empty again.
                        addProjectView(lin_project, socialWorkEntity.getProject().get(i).getName(), socialWorkEntity.getProject().get(i).getPtime(), i);
                    }
                    // With every project deleted, the layout's own add row comes back.
                    if (lin_project.getChildCount() == 0) {
                        lin_project.addView(rel_add_project);
                    }
                    break;
            }
        }
    }
}
