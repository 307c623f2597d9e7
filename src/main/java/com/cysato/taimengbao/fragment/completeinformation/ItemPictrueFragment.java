/*
 * Shows one attachment category's images as a three-column grid that sits inside an item of an
 * outer RecyclerView, and lets the user add photos by camera or album or open a preview and take
 * back the list it returns. Its data is the shared CompInfoActivity.attachmentBean: a category's
 * string list is copied into selImageList as ImageItems for display. Adding starts with a tap that
 * finds the outer item's index; the picker result is then shown at once, compressed and uploaded
 * file by file. Each successful upload appends the returned string to that category in
 * attachmentBean and refreshes both lists.
 */
package com.cysato.taimengbao.fragment.completeinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.newonline.completeinformation.CompInfoActivity;
import com.cysato.taimengbao.activity.newonline.completeinformation.MyImagePreviewDelActivity;
import com.cysato.taimengbao.adapter.completeinformation.ChiosePictrueAdapter;
import com.cysato.taimengbao.control.CompleteInfo.CompleteInfoControl;
import com.cysato.taimengbao.control.CompleteInfo.ICompInfoPostImg;
import com.cysato.taimengbao.entity.completeinformation.CompInfoBean2;
import com.cysato.taimengbao.helper.PhotoHelper;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.GlideImageLoaderChiosePic;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ItemPictrueFragment extends Fragment implements ChiosePictrueAdapter.OnRecyclerViewItemClickListener
        , ICompInfoPostImg {

    public final static String TAG = "";
    /**
     * onItemClick treats this position as the add tile rather than an image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The two request codes let onActivityResult tell a picker result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.rv_item_pictrue)
    RecyclerView rvItemPictrue;
    Unbinder unbinder;

    /**
     * Set in onCreate, before the view is built, because onCreateView and every later step use it
     * as the Context.
     */
    private Context mActivity;
    private RecyclerView rvParent;
    private RelativeLayout rlParent;
    private static ItemPictrueFragment itemPictrueFragment;
    private ChiosePictrueAdapter adapter;

    private int maxImgCount = 3;               //允许选择图片最大数
    private ArrayList<ImageItem> images = null;     //当前选择的所有图片
    private ArrayList<ImageItem> selImageList;      //当前adapter中的所有图片
    /**
     * Records the category upDateData displayed; uploads and the type check use
     * childAdapterPosition instead.
     */
    private int mPosition;
    /**
     * Index of the outer list item that holds this grid, refreshed by getChildPosition on every
     * tap; it selects the attachmentBean category for the type check, the preview extra and
     * uploads.
     */
    private int childAdapterPosition;
    ArrayList<CompInfoBean2.DataBean> mdata;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = View.inflate(mActivity, R.layout.fragment_item_pictrue, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // attachmentBean must already hold data when the activity is created; category 0 is shown
        // first.
        mdata = (ArrayList<CompInfoBean2.DataBean>) CompInfoActivity.attachmentBean.getData();
        upDateData(mdata, 0);
    }

    //更新数据
    public void upDateData(ArrayList<CompInfoBean2.DataBean> mdata, int position) {
        // Resets the picker limit to maxImgCount; goPickPictrue and goTakePictrue lower it again
        // before each pick.
        initImagePicker();
        mPosition = position;
        LogUtils.e("position = " + mPosition);
        // position must index mdata, and the cast needs the category's list to be an ArrayList at
        // runtime, or an exception is thrown.
        ArrayList<String> data = (ArrayList<String>) mdata.get(position).getData();
        // A new list each call, separate from the bean's strings, so picks added here leave
        // attachmentBean untouched until an upload succeeds.
        selImageList = new ArrayList<>();
        for (String data1 : data) {
            ImageItem item = new ImageItem();
            item.path = data1;
            selImageList.add(item);
        }

        adapter = new ChiosePictrueAdapter(mActivity, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvItemPictrue.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvItemPictrue.setHasFixedSize(true);
        adapter.setPicFragment(this);
        rvItemPictrue.setAdapter(adapter);
    }

    //初始化
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderChiosePic());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //跳转相机或相册
    private void chooseImg() {
        // Option order matters: index 0 goes to the camera and 1 to the album in the switch below.
        String[] names = {"拍照", "从相册选择"};
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity, names, null);
        actionSheetDialog.isTitleShow(false).show();
        actionSheetDialog.itemTextColor(getResources().getColor(R.color.colorPrimary));
        actionSheetDialog.cancelText(getResources().getColor(R.color.colorPrimary));
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: //拍照
                        goTakePictrue();
                        break;
                    case 1://选择文件
                        goPickPictrue();
                        break;
                }
                // The sheet closes after either choice.
                actionSheetDialog.dismiss();
            }
        });
    }


    //从相册中选择
    private void goPickPictrue() {
        // The limit is what is left of maxImgCount: with 1 image shown and a maximum of 3, up to 2
        // more can be picked.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(mActivity, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    //拍照
    private void goTakePictrue() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(mActivity, ImageGridActivity.class);
        // The only difference from goPickPictrue is this extra; both results return under
        // REQUEST_CODE_SELECT.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and the request code are both checked, so each result is handled only
        // when it comes from the screen this fragment opened for it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //选择照片的回调
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // The picks appear in the grid right away, before any upload has finished.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);    //设置数据刷新界面
                    LogUtils.e("mPosition = " + mPosition);
                    //压缩图片
                    ArrayList<File> files = new ArrayList<>();
                    // Only the images from this pick are compressed and posted. Each successful
                    // upload appends its returned address.
                    for (ImageItem imageItem : images) {
                        // Each picked image is compressed with bounds of 2560 and 1440 before
                        // upload.
                        File file = PhotoHelper.compressImage(imageItem.path, 2560, 1440);
                        files.add(file);
                    }
                    for (File file1 : files) {//将文件上传上去并且拿到返回的路径刷新数据
                        postImage(file1);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                //预览照片的回调
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview's list replaces the whole grid list; attachmentBean is left as
                    // it was.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    //上传图片
    private void postImage(File file) {
        // The upload keeps the category it was picked for, whatever is clicked before it ends.
        final int position = childAdapterPosition;
        CompleteInfoControl.getInstance().postImage(getActivity(), file, new ICompInfoPostImg() {
            @Override
            public void postImgSuccess(String response, int picType) {
                // picType is dropped; the captured category index is passed as index in its place.
                ItemPictrueFragment.this.postImgSuccess(response, position);
            }

            @Override
            public void postImgFailed(String response) {
                // Failures only show the message; the image stays in the grid.
                ItemPictrueFragment.this.postImgFailed(response);
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        LogUtils.e("position position = = " + position);
        if (position == IMAGE_ITEM_ADD) {
            //打开选择
            getChildPosition();
            // getChildPosition runs first so childAdapterPosition points at this grid's category
            // before its type is read.
            String type = CompInfoActivity.attachmentBean.getData().get(childAdapterPosition).getType();
            if (!TextUtils.isEmpty(type) && type.equals("6")) {//type为6时不可添加
                ToastUtil.showShortToast(getActivity(), "此附件不可添加");
                return;
            }
            chooseImg();
        } else {
            //打开预览
            getChildPosition();
            Intent intentPreview = new Intent(mActivity, MyImagePreviewDelActivity.class);
            // The adapter's current images go with the tapped position; the result comes back to
            // onActivityResult as REQUEST_CODE_PREVIEW.
            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) adapter.getImages();
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, imageItems);
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            intentPreview.putExtra("childAdapterPosition", childAdapterPosition);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }


    /**
     * Requires rvItemPictrue's parent to be a RelativeLayout inside a RecyclerView, or the casts
     * throw. If the layout is not an item of that list, getChildAdapterPosition gives
     * RecyclerView.NO_POSITION. tag1 is read only for the log.
     */
    private void getChildPosition() {
        rlParent = (RelativeLayout) rvItemPictrue.getParent();
        rvParent = (RecyclerView) rlParent.getParent();
        String tag1 = (String) rvParent.getTag();
        LogUtils.e("tag1 == " + tag1);
        childAdapterPosition = rvParent.getChildAdapterPosition(rlParent);
        LogUtils.e("childAdapterPosition == " + childAdapterPosition);
    }


    /**
     * 上传图片返回地址 返回地址保存并刷新数据
     */
    @Override
    public void postImgSuccess(String result, int index) {
        // index is the category the upload was picked for.
        saveAndShowData(result, index);
    }

    /**
     * rvParent was set by getChildPosition on the add tap that started this upload. Example: a
     * result for category 2 is appended to data.get(2), then the outer list and this grid are both
     * redrawn.
     */
    private void saveAndShowData(String result, int position) {
        List<CompInfoBean2.DataBean> data = CompInfoActivity.attachmentBean.getData();
        List<String> imgData = data.get(position).getData();
        imgData.add(result);
        data.get(position).setData(imgData);
        rvParent.getAdapter().notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void postImgFailed(String error) {
        // The error text from the upload is shown as is.
        ToastUtil.showShortToast(getActivity(), error);//显示toast
    }
}
