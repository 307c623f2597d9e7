/*
 * Shows attachment images as a three-column grid built from a list of path strings, and opens a
 * preview screen when one is tapped. getInstance hands out one shared instance, which onDestroy
 * releases. initView binds the RecyclerView, so it must run before upDateUI; initData then shows
 * an empty list. Each upDateUI call rebuilds imgList from the paths and installs a new adapter,
 * whose click handler sends imgList and the tapped position to the preview.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.newer.CompleteInfoPreviewImageActivity;
import com.cysato.taimengbao.adapter.completeinformation.CompInfoConfirmInfoAttachmentAdapter;
import com.cysato.taimengbao.fragment.ICBCCardOrders.BaseOrdersFragment;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.ui.GlideImageLoaderChiosePic;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ConfirmAttachFragment extends BaseOrdersFragment {
    private View view;

    @BindView(R.id.rv_compinfo_self)
    RecyclerView rvCompinfoSelf;
    Unbinder unbinder;

    private CompInfoConfirmInfoAttachmentAdapter attachmentAdapter;
    private static ConfirmAttachFragment confirmAttachFragment;
    private ArrayList<String> mfuList = new ArrayList<>();
    /**
     * ImageItem copies of the paths last passed to upDateUI, in the same order, so a tapped
     * adapter position picks the matching image in the preview.
     */
    private ArrayList<ImageItem> imgList = new ArrayList<>();

    /**
     * Creates one shared instance on first call. Every later caller gets the same fragment, along
     * with the lists it last held, until it is destroyed.
     */
    public static ConfirmAttachFragment getInstance() {
        if (confirmAttachFragment == null) {
            confirmAttachFragment = new ConfirmAttachFragment();
        }
        return confirmAttachFragment;
    }

    @Override
    public View initView() {
        view = View.inflate(mActivity, R.layout.fragment_compinfo_self, null);
        unbinder = ButterKnife.bind(this, view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvCompinfoSelf.setLayoutManager(gridLayoutManager);
        initImagePicker();
        return view;
    }

    @Override
    public void initData() {
        // Starting from a new empty list means the grid opens with no images until a caller passes
        // paths to upDateUI.
        mfuList = new ArrayList<>();
        upDateUI(mfuList);
    }

    //初始化
    private void initImagePicker() {
        // These settings go to the ImagePicker singleton, so they stay in force for any later
        // picker use until another screen overwrites them, as ItemPictrueFragment does with its
        // own limit.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderChiosePic());
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//不裁剪
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(99);//选中数量限制
    }

    //更新UI
    public void upDateUI(ArrayList<String> mPathList) {
        if (mPathList == null || mPathList.size() < 0) return;
        // Clearing first keeps imgList in step with mPathList; without it, earlier paths would
        // stay at the front and a tapped position would open the wrong image.
        imgList.clear();
        for (String path : mPathList) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = path;
            imgList.add(imageItem);
        }
        // The adapter gets mPathList itself while the preview reads imgList; both keep the same
        // order, so positions line up.
        attachmentAdapter = new CompInfoConfirmInfoAttachmentAdapter(getActivity(), mPathList);
        rvCompinfoSelf.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                //点击预览
                Intent intent = new Intent(getActivity(), CompleteInfoPreviewImageActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imgList);
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                intent.putExtra("from", "ConfirmAttachFragment");
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rvCompinfoSelf is null after this, so upDateUI must not run again until initView binds a
        // new view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this stops a destroyed older instance from clearing a newer shared one.
        if (confirmAttachFragment == this) {
            confirmAttachFragment = null;
        }
    }

}
