/*
 * Shows a city picker. A background thread reads a JSON city list from the asset city.txt and
 * hands it, with the side bar, to the adapter. When the adapter reports changed data, another
 * worker builds hot rows: a "current location" section is added if a located address exists. It
 * records the row where each hot section starts, prepends these rows, and posts the merged list
 * and side-bar keys to the UI thread. Touching a side-bar key scrolls to its section. Tapping a
 * row posts the chosen city on the EventBus under "city_choice_result" and closes the activity.
 */
package com.solrofen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.view.empty.UIEmptyLayout;
import com.app.view.sortlist.BaseSortListAdapter;
import com.app.view.sortlist.SideBar;
import com.baidu.location.BDLocation;
import com.solrofen.MyApplication;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.CityListAdapter;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.SortHotEntity;
import com.solrofen.utils.JsonTools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 城市选择列表，支持热点和字母选择索引，定位
 *
 */
public class CityListFragment extends Fragment {

	private CityListAdapter cityListAdapter;
	private ListView listView;
	private SideBar sideBar;
	private TextView dialog;
	private UIEmptyLayout emptyLayout;
	/**
	 * Hot rows in display order, each section title followed by its cities; they sit before all
	 * normal cities in the list.
	 */
	private List<CityEntity> hotLists;
	private List<CityEntity> normalCityList;
	/**
	 * Maps each hot side-bar key to the absolute row of its section title.
	 */
	private HashMap<String, Integer> hotKeys;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_city_choice, null);
		init(view);
		return view;
	}

	public void init(View view) {
		// The retry hook does nothing, so the loading view stays until the list is built.
		emptyLayout = new UIEmptyLayout(getActivity()) {
			@Override
			public void onLoadData() {
			}
		};
		emptyLayout.initEmptyLayoutView(view
				.findViewById(R.id.frameContentLayout));
		emptyLayout.showLoading();

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 选择后发送结果并关闭页面
				EventBus.getDefault().post(
						cityListAdapter.getItem(position),
						"city_choice_result");
				// The result is posted before the activity closes, so subscribers receive the
				// city.
				AppBaseActivity.finishActivity(getActivity());
			}
		});

		// 获取SideBar
		sideBar = (SideBar) view.findViewById(R.id.sidrbar);
		dialog = (TextView) view.findViewById(com.app.frame.R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setDefaultcolor(getResources().getColor(R.color.title_main_bg));
		sideBar.setSelectColor(getResources().getColor(com.app.frame.R.color.black));
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position;
				// Hot keys hold absolute rows, while letter sections are found inside the normal
				// list and shifted past the hot rows. For example, with one hot title and one
				// child, hotLists has 2 rows, so a letter at normal index 5 maps to row 7.
				if (hotKeys.containsKey(s)) {
					position = hotKeys.get(s);
				} else {
					position = cityListAdapter.sectionPosition(s, normalCityList);
					position += hotLists.size();
				}

				// The list scrolls only when a position other than -1 was found.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});

		cityListAdapter = new CityListAdapter(getActivity());
		cityListAdapter.setDataChangeListener(new BaseSortListAdapter.IDataChangeListener() {
			@Override
			public void change(List<?> templist) {
				// The list is merged off the UI thread; only the final adapter and side-bar update
				// is posted back.
				new Thread() {
					@Override
					public void run() {
						// The adapter's list is copied so that the hot rows can be prepended
						// without touching it.
						final List<CityEntity> newLists = new ArrayList<CityEntity>();
						newLists.addAll(cityListAdapter.getList());
						normalCityList = new ArrayList<CityEntity>();
						normalCityList.addAll(cityListAdapter.getList());

						List<SortHotEntity> sortHotList = new ArrayList<SortHotEntity>();

						// 设置当前位置
						// The screen may have been left meanwhile; then there is nothing to show.
						final Activity activity = getActivity();
						// After the fragment has been detached, the work is dropped.
						if (activity == null) {
							return;
						}
						MyApplication application = (MyApplication) activity.getApplication();
						BDLocation bdLocation = application.getMyLocation();
						// The current-location section is added only when a location exists and
						// its address text is non-empty.
						if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
							// 当前位置
							SortHotEntity currLocation = new SortHotEntity();
							currLocation.setHotTitle("当前位置");
							currLocation.setSideBarKey("当前");
							List<CityEntity> cityEntities = new ArrayList<CityEntity>();
							CityEntity cityEntity = new CityEntity();
							cityEntity.setHot(true);
							cityEntity.setName(bdLocation.getAddrStr());
							cityEntities.add(cityEntity);
							currLocation.setChildCitys(cityEntities);
							sortHotList.add(currLocation);
						}

						// This is the running row of the next hot title. For example, a first
						// section with 1 child starts at 0, so the next section starts at 2.
						int hotTitleRow = 0;

						hotKeys = new HashMap<String, Integer>();
						hotLists = new ArrayList<CityEntity>();
						final List<String> hotSideBarKeys = new ArrayList<String>();
						for (int i = 0, size = sortHotList.size(); i < size; i++) {
							final SortHotEntity sortHotEntity = sortHotList
									.get(i);
							// A repeated side-bar key overwrites the earlier row.
							hotKeys.put(sortHotEntity.getSideBarKey(),
									hotTitleRow);
							hotSideBarKeys.add(sortHotEntity.getSideBarKey());

							// 热点标题
							CityEntity cityItemEntity = new CityEntity();
							cityItemEntity.setHot(true);
							cityItemEntity.setTitle(true);
							cityItemEntity.setName(sortHotEntity
									.getHotTitle());
							hotLists.add(cityItemEntity);
							hotLists.addAll(sortHotEntity.getChildCitys());
							hotTitleRow += sortHotEntity
									.getChildCitys().size() + 1;
						}

						// Hot rows come first, matching the offsets recorded in hotKeys.
						newLists.addAll(0, hotLists);

						cityListAdapter.setNormalCityList(normalCityList);
						// The adapter is given the hot row count, so it can tell hot rows from
						// normal ones.
						cityListAdapter.setHotCityCount(hotLists.size());

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Clearing first makes setList replace the rows instead of adding
								// to them.
								cityListAdapter.clear();
								cityListAdapter.setList(newLists, true);
								List<String> list = cityListAdapter.getCodeArrayList();
								// Hot keys go before the letter keys, in the same order as their
								// rows.
								list.addAll(0, hotSideBarKeys);
								String[] searchKeys = new String[list.size()];
								list.toArray(searchKeys);
								sideBar.setString(searchKeys);
								// Swaps the loading view for the list once the data is in place.
								emptyLayout.showContentView();
							}
						});
					}
				}.start();
			}
		});
		cityListAdapter.setFieldName("name");
		listView.setAdapter(cityListAdapter);

		readCity();
	}

	/**
	 * 读取城市
     */
	public void readCity() {
		new Thread() {
			@Override
			public void run() {
				InputStreamReader inputReader = null;
				BufferedReader bufReader = null;
				try {
					// This runs on a worker thread, and getActivity() is read there as well.
					inputReader = new InputStreamReader(getActivity()
							.getAssets().open("city.txt"));
					bufReader = new BufferedReader(inputReader);
					String line = "";
					StringBuffer buffer = new StringBuffer();
					// Lines are joined with no separator, so the JSON is parsed as one string.
					while ((line = bufReader.readLine()) != null)
						buffer.append(line);

					normalCityList = JsonTools.getBeanList(buffer.toString(),
							CityEntity.class);
					// If the list is null or empty, the adapter never gets data and the loading
					// view stays.
					if (normalCityList != null && normalCityList.size() > 0) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cityListAdapter.setList(
										normalCityList,
										sideBar);
							}
						});
					}
				} catch (Exception e) {
					// Any read or parse failure is only printed; the screen stays on loading.
					e.printStackTrace();
				} finally {
					try {
						if (bufReader != null) {
							// The buffered reader is closed first, then the stream reader under
							// it.
							bufReader.close();
						}
						if (inputReader != null) {
							inputReader.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
}
