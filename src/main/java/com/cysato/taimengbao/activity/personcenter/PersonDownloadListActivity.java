/*
 * Lists downloaded materials read from a local database and deletes the ones the user checks.
 * onCreate builds the views and starts QueryDownloadListTask, which reads the records off the main
 * thread and either attaches the adapter or shows the empty-list text. The top-right checkbox
 * checks or unchecks every row. The delete button gathers the checked entities into checkedDatas
 * and starts DelDownloadListTask, which removes each file and its database row in the background,
 * then drops the rows from datas and tells the adapter. Both tasks are kept in fields so onDestroy
 * can cancel whichever is still running.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.PersonCenterDownloadAdapter;
import com.cysato.taimengbao.db.MaterialInfoDao;
import com.cysato.taimengbao.entity.DownLoadInfoEntity;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


public class PersonDownloadListActivity extends BaseActivity implements View.OnClickListener {

	private ImageView conmmon_ImageView_left;
	private TextView  tvDownloadNull, tvCancel, tvDel;
	private RecyclerView downloadList;
	private View viewBottom;
	private TextView conmmon_TextView_title;

	/**
	 * Starts empty and is replaced by the query result in QueryDownloadListTask.onPostExecute,
	 * which also hands it to the adapter; deletions remove entries from this list before notifying
	 * the adapter.
	 */
	private ArrayList<DownLoadInfoEntity> datas = new ArrayList<>();
	/**
	 * Keys are the positions in datas at the moment delete was pressed. The map is rebuilt from
	 * the current checked items each time delete is pressed.
	 */
	private HashMap<Integer,DownLoadInfoEntity> checkedDatas = new HashMap<>();
	private PersonCenterDownloadAdapter adapter;
	public CheckBox cbTopRight;
	private ArrayList<DownLoadInfoEntity> checkedItems;
	/**
	 * Kept only so onDestroy can cancel the task.
	 */
	private AsyncTask<Void, Integer, ArrayList<DownLoadInfoEntity>> qureDownloadListTask;
	private AsyncTask<Void, Integer, Boolean> delDownLoadListTask;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_center_download);
		initView();
		// The loading dialog is opened in the task's onPreExecute and closed in its onPostExecute.
		qureDownloadListTask = new QueryDownloadListTask().execute();
	}

	private void initView(){
		conmmon_TextView_title = (TextView) findViewById(R.id.conmmon_TextView_title);
		conmmon_ImageView_left = (ImageView) findViewById(R.id.conmmon_ImageView_left);
		cbTopRight = (CheckBox) findViewById(R.id.cb_top_right);
		tvDownloadNull = (TextView) findViewById(R.id.tv_person_center_download_null);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvDel = (TextView) findViewById(R.id.tv_del);
		viewBottom = findViewById(R.id.view_bottom);
		conmmon_TextView_title.setText(R.string.person_download_title);
		conmmon_ImageView_left.setOnClickListener(this);
		downloadList = (RecyclerView) findViewById(R.id.recy_person_center_download);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		downloadList.setLayoutManager(layoutManager);
		downloadList.setItemAnimator(new DefaultItemAnimator());

		tvCancel.setOnClickListener(this);
		tvDel.setOnClickListener(this);
		cbTopRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If every row is already checked, all are unchecked; otherwise, including a
				// partial selection, all are checked. For example, with 3 rows of which 2 are
				// checked, isAllCheck is false and all 3 end up checked.
				if(isAllCheck()){
					for (int i = 0; i < datas.size(); i++) {
						datas.get(i).setChecked(false);
					}
				}else {
					for (int i = 0; i < datas.size(); i++) {
						datas.get(i).setChecked(true);
					}
				}
				// A full refresh lets every visible row redraw its checkbox state.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.conmmon_ImageView_left:
				finish();
				break;
			case R.id.tv_cancel:
				// Leaves edit mode, then hides the bottom bar and the select-all checkbox.
				adapter.isEdit(false);
				adapter.notifyDataSetChanged();
				hideBottomViewAndTop();
				break;
			case R.id.tv_del:

				doWithDel();

				break;
			default:

				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (qureDownloadListTask != null) {
			// cancel(true) also interrupts a doInBackground that is already running.
			qureDownloadListTask.cancel(true);
		}

		if (delDownLoadListTask != null) {
			delDownLoadListTask.cancel(true);
		}
	}

	/**
	 * Returns true for an empty list, because the loop never runs.
	 */
	public boolean isAllCheck(){
		for (int i=0;i<datas.size();i++){
			if(!(datas.get(i).isChecked()))
				return false;
		}
		return true;
	}

	private void doWithDel(){

		checkedItems = new ArrayList<>();
		checkedDatas.clear();
		// Records each checked entity under its current index; unchecked rows are left out.
		for(int i=0;i<datas.size();i++){
			DownLoadInfoEntity entity = datas.get(i);
			if(entity.isChecked()){
				checkedDatas.put(i,entity);
			}
		}

		// The background delete only starts when at least one row is checked.
		if (checkedDatas.size()>0){
			delDownLoadListTask = new DelDownloadListTask().execute();
		}else {
			Toast.makeText(this,R.string.person_download_del_null,Toast.LENGTH_SHORT).show();
		}

	}

	private class DelDownloadListTask extends AsyncTask<Void,Integer,Boolean>{

		@Override
		protected Boolean doInBackground(Void... params) {
			// HashMap iteration order is unspecified, so entries are not processed in list order.
			// Each file is deleted before its database row, and only the result of deleteByID is
			// kept in flag.
			Iterator iterator = checkedDatas.entrySet().iterator();
			boolean flag = false;
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				FileUtils.deleteFile(((DownLoadInfoEntity)entry.getValue()).getFilePath());
				MaterialInfoDao materialInfoDao = new MaterialInfoDao(PersonDownloadListActivity.this);
				flag = materialInfoDao.deleteByID(((DownLoadInfoEntity)entry.getValue()).getId());
				// stop at the first record that could not be deleted
				if (!flag) {
					return false;
				}
			}

			// Only reached when every deleteByID returned true, and doWithDel never starts the
			// task with an empty map, so this returns true here.
			return flag;
		}

		@Override
		protected void onPreExecute() {
			LoadingUtils.init(PersonDownloadListActivity.this).startLoadingDialog();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			LoadingUtils.init(PersonDownloadListActivity.this).stopLoadingDialog();
			super.onPostExecute(result);
			// On failure datas and checkedDatas are left as they were and only the failure toast
			// is shown.
			if(result){
				Iterator iterator = checkedDatas.entrySet().iterator();
				while (iterator.hasNext()){
					Map.Entry entry = (Map.Entry) iterator.next();
					// Looks up the entity's current index, so earlier removals in this loop do
					// not shift which entity is removed or which row is notified.
					int position = datas.indexOf(entry.getValue());
					datas.remove(position);
					adapter.notifyItemRemoved(position);
					// Rebinds the rows after the removed one so they pick up their new positions.
					// Example: with 5 rows, removing index 1 leaves 4, and the range (1, 3) covers
					// the rows now at indexes 1 to 3.
					adapter.notifyItemRangeChanged(position,datas.size()-position);
					// Removing through the iterator empties checkedDatas as the rows are dropped,
					// so it is empty after a successful delete.
					iterator.remove();
				}

				// Once the last row is gone, the empty text is shown and the edit controls are
				// hidden.
				if(datas.size()==0){
					tvDownloadNull.setVisibility(View.VISIBLE);
					hideBottomViewAndTop();
				}
				Toast.makeText(PersonDownloadListActivity.this,R.string.person_download_del_success,Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(PersonDownloadListActivity.this,R.string.person_download_del_fail,Toast.LENGTH_SHORT).show();
			}

		}
	}

	public void showBottomViewAndTop(){
		viewBottom.setVisibility(View.VISIBLE);
		cbTopRight.setVisibility(View.VISIBLE);
	}

	public void hideBottomViewAndTop(){
		viewBottom.setVisibility(View.GONE);
		// INVISIBLE keeps the checkbox's space in the layout, while the bottom bar uses GONE and
		// gives its space up.
		cbTopRight.setVisibility(View.INVISIBLE);
	}

	private class QueryDownloadListTask extends AsyncTask<Void,Integer,ArrayList<DownLoadInfoEntity>>{

		@Override
		protected ArrayList<DownLoadInfoEntity> doInBackground(Void... params) {
			return new MaterialInfoDao(PersonDownloadListActivity.this).getDownloadInfoList();
		}

		@Override
		protected void onPreExecute() {
			LoadingUtils.init(PersonDownloadListActivity.this).startLoadingDialog();
		}

		@Override
		protected void onPostExecute(ArrayList<DownLoadInfoEntity> result) {
			super.onPostExecute(result);
			LoadingUtils.init(PersonDownloadListActivity.this).stopLoadingDialog();
			// When the result is null or empty, no adapter is attached and only the empty text is
			// shown.
			if(result!=null && result.size()>0){
				datas =  result;
				adapter = new PersonCenterDownloadAdapter(PersonDownloadListActivity.this, datas);
				downloadList.setAdapter(adapter);
			}else {
				tvDownloadNull.setVisibility(View.VISIBLE);
			}
		}

	}

}
