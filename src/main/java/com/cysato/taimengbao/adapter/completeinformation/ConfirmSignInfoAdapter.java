/*
 * Shows sign-confirmation entries in a RecyclerView, choosing per entry between a two-field layout
 * and a layout with an extra tip line. getItemViewType looks at each entry's tip to pick the type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then dispatches to that
 * holder's own fill method, passing the shared list and the position. The list starts empty and is
 * replaced wholesale by setDate, which redraws every row.
 */
package com.cysato.taimengbao.adapter.completeinformation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.contractsign.ConfirmSignInfoBean;
import com.cysato.taimengbao.utils.DesensitizationUserInfoUtil;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmSignInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  /**
   * Starts as an empty list, so the count is zero before setDate is called.
   */
  private List<ConfirmSignInfoBean.ListBean> listBeans=new ArrayList<>();
  private final int ITEM_TYPE0 = 0;
  private final int ITEM_TYPE1 = 1;

  public ConfirmSignInfoAdapter(Context context) {
    this.context = context;
  }

  /**
   * Stores the caller's list by reference. Null is allowed, since getItemCount treats it as empty
   * and no positions are then bound.
   */
  public void setDate(List<ConfirmSignInfoBean.ListBean> listBeans) {
    this.listBeans = listBeans;
    this.notifyDataSetChanged();
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
    View view;
    // Only the two type constants reach here, because getItemViewType returns no other value.
    switch (viewType) {
      case ITEM_TYPE0:
        view = LayoutInflater.from(context).inflate(R.layout.item_confirm_sign_notips,parent,
            false);
        return new MyViewHolder0(view);
      case ITEM_TYPE1:
        view = LayoutInflater.from(context).inflate(R.layout.item_confirm_sign_with_tips,parent,
            false);
        return new MyViewHolder1(view);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
    Log.e("Luffy111","onBindViewHolder: 111");
    // The holder's class, not the position, decides which fill method runs, and it matches the
    // type picked in getItemViewType.
    if (holder instanceof MyViewHolder0) {
      ((MyViewHolder0) holder).setData0(listBeans,position);
    } else if (holder instanceof MyViewHolder1) {
      ((MyViewHolder1) holder).setData1(listBeans,position);
    }
  }

  @Override
  public int getItemCount() {
    return listBeans == null ? 0 : listBeans.size();
  }

  @Override
  public int getItemViewType(int position) {

	// Example: a tip of "" gives ITEM_TYPE0, and a tip that GeneralUtils.isNotNullOrZeroLength
	// accepts gives ITEM_TYPE1. Anything else, null included, falls back to ITEM_TYPE0, so only
	// entries with a real tip get the tip line.
	String tip = listBeans.get(position).getTip();

	LogUtils.e("position == " + position);
	LogUtils.e("type == " + tip);
	if ("".equals(tip)) {
	  return ITEM_TYPE0;
	} else if (GeneralUtils.isNotNullOrZeroLength(tip)) {
	  return ITEM_TYPE1;
	} else {
	  return ITEM_TYPE0;
	}
  }

  class MyViewHolder0 extends RecyclerView.ViewHolder {
	TextView tvSignTitle;
	TextView tvSignContent;

	public MyViewHolder0(View itemView) {
	  super(itemView);
	  tvSignTitle = (TextView) itemView.findViewById(R.id.tv_confirm_sign_title);
	  tvSignContent = (TextView) itemView.findViewById(R.id.tv_confirm_sign_content);
	}

	/**
	 * Only an entry whose title equals the literal checked below has its value passed through
	 * DesensitizationUserInfoUtil.dealBankNumber before display. Every other value is shown as
	 * given.
	 */
	public void setData0(List<ConfirmSignInfoBean.ListBean> listBeans,int position) {
	  String title = listBeans.get(position).getTitle();
	  String content = listBeans.get(position).getValue();
	  tvSignTitle.setText(title);
	  //将还款银行卡脱敏
	  if ("还款银行卡".equals(title)){
		tvSignContent.setText(DesensitizationUserInfoUtil.dealBankNumber(content));
	  }else{
		tvSignContent.setText(content);
	  }

	}
  }

  class MyViewHolder1 extends RecyclerView.ViewHolder {
	TextView tvSignTitle;
	TextView tvSignContent;
	TextView tvSignTip;

	public MyViewHolder1(View itemView) {
	  super(itemView);
	  tvSignTitle = (TextView) itemView.findViewById(R.id.tv_confirm_sign_title);
	  tvSignContent = (TextView) itemView.findViewById(R.id.tv_confirm_sign_content);
	  tvSignTip = (TextView) itemView.findViewById(R.id.tv_confirm_sign_tip);
	}

	/**
	 * Shows title, value and tip exactly as given, with no masking step, even for the title that
	 * setData0 masks.
	 */
	public void setData1(List<ConfirmSignInfoBean.ListBean> listBeans,int position) {
	  String title = listBeans.get(position).getTitle();
	  String content = listBeans.get(position).getValue();
	  String tip = listBeans.get(position).getTip();
	  tvSignTitle.setText(title);
	  tvSignContent.setText(content);
	  tvSignTip.setText(tip);
	}
  }
}
