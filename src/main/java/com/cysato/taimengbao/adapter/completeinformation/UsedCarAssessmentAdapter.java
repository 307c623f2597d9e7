/*
 * Lists used-car assessment records read-only, one row per CompInfoUsedCarAssessmentBean.DataBean,
 * using the same row layout as the selectable variant. getView reuses rows through a ViewHolder
 * kept in the view tag, fills six text fields from the bean and strikes through two of them. The
 * row icon comes from the bean's own isChecked flag. The adapter holds no selection or click
 * state, so whoever owns the beans decides which rows look chosen and has to call
 * notifyDataSetChanged after changing them.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoUsedCarAssessmentBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;

public class UsedCarAssessmentAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Held by reference from the constructor and never replaced. Changes to this list or to its
   * beans show up only after the view redraws.
   */
  private ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mData;

  public UsedCarAssessmentAdapter(Context context,ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mList) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.mData = mList;
  }

  @Override
  public int getCount() {
    // Expects a non-null list from the constructor; a null list throws here.
    return mData.size();
  }

  @Override
  public CompInfoUsedCarAssessmentBean.DataBean getItem(int position) {
    return mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position,View convertView,ViewGroup parent) {
    // The bean is taken from the list before the row is built, so position must be below getCount.
    CompInfoUsedCarAssessmentBean.DataBean dataBean = getItem(position);
    ViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_compinfo_assessment,null);
      holder = new ViewHolder();
      holder.tvCompinfoAssessment1 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment1);
      holder.tvCompinfoAssessment2 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment2);
      holder.tvCompinfoAssessment3 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment3);
      holder.tvCompinfoAssessment4 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment4);
      holder.tvCompinfoAssessment5 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment5);
      holder.tvCompinfoAssessment6 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment6);
      holder.tvCompinfoAssessment61 = (TextView) convertView.findViewById(R.id.tv_compinfo_assessment61);
      holder.ivCompinfoAssessment = (ImageView) convertView.findViewById(R.id.iv_compinfo_assessment);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // For a null bean the row is returned as it was, so a recycled view keeps its earlier text and
    // icon.
    if (dataBean != null) {
      holder.tvCompinfoAssessment1.setText(TextUtils.isEmpty(dataBean.getEvaluation()) ? ""
          : dataBean.getEvaluation());// 评估类型
      holder.tvCompinfoAssessment2.setText(TextUtils.isEmpty(dataBean.getVehicleType()) ? ""
          : dataBean.getVehicleType());//车型
      holder.tvCompinfoAssessment3.setText(TextUtils.isEmpty(dataBean.getPioneerPrice()) ? ""
          : dataBean.getPioneerPrice());//先锋指导价
        holder.tvCompinfoAssessment4.setText(TextUtils.isEmpty(dataBean.getFrameNumber()) ? ""
                : dataBean.getFrameNumber());//车架号
        holder.tvCompinfoAssessment5.setText(TextUtils.isEmpty(dataBean.getAssessmentDate()) ? ""
                : dataBean.getAssessmentDate());//评估日期
      holder.tvCompinfoAssessment6.setText(TextUtils.isEmpty(dataBean.getGuidancePrice()) ? ""
          : dataBean.getGuidancePrice());//统一指导价
      // Applied on every bind, so both fields are struck through whether or not the row is new.
      holder.tvCompinfoAssessment6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      holder.tvCompinfoAssessment61.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      LogUtils.e("dataBean.isChecked() === " + dataBean.isChecked());
      // Example: a bean with isChecked true shows the refund1 icon, and one with false shows
      // refund0. The flag lives on the bean, so it follows the record if the list is reordered.
      if (dataBean.isChecked()) {
        holder.ivCompinfoAssessment.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_item_compinfo_refund1));
      } else {
        holder.ivCompinfoAssessment.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_item_compinfo_refund0));
      }

    }

    return convertView;
  }

  /**
   * Caches the views found once per inflated row, so rebinding skips findViewById.
   */
  class ViewHolder {
    TextView tvCompinfoAssessment1;
    TextView tvCompinfoAssessment2;
    TextView tvCompinfoAssessment3;
    TextView tvCompinfoAssessment4;
    TextView tvCompinfoAssessment5;
    TextView tvCompinfoAssessment6;
    TextView tvCompinfoAssessment61;
    ImageView ivCompinfoAssessment;
  }
}
