/*
 * Supplies the pages of a rolling banner from the rollviewpager library, one full-size ImageView
 * per BannerContentDetailEntity showing its first image. A tap on a page routes by the entity's
 * id. Two fixed ids open NewCarActivity (with sxbUrl as an extra) and BilibiliWebActivity, and any
 * other id opens NewsCompanyNewsActivity_ with the id under "NewsId". setContext must be called
 * before pages are built, because both the Glide load and the click handlers use that context
 * rather than the container's.
 */
package com.cysato.taimengbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.BilibiliWebActivity;
import com.cysato.taimengbao.activity.newonline.newcar.NewCarActivity;
import com.cysato.taimengbao.activity.news.NewsCompanyNewsActivity_;
import com.cysato.taimengbao.entity.BannerContentDetailEntity;

import java.util.ArrayList;

public class MainTopRollAdapter extends StaticPagerAdapter {

    private ArrayList<BannerContentDetailEntity> imgList;
    private String sxbUrl;
    private Context context;

    public MainTopRollAdapter(ArrayList<BannerContentDetailEntity> imgList,String sxbUrl) {
        this.imgList = imgList;
        this.sxbUrl = sxbUrl;
    }

    /**
     * Replaces the list and the URL together, then notifies the pager so it rebuilds its pages.
     */
    public void setDataChanged (ArrayList<BannerContentDetailEntity> datas,String url){

        this.imgList = datas;
        this.sxbUrl = url;
        notifyDataSetChanged();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Each entity must have at least one image URL, since the first one is read without a size
        // check. The default head image appears only when loading fails.
        Glide.with(context).load(imgList.get(position).getImgUrls().get(0)).apply(new RequestOptions().error(R.mipmap.default_head)).into(view);
        // The id that chooses the target screen is captured when the page is built. The NewsId
        // extra, by contrast, reads imgList again at tap time.
        final String id = imgList.get(position).getId();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(id.equals("17680")) {
                    Intent intent = new Intent(context, NewCarActivity.class);
                    intent.putExtra("sxbUrl",sxbUrl);
                    context.startActivity(intent);
                } else if (id.equals("66666666")) {
                    Intent intent = new Intent(context, BilibiliWebActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewsCompanyNewsActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NewsId", imgList.get(position).getId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
        return view;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getCount() {
        return (imgList!=null)?imgList.size():0;
    }
}
