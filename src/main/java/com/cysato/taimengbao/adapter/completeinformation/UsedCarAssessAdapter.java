/*
 * Lists used-car assessment records with a single-choice marker, one row per
 * CompInfoUsedCarAssessmentBean.DataBean. getView reuses rows through a ViewHolder kept in the
 * view tag, fills six text fields and strikes through two of them. The selected icon appears only
 * on the row whose index equals checkPosition. Tapping a row's container stores its index in
 * checkPosition and passes the index and the bean's frame number to an optional
 * OnMyItemClickListener. setDataChanged swaps the list and clears the choice, while setAddData
 * appends and keeps it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.completeinformation.CompInfoUsedCarAssessmentBean;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;

public class UsedCarAssessAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mData;

  /**
   * Index of the chosen row, or -1 for none. It is tied to a position, not to a bean, so it only
   * keeps its meaning while the list order stays the same.
   */
  private int checkPosition = -1;

  public UsedCarAssessAdapter(Context context,ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mList) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.mData = mList;
  }

  /**
   * A null list is ignored: the old rows and choice stay and no redraw happens. Otherwise the
   * choice resets to -1, since positions in the new list are unrelated to the old ones.
   */
  public void setDataChanged(ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mList) {
    if (mList != null) {
      this.mData = mList;
      checkPosition = -1;
      notifyDataSetChanged();
    }
  }

  /**
   * Appends into the current list object, so the list passed to the constructor or to
   * setDataChanged grows too. Example: 10 rows plus 5 gives 15, and a choice at index 3 stays on
   * index 3. If the current list is null, the new one is taken by reference instead. A null
   * argument changes nothing but still redraws.
   */
  public void setAddData(ArrayList<CompInfoUsedCarAssessmentBean.DataBean> mList) {
    if (this.mData != null && mList != null) {
      this.mData.addAll(mList);
    } else if (mList != null) {
      this.mData = mList;
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Both a null list and an empty list yield 0.
    return mData != null && mData.size() > 0 ? mData.size() : 0;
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
  public View getView(final int position,View convertView,ViewGroup parent) {
    // The bean is read before the row is built, so position must be below getCount.
    final CompInfoUsedCarAssessmentBean.DataBean dataBean = getItem(position);
    ViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_compinfo_assessment,null);
      holder = new ViewHolder();
      holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_car_select);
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
      // Set on every bind, so recycled rows keep the strike-through as well.
      holder.tvCompinfoAssessment6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      holder.tvCompinfoAssessment61.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      LogUtils.e("dataBean.isChecked() === " + dataBean.isChecked());
      // Example: once the row at index 2 has been tapped and the list redraws, index 2 shows the
      // refund1 icon and every other row shows refund0. With checkPosition at -1, all rows show
      // refund0.
      if (checkPosition != -1 && checkPosition == position) {
        holder.ivCompinfoAssessment.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_item_compinfo_refund1));
      } else {
        holder.ivCompinfoAssessment.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_item_compinfo_refund0));
      }

      // Attached on each bind, so a recycled row reports its current position and bean. It only
      // records the choice; the icons change when getView next runs for those rows, such as after
      // notifyDataSetChanged.
      holder.llItem.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          checkPosition = position;
          if (onMyItemClickListener != null) {
            onMyItemClickListener.onItemClick(position, dataBean.getFrameNumber());
          }
        }
      });
    }

    return convertView;
  }

  /**
   * Optional. When it is null, taps still update checkPosition but no one is told.
   */
  private OnMyItemClickListener onMyItemClickListener;

  public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
    this.onMyItemClickListener = onMyItemClickListener;
  }

  public interface OnMyItemClickListener {
    void onItemClick(int position, String frameNumber);
  }

  class ViewHolder {
    TextView tvCompinfoAssessment1;
    TextView tvCompinfoAssessment2;
    TextView tvCompinfoAssessment3;
    TextView tvCompinfoAssessment4;
    TextView tvCompinfoAssessment5;
    TextView tvCompinfoAssessment6;
    TextView tvCompinfoAssessment61;
    ImageView ivCompinfoAssessment;
    LinearLayout llItem;
  }
}
