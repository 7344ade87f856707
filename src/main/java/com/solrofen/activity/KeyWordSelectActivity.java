/*
 * Lets the user pick a location keyword for a hotel search in the city passed under
 * DefaultConstant.BUNDLE_SELECT_LOCATION. Loading starts through UIEmptyLayout, whose onLoadData
 * runs task 1. runTask then queries SearchHotelWebApi once per keyword category, and
 * notifyTaskCompleted hands the collected list to KeyWordAdapter. Tapping a listed keyword, or
 * typing one and pressing search, posts a KeyWordItemEntity on the default EventBus with the tag
 * "key_word_choice_result" and closes the screen.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.app.view.empty.UIEmptyLayout;
import com.app.view.ioc.UIIocView;
import com.solrofen.adapter.KeyWordAdapter;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.KeyWordParentEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.webapi.SearchHotelWebApi;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 选择酒店查询的热门关键字
 */
public class KeyWordSelectActivity extends AppBaseActivity implements View.OnClickListener{

    private ListView keywordListView;
    private UIEmptyLayout emptyLayout;
    private KeyWordAdapter keyWordAdapter;
    /**
     * Created in onCreate, filled on the task thread by runTask and handed to the adapter in
     * notifyTaskCompleted.
     */
    private List<KeyWordParentEntity> keyWordEntityList;// 热门关键字
    private Button btnSearch;
    private EditText etLocation;
    private CityEntity cityEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword);
        // The extras must hold the selected city, because runTask passes its id with every keyword
        // request.
        cityEntity = (CityEntity) getIntent().getExtras().getSerializable(DefaultConstant.BUNDLE_SELECT_LOCATION);
        super.initTitle("选择地理位置");
        UIIocView.findView(this, "keywordListView,btnSearch,etLocation");
        emptyLayout = new UIEmptyLayout(this) {
            @Override
            public void onLoadData() {
                // runTask ignores the task id, so any id given here performs the same full load.
                KeyWordSelectActivity.this.startTask(1);
            }

        };
        emptyLayout.initEmptyLayoutView(keywordListView);
        keyWordAdapter = new KeyWordAdapter(this);
        keyWordAdapter.setClickKeywordListener(new KeyWordAdapter.OnClickKeywordListener() {
            @Override
            public void clickKeyword(KeyWordItemEntity keyWordItemEntity) {
                // Subscribers registered for "key_word_choice_result" receive the chosen item
                // before this screen finishes.
                EventBus.getDefault().post(
                        keyWordItemEntity,
                        "key_word_choice_result");
                finishActivity(KeyWordSelectActivity.this);
            }
        });
        btnSearch.setOnClickListener(this);
        keywordListView.setAdapter(keyWordAdapter);
        emptyLayout.showLoading();
        keyWordEntityList = new ArrayList<KeyWordParentEntity>();
    }

    @Override
    protected AjaxResult runTask(int taskId, AjaxResult resp) {
        // Each category id from 1 to 10 is queried in turn. Only categories that return keywords
        // are appended to keyWordEntityList, so the displayed order follows the ids.
        SearchHotelWebApi searchHotelWebApi = new SearchHotelWebApi();
        /**关键字类型*/
        /**1快速查找 2酒店区域 3热门位置4地铁周边5机场车站6商业区7热门景点8医院附近9大学附近10展馆周边*/
        List<KeyWordParentEntity> tempKeyWordEntityList = new ArrayList<KeyWordParentEntity>();
        tempKeyWordEntityList.add(new KeyWordParentEntity("1", "快速查找"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("2", "酒店区域"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("3", "热门位置"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("4", "地铁周边"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("5", "机场/车站"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("6", "商业区"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("7", "热门景点"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("8", "医院附近"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("9", "大学附近"));
        tempKeyWordEntityList.add(new KeyWordParentEntity("10", "展馆周边"));

        int tempKeySize = tempKeyWordEntityList.size();
        AjaxResult s;
        for (int i = 0; i < tempKeySize; i++) {
            KeyWordParentEntity keyWordParentEntity = tempKeyWordEntityList.get(i);
            s = searchHotelWebApi.getDataKey(cityEntity.getId(), keyWordParentEntity.getId());
            // A null element, or one that is "1" after trimming, means the category has no
            // keywords, and that category is skipped.
            if (s.getElement() != null
                    && !s.getElement().trim().equals("1")) {
                // Keywords arrive joined by "@_@", e.g. "A@_@B@_@C" gives three items added in
                // that order.
                String[] temp = s.getElement().split("@_@");
                if (temp != null && temp.length > 0) {
                    for (int j = 0; temp != null && j < temp.length; j++) {
                        keyWordParentEntity.addkeyWordItem(new KeyWordItemEntity(temp[j]));
                    }
                    // Called once, after all items of the category are added, so it sees the final
                    // count.
                    keyWordParentEntity.calculateShowState();
                    keyWordEntityList.add(keyWordParentEntity);
                }
            }
        }
        // Results travel through keyWordEntityList rather than resp; the base class decides what
        // is returned.
        return super.runTask(taskId, resp);
    }

    @Override
    protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
        super.notifyTaskCompleted(taskId, resp);
        if (keyWordEntityList != null) {
            // The adapter gets the whole accumulated list.
            keyWordAdapter.setList(keyWordEntityList, true);
        }
        emptyLayout.stopRefresh(keyWordEntityList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSearch:
                // Empty or whitespace-only input is ignored. Otherwise the trimmed text becomes
                // the keyword's name, with no id set, and goes out on the same event tag as a
                // listed pick.
                if (!TextUtils.isEmpty(etLocation.getText().toString().trim())) {
                    KeyWordItemEntity keyWordItemEntity = new KeyWordItemEntity();
                    keyWordItemEntity.setName(etLocation.getText().toString().trim());
                    EventBus.getDefault().post(keyWordItemEntity, "key_word_choice_result");
                    finishActivity(KeyWordSelectActivity.this);
                }
                break;
        }
    }
}
