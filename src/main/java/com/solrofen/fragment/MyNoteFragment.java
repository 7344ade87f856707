/*
 * Fills a refreshable list of notes with 20 identical entries built in memory on every load, with
 * no network request. The adapter is built and attached in onActivityCreated, which then starts
 * the first refresh that calls onLoadData.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.app.fragment.refresh.ListRefreshFragment;
import com.solrofen.activity.R;
import com.solrofen.adapter.MyNoteAdapter;
import com.solrofen.entity.NoteEntity;

import java.util.ArrayList;
import java.util.List;

public class MyNoteFragment extends ListRefreshFragment {

    private MyNoteAdapter myNoteAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View ids and property names pair by position: title goes to tvHotelName, date to tvDate
        // and content to tvContent.
        myNoteAdapter = new MyNoteAdapter(getActivity(), R.layout.list_item_my_note, new int[]{R.id.tvHotelName, R.id.tvDate, R.id.tvContent}, NoteEntity.class, new String[]{"title", "date", "content"});
        super.setAdapter(myNoteAdapter);
        startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position) {

    }

    @Override
    public void onLoadData(boolean isRefresh) {
        List<NoteEntity> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            NoteEntity noteEntity = new NoteEntity();
            noteEntity.setTitle("我们的新产品上线了");
            noteEntity.setDate("2015-12-22");
            noteEntity.setContent("我们的新产品震撼上市了，快点体验吧！让你感受真正的网上便捷购物。");
            list.add(noteEntity);
        }
        if (list!=null&&list.size()>0){
            // A refresh clears the rows first; otherwise the same 20 entries are appended, so each
            // load-more adds 20 more rows.
            if (isRefresh){
                myNoteAdapter.clear();
            }
            myNoteAdapter.addAll(list,true);
        }
        // Passing the loaded list ends the refresh or load-more state of the base list.
        stopRefresh(list);
    }
}
