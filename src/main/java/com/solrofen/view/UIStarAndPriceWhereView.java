/*
 * Builds a filter panel with a price range slider and a star-class grid, and exposes the chosen
 * values as strings. The slider spans 70 steps, 10 per labeled price segment. Its listener turns
 * each end into a price by interpolating between neighboring entries of pricesVal. Star selection
 * lives in StarAdapter. No listeners are set on the cancel and confirm buttons here; callers
 * attach them through the getters and then read getSelectedStar and the price getters.
 */
package com.solrofen.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrofen.activity.R;
import com.solrofen.adapter.StarAdapter;
import com.solrofen.entity.StarInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class UIStarAndPriceWhereView implements AdapterView.OnItemClickListener {

	private Button btnPriceCancel;
	private Button btnPriceConfirm;
	private View contentView;
	private GridView starGridView;
	private StarAdapter starAdapter;
	private LinearLayout llayPriceLayout;
	private LinearLayout llayPriceTxtLayout;
	/**
	 * An empty string means no bound, and both stay empty until the slider first moves.
	 */
	private String minSelectedPrice = "";
	private String maxSelectedPrice = "";
	private RangeSeekBar<Integer> seekBar;

	public UIStarAndPriceWhereView(final Context context) {
		final String[] prices = new String[] { "￥0", "￥150", "￥300", "￥500",
				"￥800", "￥1000", "不限" };
		// One value per label. The last, 1500, only serves as the upper end of the 1000 segment,
		// since any progress in the last segment yields an empty string.
		final int[] pricesVal = new int[prices.length];
		pricesVal[0] = 0;
		pricesVal[1] = 150;
		pricesVal[2] = 300;
		pricesVal[3] = 500;
		pricesVal[4] = 800;
		pricesVal[5] = 1000;
		pricesVal[6] = 1500;

		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		contentView = inflater.inflate(R.layout.layout_starandpricechoice, null);
		llayPriceLayout = (LinearLayout) contentView.findViewById(R.id.llayPriceLayout);
		llayPriceTxtLayout = (LinearLayout) contentView.findViewById(R.id.llayPriceTxtLayout);
		starGridView = (GridView) contentView.findViewById(R.id.starGridView);
		starGridView.setOnItemClickListener(this);
		
		// 每个价格区间划分为10份
		final int countProgress = prices.length * 10;
		// countProgress is 7 * 10 = 70, so both thumbs report values from 0 to 70.
		seekBar = new RangeSeekBar<Integer>(0, countProgress, context);
		seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				int minProgress = minValue;
				int maxProgress = maxValue;
				// 计算区间的进度
				// Example: range = 70 / 7 = 10. Progress 57 gives index 5 and residue 7, so 1000 +
				// (1500 - 1000) * 7 / 10 = 1350. Progress 23 gives 300 + 200 * 3 / 10 = 360.
				// Integer division drops fractions.
				int range = countProgress / prices.length;
				int minProgressIndex = minProgress / range;
				int minresidueProgress = minProgress % range;
				// Index 6 (progress 60 to 70) is the "不限" segment and clears the bound. The check
				// also keeps pricesVal[index + 1] inside the array.
				if (minProgressIndex >= (pricesVal.length - 1)) {
					minSelectedPrice = "";
				} else {
					minSelectedPrice = (pricesVal[minProgressIndex] + 
							(pricesVal[minProgressIndex+1]-pricesVal[minProgressIndex])*minresidueProgress/range) + "";
				}

				// 计算区间的进度
				int maxProgressIndex = maxProgress / range;
				int maxresidueProgress = maxProgress % range;
				// Same rule for the upper thumb: for example, progress 65 gives index 6 and an
				// empty maxSelectedPrice, meaning no ceiling.
				if (maxProgressIndex >= (pricesVal.length - 1)) {
					maxSelectedPrice = "";
				} else {
					maxSelectedPrice = (pricesVal[maxProgressIndex] + 
							(pricesVal[maxProgressIndex+1]-pricesVal[maxProgressIndex])*maxresidueProgress/range) + "";
				}
			}
		});
		
		llayPriceLayout.addView(seekBar);// 价格进度条
		// 添加价格区间文字
		int i = 0;
		for (; i < prices.length; i++) {
			View viewTxt = inflater.inflate(R.layout.layout_item_price_txt, null);
			TextView tvPrice = (TextView) viewTxt.findViewById(R.id.tvPrice);
			tvPrice.setText(prices[i]);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Equal weights give the seven labels equal widths, one for each 10-step slider
			// segment.
			layoutParams.weight = 1.0f;
			llayPriceTxtLayout.addView(viewTxt, i, layoutParams);
		}

		List<StarInfoEntity> stars = new ArrayList<StarInfoEntity>();
		String[] star = new String[] { "经济型", "三星", "四星", "五星", "不限" };
		// An empty value for "不限" stands for no star filter.
		String[] starVal = new String[] { "2", "3", "4", "5", "" };
		for (i = 0; i < star.length; i++) {
			StarInfoEntity starInfoEntity = new StarInfoEntity();
			starInfoEntity.setStarName(star[i]);
			starInfoEntity.setStarValue(starVal[i]);
			stars.add(starInfoEntity);
		}
		starAdapter = new StarAdapter(context, R.layout.layout_item_star,
				new int[] { R.id.tvStarName }, StarInfoEntity.class,
				new String[] { "starName" });
		starAdapter.addAll(stars, false);
		// One column per option lays all five stars out in a single row.
		starGridView.setNumColumns(stars.size());
		starGridView.setAdapter(starAdapter);

		btnPriceCancel = (Button) contentView.findViewById(R.id.btnPriceCancel);
		btnPriceConfirm = (Button) contentView.findViewById(R.id.btnPriceConfirm);
	}

	public View getContentView() {
		return contentView;
	}

	public Button getBtnPriceCancel() {
		return btnPriceCancel;
	}

	public Button getBtnPriceConfirm() {
		return btnPriceConfirm;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The selection state is kept in the adapter, and getSelectedStar reads it back.
		starAdapter.addStar(position);
	}

	public String getSelectedStar() {
		return starAdapter.getSelectedStar();
	}

	public String getMinSelectedPrice() {
		return minSelectedPrice;
	}

	public String getMaxSelectedPrice() {
		return maxSelectedPrice;
	}
}
