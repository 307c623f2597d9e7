/*
 * Shows a three-column grid of picked attachment images, capped at maxImgCount in total. The user
 * can add more from the camera or gallery, or preview and delete existing ones. The adapter is
 * built over selImageList, and each picker or preview result rewrites that list and hands it back
 * through setImages. Adding goes through an action sheet that opens ImageGridActivity with the
 * remaining quota. Tapping an image opens MyImagePreviewDelActivity, and onActivityResult tells
 * the two paths apart by request code.
 */
package com.cysato.taimengbao.activity.newonline.completeinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.completeinformation.ChiosePictrueAdapter;
import com.cysato.ui.GlideImageLoaderChiosePic;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class ChiosePictrueActivity extends BaseActivity implements ChiosePictrueAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv_choise_pictrue)
    RecyclerView rvChoisePictrue;


    /**
     * Accumulates images across picks and is the list the adapter displays.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 9;               //允许选择图片最大数


    /**
     * onItemClick treats this position as the add tile rather than an image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Holds only the most recent result list; selImageList keeps the running total.
     */
    private ArrayList<ImageItem> images = null;     //当前选择的所有图片
    /**
     * 去选择图片的请求标识
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 请求预览图片标识
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ChiosePictrueAdapter adapter;  //适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chiose_pictrue);
        ButterKnife.bind(this);

        // initData must run before initView, because initView hands selImageList to the adapter
        // and would pass null otherwise.
        initImagePicker();
        initData();
        initView();
    }

    /**
     * ImagePicker.getInstance returns a shared instance, so these settings stay in effect for
     * later picker launches.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderChiosePic());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setCrop(false);                        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        // This is the initial limit of 9; each launch from the action sheet resets it to the
        // remaining quota.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制

    }

    private void initView() {
        tvTitle.setText("选择附件");

        adapter = new ChiosePictrueAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvChoisePictrue.setLayoutManager(new GridLayoutManager(this, 3));
        rvChoisePictrue.setHasFixedSize(true);
        rvChoisePictrue.setAdapter(adapter);
    }

    private void initData() {
        selImageList = new ArrayList<>();
    }

    private void chooseImg() {
        // Index 0 (camera) and index 1 (album) here match the cases in the click switch below.
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.cancelText(getResources().getColor(R.color.colorPrimary));

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:  //拍照
                        goTakePictrue();
                        break;
                    case 1:  //从相册选择
                        goPickPictrue();
                        break;
                }
                // The sheet is dismissed after any item click, whether or not a case matched.
                dialog.dismiss();
            }
        });
    }

    private void goPickPictrue() {
        // Only the remaining slots may be picked: with 4 images already chosen, the limit becomes
        // 9 - 4 = 5.
        ImagePicker.getInstance().setSelectLimit(maxImgCount -
                selImageList.size());               //选中数量限制

        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void goTakePictrue() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount -
                selImageList.size());               //选中数量限制
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The TAKE extra asks ImageGridActivity to open the camera directly instead of the gallery
        // grid.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a pick are appended to the list. Results from the preview replace the whole
        // list, because images may have been deleted there.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any real image position opens the preview with the full list and the tapped index, so
        // deletions come back through REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            //预览图片
            Intent intent = new Intent(this, MyImagePreviewDelActivity.class);
            // The list is cast to ArrayList so it can travel as a serializable extra.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            //打开选择,本次允许选择的数量
            chooseImg();
        }
    }


    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
