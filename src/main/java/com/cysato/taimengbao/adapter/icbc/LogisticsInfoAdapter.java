/*
 * RecyclerView adapter for a courier tracking timeline, one row per express record. The first row
 * is drawn in the theme colour with a blue dot. Other rows get back the colours and dot the holder
 * captured from the layout when it was created. Each row's text joins the address and remark, and
 * the first mobile-number match in it becomes a clickable span handled by MyClickText.
 */
package com.cysato.taimengbao.adapter.icbc;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.control.ICBCcallPhone.MyClickText;
import com.cysato.taimengbao.entity.icbc.ICBCCardExpressEntity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsInfoAdapter extends RecyclerView.Adapter<LogisticsInfoAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<ICBCCardExpressEntity.DataBean> datas;

    public LogisticsInfoAdapter(Context mContext, ArrayList<ICBCCardExpressEntity.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout parameters apply while RecyclerView itself
        // attaches the view.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_logisticsinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips binding, leaving a recycled holder showing whatever it last
        // displayed.
        if (datas.get(position) != null){
            // Holders are reused, so the highlight given to position 0 would carry over to other
            // rows unless every other row restores the defaults saved in the ViewHolder
            // constructor.
            if (position == 0){
                holder.info.setTextColor(mContext.getResources().getColor(R.color.apptheme_color));
                holder.status.setTextColor(mContext.getResources().getColor(R.color.apptheme_color));
                holder.time.setTextColor(mContext.getResources().getColor(R.color.apptheme_color));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_point_blue);
                holder.ivPoint.setImageDrawable(drawable);
            }else{
                holder.info.setTextColor(holder.infoColors);
                holder.status.setTextColor(holder.statusColors);
                holder.time.setTextColor(holder.timeColors);
                holder.ivPoint.setImageDrawable(holder.defaultPoint);
            }
            String remark = datas.get(position).getRemark();
            // Plain concatenation, so a null address or remark appears as the text "null", e.g.
            // "Shanghai null".
            String info = datas.get(position).getAccept_address() + " " +remark ;
            // Matches an 11-digit number made of a three-character prefix from the listed ranges
            // followed by eight digits, e.g. "13812345678" matches as "138" plus "12345678".
            Pattern pattern = Pattern.compile("((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}");
            Matcher matcher = pattern.matcher(info);
            if (matcher.find()){
                SpannableStringBuilder span = new SpannableStringBuilder(info);
                // start+11 equals the match end because every alternative is three characters plus
                // eight digits. Only the first match in the text becomes clickable.
                span.setSpan(new MyClickText(mContext), matcher.start(), matcher.start()+11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.info.setText(span);
            }else{
                holder.info.setText(info);
            }
            // Set on every row because clickable spans in a TextView receive taps only with a link
            // movement method.
            holder.info.setMovementMethod(LinkMovementMethod.getInstance());
            // The status label is the same fixed text for every row, whatever the record contains.
            holder.status.setText("派送中");
            holder.time.setText(datas.get(position).getAccept_time());
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called on it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Captures each view's layout-defined text colours and dot drawable at creation, before any
     * binding changes them, so non-first rows can be reset to them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView info,status,time;
        ImageView ivPoint;
        ColorStateList infoColors,statusColors,timeColors;
        Drawable defaultPoint;
        public ViewHolder(View view) {
            super(view);
            info = view.findViewById(R.id.info);
            status = view.findViewById(R.id.status);
            time = view.findViewById(R.id.time);
            ivPoint = view.findViewById(R.id.iv_point);
            infoColors = info.getTextColors();
            statusColors = status.getTextColors();
            timeColors = time.getTextColors();
            defaultPoint = ivPoint.getDrawable();
        }
    }
}
