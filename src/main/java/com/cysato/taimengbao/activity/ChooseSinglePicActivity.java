/*
 * Lets the user pick one image from the device's images or take a new photo. The chosen image goes
 * to CutImageActivity for cropping, and the crop result is passed back to this activity's caller.
 * Images are read from MediaStore through an AsyncQueryHandler: the all-images query refills
 * allImages and adds new buckets to the shared PicConstant lists, while a per-bucket query only
 * refills allImages. The grid's first cell opens the camera, so grid position n maps to allImages
 * index n-1. A bottom window listing buckets switches between the two queries, and the camera
 * output path is kept in the saved state across recreation.
 */
package com.cysato.taimengbao.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.PicConstant;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.BucketNamesAdapter;
import com.cysato.taimengbao.adapter.ChooseSingleRecyclerAdapter;
import com.cysato.taimengbao.entity.ImageItem;
import com.cysato.taimengbao.ui.BottomWindow;
import com.cysato.taimengbao.ui.DividerGridItemDecoration;
import com.cysato.taimengbao.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *
 * 选择单张图片并裁剪
 */
public class ChooseSinglePicActivity extends BaseActivity implements View.OnClickListener {

    /** 图片grid控件 */
    private RecyclerView picGridv;
    /** 图片适配器 */
    private ChooseSingleRecyclerAdapter adapter;
    /** 所有的图片 */
    private ArrayList<ImageItem> allImages;
    /**
     * Wraps the bucket list view built in initView; the selector text shows it, and it is
     * dismissed after a pick or a tap on its root view.
     */
    private  BottomWindow bottomWindow;
    /** 异步查询Images的 */
    private AsyncQueryHandler queryHandler;

    /** 选择view */
    private TextView tvSelector;
    /** 文件夹选择对话框 */
    private Dialog buketSelecterDialog;
    private TextView tvShow;

    /** 照相图片路径 */
    private File createFile;

    /**
     * Bucket list: row 0 means all images, and row n maps to PicConstant.bucketImageItems index
     * n-1.
     */
    private ListView lv;
    private View rl_root;
    private ImageView backImgv;
    private int reqW;
    /**
     * When false, the next onResume skips the full requery; onActivityResult clears it, and
     * onResume sets it back to true.
     */
    private boolean resume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path if the activity was recreated while another app was in
        // front, so onActivityResult can still find the photo.
        String savedPath = savedInstanceState == null ? null : savedInstanceState.getString("createFile");
        if (savedPath != null) {
            createFile = new File(savedPath);
        }
        setContentView(R.layout.activity_pic_list);
        // Order matters: initData creates the adapter that initClick registers on, and initView
        // finds the views that both later steps use.
        initView();
        initData();
        initClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (createFile != null) {
            outState.putString("createFile", createFile.getAbsolutePath());
        }
    }

    protected void initView() {
        picGridv = (RecyclerView) findViewById(R.id.gv_piclist);
        tvShow = (TextView) findViewById(R.id.tv_show);
        tvShow.setVisibility(View.GONE);
        tvSelector = (TextView) findViewById(R.id.tv_selector);
        backImgv = (ImageView) findViewById(R.id.back_btn);

        // 选择文件夹对话框
        final View view = View.inflate(this, R.layout.activity_buketselector, null);
        lv = (ListView) view.findViewById(R.id.lv);
        rl_root = view.findViewById(R.id.rl_root);
        // This local adapter only lists bucket names and is separate from the image grid's adapter
        // field.
        BucketNamesAdapter adapter = new BucketNamesAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the "all" entry; other rows are offset by one into bucketImageItems,
                // matching the layout of the list.
                if (position == 0) {
                    queryAllPic();
                    tvSelector.setText("全部");
                } else {
                    String buketName = PicConstant.bucketImageItems.get(position - 1)
                            .getBucketName();
                    queryPicByName(buketName);
                    tvSelector.setText(buketName);
                }
                bottomWindow.dismiss();
            }
        });

        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomWindow.dismiss();
            }
        });
        bottomWindow = new BottomWindow(this, view);
    }

    protected void initData() {
        allImages = new ArrayList<ImageItem>();
        // Three-column grid of images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        picGridv.setLayoutManager(gridLayoutManager);
        picGridv.setHasFixedSize(true);
        //设置Item增加、移除动画
        picGridv.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        picGridv.addItemDecoration(new DividerGridItemDecoration(this));

        // The adapter is given allImages, which the query handler clears and refills in place.
        adapter = new ChooseSingleRecyclerAdapter(allImages, this);

        // The handler must exist before onResume calls queryAllPic.
        initQueryHandler();
    }

    @Override
    protected void onResume() {
        // The image list is requeried on every resume unless a result has just come back.
        if (resume) {
            queryAllPic(); // 查询全部图片
        }

        resume = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        for(ImageItem item: allImages){
            item.setCheck(false);
        }
        super.onDestroy();
    }

    protected void initClick() {
        tvSelector.setOnClickListener(this);
        tvShow.setOnClickListener(this);
        backImgv.setOnClickListener(this);

        adapter.setOnItemClickLitener(new ChooseSingleRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the camera cell, so image positions start at 1.
                if (position == 0) {
                    startCamera();
                } else { // 跳转到切图页面
                    Intent intent = new Intent(ChooseSinglePicActivity.this, CutImageActivity.class);
                    intent.putExtra("path", allImages.get(position-1).getPath());
                    // Request code 0; the cropper's reply is recognised by its resultCode, not by
                    // this code.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_selector: // 文件夹选择对话框

                bottomWindow.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        resume = false;
        // A PIC_FROM_CUT result is forwarded unchanged, with its data, to this activity's caller,
        // and the picker closes.
        if (resultCode == PicConstant.PIC_FROM_CUT) {
            setResult(PicConstant.PIC_FROM_CUT, data);
            finish();
        }
        // On return from the camera, the new file is scanned so it enters MediaStore, and the scan
        // callback reruns the all-images query. The cropper starts at once with the file path,
        // without waiting for the scan.
        if (requestCode == PicConstant.PIC_FORM_CAMERA && createFile.exists()) {
            // 如果是照相
            MediaScannerConnection.scanFile(ChooseSinglePicActivity.this, new String[] { createFile
                    .getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    queryAllPic();
                }
            });
            Intent intent = new Intent(ChooseSinglePicActivity.this, CutImageActivity.class);
            intent.putExtra("path", createFile.getAbsolutePath());
            startActivityForResult(intent, 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 文件夹选择对话框
     */
    private void showBuketSeleterDialog() {
        buketSelecterDialog = new Dialog(ChooseSinglePicActivity.this);

        // 去除默认标题
        buketSelecterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.activity_buketselector, null);
        buketSelecterDialog.setContentView(dialogLayout);
        Window window = buketSelecterDialog.getWindow();
        // 设置窗口显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom); // 设置窗口打开关闭的动画效果
        // 设置窗口透明
        window.setBackgroundDrawableResource(R.color.colorTransparent);
        // 将布局直接填充屏幕
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The width is set to MATCH_PARENT after the decor padding is cleared, so the bottom
        // dialog spans the full screen width.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        buketSelecterDialog.show();
    }

    /**
     * 开启相机,并且保存照片路径
     */
    public void startCamera() {
        // 创建文件保存路径Uri
        createFile = createFile();
        // 开启相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 若sd卡存在，指定照片输出位置
        if (FileUtils.isSdCardMounted()) {
            // When storage is mounted, the camera writes the full image to createFile. Otherwise
            // the intent has no output target, and the camera is still launched after the toast.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(createFile));
        } else { // 如果sd卡不存在
            Toast.makeText(ChooseSinglePicActivity.this,
                    R.string.img_list_SD_not_pre, Toast.LENGTH_SHORT).show();
        }
        startActivityForResult(intent, PicConstant.PIC_FORM_CAMERA);
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG stays literal, giving names of the form IMG_ followed by date and time to
        // the second; two photos taken in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private File createFile() {
        // Creates the PIC_PATH directory tree if it does not exist yet.
        File file = new File(PicConstant.PIC_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, getPhotoFileName());
    }

    /**
     * 查询所有图片
     */
    private void queryAllPic() {
        // Column order matters: for this token the handler reads index 0 as the bucket name and
        // index 1 as the path. Rows are sorted newest first by DATE_ADDED.
        String[] thumbColumns = { MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA };
        queryHandler.startQuery(PicConstant.BUKET_SELECTOR_ALL, null,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    /**
     * 查询指定相册中的图片
     */
    private void queryPicByName(String bucketName) {
        // Only the path column is queried, so the handler reads it at index 0.
        String[] thumbColumns = { MediaStore.Images.Media.DATA };
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
        // The bucket name is bound as a selection argument, not concatenated into the selection
        // text.
        String[] selectionArgs = { bucketName };
        queryHandler.startQuery(PicConstant.BUKET_SELECTOR_BY_NAME, null,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, thumbColumns, selection,
                selectionArgs, MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    /** 异步操作Handler */
    @SuppressLint("HandlerLeak")
    private void initQueryHandler() {
        queryHandler = new AsyncQueryHandler(getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
                // A null cursor leaves allImages untouched and only shows a toast.
                if (cursor != null) {
                    allImages.clear();
                    switch (token) {
                        case PicConstant.BUKET_SELECTOR_BY_NAME: //指定相册的图片
                            while (cursor.moveToNext()) {
                                // Per-bucket rows carry an empty bucket name, since the bucket
                                // column is not queried.
                                String buketName = "";
                                String path = cursor.getString(0);
                                ImageItem item = new ImageItem(buketName, path);
                                allImages.add(item);
                            }
                            // The per-bucket case notifies the adapter that is already attached,
                            // while the all-images case sets the adapter on the grid.
                            adapter.notifyDataSetChanged();
                            cursor.close();
                            break;
                        case PicConstant.BUKET_SELECTOR_ALL: //所有图片
                            while (cursor.moveToNext()) {
                                String buketName = cursor.getString(0);
                                String path = cursor.getString(1);
                                // The first row seen for each bucket name becomes that bucket's
                                // entry in the shared PicConstant lists; because rows come newest
                                // first, this is the bucket's most recent image. For example, rows
                                // A/p1, B/p2, A/p3 give bucket entries A/p1 and B/p2 and three
                                // items in allImages. Nothing here clears these lists, so later
                                // queries only add buckets not seen before.
                                if (!PicConstant.bucketNames.contains(buketName)) {
                                    PicConstant.bucketNames.add(buketName);
                                    ImageItem item = new ImageItem(buketName, path);
                                    PicConstant.bucketImageItems.add(item);
                                }
                                ImageItem item = new ImageItem(buketName, path);
                                allImages.add(item);
                            }
                            picGridv.setAdapter(adapter);
                            cursor.close();
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(ChooseSinglePicActivity.this, "cursor is null", Toast.LENGTH_SHORT)
                            .show();
                }
                // The cursor is already closed in each handled case before the super call.
                super.onQueryComplete(token, cookie, cursor);
            }
        };
    }
}
