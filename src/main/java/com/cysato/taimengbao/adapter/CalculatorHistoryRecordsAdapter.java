/*
 * Binds calculator history records to the rows of a list view. Each row shows the record's finance
 * product name and time, the computed amounts from getRecord(), and the inputs from
 * getCondition(). getCount and getItem treat a null entity or a null content list as an empty
 * list. getView reuses inflated rows through a holder kept in each view's tag.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.CalculatorRecordsEntity;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * 计算历史记录适配器
 *
 */

public class CalculatorHistoryRecordsAdapter extends BaseAdapter{
    /**
     * This single entity's getContent() list supplies every row, and rows index straight into that
     * list by position.
     */
    private CalculatorRecordsEntity calculatorRecordsEntity;
    private Context context;
    public CalculatorHistoryRecordsAdapter(Context context,CalculatorRecordsEntity calculatorRecordsEntity){
        this.context = context;
        this.calculatorRecordsEntity = calculatorRecordsEntity;
    }
    @Override
    public int getCount() {
        // The count is zero when either the entity or its content list is null, so the list shows
        // no rows instead of dereferencing null.
        if (calculatorRecordsEntity!=null&&calculatorRecordsEntity.getContent()!=null){
            return calculatorRecordsEntity.getContent().size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (calculatorRecordsEntity!=null&&calculatorRecordsEntity.getContent()!=null){
            // The position goes straight to the list's get, so it must be below getCount().
            return  calculatorRecordsEntity.getContent().get(position);
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated and its fourteen text views are looked up once. A recycled view
        // brings back the same holder through its tag, so findViewById is not repeated.
        if (convertView == null) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.calculator_history_records_item,null);
            viewHolder = new ViewHolder();
            viewHolder.financeProductName = (TextView) convertView.findViewById(R.id.finance_product_name_tv);
            viewHolder.financeTime = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.financeAmount = (TextView) convertView.findViewById(R.id.finance_amount_tv);
            viewHolder.monthPay = (TextView) convertView.findViewById(R.id.month_pay_tv);
            viewHolder.dayPay = (TextView) convertView.findViewById(R.id.day_pay_tv);
            viewHolder.downPay = (TextView) convertView.findViewById(R.id.down_pay_tv);
            viewHolder.totalInterest = (TextView) convertView.findViewById(R.id.total_interest_tv);
            viewHolder.yearInterest = (TextView) convertView.findViewById(R.id.year_interest_tv);
            viewHolder.yearEarnings = (TextView) convertView.findViewById(R.id.year_earnings_tv);
            viewHolder.sellingPrice = (TextView) convertView.findViewById(R.id.car_type_and_price);
            viewHolder.otherPrice = (TextView) convertView.findViewById(R.id.other_price_tv);
            viewHolder.financePeriod = (TextView) convertView.findViewById(R.id.finance_period_tv);
            viewHolder.downPayPercent = (TextView) convertView.findViewById(R.id.down_pay_percent_tv);
            viewHolder.gpsPrice = (TextView) convertView.findViewById(R.id.gps_price_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Fields are filled only when the holder and the record at this position are present.
        // Otherwise a reused view keeps the text it last showed.
        if (viewHolder!=null&&calculatorRecordsEntity.getContent().get(position)!=null){
            viewHolder.financeProductName.setText(calculatorRecordsEntity.getContent().get(position).getCondition().getFinanceProductName());
            // getTime() is turned into text and parsed back as a long of milliseconds.
            // java.sql.Date wraps that long, and SimpleDateFormat prints it in the device time
            // zone as yyyy/MM/dd HH:mm.
            String timeMills = calculatorRecordsEntity.getContent().get(position).getTime()+"";
            viewHolder.financeTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(Long.parseLong(timeMills))));
            float money = calculatorRecordsEntity.getContent().get(position).getRecord().getFinanceAmount();
            // This pattern groups thousands with commas and rounds to a whole number with
            // DecimalFormat's default half-even rounding, so 123456.7 shows as 123,457. The amount
            // fields below use the same pattern.
            viewHolder.financeAmount.setText(new DecimalFormat("###,###,##0").format(money));
            float monthPay = calculatorRecordsEntity.getContent().get(position).getRecord().getMonthPay();
            viewHolder.monthPay.setText(new DecimalFormat("###,###,##0").format(monthPay));
            float dayPay = calculatorRecordsEntity.getContent().get(position).getRecord().getDayPay();
            viewHolder.dayPay.setText(new DecimalFormat("###,###,##0").format(dayPay));
            float downPay = calculatorRecordsEntity.getContent().get(position).getRecord().getDownPay();
            viewHolder.downPay.setText(new DecimalFormat("###,###,##0").format(downPay));
            float totalInterest = calculatorRecordsEntity.getContent().get(position).getRecord().getTotalInterest();
            viewHolder.totalInterest.setText(new DecimalFormat("###,###,##0").format(totalInterest));
            float yearInterest = calculatorRecordsEntity.getContent().get(position).getRecord().getYearInterest();
            viewHolder.yearInterest.setText(new DecimalFormat("###,###,##0").format(yearInterest));
            float yearEarnings = calculatorRecordsEntity.getContent().get(position).getRecord().getYearEarnings();
            viewHolder.yearEarnings.setText(new DecimalFormat("###,###,##0").format(yearEarnings));
            String carBrand = calculatorRecordsEntity.getContent().get(position).getCondition().getCarTypeName();
            // The price is divided by 10000 and shown after the car type name, with up to four
            // decimals and the 万 suffix. For example, 158800 becomes 15.88.
            float carSellingPrice = calculatorRecordsEntity.getContent().get(position).getCondition().getSellingPrice()/10000;
            viewHolder.sellingPrice.setText(carBrand+"  "+new DecimalFormat("###,###,##0.####").format(carSellingPrice)+"万");
            float otherPrice = calculatorRecordsEntity.getContent().get(position).getCondition().getOtherPrice()/10000;
            // The value is scaled by 10000 the same way but has no thousands grouping, so 3500
            // shows as 0.35.
            viewHolder.otherPrice.setText(new DecimalFormat("0.####").format(otherPrice)+"万");
            float financePeriodPerMonth = calculatorRecordsEntity.getContent().get(position).getCondition().getFinancePeriod();
            // The period is printed as a whole number of months, so 36 shows as 36 followed by 个月.
            viewHolder.financePeriod.setText(new DecimalFormat("###,###,##0").format(financePeriodPerMonth)+"个月");
            float downPayPercent = calculatorRecordsEntity.getContent().get(position).getCondition().getDownPay();
            // The down payment is read as an amount when it is above 1 and as a fraction
            // otherwise. So 30000 shows as 30,000元, and 0.3 is multiplied to 30 and shows as 30%.
            // Exactly 1 takes the fraction branch and shows 100%.
            if (downPayPercent>1){
                viewHolder.downPayPercent.setText(new DecimalFormat("###,###,##0").format(downPayPercent)+"元");
            }else {
                viewHolder.downPayPercent.setText(new DecimalFormat("###,###,##0").format(downPayPercent*100)+"%");
            }
            float gpsPrice = calculatorRecordsEntity.getContent().get(position).getCondition().getGpsPrice();
            viewHolder.gpsPrice.setText(new DecimalFormat("###,###,##0").format(gpsPrice)+"元");
        }
        return convertView;
    }
    /**
     * Keeps the row's views so that getView can set their text without searching the layout again.
     */
    private class ViewHolder {
        public TextView financeProductName;
        public TextView financeTime;
        public TextView financeAmount;
        public TextView monthPay;
        public TextView dayPay;
        public TextView downPay;
        public TextView totalInterest;
        public TextView yearInterest;
        public TextView yearEarnings;
        private TextView sellingPrice;
        private TextView otherPrice;
        private TextView financePeriod;
        private TextView downPayPercent;
        private TextView gpsPrice;

    }
}
