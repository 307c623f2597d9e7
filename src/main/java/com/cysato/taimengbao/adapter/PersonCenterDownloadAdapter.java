/*
 * Lists download records in a RecyclerView and switches between a browse mode and an edit mode
 * held in isEdit. In browse mode, tapping a row opens its file as a PDF through an ACTION_VIEW
 * intent. A long press switches to edit mode, redraws every row and asks the hosting
 * PersonDownloadListActivity to show its edit views. In edit mode, each row's checkbox toggles the
 * entity's checked flag and keeps the activity's top-right select-all checkbox in step. The
 * context passed in must be that activity, because the listeners cast it to that class.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.personcenter.PersonDownloadListActivity;
import com.cysato.taimengbao.entity.DownLoadInfoEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * 个人中心-下载记录
 */
public class PersonCenterDownloadAdapter extends RecyclerView.Adapter<PersonCenterDownloadAdapter.ViewHolder>{

	private ArrayList<DownLoadInfoEntity> mlist;
	private Context mContext;
	/**
	 * Edit-mode flag. It stays false until isEdit(true) is called or a row is long-pressed.
	 */
	private boolean isEdit;
	
	public PersonCenterDownloadAdapter(Context context,ArrayList<DownLoadInfoEntity> mlist){
		this.mContext = context;
		this.mlist = mlist;
	}
	
	/**
	 * 设置是否为编辑状态 true可编辑
	 * @param isEdit
	 */
	public void isEdit(boolean isEdit){
		// Only stores the flag. Rows already on screen change only after the caller calls
		// notifyDataSetChanged.
		this.isEdit = isEdit;
	}
	@Override
	public PersonCenterDownloadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_person_center_download,null));
	}

	@Override
	public void onBindViewHolder(final PersonCenterDownloadAdapter.ViewHolder holder,final int position) {
		final DownLoadInfoEntity downloadItem = mlist.get(position);

		// Row text is a 1-based number plus the material name, so position 0 shows "1," followed
		// by the name.
		holder.tvContent.setText((position+1)+","+downloadItem.getMaterialName());
		
		if(downloadItem.isChecked()){
			holder.checkbox.setChecked(true);
		}else{
			holder.checkbox.setChecked(false);
		}
		
		if(isEdit){
			holder.checkbox.setVisibility(View.VISIBLE);
			holder.ivLeft.setVisibility(View.GONE);
			// Clearing the click listener stops a tap from opening the file while rows are being
			// selected.
			holder.itemView.setOnClickListener(null);
		}else{
			holder.checkbox.setVisibility(View.INVISIBLE);
			holder.ivLeft.setVisibility(View.VISIBLE);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					Uri uri = Uri.fromFile(new File(downloadItem.getFilePath()));
					intent.setDataAndType(uri, "application/pdf");

					mContext.startActivity(intent);

				}
			});
		}
		
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(!isEdit){
					isEdit(true);
					notifyDataSetChanged();
					((PersonDownloadListActivity)mContext).showBottomViewAndTop();
				}
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
		
		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadItem.setChecked(!downloadItem.isChecked());
				// After the flip, the select-all box is checked only when the activity reports
				// every item as checked.
				if(((PersonDownloadListActivity)mContext).isAllCheck()){
					((PersonDownloadListActivity)mContext).cbTopRight.setChecked(true);
				}else{
					((PersonDownloadListActivity)mContext).cbTopRight.setChecked(false);
				}
				// Redraws just this row, using the position captured when the row was bound.
				notifyItemChanged(position);
			}
		});
		
	}

	@Override
	public int getItemCount() {
		return mlist==null?0:mlist.size();
	}
	
	class ViewHolder extends RecyclerView.ViewHolder{
		
		TextView tvContent;
		ImageView ivLeft;
		CheckBox checkbox; 
		
		public ViewHolder(View itemView) {
			super(itemView);
			tvContent = (TextView) itemView.findViewById(R.id.tv_content);
			ivLeft = (ImageView) itemView.findViewById(R.id.iv_left);
			checkbox = (CheckBox) itemView.findViewById(R.id.cb);
		}

	}
}
