/*
 * Runs a hotel search screen: a title bar with date and keyword fields, a filter toolbar whose
 * three choices share one bottom popup, and a list fragment and a map fragment that take turns in
 * one container. The date and keyword pickers are other activities, and their results come back as
 * EventBus events that update the shared fields. startLoadData sets up paging and, for a nearby
 * search, finds the city before it starts httpTask. runTask builds the request from the shared
 * fields and the filter views, and notifyTaskCompleted passes the hotels to both child fragments.
 * Setters such as setSearchType, setCityEntity and setCrsHtlDm take effect only when called before
 * onActivityCreated.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.dialog.ToastView;
import com.app.view.UIBottomPopupView;
import com.app.view.ioc.UIIocView;
import com.app.view.titlebar.IButtonClickListener;
import com.app.view.titlebar.UITitleBarView;
import com.baidu.location.BDLocation;
import com.solrofen.MyApplication;
import com.solrofen.activity.DateSelectActiviy;
import com.solrofen.activity.KeyWordSelectActivity;
import com.solrofen.activity.R;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.RecommendWhereEntity;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.request.HotelSearchEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CrsHtlDmResponse;
import com.solrofen.entity.response.SearchHotelInfo;
import com.solrofen.entity.response.SearchHotelInfoList;
import com.solrofen.entity.response.SearchHotelResponseEntity;
import com.solrofen.entity.response.SearchWhereHotelResponseEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.GetCityUtil;
import com.solrofen.utils.JsonTools;
import com.solrofen.view.UIRecommendWhereView;
import com.solrofen.view.UIStarAndPriceWhereView;
import com.solrofen.view.UIZongheWhereView;
import com.solrofen.view.toolbar.UIToolBarView;
import com.solrofen.webapi.SearchHotelWebApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Handles clicks on the date field, the keyword field and the popups' cancel and confirm buttons,
 * all through onClick.
 */
public class HotelInfoFragmentManager extends Fragment implements
		View.OnClickListener {
	private UIToolBarView toolbarView;
	private UIBottomPopupView pricePopupView;
	private UIZongheWhereView zongheWhereView;
	private UIRecommendWhereView recommendWhereView;
	private UIStarAndPriceWhereView starAndPriceChoiceView;
	private TextView tvInDate, tvOutDate,
			tvKeyword;
	private LinearLayout llayInOutDate;
	private UITitleBarView titleBarView;
	private HotelListFragment hotelListFragment;
	private HotelMapFragment hotelMapFragment;
	private SearchHotelWebApi searchHotelWebApi;
	private boolean showMapNext = false;
	/**
	 * Read in onActivityCreated to decide the toolbar, the back arrow and the default city, and
	 * again in runTask to pick the request type, so it must be set beforehand.
	 */
	private SearchType searchType = SearchType.NORMAL_SEARCH;

	/**
	 * Shared by the title text, both child fragments, the request dates and the date picker's
	 * starting value.
	 */
	private SelectDateEntity selectDateEntity;
	// 酒店列表需要的参数
	private CityEntity cityEntity;
	private KeyWordItemEntity keyWordItemEntity;

	// 这个值可能是空的
	private List<SearchHotelInfo> hotelInfos = null;
	/**
	 * Reaches the combined-filter view only once, in initWhereBar, so a later setCrsHtlDm call
	 * does not reach that view.
	 */
	private List<CrsHtlDmResponse> crsHtlDm = null;
	// 分页的参数
	private PageRequestEntity pageRequestEntity = null;
	// 条件搜索的参数
	private HotelSearchEntity hotelSearchEntity = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout's own root layout parameters are not applied.
		View view = inflater.inflate(R.layout.fragment_hotel_list, null);
		titleBarView = (UITitleBarView) view.findViewById(com.app.frame.R.id.titleBarView);
		titleBarView.setRightTextColor("#FFFFFF");
		titleBarView.setTitleText("商家列表");
		titleBarView.setRightTextSize(18);// 尺寸
		titleBarView.setRightText("地图");
		// This custom view replaces the plain title, and the date and keyword fields live inside
		// it, which is why they are looked up through titleView and not through view.
		View titleView = inflater.inflate(R.layout.layout_map_search_bar, null);
		titleBarView.setTitleView(titleView);
		titleBarView.setButtonClickListener(new IButtonClickListener() {
			@Override
			public void right(View view) {
				super.right(view);
				changeMapOrList();
			}
		});
		toolbarView = (UIToolBarView) view.findViewById(R.id.toolbarView);
		// pricePopupView is assigned nowhere else in this class, so every popup use depends on
		// this binding.
		UIIocView.findView(this, "toolbarView,pricePopupView", view);
		llayInOutDate = (LinearLayout) titleView
				.findViewById(R.id.in_and_out_hotem_date);
		llayInOutDate.setOnClickListener(this);
		tvInDate = (TextView) llayInOutDate
				.findViewById(R.id.in_hotem_date);
		tvOutDate = (TextView) llayInOutDate
				.findViewById(R.id.out_hotem_date);
		tvKeyword = (TextView) titleView
				.findViewById(R.id.search_hotem_by_name);
		tvKeyword.setOnClickListener(this);
		// Shows values that setters stored before the view existed; later changes arrive through
		// the EventBus handlers.
		if (selectDateEntity != null) {
			tvInDate.setText(selectDateEntity.getInifStartStr());
			tvOutDate.setText(selectDateEntity.getInifendStr());
		}
		if (keyWordItemEntity != null) {
			tvKeyword.setText(keyWordItemEntity.getName());
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
		searchHotelWebApi = new SearchHotelWebApi();
		// 西安 is the default when no city was set through setCityEntity before this point; the
		// nearby search takes the city of the location fix instead (startLoadData).
		if (cityEntity == null && searchType != SearchType.NEARBY_SEARCH) {
			cityEntity = new CityEntity();
			cityEntity.setName("西安");
			cityEntity.setId("2002");
		}
		if (searchType == SearchType.NEARBY_SEARCH){
			toolbarView.setVisibility(View.GONE);
		}
		else{
			toolbarView.setVisibility(View.VISIBLE);
			// Only the normal search gets a back arrow and filter toolbar; in nearby mode the
			// filter views stay null, and the nearby branch of runTask never reads them.
			titleBarView.setLeftDrawable(R.drawable.btn_back_n);
			initWhereBar();
		}
		// The first call always shows the list, because showMapNext is still false; the call then flips
		// showMapNext so the next title-bar tap shows the map.
		changeMapOrList();
	}

	@Subcriber(tag = "date_choice_result")
	private void choiceDateEvent(SelectDateEntity selectDateEntity) {
		if (selectDateEntity != null) {
			this.selectDateEntity = selectDateEntity;
			tvInDate.setText(selectDateEntity.getInifStartStr());
			tvOutDate.setText(selectDateEntity.getInifendStr());
			// A hotel opened from the list or the map gets the new dates.
			hotelListFragment.setSelectDateEntity(selectDateEntity);
			if (hotelMapFragment != null) {
				hotelMapFragment.setSelectDateEntity(selectDateEntity);
			}
		}
	}

	/**
	 * Receives the keyword chosen in KeyWordSelectActivity; the next search sends it.
	 */
	@Subcriber(tag = "key_word_choice_result")
	private void choiceKeywordEvent(KeyWordItemEntity keyWordItemEntity) {
		if (keyWordItemEntity != null) {
			this.keyWordItemEntity = keyWordItemEntity;
			tvKeyword.setText(keyWordItemEntity.getName());
		}
	}

	/**
	 * 初始化筛选工具条
	 */
	private void initWhereBar() {
		// The position follows the title order set below, and every case swaps the content of the
		// one shared popup before showing it.
		toolbarView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:// 综合刷选
					pricePopupView.setContentView(zongheWhereView
							.getContentView());
					pricePopupView.show();
					break;
				case 1:// 星级价格
					pricePopupView
							.setContentView(starAndPriceChoiceView
									.getContentView());
					pricePopupView.show();
					break;
				case 2:// 推荐排序
					pricePopupView.setContentView(recommendWhereView
							.getContentView());
					pricePopupView.show();
					break;
				default:
					break;
				}
			}
		});

		// 工具条标题和图标
		String[] title = {
				"综合刷选",
				"星级价格",
				"推荐排序" };
		// Index i of the normal icons, the selected icons and the titles must describe the same
		// tool as case i in the click switch above.
		int[] defaultDrawable = {
				R.drawable.icon_choose_zh_n,
				R.drawable.icon_choose_price_n,
				R.drawable.icon_choose_recommend_n };
		// Normal and selected text use the same color, so only the icon shows the selection.
		toolbarView.setToolNameNormalColor(getResources().getColor(
				R.color.txt_color_click));
		toolbarView.setToolNameSelectColor(getResources().getColor(
				R.color.txt_color_click));
		toolbarView.setData(defaultDrawable, new int[] {
				R.drawable.icon_choose_zh_p,
				R.drawable.icon_choose_price_p,
				R.drawable.icon_choose_recommend_p }, title);

		// 综合刷选
		zongheWhereView = new UIZongheWhereView(getActivity());
		// Passes whatever crsHtlDm holds now, which may be null if setCrsHtlDm was never called.
		zongheWhereView.setCrsHtlDm(crsHtlDm);
		// The fallback id matches the default city that onActivityCreated assigns.
		zongheWhereView.setCityId(cityEntity != null ? cityEntity.getId()
				: "2002");
		zongheWhereView.getBtnZongheCancel().setOnClickListener(this);
		zongheWhereView.getBtnZongheConfirm().setOnClickListener(this);

		// 推荐排序刷选
		recommendWhereView = new UIRecommendWhereView(getActivity(),
				new UIRecommendWhereView.OnWhereItemClickListener() {
					@Override
					public void click(RecommendWhereEntity recommendWhereEntity) {
						// A sort choice applies at once, with no confirm button; the refresh leads
						// to a runTask that reads the sort type again.
						pricePopupView.hiden();
						hotelListFragment.pullRefreshView();
					}
				});

		// 星级价格排序刷选
		starAndPriceChoiceView = new UIStarAndPriceWhereView(getActivity());
		starAndPriceChoiceView.getBtnPriceCancel().setOnClickListener(this);
		starAndPriceChoiceView.getBtnPriceConfirm().setOnClickListener(this);
	}

	/**
	 * 切换地图和列表
	 */
	private void changeMapOrList() {
		// Uses the child manager so that both fragments live and die with this fragment.
		FragmentManager fManager = getChildFragmentManager();

		FragmentTransaction ft = fManager.beginTransaction();

		if (showMapNext) {
			if (hotelListFragment != null) {
				ft.hide(hotelListFragment);
			}
			// The map fragment is created on its first display, with the current hotelInfos as its
			// argument; later results reach it through setData.
			if (hotelMapFragment == null) {
				hotelMapFragment = new HotelMapFragment();
				Bundle bundle = new Bundle();
				// hotelInfos may still be null here, in which case the bundle simply holds null
				// under the key.
				bundle.putSerializable("hotelInfo",
						(Serializable) hotelInfos);
				hotelMapFragment.setArguments(bundle);
				ft.add(R.id.flayContent, hotelMapFragment);
			}
			hotelMapFragment.setSelectDateEntity(selectDateEntity);
			ft.show(hotelMapFragment);
			if (hotelListFragment != null) {
				ft.hide(hotelListFragment);
			}
			titleBarView.setRightText("列表");
		} else {
			if (hotelMapFragment != null) {
				ft.hide(hotelMapFragment);
			}

			if (hotelListFragment == null) {
				hotelListFragment = new HotelListFragment();
				// Unlike the map, the list gets an argument only when there are hotels to seed it
				// with.
				if (hotelInfos != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("hotelInfo",
							(Serializable) hotelInfos);
					hotelListFragment.setArguments(bundle);
				}
				// Gives the list a back-reference so it can reach this manager.
				hotelListFragment.setHotelInfoFragmentManager(this);
				ft.add(R.id.flayContent, hotelListFragment);
			}
			hotelListFragment.setSelectDateEntity(selectDateEntity);
			ft.show(hotelListFragment);
			if (hotelMapFragment != null) {
				ft.hide(hotelMapFragment);
			}
			titleBarView.setRightText("地图");
		}
		// commit schedules the transaction; it does not run it at once.
		ft.commit();
		// showMapNext means "the next call shows the map". It flips only after the transaction is
		// committed, so the title text set above names the view the next tap will open.
		showMapNext = !showMapNext;
	}

	/**
	 * 酒店信息查询
	 */
	HttpTask httpTask = new HttpTask(getActivity()) {
		@Override
		public AjaxResult runTask(int taskId, AjaxResult resp) {
			AjaxResult result=null;
			// The nearby search sends only the city, which startLoadData has resolved from the
			// location fix if it was missing.
			if (searchType == SearchType.NEARBY_SEARCH) {
				HotelSearchEntity hotelSearchEntity = new HotelSearchEntity();
				hotelSearchEntity.setHotelInCity(cityEntity.getId());
				hotelSearchEntity.setHotelInCityName(cityEntity.getName());
				result = searchHotelWebApi.search(hotelSearchEntity,
						pageRequestEntity);
				// Hotels are placed in extera only when the parsed response has a list; otherwise
				// extera stays unset, and notifyTaskCompleted treats that as no data.
				SearchHotelResponseEntity hotelResponse = JsonTools.getBean(
						result.getElement(), SearchHotelResponseEntity.class);
				if (hotelResponse != null
						&& hotelResponse.getHotelList() != null) {
					result.setExtera(hotelResponse.getHotelList());
				}
			} else {
				// The entity is kept between searches, so a field whose source is null keeps the
				// value from the previous search.
				if (hotelSearchEntity == null) {
					hotelSearchEntity = new HotelSearchEntity();
				}
				if (cityEntity != null) {
					hotelSearchEntity.setHotelInCity(cityEntity.getId());
					hotelSearchEntity.setHotelInCityName(cityEntity.getName());
				}
				if (selectDateEntity != null) {
					hotelSearchEntity.setQuotaBeginDate(selectDateEntity
							.getDateStart());
					hotelSearchEntity.setQuotaEndDate(selectDateEntity
							.getDateEnd());
				}
				if (keyWordItemEntity != null) {
					hotelSearchEntity.setName_dz(keyWordItemEntity.getName());
				}
				if (zongheWhereView.getKeyWordItemEntity() != null) {
					hotelSearchEntity.setRmwz(zongheWhereView.getKeyWordItemEntity().getName());
				}

				// Star and price bounds are overwritten on every search, whatever the view
				// returns.
				hotelSearchEntity.setStar(starAndPriceChoiceView
						.getSelectedStar());
				hotelSearchEntity.setTj1(starAndPriceChoiceView
						.getMinSelectedPrice());
				hotelSearchEntity.setTj2(starAndPriceChoiceView
						.getMaxSelectedPrice());
				// The price sorts set countPL and clear zk, and the score sort does the reverse;
				// with no sort chosen, or any other type, the fields keep their earlier values.
				if (recommendWhereView.getSortType() != null) {
					if (recommendWhereView.getSortType() == UIRecommendWhereView.SortType.PRICE_HIGH_TO_LOW) {
						hotelSearchEntity
								.setCountPL(DefaultConstant.SORT_PRICE_DEFAULT);
						hotelSearchEntity
								.setOrder(DefaultConstant.SORT_TYPE_DESC);
						hotelSearchEntity.setZk("");
					} else if (recommendWhereView.getSortType() == UIRecommendWhereView.SortType.PRICE_LOW_TO_HIGH) {
						hotelSearchEntity
								.setCountPL(DefaultConstant.SORT_PRICE_DEFAULT);
						hotelSearchEntity
								.setOrder(DefaultConstant.SORT_TYPE_ASC);
						hotelSearchEntity.setZk("");
					} else if (recommendWhereView.getSortType() == UIRecommendWhereView.SortType.SCORE) {
						hotelSearchEntity.setCountPL("");
						hotelSearchEntity
								.setZk(DefaultConstant.SORT_SCORE_DEFAULT);
						hotelSearchEntity
								.setOrder(DefaultConstant.SORT_TYPE_DESC);
					}
				}

				result = searchHotelWebApi.searchSelectByWhere(
						hotelSearchEntity, pageRequestEntity);
				// An empty body skips parsing, and the result then carries no hotels.
				if (!TextUtils.isEmpty(result.getElement())) {
					SearchWhereHotelResponseEntity whereResponse = JsonTools
							.getBean(result.getElement(),
									SearchWhereHotelResponseEntity.class);
					if (whereResponse != null) {
						// Each treeMap entry wraps one hotel and the list keeps their order; for
						// example, three entries give a three-hotel list, and zero entries leave
						// extera unset.
						List<SearchHotelInfoList> treeMap = whereResponse
								.getTreeMap();
						if (treeMap != null) {
							int size = treeMap.size();
							if (size > 0) {
								List<SearchHotelInfo> hotelInfos = new ArrayList<SearchHotelInfo>();
								for (int i = 0; i < size; i++) {
									hotelInfos.add(treeMap.get(i).getHotel());
								}
								result.setExtera(hotelInfos);
							}
						}
					}
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
			super.notifyTaskCompleted(taskId, resp);
			boolean isError = false;// 是否是没数据的错误显示
			// A missing list and an empty list both count as no data.
			if (resp.getExtera() != null) {
				List<SearchHotelInfo> hotelInfos = (List<SearchHotelInfo>) resp
						.getExtera();
				if (hotelInfos.size() > 0) {
					// 更新数据
					HotelInfoFragmentManager.this.hotelInfos = hotelInfos;
					hotelListFragment.setData(hotelInfos);
					if (hotelMapFragment != null) {
						hotelMapFragment.setData(hotelInfos);
					}
				} else {
					isError = true;
				}
			} else {
				isError = true;
			}

			if (isError) {
				// pageNo is a string, so only the first page, which every refresh sets, shows the
				// toast and clears the stored hotels; an empty later page only ends the loading.
				if (pageRequestEntity.getPageNo().equals("1")) {
					ToastView.showToast("没有搜索到附近酒店哦", getActivity());
					hotelListFragment.setHotelInfos(null);
				}
				// Ends the refresh or load-more; an empty refresh clears the rows.
				hotelListFragment.setData(null);
			}
		}
	};

	/**
	 * 开始查询
	 * 
	 * @param isRefresh
	 *            true 刷新，false 加载下一页
	 */
	public void startLoadData(final boolean isRefresh) {
		// Created on first use with page 1 and 20 rows per page; the same object is then reused
		// for every request.
		if (pageRequestEntity == null) {
			pageRequestEntity = new PageRequestEntity();
			pageRequestEntity.setPageNo("1");
			pageRequestEntity.setPageSize("20");
		}
		// Only a load-more call advances the page; a refresh starts again at page 1.
		if (!isRefresh) {
			pageRequestEntity.addNextPage();
		} else {
			pageRequestEntity.setPageNo("1");
		}
		// A nearby search with no city looks the city up from the location fix first; if there is
		// no fix, no task starts at all.
		if (searchType == SearchType.NEARBY_SEARCH) {// 附近搜索
			BDLocation location = ((MyApplication) getActivity()
					.getApplication()).getMyLocation();
			if (cityEntity == null) {
				if (location != null) {
					GetCityUtil.getCityByName(getActivity(),
							location.getCity(), new GetCityUtil.ICityBack() {
								@Override
								public void back(CityEntity cityEntity) {
									// The city is stored before the task starts, so later pages
									// skip this lookup.
									HotelInfoFragmentManager.this.cityEntity = cityEntity;
									httpTask.startTask(1);
								}
							});
				}
			} else {
				httpTask.startTask(1);
			}
		} else {
			httpTask.startTask(1);
		}
	}

	/**
	 * 按钮触发事件总处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.in_and_out_hotem_date:// 入住日期选择
			Bundle bundle = new Bundle();
			// Passes the current dates so the picker can start from them; the choice returns
			// through the date_choice_result event.
			bundle.putSerializable(DefaultConstant.BUNDLE_SELECT_DATE,
					selectDateEntity);
			BaseActivity.launcher(getActivity(), DateSelectActiviy.class,
					bundle);
			break;
		case R.id.search_hotem_by_name:// 关键字查询
			Bundle bundles = new Bundle();
			// Passes the current city to the keyword picker; the choice returns through the
			// key_word_choice_result event.
			bundles.putSerializable(DefaultConstant.BUNDLE_SELECT_LOCATION,
					cityEntity);
			BaseActivity
					.launcher(getActivity(), KeyWordSelectActivity.class, bundles);
			break;
		// Both cancel buttons only close the popup, and no search starts.
		case R.id.btnPriceCancel:// 价格取消
		case R.id.btnZongheCancel:// 综合刷选取消
			pricePopupView.hiden();
			break;
		case R.id.btnPriceConfirm:// 价格确定
			// Confirming a filter refreshes the list first and then closes the popup.
			hotelListFragment.pullRefreshView();
			pricePopupView.hiden();
			break;
		case R.id.btnZongheConfirm:// 综合刷选确定
			hotelListFragment.pullRefreshView();
			pricePopupView.hiden();
			break;
		default:
			break;
		}
	}

	/**
	 * 按键监听事件总处理
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// While the popup is showing, the popup handles the back key and its result is returned;
		// false tells the caller that nothing was consumed.
		if (pricePopupView != null && pricePopupView.isShow()) {
			return pricePopupView.back();
		}
		return false;
	}

	/**
	 * 隐藏窗体
	 */
	public void hiden() {
		// Expects pricePopupView to have been bound in onCreateView.
		pricePopupView.hiden();
	}

	public static enum SearchType {
		NORMAL_SEARCH, NEARBY_SEARCH,
	}

	/**
	 * Must be called before onActivityCreated, because the mode is read there.
	 */
	public void setSearchType(SearchType searchType) {
		this.searchType = searchType;
	}

	public SelectDateEntity getSelectDateEntity() {
		return selectDateEntity;
	}

	public KeyWordItemEntity getKeyWordItemEntity() {
		return keyWordItemEntity;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onActivityCreated, so no events reach this fragment after
		// it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Takes effect only if called before the child fragments are created, which copy the list into
	 * their arguments.
	 */
	public void setHotelInfos(List<SearchHotelInfo> hotelInfos) {
		this.hotelInfos = hotelInfos;
	}

	public void setCrsHtlDm(List<CrsHtlDmResponse> crsHtlDm) {
		this.crsHtlDm = crsHtlDm;
	}

	/**
	 * Setting a city before onActivityCreated prevents the default city from being assigned.
	 */
	public void setCityEntity(CityEntity cityEntity) {
		this.cityEntity = cityEntity;
	}

	public void setSelectDateEntity(SelectDateEntity selectDateEntity) {
		this.selectDateEntity = selectDateEntity;
	}

	public void setKeyWordItemEntity(KeyWordItemEntity keyWordItemEntity) {
		this.keyWordItemEntity = keyWordItemEntity;
	}

}
