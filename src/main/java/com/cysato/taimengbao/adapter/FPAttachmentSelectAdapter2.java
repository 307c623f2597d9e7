/*
 * Shows photo slots for one attachment category as a grid of thumbnails. Filled slots load their
 * URL or path with Glide, and blank slots show a "+" icon. Tapping a filled slot opens a preview.
 * Tapping a blank slot posts a "select" NoticeEvent, and the close icon posts a "delete"
 * NoticeEvent; both go over EventBus with the category and the list with blanks removed.
 * notifyChanged is how the data gets set: it strips blanks, appends at most one blank "+" slot
 * according to the category and edit mode, and hands the result to setNewData.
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

public class FPAttachmentSelectAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity context;
    private String type = "";
    /**
     * True for edit mode, which shows close icons and applies the per-category slot limits in
     * notifyChanged; false for detail mode.
     */
    private boolean modify;
    /**
     * Only TYPE_IDFRONT_BACK, TYPE_MENTOU and TYPE_YINGYE are compared with type in notifyChanged;
     * every other category, these three labels included, uses the default three-photo rule.
     */
    private final String TYPE_DIANNEI ="店内照";
    private final String TYPE_JINRONG ="金融宣传照";
    private final String TYPE_MENTOU ="门头照";
    private final String TYPE_JINGYING ="经营场所";
    private final String TYPE_YINGYE ="营业执照";
    private final String TYPE_IDFRONT_BACK ="身份证(正反)";

    public FPAttachmentSelectAdapter2(Activity context, String type, boolean modify) {
        super(R.layout.item_fp_attachment_select, null);
        this.context = context;
        this.type = type;
        this.modify = modify;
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
        if (!modify) {//详情
            iv_close.setVisibility(View.GONE);
        } else {//编辑
            // The close icon appears only on a filled slot in edit mode, so the "+" placeholder
            // can never be deleted.
            if (GeneralUtils.isNotNullOrZeroLength(s)) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }
        }

        //对于照片的选择，和照片上传成功后，点击到一个页面放大预览
        imageView.setOnClickListener(view -> {
            if (GeneralUtils.isNotNullOrZeroLength(s)) {
                //预览
               TakePhotoHelper.openPreview(context, holder.getAdapterPosition(), getAdapterData());

            } else {
                //选择图片(点 "+" 加图片)
                Log.i("VVVVVVVVVV--6", getAdapterData().toString());
                // Carries the tapped position and the blank-free list so the receiver knows which
                // slot was tapped and which photos already exist.
                EventBus.getDefault().post(new NoticeEvent("TAG_FP_RESOLVE_ATTACHMENT",
                        "select", type, holder.getAdapterPosition(), getAdapterData()));
            }
        });
        iv_close.setOnClickListener(view -> {
            //删除该图片
            List<String> list = getData();
            Log.i("VVVVVVVVVV--1",list.toString());
            // This removes from the list that getData returns, before the blank filter makes a
            // copy, and the event then reads holder.getAdapterPosition() again.
            list.remove(holder.getAdapterPosition());
            Log.i("VVVVVVVVVV--2",list.toString());
            list = removeNullStr(list);
            Log.i("VVVVVVVVVV--3",list.toString());
            EventBus.getDefault().post(new NoticeEvent("TAG_FP_RESOLVE_ATTACHMENT",
                    "delete", type, holder.getAdapterPosition(), list));

        });
    }

    public List<String> getAdapterData(){
        List<String> list = getData();
        // Returns a new filtered list, so the "+" placeholder never reaches the preview or the
        // posted events.
        return removeNullStr(list);
    }
    public void notifyChanged(List<String> list) {
        Log.i("VVVVVVVVVV--4", list.toString());
        // Filtering first keeps repeated calls from stacking placeholders: ["a", ""] becomes ["a"]
        // and then ["a", ""] again.
        list = removeNullStr(list);

        // For ID cards, [] gives ["", ""] and ["a"] gives ["a", ""]. For storefront or licence, []
        // gives [""] and a full slot adds nothing. For others, ["a", "b"] gives ["a", "b", ""]
        // while three photos get no "+", which caps the count at three.
        if (modify) {
            if (TYPE_IDFRONT_BACK.equals(type)) {
                //身份证两张
                if (list.size() == 0) {
                    list.add("");
                    list.add("");
                } else if (list.size() == 1) {
                    list.add("");
                }
            } else if (TYPE_MENTOU.equals(type)||TYPE_YINGYE.equals(type)) {
                //门头照，营业执照限制一张
                if (list.size() < 1) {
                    list.add("");
                }
            } else {
                //其他最多3张
                if (list.size() < 3) {
                    list.add("");
                }
            }
        } else {//详情
            // In detail mode an empty list still shows one blank slot, so the grid is never empty;
            // its close icon stays hidden.
            if (list.size() == 0) {
                list.add("");
            }
        }
        Log.i("VVVVVVVVVV--5", list.toString());
        setNewData(list);
    }

    /**
     * Keeps order, drops entries that GeneralUtils.isNotNullOrZeroLength rejects, and always
     * builds a new ArrayList, so callers can add placeholders without altering the input.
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
