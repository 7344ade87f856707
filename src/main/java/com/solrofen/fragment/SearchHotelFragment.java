/*
 * Runs a hotel search screen. It collects a target city, a stay date range and a keyword, sends
 * one paged search request, and opens the hotel list screen with the results. Selections arrive by
 * two paths: click handlers that launch picker activities, and EventBus subscribers keyed by
 * result tags that store the picked entity and update its label. The HttpTask built in
 * onActivityCreated reads the three selection fields when a search runs, so that method must run
 * before any search can start.
 */
package com.solrofen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.view.ioc.UIIocView;
import com.baidu.location.BDLocation;
import com.solrofen.MyApplication;
import com.solrofen.activity.AppBaseActivity;
import com.solrofen.activity.CitySelectActivity;
import com.solrofen.activity.DateSelectActiviy;
import com.solrofen.activity.HotelInfoActivity;
import com.solrofen.activity.KeyWordSelectActivity;
import com.solrofen.activity.R;
import com.solrofen.adapter.MyPagerAdapter;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.CityEntity;
import com.solrofen.entity.KeyWordItemEntity;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.entity.request.HotelSearchEntity;
import com.solrofen.entity.request.PageRequestEntity;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.SearchHotelResponseEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.DefaultSelectedDateUtil;
import com.solrofen.utils.GetCityUtil;
import com.solrofen.utils.JsonTools;
import com.solrofen.voice.CallBackVoice;
import com.solrofen.voice.VoiceToWord;
import com.solrofen.webapi.SearchHotelWebApi;

import java.io.Serializable;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * One onClick switch on the view id routes every clickable row, text view and button.
 */
public class SearchHotelFragment extends Fragment implements View.OnClickListener {

	private TextView tv_target;
	private TextView tv_date_enter;
	private TextView tv_date_out;
	private TextView tv_keyword;
	private TextView tv_location;
	// 查询button
	private TextView btnSearch;
	// 语音button
	private TextView btnVoice;

	private RelativeLayout rlayTargetCity;
	private RelativeLayout rlayDate;
	private RelativeLayout rlaySearchKey;
	private SearchHotelWebApi searchHotelWebApi;

	/**
	 * These are task ids passed to httpTask.startTask; both switches in the HttpTask handle only
	 * TASKCODE_SEARCH.
	 */
	private static final int TASKCODE_ADVERT = 1;
	private static final int TASKCODE_SEARCH = 2;
	/**
	 * pagerview组件
	 */
	private ViewPager viewpage;

	private MyPagerAdapter pageadapter;

	/**
	 * This is assigned in onActivityCreated, and both the search button and the voice callback
	 * call startTask on it.
	 */
	private HttpTask httpTask;
	/** 选择的关键字 **/
	private KeyWordItemEntity keyWordItemEntity;

	/**
	 * The current target city. It starts from a fixed default in onActivityCreated, is replaced by
	 * city_choice_result events and by location lookups, and supplies the search's city id and
	 * name.
	 */
	private CityEntity cityEntity;

	/**
	 * This is replaced only by date_choice_result events that carry a non-null entity.
	 */
	private SelectDateEntity selectDateEntity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_search, null);
		initview(view);
		// The date range is seeded before any event can arrive, so both date fields show text and
		// a search has begin and end dates from the start.
		selectDateEntity = DefaultSelectedDateUtil.getDefaultDate();
		tv_date_out.setText(selectDateEntity.getSearchendStr());
		tv_date_enter.setText(selectDateEntity.getSearchStartStr());
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registering after the view exists lets the subscribers below write to the text views
		// made in onCreateView; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// The anonymous HttpTask captures this final local, so every search asks for page 1 with
		// 20 items.
		final PageRequestEntity pageRequestEntity = new PageRequestEntity();

		pageRequestEntity.setPageNo("1");
		pageRequestEntity.setPageSize("20");
		searchHotelWebApi = new SearchHotelWebApi();
		httpTask = new HttpTask(getActivity()) {

			@Override
			public AjaxResult runTask(int taskId, AjaxResult resp) {
				switch (taskId) {
				// City and dates are read when the task runs, so the last choice made before
				// pressing search is the one sent, with the keyword as name_dz.
				case TASKCODE_SEARCH: {
					HotelSearchEntity hotelSearchEntity = new HotelSearchEntity();
					if (cityEntity != null) {
						hotelSearchEntity.setHotelInCity(cityEntity.getId());
						hotelSearchEntity.setHotelInCityName(cityEntity
								.getName());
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
					resp = searchHotelWebApi.search(hotelSearchEntity,
							pageRequestEntity);
					break;
				}
				}
				return resp;
			}

			@Override
			protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
				// The base class completion handling runs before the response JSON is read.
				super.notifyTaskCompleted(taskId, resp);
				switch (taskId) {
				case TASKCODE_SEARCH:
					// Each of these ends in the same no-results toast: a null resp, an empty
					// element, a null bean, a null hotel list or a list of size 0. Only a list
					// with at least one hotel opens the next screen.
					if (resp != null && !TextUtils.isEmpty(resp.getElement())) {
						SearchHotelResponseEntity searchResponse = JsonTools
								.getBean(resp.getElement(),
										SearchHotelResponseEntity.class);
						if (searchResponse != null
								&& searchResponse.getHotelList() != null
								&& searchResponse.getHotelList().size() > 0) {
							// The bundle carries the three selections under the DefaultConstant
							// keys, the hotel list, crsHtlDm, and the city again under the literal
							// key city.
							Bundle bundle = new Bundle();
							bundle.putSerializable(
									DefaultConstant.BUNDLE_SELECT_DATE,
									selectDateEntity);
							bundle.putSerializable(
									DefaultConstant.BUNDLE_SELECT_KEY,
									keyWordItemEntity);
							bundle.putSerializable(
									DefaultConstant.BUNDLE_SELECT_LOCATION,
									cityEntity);
							bundle.putSerializable("hoteList",
									(Serializable) searchResponse
											.getHotelList());
							bundle.putSerializable("crsHtlDm",
									(Serializable) searchResponse.getCrsHtlDm());
							bundle.putSerializable("city", cityEntity);
							AppBaseActivity.launcher(getActivity(),
									HotelInfoActivity.class, bundle);
						} else {
							ToastView.showToast("没有搜索到结果哦", getActivity());
						}
					} else {
						ToastView.showToast("没有搜索到结果哦", getActivity());
					}
					break;
				}

			}
		};
		// 默认城市
		cityEntity = new CityEntity();
		// This gives a search a city before any pick or location result arrives.
		cityEntity.setName("西安");
		cityEntity.setId("2002");
		// updateLocation does not read its argument; its checks run against the stored location
		// and against cityEntity as it stands after the default above.
		updateLocation("");
	}

	/**
	 * Each subscriber ignores a null payload, so an empty pick keeps the previous selection and
	 * its label.
	 */
	@Subcriber(tag = "key_word_choice_result")
	private void choiceKeywordEvent(KeyWordItemEntity keyWordItemEntity) {
		if (keyWordItemEntity != null) {
			this.keyWordItemEntity = keyWordItemEntity;
			tv_keyword.setText(keyWordItemEntity.getName());
		}
	}

	@Subcriber(tag = "city_choice_result")
	private void choiceCityEvent(CityEntity cityEntity) {
		if (cityEntity != null) {
			this.cityEntity = cityEntity;
			tv_target.setText(cityEntity.getName());
		}
	}

	@Subcriber(tag = "date_choice_result")
	private void choiceDateEvent(SelectDateEntity selectDateEntity) {
		if (selectDateEntity != null) {
			this.selectDateEntity = selectDateEntity;
			tv_date_out.setText(selectDateEntity.getSearchendStr());
			tv_date_enter.setText(selectDateEntity.getSearchStartStr());
		}
	}

	@Subcriber(tag = "location_success_result")
	private void updateLocation(String city) {
		BDLocation bdLocation = ((MyApplication) getActivity()
				.getApplication()).getMyLocation();

		if (bdLocation != null
				&& !TextUtils.isEmpty(bdLocation.getAddrStr())
				&& cityEntity == null) {
			tv_target.setText(bdLocation.getAddrStr());
			GetCityUtil.getCityByName(getActivity(), bdLocation.getCity(),
					new GetCityUtil.ICityBack() {

						@Override
						public void back(CityEntity cityEntity) {
							SearchHotelFragment.this.cityEntity = cityEntity;
						}
					});
		}
	}

	/**
	 * 初始化view
	 */
	private void initview(View view) {
		viewpage = (ViewPager) view.findViewById(R.id.vp_main_search_title);
		tv_target = ((TextView) view.findViewById(R.id.ed_target_value));
		tv_location = ((TextView) view.findViewById(R.id.tv_main_my_location));
		tv_date_enter = ((TextView) view
				.findViewById(R.id.ed_date_value_enter));
		tv_date_out = ((TextView) view.findViewById(R.id.ed_date_value_out));
		tv_keyword = ((TextView) view.findViewById(R.id.ed_key_value));
		btnSearch = (TextView) view.findViewById(R.id.btnSearch);
		btnVoice = (TextView) view.findViewById(R.id.btnvoice);

		tv_target.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		tv_date_enter.setOnClickListener(this);
		tv_date_out.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnVoice.setOnClickListener(this);

		// The three RelativeLayout fields get values only from this call, so each name in the
		// string must match a field, and the listener calls below need it to have run.
		UIIocView.findView(this,
				"rlayTargetCity,rlayDate,rlaySearchKey", view);
		rlayTargetCity.setOnClickListener(this);
		rlayDate.setOnClickListener(this);
		rlaySearchKey.setOnClickListener(this);
		ArrayList<View> alViews = new ArrayList<View>();
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		// One page is built per welcomeIcon entry and tagged with its index as a string. For
		// example, three icons give pages tagged 0, 1 and 2, each with that icon as its
		// background.
		int length = DefaultConstant.welcomeIcon.length;
		for (int i = 0; i < length; i++) {
			int imageId = DefaultConstant.welcomeIcon[i];
			View viewImage = layoutInflater.inflate(R.layout.welcom_img_item,
					null);
			viewImage.setTag(i + "");
			viewImage.setBackgroundResource(imageId);
			alViews.add(viewImage);
		}
		pageadapter = new MyPagerAdapter(alViews);
		viewpage.setAdapter(pageadapter);
		viewpage.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		// A fresh bundle is made for each click; only the date and keyword branches fill it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btnSearch:
			// 查询
			if (AppUtil
					.isNetworkAvailableMsg(getActivity(), R.string.network_error)) {
				httpTask.startTask(TASKCODE_SEARCH, R.string.msg_search);
			}
			break;

		case R.id.rlayTargetCity:
		case R.id.ed_target_value:
			BaseActivity.launcher(getActivity(), CitySelectActivity.class);
			break;
		case R.id.tv_main_my_location: {
			// Unlike updateLocation, this runs whether or not a city is held, so a city picked
			// earlier is overwritten once the lookup callback runs.
			BDLocation bdLocation = ((MyApplication) getActivity()
					.getApplication()).getMyLocation();
			if (bdLocation != null) {
				tv_target.setText(bdLocation.getAddrStr());
				GetCityUtil.getCityByName(getActivity(), bdLocation.getCity(),
						new GetCityUtil.ICityBack() {

							@Override
							public void back(CityEntity cityEntity) {
								SearchHotelFragment.this.cityEntity = cityEntity;
							}
						});
			}
		}
			break;
		case R.id.rlayDate:
		case R.id.ed_date_value_enter:
		case R.id.ed_date_value_out:
			bundle.putSerializable(DefaultConstant.BUNDLE_SELECT_DATE,
					selectDateEntity);
			BaseActivity.launcher(getActivity(), DateSelectActiviy.class,
					bundle);
			break;
		case R.id.rlaySearchKey:
		case R.id.ed_key_value:
			// The keyword picker always receives a city object; when none is held, an empty
			// CityEntity is stored and sent.
			if (cityEntity == null) {
				cityEntity = new CityEntity();
			}
			bundle.putSerializable(DefaultConstant.BUNDLE_SELECT_LOCATION,
					cityEntity);
			BaseActivity.launcher(getActivity(), KeyWordSelectActivity.class,
					bundle);
			break;
		case R.id.btnvoice:
			// Recognised text replaces any earlier keyword and starts a search at once.
			VoiceToWord voiceToWord = new VoiceToWord(getActivity(), "YOUR_VOICE_APP_ID",
					new CallBackVoice() {

						@Override
						public void onText(String stringText) {
							keyWordItemEntity = new KeyWordItemEntity();
							keyWordItemEntity.setName(stringText);
							httpTask.startTask(TASKCODE_SEARCH,
									R.string.msg_search);
						}
					});
			voiceToWord.GetWordFromVoice();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this, no more tagged events reach the fragment's fields or views.
		EventBus.getDefault().unregister(this);
	}
}
