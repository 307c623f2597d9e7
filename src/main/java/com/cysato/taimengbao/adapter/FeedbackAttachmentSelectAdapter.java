/*
 * Shows feedback image slots: filled slots load with Glide, and a blank slot shows the "+" icon.
 * Tapping a filled slot opens the preview, tapping the blank slot posts a "select" event, and the
 * close icon posts a "delete" event. Both events use TAG_FEEDBACK_RESOLVE_ATTACHMENT with the
 * fixed type "1". notifyChanged strips blanks and appends one "+" slot while there are fewer than
 * six images.
 */
package com.cysato.taimengbao.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysato.events.NoticeEvent;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.utils.GeneralUtils;
import com.cysato.taimengbao.utils.TakePhotoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackAttachmentSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity context;

    public FeedbackAttachmentSelectAdapter(Activity context) {
        super(R.layout.item_fp_attachment_select, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView imageView = holder.getView(R.id.iv_attachment_fp);
        if (GeneralUtils.isNotNullOrZeroLength(s)) {
            Glide.with(mContext)
                    .load(s)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.iv_add);
        }

        ImageView iv_close = holder.getView(R.id.iv_attachment_fp_close);

        // There is no detail mode here: the close icon depends only on whether the slot holds an
        // image.
        if (GeneralUtils.isNotNullOrZeroLength(s)) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }

        //对于照片的选择，和照片上传成功后，点击到一个页面放大预览
        imageView.setOnClickListener(view -> {
            if (GeneralUtils.isNotNullOrZeroLength(s)) {
                //预览
                TakePhotoHelper.openPreview(context, holder.getAdapterPosition(), getAdapterData());

            } else {
                //选择图片(点 "+" 加图片)
                EventBus.getDefault().post(new NoticeEvent("TAG_FEEDBACK_RESOLVE_ATTACHMENT",
                        "select", "1", holder.getAdapterPosition(), getAdapterData()));
            }
        });
        iv_close.setOnClickListener(view -> {
            List<String> list = getData();
            // Removes the tapped entry from the list that getData returns, then posts the
            // blank-free remainder together with the tapped position.
            list.remove(holder.getAdapterPosition());
            list = removeNullStr(list);
            EventBus.getDefault().post(new NoticeEvent("TAG_FEEDBACK_RESOLVE_ATTACHMENT",
                    "delete", "1", holder.getAdapterPosition(), list));

        });
    }

    public List<String> getAdapterData(){
        List<String> list = getData();
        // A new filtered list, so the "+" placeholder never reaches the preview or the events.
        return removeNullStr(list);
    }

    public void notifyChanged(List<String> list) {
        Log.i("VVVVVVVVVV--4",list.toString());

        list = removeNullStr(list);

        // With five images a sixth "+" slot is added, giving six slots; with six images none is
        // added, so no more can be picked.
        if (list.size() < 6) {
            list.add("");
        }
        setNewData(list);
    }

    /**
     * Keeps order, drops entries that GeneralUtils.isNotNullOrZeroLength rejects, and returns a
     * new list that callers may extend.
     */
    private List<String> removeNullStr(List<String> list) {
        List<String> filterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (GeneralUtils.isNotNullOrZeroLength(list.get(i))) {
                filterList.add(list.get(i));
            }
        }
        return filterList;
    }
}
