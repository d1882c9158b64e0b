/*
 * Edits one student-organization record, including its list of nested activities, and returns it
 * to the caller through setResult. onCreate picks edit mode when an entity arrives in the
 * launching Intent; initLayout then binds the views, and showLayout either fills them or creates a
 * new, empty entity. Text fields are edited in EditContentActivity and nested activities in
 * ShetuanActivityActivity, each opened with startActivityForResult. onActivityResult writes their
 * answers back into the views or into the entity's activity list and redraws the rows. Save copies
 * the views into the entity, tags it with editType and finishes; delete tags it with 3 and
 * finishes.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welsatra.vcjob.resume.entity.CampusActivitiesChildEntity;
import com.welsatra.vcjob.resume.entity.StudentOrganizationsActivitiesEntity;
import com.welsatra.vcjob.utils.EsUtils;
import com.welsatra.vcjob.widget.ToastManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditShetuanActivity extends LoadingAct implements ActivityInterface, View.OnClickListener
{

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * which field or list a returned result belongs to.
     */
    final private int INTENT_SHETUAN_ACTIVITY = 11;
    final private int INTENT_POSITION = 12;
    final private int INTENT_CONTENT = 13;
    final private int INTENT_NAME = 14;
    /**
     * Holds the launching Intent at first, but every click that opens a sub-editor replaces it.
     * Save and delete put the entity on whatever Intent it holds at that moment and hand that
     * Intent to setResult.
     */
    private Intent intent;

    private RelativeLayout rel_name, rel_content, rel_time, rel_add_shetuan_activities, rel_position, rel_size;
    private LinearLayout lin_shetuan_activities;

    /**
     * Fixed choices for the organization-size picker, filled in initLayout; the index the picker
     * reports selects the text shown in tv_size.
     */
    private ArrayList<String> personNumber = new ArrayList<String>();

    private TextView tv_name, tv_content, tv_time, tv_position, tv_size;
    private Button btnSave, btnDelete;
    OptionsPopupWindow pwOptions;
    /**
     * Marks what the returned entity means: 2 when an entity arrived in the Intent, 1 when
     * showLayout created a fresh one, 3 once delete is pressed.
     */
    private int editType;
    /**
     * Not null once showLayout has run: either the passed-in entity or a new one with an empty
     * activities list, so the save, delete and result paths can dereference it.
     */
    private StudentOrganizationsActivitiesEntity studentOrganizationsActivitiesEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shetuan);
        intent = getIntent();
        // An entity extra switches the screen into edit mode; without it editType stays 0 until
        // showLayout sets it to 1.
        if (intent.getSerializableExtra("StudentOrganizationsActivitiesEntity") != null)
        {
            editType = 2;
            studentOrganizationsActivitiesEntity = (StudentOrganizationsActivitiesEntity) intent.getSerializableExtra("StudentOrganizationsActivitiesEntity");
        }
        // initLayout must run first, so the views exist before showLayout writes into them.
        initLayout();
        showLayout();

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rel_name:
                // Each text row opens the shared EditContentActivity with a title and the current
                // text; the edited text comes back under the matching request code.
                intent = new Intent(EditShetuanActivity.this, EditContentActivity.class);
                intent.putExtra("title", "社团名称");
                intent.putExtra("content", tv_name.getText().toString());
                startActivityForResult(intent, INTENT_NAME);
                break;
            case R.id.rel_position:
                intent = new Intent(EditShetuanActivity.this, EditContentActivity.class);
                intent.putExtra("title", "担任职务");
                intent.putExtra("content", tv_position.getText().toString());
                startActivityForResult(intent, INTENT_POSITION);
                break;
            case R.id.rel_content:
                intent = new Intent(EditShetuanActivity.this, EditContentActivity.class);
                intent.putExtra("title", "工作或参与的活动描述");
                intent.putExtra("content", tv_content.getText().toString());
                startActivityForResult(intent, INTENT_CONTENT);
                break;
            case R.id.btn_delete:
                editType = 3;
                // Delete only marks the entity with 3 and returns it; nothing is removed on this
                // screen.
                studentOrganizationsActivitiesEntity.setEditType(editType);
                intent.putExtra("StudentOrganizationsActivitiesEntity", studentOrganizationsActivitiesEntity);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_save:
                // Save succeeds only when all five text views are non-empty; otherwise a toast is
                // shown and the screen stays open.
                if (check())
                {
                    studentOrganizationsActivitiesEntity.setPtime(tv_time.getText().toString());
                    studentOrganizationsActivitiesEntity.setPosition(tv_position.getText().toString());
                    studentOrganizationsActivitiesEntity.setTitle(tv_name.getText().toString());
                    studentOrganizationsActivitiesEntity.setDescribe(tv_content.getText().toString());
                    studentOrganizationsActivitiesEntity.setScale(tv_size.getText().toString());
                    // An edited entity keeps its existing id; a new one gets an id from
                    // EsUtils.getRandom.
                    if (editType == 2)
                    {
                        studentOrganizationsActivitiesEntity.setId(studentOrganizationsActivitiesEntity.getId());
                    } else
                    {
                        studentOrganizationsActivitiesEntity.setId(EsUtils.getRandom());
                    }
                    studentOrganizationsActivitiesEntity.setEditType(editType);
                    intent.putExtra("StudentOrganizationsActivitiesEntity", studentOrganizationsActivitiesEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                {
                    ToastManager.showShortToast("您有未输入的内容");
                }
                break;
            case R.id.rel_size:
                // The options are set each time the picker opens, and the listener maps the
                // reported first-column index back into personNumber, so index 2 shows "101-200".
                pwOptions.setPicker(personNumber);
                pwOptions.setSelectOptions(1);
                pwOptions.showAtLocation(rel_size, Gravity.BOTTOM, 0, 0);
                pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener()
                {
                    public void onOptionsSelect(int options1, int option2, int options3)
                    {
                        String tx = personNumber.get(options1);
                        tv_size.setText(tx);
                    }
                });
                break;
            case R.id.rel_time:
                Calendar c = Calendar.getInstance();

                // The range dialog opens at today's year, month and day.
                new DoubleDatePickerDialog(EditShetuanActivity.this, 0, new DoubleDatePickerDialog.OnDateSetListener()
                {

                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
                                          int startDayOfMonth, DatePicker endDatePicker, int endYear,
                                          int endMonthOfYear, int endDayOfMonth)
                    {
                        // Only years and months are kept; DatePicker months run from 0, hence the
                        // +1. A range from March 2015 to June 2016 gives "2015-3-2016-6", and the
                        // chosen days are dropped.
                        String textString = String.format("%d-%d-%d-%d", startYear, startMonthOfYear + 1,
                                endYear, endMonthOfYear + 1);
                        tv_time.setText(textString);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), false).show();
                break;
            case R.id.rel_add_shetuan_activities:
                // Opening the nested editor with no entity extra asks it for a new activity.
                intent = new Intent(EditShetuanActivity.this, ShetuanActivityActivity.class);
                startActivityForResult(intent, INTENT_SHETUAN_ACTIVITY);
                break;
            case R.id.btn_back:
                finish();
                break;

            default:
                break;
        }
    }

    private boolean check()
    {
        // Name, time, description, position and size must all be non-empty; any one empty makes
        // this false.
        if (!TextUtils.isEmpty(tv_name.getText().toString()) && !TextUtils.isEmpty(tv_time.getText().toString()) && !TextUtils.isEmpty(tv_content.getText().toString()) && !TextUtils.isEmpty(tv_position.getText().toString()) && !TextUtils.isEmpty(tv_size.getText().toString()))
        {
            return true;
        }
        return false;
    }

    public void initLayout()
    {
        titleBarOnlyBack();
        pwOptions = new OptionsPopupWindow(EditShetuanActivity.this);
        // The size choices are appended each time initLayout runs.
        personNumber.add("1-50");
        personNumber.add("51-100");
        personNumber.add("101-200");
        personNumber.add("201-400");
        personNumber.add("400以上");
        rel_name = (RelativeLayout) findViewById(R.id.rel_name);
        rel_content = (RelativeLayout) findViewById(R.id.rel_content);
        rel_time = (RelativeLayout) findViewById(R.id.rel_time);
        rel_add_shetuan_activities = (RelativeLayout) findViewById(R.id.rel_add_shetuan_activities);
        rel_add_shetuan_activities.setOnClickListener(this);
        lin_shetuan_activities = (LinearLayout) findViewById(R.id.lin_shetuan_activities);
        rel_position = (RelativeLayout) findViewById(R.id.rel_position);
        rel_size = (RelativeLayout) findViewById(R.id.rel_size);
        rel_position.setOnClickListener(this);
        rel_size.setOnClickListener(this);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_size = (TextView) findViewById(R.id.tv_size);
        rel_name.setOnClickListener(this);
        rel_content.setOnClickListener(this);
        rel_time.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_time = (TextView) findViewById(R.id.tv_time);

        btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        updateTitle();
    }

    public void showLayout()
    {
        // Edit mode: fill the views from the entity and draw one row per nested activity.
        if (studentOrganizationsActivitiesEntity != null)
        {
            tv_name.setText(studentOrganizationsActivitiesEntity.getTitle());
            tv_time.setText(studentOrganizationsActivitiesEntity.getPtime());
            tv_content.setText(studentOrganizationsActivitiesEntity.getDescribe());
            tv_position.setText(studentOrganizationsActivitiesEntity.getPosition());
            tv_size.setText(studentOrganizationsActivitiesEntity.getScale());
            // The layout's own children in this container are cleared only when there are rows to
            // draw; with no activities they stay as they are.
            if (studentOrganizationsActivitiesEntity.getActivities().size() != 0)
            {
                lin_shetuan_activities.removeAllViews();
            }

            // Row ids here equal list indexes, which each row's click listener relies on to find
            // its entity.
            for (int i = 0; i < studentOrganizationsActivitiesEntity.getActivities().size(); i++)
            {
                addActivityView(lin_shetuan_activities, studentOrganizationsActivitiesEntity.getActivities().get(i).getName(), studentOrganizationsActivitiesEntity.getActivities().get(i).getRole(), i);
            }
            // The delete button is made visible only in edit mode.
            btnDelete.setVisibility(View.VISIBLE);

        } else
        {
            // New mode gets an empty activities list so onActivityResult always has a list to
            // replace into and append to.
            editType = 1;
            studentOrganizationsActivitiesEntity = new StudentOrganizationsActivitiesEntity();
            List<CampusActivitiesChildEntity> activities = new ArrayList<CampusActivitiesChildEntity>();
            studentOrganizationsActivitiesEntity.setActivities(activities);
        }
    }

    public void updateTitle()
    {
        titleBar.getTvTitleBar().setText("学生社团");
    }

    /**
     * Builds one activity row. The view id and the captured id both equal the entry's index in the
     * full activities list. The "add" header row is inserted before the first row drawn, so it
     * appears once, at the top.
     */
    private void addActivityView(LinearLayout parentView, String title, String contentStr, final int id)
    {
        View add = View.inflate(EditShetuanActivity.this, R.layout.edit_resume_item, null);
        View v = View.inflate(EditShetuanActivity.this, R.layout.rusume_activity_item, null);
        add.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The header row opens the nested editor with no entity, the same as the layout's
                // add row.
                intent = new Intent(EditShetuanActivity.this, ShetuanActivityActivity.class);
                startActivityForResult(intent, INTENT_SHETUAN_ACTIVITY);
            }
        });
        if (parentView.getChildCount() == 0)
        {
            parentView.addView(add);
        }
        v.setId(id);
        v.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                intent = new Intent(EditShetuanActivity.this, ShetuanActivityActivity.class);
                // The captured index picks the entity passed to the editor, so it must still match
                // the entry's list position when the row is clicked.
                intent.putExtra("CampusActivitiesChildEntity", studentOrganizationsActivitiesEntity.getActivities().get(id));
                startActivityForResult(intent, INTENT_SHETUAN_ACTIVITY);
            }
        });

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setText(contentStr);
        parentView.addView(v);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case INTENT_SHETUAN_ACTIVITY:
                    // A returned activity first replaces any entry with the same id, then is
                    // appended as well if it carries editType 1; with other edit types it takes
                    // effect only through that id match.
                    CampusActivitiesChildEntity campusActivitiesChildEntity = (CampusActivitiesChildEntity) data.getSerializableExtra("CampusActivitiesChildEntity");
                    for (int i = 0; i < studentOrganizationsActivitiesEntity.getActivities().size(); i++)
                    {
                        if (studentOrganizationsActivitiesEntity.getActivities().get(i).getId() == campusActivitiesChildEntity.getId())
                        {
                            studentOrganizationsActivitiesEntity.getActivities().set(i, campusActivitiesChildEntity);
                        }
                    }
                    if (campusActivitiesChildEntity.getEditType() == 1)
                    {
                        studentOrganizationsActivitiesEntity.getActivities().add(campusActivitiesChildEntity);
                    }
                    // The rows are rebuilt from scratch. Entries marked 3 stay in the list and are
                    // only skipped here, so the others keep ids equal to their list positions:
                    // with entries 0, 1 and 2 and entry 1 deleted, rows with ids 0 and 2 are
                    // drawn.
                    lin_shetuan_activities.removeAllViews();
                    for (int i = 0; i < studentOrganizationsActivitiesEntity.getActivities().size(); i++)
                    {
                        if (studentOrganizationsActivitiesEntity.getActivities().get(i).getEditType() != 3)
                        {
                            addActivityView(lin_shetuan_activities, studentOrganizationsActivitiesEntity.getActivities().get(i).getName(), studentOrganizationsActivitiesEntity.getActivities().get(i).getRole(), i);
                        }
                    }
                    // With every activity deleted, the layout's own add row comes back.
                    if (lin_shetuan_activities.getChildCount() == 0)
                    {
                        lin_shetuan_activities.addView(rel_add_shetuan_activities);
                    }
                    break;
                case INTENT_POSITION:
                    // The text editor sends its answer back in the "content" extra.
                    this.tv_position.setText(data.getStringExtra("content").toString());
                    break;
                case INTENT_CONTENT:
                    this.tv_content.setText(data.getStringExtra("content").toString());
                    break;
                case INTENT_NAME:
                    this.tv_name.setText(data.getStringExtra("content").toString());
                    break;
                default:
                    break;
            }
        }
    }
}
