/*
 * Fetches one year of sales statistics for the chosen level and type, then shows a yearly summary
 * line, two pass-rate line charts and two grouped bar charts, one set by month and one by area.
 * setSearchCondition and onCreateView both call getNetData, which reads the search fields, sends
 * the query and, on success, parses the JSON into QueryStatisticsByYearEntity. The success path
 * hands the entity to the builder methods, which return null when their rows are missing, and
 * initLineChart and initBarChart then skip that chart. getNetData writes to views bound in
 * onCreateView, so the view must exist before a search is run.
 */
package com.cysato.taimengbao.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.chart.LayoutControl;
import com.cysato.taimengbao.entity.QueryStatisticsByYearEntity;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 业务人员统计信息界面--年统计
 */

public class SalesPersonnelStatisticsYearChartFragment extends Fragment{

	/**
	 * Line charts for the monthly rows (lineGrid) and the per-area rows (tableGrid); their data
	 * comes from the two getXxxPassRateLineDataSets builders.
	 */
	private LineChart yearPassRateChart;
	private LineChart areaPassRateChart;
	/**
	 * Bar charts for the monthly and per-area counts, each shown above its own label row.
	 */
	private BarChart yearApplyCountChart;
	private BarChart areaApplyCountChart;

	/**
	 * Label rows drawn under the bar charts in place of the charts' own X labels; initBarChart
	 * gives each the same width as its chart.
	 */
	private LinearLayout xLableMonth;
	private LinearLayout xLableArea;

	/**
	 * Search state set by setSearchCondition and read by getNetData and getDetailText. Only
	 * areaName stays out of the request and is used just in the summary text.
	 */
	private int salesSearchType;
	private String dateStr;
	private String userLevel;
	private String areaName;

	private TextView yearDetailTv; // 年综合
	private TextView yearTitleTv; // 年标题

	/**
	 * Shared instance handed out by getInstance.
	 */
	private static SalesPersonnelStatisticsYearChartFragment salesPersonnelStatisticsYearChartFragment;

	/**
	 * Stores the new filter before fetching, because getNetData reads these fields when it builds
	 * the request. date must be in yyyy-MM-dd form for its year to be used.
	 */
	public void setSearchCondition(int type, String date, String level, String area) {
		this.salesSearchType = type;
		this.dateStr = date;
		this.userLevel = level;
		this.areaName = area;
		getNetData();
	}

	/**
	 * Creates the instance lazily on the first call and returns that same object on later calls.
	 */
	public static SalesPersonnelStatisticsYearChartFragment getInstance() {
		if (null == salesPersonnelStatisticsYearChartFragment ) {
			salesPersonnelStatisticsYearChartFragment = new SalesPersonnelStatisticsYearChartFragment();
		}
		return salesPersonnelStatisticsYearChartFragment;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Binds every view that getNetData and the success callback write to, so these lookups
		// must run before getNetData is called below.
		View view = inflater.inflate(R.layout.fragment_sales_personnel_statistics_year_chart,container,false);

		yearPassRateChart = (LineChart) view.findViewById(R.id.year_pass_rate_chart);
		areaPassRateChart = (LineChart) view.findViewById(R.id.area_pass_rate_chart);
		yearApplyCountChart = (BarChart) view.findViewById(R.id.year_apply_count_chart);
		areaApplyCountChart = (BarChart) view.findViewById(R.id.area_apply_count_chart);

		xLableMonth = (LinearLayout) view.findViewById(R.id.chart_xlable_month_text);
		xLableArea = (LinearLayout) view.findViewById(R.id.chart_xlable_area_text);

		yearTitleTv = (TextView) view.findViewById(R.id.sales_year_title_text);
		yearDetailTv = (TextView) view.findViewById(R.id.sales_year_text);

		// The first load uses whatever search fields are set at this point; if none are set, the
		// year falls back to the default below.
		getNetData();

		return view;
	}

	void getNetData() {
		// Returns early while the fragment is detached, since the loading dialog, the request
		// callback and resource lookups all need the activity.
		if (getActivity() == null) {
			return;
		}

		// Fallback year for when dateStr can't be parsed; the parse error is swallowed so the
		// request still goes out.
		String yearStr = "2016";
		try {
			String dateFormat = "yyyy-MM-dd";
			Date date = new SimpleDateFormat(dateFormat).parse(dateStr);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
			yearStr = simpleDateFormat.format(date);
		} catch (Exception e) {
		}

		yearTitleTv.setText(yearStr);

		// Shows the loading dialog before the request; the callback's onFinish closes it.
		LoadingUtils.init(getActivity()).startLoadingDialog();

		RequestParams params = new RequestParams();
		params.add("type", salesSearchType);
		params.add("userLevel", userLevel);
		// Only the year part of dateStr is sent. For example, "2017-05-20" becomes "2017".
		params.add("year", yearStr);

		new OkHttpRequest.Builder()
				.url("http://api.example/sales/queryStatisticsByYear")
				.params(params)
				.get(new BaseNetCallBack(getActivity()) {
			@Override
			public void onSuccess(Call call, String jsonstr) {
				// The response may arrive after the fragment has been detached, so the result is
				// dropped rather than touching views and resources.
				if (getActivity() == null) {
					return;
				}
				QueryStatisticsByYearEntity entity = null;
				try {
					entity = new Gson().fromJson(jsonstr, QueryStatisticsByYearEntity.class);
				} catch (Exception e) {
					// A body that Gson can't parse leaves the summary and the charts as they were.
					return;
				}

				yearDetailTv.setText(getDetailText(entity));

				// Each builder returns null for missing rows, and the init methods then leave that
				// chart untouched.
				initLineChart(yearPassRateChart, getYearPassRateLineDataSets(entity));
				initLineChart(areaPassRateChart, getAreaPassRateLineDataSets(entity));

				initBarChart(yearApplyCountChart, xLableMonth, getYearApplyCountDataSets(entity));
				initBarChart(areaApplyCountChart, xLableArea, getAreaApplyCountDataSets(entity));
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs as the callback's finish step and closes the dialog opened in getNetData.
				LoadingUtils.init(SalesPersonnelStatisticsYearChartFragment.this.getActivity()).stopLoadingDialog();
			}
		});

	}

	/**
	 * Builds the summary line from the monthly rows. It returns an empty string when there is no
	 * entity, no area table or no monthly rows.
	 */
	private String getDetailText(QueryStatisticsByYearEntity entity) {
		// A null lineGrid returns "" even when tableGrid is present. Empty lists pass this check,
		// and then all sums come out as 0.
		if (entity == null || entity.getTableGrid() == null || entity.getLineGrid() == null) {
			return "";
		}

		String detailText = "";

		// The area name is prefixed only when the area table has rows.
		if (entity.getTableGrid().size() > 0) {
			detailText += areaName;
		}

		// Appends the year and the "年总计" suffix; if dateStr can't be parsed, both are left out and
		// the counts still follow.
		try {
			String dateFormat = "yyyy-MM-dd";
			Date date = new SimpleDateFormat(dateFormat).parse(dateStr);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
			detailText += simpleDateFormat.format(date);
			detailText += "年总计";
		} catch (Exception e) {
		}

		// Sums the monthly planCount values. Empty strings count as 0, and any other value must
		// parse as an int.
		int planCountInt = 0;
		for (int i = 0 ; i < entity.getLineGrid().size() ; i++) {
			if (! "".equals(entity.getLineGrid().get(i).getPlanCount())) {
				planCountInt += Integer.parseInt(entity.getLineGrid().get(i).getPlanCount());
			}
		}

		int realCountInt = 0;
		for (int i = 0 ; i < entity.getLineGrid().size() ; i++) {
			if (! "".equals(entity.getLineGrid().get(i).getRealCount())) {
				realCountInt += Integer.parseInt(entity.getLineGrid().get(i).getRealCount());
			}
		}
		int passCountInt = 0;
		for (int i = 0 ; i < entity.getLineGrid().size() ; i++) {
			// passCount is also checked for null before parsing, unlike the two sums above.
			if (! "".equals(entity.getLineGrid().get(i).getPassCount()) &&
					entity.getLineGrid().get(i).getPassCount() != null ) {
				passCountInt += Integer.parseInt(entity.getLineGrid().get(i).getPassCount());
			}
		}
		// The rate is realCount over passCount as a percentage. For example, real 30 and pass 120
		// give 30 * 100 / 120 = 25.00; when pass is 0 the rate stays 0 and no division happens.
		float passRateFloat = 0f;
		if (passCountInt != 0) {
			passRateFloat = realCountInt * 100f / passCountInt;
		}

		detailText += "开立账户" + planCountInt + "个";
		detailText += "，展业账号" + realCountInt + "个";
		detailText += "，总账号" + passCountInt + "个";
		detailText += "，展业率" + new DecimalFormat("0.00").format(passRateFloat)+ "%";

		return detailText;
	}

	/**
	 * 年-通过率曲线图
	 * @return 图表数据组
	 */
	private List<ILineDataSet> getYearPassRateLineDataSets(QueryStatisticsByYearEntity teamEntity) {
		// Returns null when there are no monthly rows, which makes initLineChart skip this chart.
		if (null == teamEntity || null == teamEntity.getLineGrid() || teamEntity.getLineGrid().size() == 0) {
			return null;
		}

		float dataY ;
		ArrayList<Entry> yearData = new ArrayList<>();
		for (int i = 0; i < teamEntity.getLineGrid().size(); i++) {
			// Each month's arrivalRate becomes a point at x = row index, and an empty string plots
			// as 0. The value is used as it stands, already in percent, because PercentFormatter
			// below only formats it and appends "%".
			dataY = "".equals(teamEntity.getLineGrid().get(i).getArrivalRate())? 0 :
					Float.parseFloat(teamEntity.getLineGrid().get(i).getArrivalRate());
			yearData.add(new Entry(i , dataY));
		}
		LineDataSet dataSet = new LineDataSet(yearData, "年通过率");

		//曲线样式设置
		dataSet.setDrawFilled(false);//设置包含的范围区域填充颜色
		dataSet.setDrawCircles(true);//设置有圆点
		dataSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
		dataSet.setLineWidth(1.5f);
		dataSet.setCircleSize(3f);
		dataSet.setColor(getResources().getColor(R.color.linechart_color_green));//设置曲线颜色
		dataSet.setDrawValues(true);
		dataSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
		dataSet.setValueTextSize(10f);
		// Labels each point as a whole number with "%", for example 87.6 becomes "88 %".
		dataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

		ArrayList<ILineDataSet> setArrayList = new ArrayList<>();
		setArrayList.add(dataSet);

		return setArrayList;
	}

	/**
	 * 区域通过率曲线图
	 * @return 图表数据组
	 */
	private List<ILineDataSet> getAreaPassRateLineDataSets(QueryStatisticsByYearEntity teamEntity) {
		// Same as the yearly line builder, but it reads tableGrid, so there is one point per area
		// in the order the server returns them.
		if (null == teamEntity || null == teamEntity.getTableGrid() || teamEntity.getTableGrid().size() == 0) {
			return null;
		}

		float dataY ;
		//处理折线数据
		ArrayList<Entry> data = new ArrayList<>();
		for (int i = 0; i < teamEntity.getTableGrid().size(); i++) {
			dataY = "".equals(teamEntity.getTableGrid().get(i).getArrivalRate())? 0 :
					Float.parseFloat(teamEntity.getTableGrid().get(i).getArrivalRate());
			data.add(new Entry(i , dataY));
		}

		LineDataSet dataSet = new LineDataSet(data, "区域通过率");

		//设置样式
		dataSet.setDrawFilled(false);//设置包含的范围区域填充颜色
		dataSet.setDrawCircles(true);//设置有圆点
		dataSet.setCircleColor(getResources().getColor(R.color.linechart_color_green));
		dataSet.setLineWidth(1.5f);
		dataSet.setCircleSize(3f);
		dataSet.setColor(getResources().getColor(R.color.linechart_color_green));//设置曲线颜色

		dataSet.setDrawValues(true);
		dataSet.setValueTextColor(getResources().getColor(R.color.linechart_color_green));
		dataSet.setValueTextSize(10f);
		dataSet.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0")));

		ArrayList<ILineDataSet> setArrayList = new ArrayList<>();
		setArrayList.add(dataSet);

		return setArrayList;
	}

	/**
	 * 年-开户数柱形图
	 * @param teamEntity 实体类
	 * @return 图表数据组
	 */
	private HashMap<String, Object> getYearApplyCountDataSets(QueryStatisticsByYearEntity teamEntity) {
		// Returns null when there are no monthly rows, which makes initBarChart skip this chart
		// and its label row.
		if (null == teamEntity || null == teamEntity.getLineGrid() || teamEntity.getLineGrid().size() == 0) {
			return null;
		}

		//m X轴刻度集合
		final ArrayList<String> xLables = new ArrayList<>(); //x轴的显示数据
		float dataY;
		//处理柱形图数据
		ArrayList<BarEntry> planCount = new ArrayList<>();
		// Row i is labelled "(i+1)月", so row 0 shows as "1月"; the rows are taken to be in month
		// order starting at January.
		for (int i = 0 ; i < teamEntity.getLineGrid().size() ; i++) {
			dataY = "".equals(teamEntity.getLineGrid().get(i).getPlanCount())
					? 0 : Float.parseFloat(teamEntity.getLineGrid().get(i).getPlanCount());
			planCount.add(new BarEntry(i , dataY));
			xLables.add((i + 1) + "月");
		}
		ArrayList<BarEntry> realCount = new ArrayList<>();
		// The three loops share x = row index, so the planCount, realCount and passCount bars line
		// up per month for grouping.
		for (int i = 0 ; i < teamEntity.getLineGrid().size() ; i++) {
			dataY = "".equals(teamEntity.getLineGrid().get(i).getRealCount())
					? 0 : Float.parseFloat(teamEntity.getLineGrid().get(i).getRealCount());
			realCount.add(new BarEntry(i , dataY));
		}
		ArrayList<BarEntry> totalCount = new ArrayList<>();
		for (int i = 0 ; i < teamEntity.getLineGrid().size() ; i++) {
			// Null or empty passCount plots as a zero bar.
			dataY = "".equals(teamEntity.getLineGrid().get(i).getPassCount())
					|| teamEntity.getLineGrid().get(i).getPassCount() == null
					? 0 : Float.parseFloat(teamEntity.getLineGrid().get(i).getPassCount());
			totalCount.add(new BarEntry(i , dataY));
		}

		BarDataSet dataSet1 = new BarDataSet(planCount, "区域申请数量");
		dataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
		dataSet1.setDrawValues(true);
		dataSet1.setVisible(true);
		dataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
		dataSet1.setValueTextSize(9f);
		// Shows bar values with no decimals, for example 12.0 as "12".
		dataSet1.setValueFormatter(new DefaultValueFormatter(0));
		BarDataSet dataSet2 = new BarDataSet(realCount, "区域申请数量");
		dataSet2.setColor(getResources().getColor(R.color.barchart_color_green));
		dataSet2.setDrawValues(true);
		dataSet2.setVisible(true);
		dataSet2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
		dataSet2.setValueTextSize(9f);
		dataSet2.setValueFormatter(new DefaultValueFormatter(0));
		BarDataSet dataSet3 = new BarDataSet(totalCount, "区域申请数量");
		dataSet3.setColor(getResources().getColor(R.color.barchart_color_blue));
		dataSet3.setDrawValues(true);
		dataSet3.setVisible(true);
		dataSet3.setValueTextColor(getResources().getColor(R.color.barchart_color_blue));
		dataSet3.setValueTextSize(9f);
		dataSet3.setValueFormatter(new DefaultValueFormatter(0));

		// The order orange, green, blue (plan, real, pass) sets the left-to-right order of bars
		// inside each group.
		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(dataSet1);
		dataSets.add(dataSet2);
		dataSets.add(dataSet3);

		// This BarData is not passed on; initBarChart builds its own from the "DataSet" list and
		// sets the final bar width there.
		BarData data = new BarData(dataSets);
		data.setDrawValues(true);
		data.setBarWidth(10f);

		//聚合数据，数据组、柱形个数、刻度
		HashMap<String, Object> map = new HashMap<>();
		map.put("DataSet", dataSets);
		// BarNum is the number of groups, and it sets the X axis range in initBarChart.
		map.put("BarNum", teamEntity.getLineGrid().size());
		map.put("XLable", xLables);

		return map;
	}

	/**
	 * 区域-开户数柱形图
	 * @param teamEntity 实体类
	 * @return 图表数据组
	 */
	private HashMap<String, Object> getAreaApplyCountDataSets(QueryStatisticsByYearEntity teamEntity) {
		// Returns null when there are no area rows.
		if (null == teamEntity || null == teamEntity.getTableGrid() || teamEntity.getTableGrid().size() == 0) {
			return null;
		}

		//m X轴刻度集合
		final ArrayList<String> xLables = new ArrayList<>(); //x轴的显示数据
		float dataY;
		//处理柱形图数据
		for (int i = 0; i < teamEntity.getTableGrid().size(); i++) {
			xLables.add(teamEntity.getTableGrid().get(i).getArea());
		}
		ArrayList<BarEntry> planCount = new ArrayList<>();
		for (int i = 0 ; i < teamEntity.getTableGrid().size() ; i++) {
			dataY = "".equals(teamEntity.getTableGrid().get(i).getPlanCount())
					? 0 : Float.parseFloat(teamEntity.getTableGrid().get(i).getPlanCount());
			planCount.add(new BarEntry(i , dataY));
		}
		ArrayList<BarEntry> realCount = new ArrayList<>();
		for (int i = 0 ; i < teamEntity.getTableGrid().size() ; i++) {
			dataY = "".equals(teamEntity.getTableGrid().get(i).getRealCount())
					? 0 : Float.parseFloat(teamEntity.getTableGrid().get(i).getRealCount());
			realCount.add(new BarEntry(i , dataY));
		}
		ArrayList<BarEntry> passCount = new ArrayList<>();
		for (int i = 0 ; i < teamEntity.getTableGrid().size() ; i++) {
			// Null or empty passCount plots as a zero bar, matching the monthly builder.
			dataY = "".equals(teamEntity.getTableGrid().get(i).getPassCount())
					|| teamEntity.getTableGrid().get(i).getPassCount() == null
					? 0 : Float.parseFloat(teamEntity.getTableGrid().get(i).getPassCount());
			passCount.add(new BarEntry(i , dataY));
		}

		BarDataSet dataSet1 = new BarDataSet(planCount, "区域申请数量");
		dataSet1.setColor(getResources().getColor(R.color.barchart_color_orange));
		dataSet1.setDrawValues(true);
		dataSet1.setVisible(true);
		dataSet1.setValueTextColor(getResources().getColor(R.color.barchart_color_orange));
		dataSet1.setValueTextSize(9f);
		dataSet1.setValueFormatter(new DefaultValueFormatter(0));
		BarDataSet dataSet2 = new BarDataSet(realCount, "区域申请数量");
		dataSet2.setColor(getResources().getColor(R.color.barchart_color_green));
		dataSet2.setDrawValues(true);
		dataSet2.setVisible(true);
		dataSet2.setValueTextColor(getResources().getColor(R.color.barchart_color_green));
		dataSet2.setValueTextSize(9f);
		dataSet2.setValueFormatter(new DefaultValueFormatter(0));
		BarDataSet dataSet3 = new BarDataSet(passCount, "区域申请数量");
		dataSet3.setColor(getResources().getColor(R.color.barchart_color_blue));
		dataSet3.setDrawValues(true);
		dataSet3.setVisible(true);
		dataSet3.setValueTextColor(getResources().getColor(R.color.barchart_color_blue));
		dataSet3.setValueTextSize(9f);
		dataSet3.setValueFormatter(new DefaultValueFormatter(0));

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(dataSet1);
		dataSets.add(dataSet2);
		dataSets.add(dataSet3);

		BarData data = new BarData(dataSets);
		data.setDrawValues(true);
		data.setBarWidth(10f);

		//聚合数据，数据组、柱形个数、刻度
		HashMap<String, Object> map = new HashMap<>();
		map.put("DataSet", dataSets);
		map.put("BarNum", teamEntity.getTableGrid().size());
		map.put("XLable", xLables);

		return map;
	}

	//生成折线图
	//lineDataSets：要生成折线的数据组
	private void initLineChart(LineChart lineChart, List<ILineDataSet> lineDataSets) {
		// A null list means the builder found no rows, so the chart keeps its previous state.
		if (lineDataSets == null) {
			return;
		}

		// Turns off the grid, borders, axes, labels, touch and legend, so the chart shows only the
		// line and its value labels.
		lineChart.setDrawGridBackground(false);
		lineChart.setDrawBorders(false);

		lineChart.setDescription("");//图表描述
		lineChart.setAlpha(0.8f);//透明度
		lineChart.setBorderColor(Color.rgb(0, 0, 255));
		lineChart.setBorderWidth(10f);

		//不可操作
		lineChart.setTouchEnabled(false);
		lineChart.setDragEnabled(false);
		lineChart.setScaleEnabled(false);
		lineChart.setPinchZoom(false);

		XAxis xAxis = lineChart.getXAxis();
		xAxis.setDrawAxisLine(false);// 不显示X线
		xAxis.setDrawGridLines(false);// 不显示网格线
		xAxis.setDrawLabels(false);

		//不显示左侧Y轴
		YAxis axisLeft = lineChart.getAxisLeft();
		axisLeft.setDrawLabels(false);// 不显示刻度值
		axisLeft.setDrawAxisLine(false);// 不显示Y线
		axisLeft.setDrawGridLines(false);

		//不显示右侧Y轴
		YAxis axisRight = lineChart.getAxisRight();
		axisRight.setDrawLabels(false);// 不显示刻度值
		axisRight.setDrawAxisLine(false);// 不显示Y线
		axisRight.setDrawGridLines(false);

		//设置图表数据集合
		LineData data = new LineData(lineDataSets);
		//d 控制图表宽度
		int entryCount = data.getEntryCount();  //刻度个数
		// entryCount is summed over all sets, so dividing by the number of sets gives the points
		// per line. One set of 12 months gives 12, which is passed to LayoutControl to size the
		// chart.
		int dataSetCount = data.getDataSetCount(); //折线个数
		LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), lineChart, entryCount/dataSetCount);
		lineChart.setData(data);

		lineChart.getLegend().setEnabled(false);// 设置不显示图例
		lineChart.animateX(1000);//数据显示动画，从左往右依次显示
		lineChart.animateY(1000);
		// The last animateXY call runs after the single-axis animations just above it.
		lineChart.animateXY(1000 , 1000);

		// 设置x,y轴的最小缩放比例
		lineChart.setScaleMinima(0.5f, 1f);

		lineChart.invalidate();
	}

	private void initBarChart(BarChart barChart, LinearLayout xLableLayout, HashMap<String, Object> chartDataSets) {
		// Null means the builder found no rows, so the chart and its label row keep their previous
		// state.
		if (chartDataSets == null) {
			return;
		}

		//s 1.设置图表属性
		barChart.setDrawGridBackground(false);
		barChart.setDrawBorders(false); //边框

		barChart.setNoDataTextDescription("no data to display");
		barChart.setDescription(""); //不显示描述

		barChart.setTouchEnabled(false); //禁止触摸事件
		barChart.setDragEnabled(false); //禁止拖拽事件
		barChart.setScaleEnabled(false); //禁止缩放
		barChart.setPinchZoom(false); //不能同时在 x 和 y 轴进行缩放

		barChart.setDrawBarShadow(false); //是否绘制阴影背景
		barChart.setDrawValueAboveBar(true); //数值显示在柱形上方

		//s 3.2 X-Y轴属性
		XAxis barChartXAxis = barChart.getXAxis();
		barChartXAxis.setDrawAxisLine(false);// 不绘制X轴轴线
		barChartXAxis.setDrawGridLines(false);// 不绘制X轴网格线
		// The chart's own X labels stay hidden because the area or month names are drawn into
		// xLableLayout instead.
		barChartXAxis.setDrawLabels(false); // 不绘制刻度值
		barChartXAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //将X轴刻度显示位置设置在底部
		// Pads both ends of the X range. For example, 12 months give an axis from -0.3 to 11.5,
		// which holds the groups placed by groupBars below.
		barChartXAxis.setAxisMinimum( - 0.3f);
		barChartXAxis.setAxisMaximum((int)chartDataSets.get("BarNum") - 0.5f);
		barChartXAxis.setLabelCount((int)chartDataSets.get("BarNum")); // 设置X轴刻度个数

		YAxis leftYAxis = barChart.getAxisLeft();
		leftYAxis.setDrawLabels(false);// 不绘制Y轴刻度值
		leftYAxis.setDrawAxisLine(false);// 不绘制Y轴轴线
		leftYAxis.setDrawGridLines(false);// 不绘制Y轴网格线
		leftYAxis.setDrawZeroLine(true); //y轴上0刻度加粗显示

		YAxis rightYAxis =  barChart.getAxisRight();
		rightYAxis.setDrawLabels(false);// 不绘制Y轴刻度值
		rightYAxis.setDrawAxisLine(false);// 不绘制Y轴轴线
		rightYAxis.setDrawGridLines(false);// 不绘制Y轴网格线

		// 5.设置数据源
		ArrayList<IBarDataSet> dataSet = (ArrayList<IBarDataSet>) chartDataSets.get("DataSet");

		// Builds the chart data again from the same sets. Three sets of 12 entries give entryCount
		// 36, and 36 / 3 = 12 columns is used to size both the chart and its label row.
		BarData data = new BarData(dataSet);
		int entryCount = data.getEntryCount(); //x轴刻度个数
		int dataSetCount = data.getDataSetCount(); //数据集个数
		//d 控制图表宽度
		LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), barChart, entryCount/dataSetCount);
		//d 控制X轴宽度
		LayoutControl.controlLayoutWidth(getActivity().getWindowManager(), xLableLayout, entryCount/dataSetCount);

		//d X轴刻度显示
		final ArrayList<String> xLable = (ArrayList<String>) chartDataSets.get("XLable");
		// The label text is written before setData, so if the data is rejected below, the labels
		// still show.
		LayoutControl.controlTextShow(getActivity(), getActivity().getWindowManager(), xLableLayout ,xLable);
		try {
			// If setData throws, the method returns early, and the grouping, legend and animation
			// steps are skipped.
			barChart.setData(data);
		} catch (Exception e) { //数据异常，不显示数据
			return;
		}

		//d 按数据集个数设置柱宽与分组
		if (dataSet.size() == 2) {
			data.setBarWidth(0.3f);
			barChart.groupBars(-0.5f, 0.4f, 0.0f); // 设置柱群组
		} else if (dataSet.size() == 3) {
			data.setBarWidth(0.25f);
			barChart.groupBars(-0.4f, 0.25f, 0.0f); // 设置柱群组
		}

		barChart.getLegend().setEnabled(false);// 设置不显示图例
		// The bars grow upward over one second; invalidate then triggers the redraw.
		barChart.animateY(1000);//数据显示动画，沿Y轴方向展开

		barChart.invalidate();


	}

}
