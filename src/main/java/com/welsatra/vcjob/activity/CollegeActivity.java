/*
 * Lets the user pick a college from a list cached as JSON in shared preferences and returns the
 * choice to the caller. initViews parses the cache, tags each entry with an index letter in
 * filledData, sorts by PinyinComparator and hands the list to SortAdapter. The side bar jumps to
 * the first entry for a touched letter, and the search box re-filters through filterData. Tapping
 * an entry puts it into the launching intent under "CollegeListEntity", sets RESULT_OK and closes
 * the screen.
 */
package com.welsatra.vcjob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsatra.sortlistview.CharacterParser;
import com.welsatra.sortlistview.ClearEditText;
import com.welsatra.sortlistview.PinyinComparator;
import com.welsatra.sortlistview.SideBar;
import com.welsatra.sortlistview.SortAdapter;
import com.welsatra.vcjob.R;
import com.welsatra.vcjob.base.LoadingAct;
import com.welsatra.vcjob.entity.CollegeListEntity;
import com.welsatra.vcjob.tools.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 大学
 */
public class CollegeActivity extends LoadingAct {

    private CharacterParser characterParser;
    /**
     * Full parsed list, read under the "college" key with "[]" as the default, so a missing cache
     * gives an empty list. filterData always filters from this list, so clearing the search brings
     * back every entry.
     */
    private List<CollegeListEntity> collegeList;
    private Gson gson;

    private ClearEditText mClearEditText;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private Intent intent;
    private final int COLLEGE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        intent = getIntent();
        initViews();
    }

    private void initViews() {
        gson = new Gson();
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        //从缓存读取数据
        collegeList = gson.fromJson(SharePreferenceUtils.getStringFromSP("college", "[]"), new TypeToken<List<CollegeListEntity>>() {}.getType());
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry has that letter, so the list stays where it is. The adapter is
                // only assigned further down, but this listener fires only on a touch after
                // initViews has returned.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter. The intent that started this activity is the
                // one returned, now carrying the chosen entity.
                intent.putExtra("CollegeListEntity", (CollegeListEntity) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // filledData sets the sort letter on each parsed entity in place and returns the same
        // objects in a new list.
        collegeList = filledData(collegeList);

        // 根据a-z进行排序源数据
        Collections.sort(collegeList, pinyinComparator);
        Log.i("lxl", gson.toJson(collegeList));
        adapter = new SortAdapter(this, collegeList);
        sortListView.setAdapter(adapter);

        // The watcher is registered only after the adapter exists, because filterData calls
        // adapter.updateListView on every change.
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 为ListView填充数据
     *
     * @param collegeListEntity
     * @return
     */
    private List<CollegeListEntity> filledData(List<CollegeListEntity> collegeListEntity) {
        List<CollegeListEntity> mSortList = new ArrayList<>();
        for (int i = 0; i < collegeListEntity.size(); i++) {
            // 汉字转换成拼音
            String sortString = characterParser.getSelling(collegeListEntity.get(i).getName()).substring(0, 1).toUpperCase();
            // The letter is the first character of the name's pinyin, upper-cased: a pinyin
            // starting with "b" gives "B". A first character outside A-Z, such as a digit, gets
            // "#" instead.
            if (sortString.matches("[A-Z]")) {
                collegeListEntity.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                collegeListEntity.get(i).setSortLetters("#");
            }
            mSortList.add(collegeListEntity.get(i));
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<CollegeListEntity> filterDateList = new ArrayList<>();
        // Empty or null input shows the full list itself rather than a copy of it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = collegeList;
        } else {
            filterDateList.clear();
            for (CollegeListEntity collegeListEntity : collegeList) {
                String name = collegeListEntity.getName();
                // An entry is kept when the typed text appears anywhere in the name, or when the
                // name's pinyin starts with it. For example, "bei" matches any name whose pinyin
                // begins "bei". Matching uses the case as typed.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(collegeListEntity);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The filtered result is sorted again so the shown list keeps A-Z order.
        adapter.updateListView(filterDateList);
    }
}
