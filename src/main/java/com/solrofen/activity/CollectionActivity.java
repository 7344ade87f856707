/*
 * Hosts CollectionFragment and drives its edit mode from the title bar's right button and the back
 * key. The fragment owns the mode: edit() toggles it and returns the new state, which picks the
 * button label. While edit mode is on, the right button deletes instead of toggling.
 */
package com.solrofen.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.view.titlebar.IButtonClickListener;
import com.app.view.titlebar.UITitleBarView;
import com.solrofen.fragment.CollectionFragment;

/**
 * 我的收藏: 标题栏右侧"编辑"进入编辑模式, 选中一项后"删除"; 返回键退出编辑模式
 */
public class CollectionActivity extends AppBaseActivity {
	private CollectionFragment collectionFragment;
	private UITitleBarView titleBarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		titleBarView = super.initTitle("我的收藏");
		titleBarView.setRightText("编辑");
		titleBarView.setButtonClickListener(new IButtonClickListener() {
			@Override
			public void right(View view) {
				super.right(view);
				if (collectionFragment.isEdit()) {
					collectionFragment.delCollection();
				} else {
					titleBarView.setRightText(collectionFragment.edit() ? "删除" : "编辑");
				}
			}
		});
		collectionFragment = new CollectionFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.flayContentLayout, collectionFragment).commit();
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		if (collectionFragment.isEdit()) {
			// In edit mode the back key toggles edit mode off and consumes the key instead of
			// closing the screen.
			titleBarView.setRightText(collectionFragment.edit() ? "删除" : "编辑");
			return true;
		}
		return super.onKeyBack(keyCode, event);
	}
}
