/*
 * Lists downloadable materials; each row shows a round progress bar, a name, a date and one of
 * four action layouts chosen by the item's file-state string. A tap on an action layout first
 * rewrites that item's state in the shared list, then redraws through notifyDataSetChanged, and
 * only then hands the row position to the DownloadListener. That listener is registered through
 * setOnDownloadListener and must be set before any row is clicked.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.MaterialInfoEntity;
import com.cysato.taimengbao.ui.RoundProgressBar;

import java.util.ArrayList;

public class NewsMaterialListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MaterialInfoEntity> materialInfoEntities;
    /**
     * Set only by setOnDownloadListener; every click handler calls it without a check.
     */
    private DownloadListener downloadListener;

    /**
     * Each callback receives the list position of the clicked row; start, continue and pause
     * arrive after the adapter has already changed that row's state.
     */
    public interface DownloadListener{
        void onClickStart(int position);
        void onClickContinue(int position);
        void onClickLook(int position);
        void onClickPause(int position);
    }

    public NewsMaterialListAdapter(Context context,ArrayList<MaterialInfoEntity> materialInfoEntities){
        this.context = context;
        this.materialInfoEntities = materialInfoEntities;
    }
    @Override
    public int getCount() {
        return materialInfoEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return materialInfoEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled through a ViewHolder stored as the view's tag, so the findViewById
        // lookups run only when a new row is inflated.
        ViewHolder viewHolder = null;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.news_material_item,null);
            viewHolder = new ViewHolder();
            viewHolder.roundProgressBar = convertView.findViewById(R.id.news_material_roundprogressBar);
            viewHolder.materialNameTv = convertView.findViewById(R.id.news_material_name_tv);
            viewHolder.materialTimeTv = convertView.findViewById(R.id.news_material_time_tv);
            viewHolder.materialStartLayout = convertView.findViewById(R.id.news_material_start_layout);
            viewHolder.materialContinueLayout = convertView.findViewById(R.id.news_material_continue_layout);
            viewHolder.materialLookLayout = convertView.findViewById(R.id.news_material_look_layout);
            viewHolder.materialProgressLayout = convertView.findViewById(R.id.news_material_progress_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // A reused view whose tag holds no holder is returned unbound.
        if (viewHolder==null){
            return convertView;
        }
        int progress = materialInfoEntities.get(position).getProgress();
        // A negative progress skips the update, e.g. -1 leaves the bar at the value the view last
        // showed.
        if (progress>=0){
            viewHolder.roundProgressBar.setProgress(progress);
        }

        viewHolder.materialNameTv.setText(materialInfoEntities.get(position).getMaterialName());
        viewHolder.materialTimeTv.setText(materialInfoEntities.get(position).getDateTime());

        // For each known state exactly one layout is made visible: "未下载" shows start, "下载中" shows
        // the progress layout, "已完成" shows look and "暂停" shows continue.
        String fileState = materialInfoEntities.get(position).getFileState();
        if ("未下载".equals(fileState)){
            viewHolder.materialStartLayout.setVisibility(View.VISIBLE);
            viewHolder.materialContinueLayout.setVisibility(View.GONE);
            viewHolder.materialLookLayout.setVisibility(View.GONE);
            viewHolder.materialProgressLayout.setVisibility(View.GONE);

        }
        if ("下载中".equals(fileState)){
            viewHolder.materialStartLayout.setVisibility(View.GONE);
            viewHolder.materialContinueLayout.setVisibility(View.GONE);
            viewHolder.materialLookLayout.setVisibility(View.GONE);
            viewHolder.materialProgressLayout.setVisibility(View.VISIBLE);
        }
        if ("已完成".equals(fileState)){
            viewHolder.materialStartLayout.setVisibility(View.GONE);
            viewHolder.materialContinueLayout.setVisibility(View.GONE);
            viewHolder.materialLookLayout.setVisibility(View.VISIBLE);
            viewHolder.materialProgressLayout.setVisibility(View.GONE);
        }
        if ("暂停".equals(fileState)){
            viewHolder.materialStartLayout.setVisibility(View.GONE);
            viewHolder.materialContinueLayout.setVisibility(View.VISIBLE);
            viewHolder.materialLookLayout.setVisibility(View.GONE);
            viewHolder.materialProgressLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so that a recycled row reports the position it
        // currently shows; position is final so the anonymous classes can capture it.
        viewHolder.materialStartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is changed before notifyDataSetChanged so the redraw shows the
                // progress layout at once; the listener is told only afterwards.
                materialInfoEntities.get(position).setFileState("下载中");
                notifyDataSetChanged();
                downloadListener.onClickStart(position);
            }
        });
        viewHolder.materialContinueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continuing from a pause takes the same path as a start and moves the row to
                // "下载中".
                materialInfoEntities.get(position).setFileState("下载中");
                notifyDataSetChanged();
                downloadListener.onClickContinue(position);
            }
        });
        viewHolder.materialLookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Viewing changes no state, so no redraw is needed.
                downloadListener.onClickLook(position);
            }
        });
        viewHolder.materialProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the progress layout pauses the row: it moves to "暂停" and redraws with
                // the continue layout.
                materialInfoEntities.get(position).setFileState("暂停");
                notifyDataSetChanged();
                downloadListener.onClickPause(position);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views; the field types must match the widgets in news_material_item,
     * because findViewById's result is cast to them on assignment.
     */
    private class ViewHolder{
        public RoundProgressBar roundProgressBar;
        public TextView materialNameTv;
        public TextView materialTimeTv;
        public LinearLayout materialStartLayout;
        public LinearLayout materialContinueLayout;
        public LinearLayout materialLookLayout;
        public RelativeLayout materialProgressLayout;
    }

    public void setOnDownloadListener(DownloadListener downloadListener){
        this.downloadListener = downloadListener;
    }
}
