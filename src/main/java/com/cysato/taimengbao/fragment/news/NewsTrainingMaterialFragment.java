/*
 * Shows a paged list of training materials fetched from the company files endpoint, downloads each
 * file on a background thread with resume support, and opens downloaded files in another app.
 * getNetData requests a page, showNetDate merges each item with its stored download state from
 * MaterialInfoDao, and setMode enables pull-up paging only while more pages remain. The list
 * materialInfoEntities is shared by the adapter, the download threads and onDestroy. Download
 * threads change entities directly and post to handler, which refreshes the adapter on the
 * handler's thread. Download state is kept both in each entity and in the database, and the two
 * are updated together at pause, failure and completion.
 */
package com.cysato.taimengbao.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.api.okhttp.RequestParams;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.NewsMaterialListAdapter;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.db.MaterialInfoDao;
import com.cysato.taimengbao.entity.CompanyFilesEntity;
import com.cysato.taimengbao.entity.MaterialInfoEntity;
import com.cysato.taimengbao.utils.MyProvider;
import com.cysato.taimengbao.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 培训资料fragment：显示培训资料内容、下载培训资料，查看培训资料
 */
@EFragment(R.layout.fragment_news_training_material_layout)
public class NewsTrainingMaterialFragment extends Fragment implements NewsMaterialListAdapter.DownloadListener,PullToRefreshBase.OnRefreshListener2{
    @ViewById
    PullToRefreshListView lvTrainingMaterial;
    @ViewById
    TextView tvMsg;
    private NewsMaterialListAdapter newsMaterialListAdapter;
    /**
     * Backing list of the adapter; it is created once and changed in place, so the adapter's
     * reference stays valid.
     */
    private ArrayList<MaterialInfoEntity> materialInfoEntities;
    /**
     * Number of the last page that loaded successfully, starting at 1; getNetData sends this
     * value.
     */
    private int currentPage = 1;
    /**
     * Set from the response's last flag and read by setMode to decide whether pull-up loading is
     * allowed.
     */
    private boolean hasNextPage = false;
    @AfterViews
    void init() {
        // The list and adapter are created only once, so when the view is rebuilt the existing
        // items and adapter are reattached rather than replaced.
        if (materialInfoEntities == null) {
            materialInfoEntities = new ArrayList<>();
        }

        if (newsMaterialListAdapter == null) {
            newsMaterialListAdapter = new NewsMaterialListAdapter(getActivity(),materialInfoEntities);
        }
        newsMaterialListAdapter.setOnDownloadListener(this);
        lvTrainingMaterial.setAdapter(newsMaterialListAdapter);
        lvTrainingMaterial.setOnRefreshListener(this);
        // Paging is reset and the first page is reloaded each time the views are bound.
        currentPage = 1;
        hasNextPage = false;
        getNetData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        hasNextPage = false;
        // The list is cleared at once, so the user sees it empty while page 1 reloads; showNetDate
        // also clears it when currentPage is 1.
        materialInfoEntities.clear();
        newsMaterialListAdapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // getNetData copies currentPage into its own final variable before sending, so the value
        // is put back right after the call, and currentPage only moves forward in onSuccess once
        // the response parses. Example: on page 2 the request asks for page 3, currentPage returns
        // to 2, and it becomes 3 on success.
        currentPage = currentPage + 1;
        getNetData();
        currentPage = currentPage - 1;
    }

    @Override
    public void onClickPause(int position) {

    }

    @Override
    public void onClickStart(int position) {
        // Starts a new download thread for this row and records the entity in the database so its
        // state and position can be updated and restored later.
        String fileUrl = materialInfoEntities.get(position).getFileUrl();
        new DownLoadFileTask(fileUrl,position).start();
        MaterialInfoDao materialInfoDao = new MaterialInfoDao(getActivity());
        materialInfoDao.addMaterialInfoToDB(materialInfoEntities.get(position));
    }

    @Override
    public void onClickLook(int position) {
        // 获取Intent对象
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 设置Intent的category属性
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String filePath = materialInfoEntities.get(position).getFilePath();
        File file = new File(filePath);
        // The MIME type comes from the file extension; any extension not listed, such as .xlsx,
        // keeps this PDF default.
        String type = "application/pdf";
        if (filePath.endsWith(".pdf")) {
            type = "application/pdf";
        } else if (filePath.endsWith(".xls")) {
            type = "application/vnd.ms-excel";
        } else if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
            type = "application/msword";
        } else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith(".txt")) {
            type = "text/plain";
        }
        Uri uri = null;
        // SDK版本>=24时使用FileProvider提供文件Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyProvider.getUriForFile(Objects.requireNonNull(getActivity()), "com.cysato.taimengbao.my.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // startActivity throws when no installed app handles this type, and that case is reported
        // with a toast.
        try {
            intent.setDataAndType(uri, type);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortToast(Objects.requireNonNull(getActivity()),"当前手机不支持打开此种类型文件");
            e.getMessage();
        }

    }

    @Override
    public void onClickContinue(int position) {
        // Continues a paused download; DownLoadFileTask resumes from the entity's saved position
        // when the local file matches it.
        String fileUrl = materialInfoEntities.get(position).getFileUrl();
        new DownLoadFileTask(fileUrl,position).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Downloads still marked as in progress are switched to paused in both the entity and the
        // database; the running thread checks this state after each chunk, then stops and saves
        // its own position.
        for (MaterialInfoEntity materialInfo : materialInfoEntities){
            if ("下载中".equals(materialInfo.getFileState())){
                materialInfo.setFileState("暂停");
                MaterialInfoDao materialInfoDao = new MaterialInfoDao(getActivity());
                materialInfoDao.upDateMaterialFileState(materialInfo.getId(),"暂停",materialInfo.getFilePositon());
            }
        }
    }

    /**
     * Requests one page of 15 type-1 files for currentPage; the page number is copied into a final
     * local, so a later change to currentPage does not change which page this response commits.
     */
    void getNetData(){
        RequestParams params = new RequestParams();
        params.add("type",1);
        final int page = currentPage;
        params.add("page", page);
        params.add("size", 15);
        new OkHttpRequest.Builder().url("http://api.company.example/companyFiles")
                .params(params)
                .get(new BaseNetCallBack() {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The view fields are cleared when the view is destroyed, so a late
                        // response is dropped.
                        if (lvTrainingMaterial == null) {
                            return;
                        }
                        CompanyFilesEntity companyFilesEntity = null;
                        try {
                            companyFilesEntity = new Gson().fromJson(response, CompanyFilesEntity.class);
                        } catch (Exception e) {
                            // When the response cannot be parsed, the empty message appears only
                            // if nothing is listed yet; items already shown stay.
                            if (materialInfoEntities.isEmpty()) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        // The requested page number is committed only after a successful parse.
                        if (companyFilesEntity != null) {
                            currentPage = page;
                        }
                        showNetDate(companyFilesEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (lvTrainingMaterial == null) {
                            return;
                        }
                        // Stops the refresh spinner and updates the pull mode from hasNextPage
                        // when the request finishes.
                        lvTrainingMaterial.onRefreshComplete();
                        setMode();
                    }
                });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so download threads post
     * here instead of touching the adapter themselves. A what of 0 only refreshes the list; a what
     * of 1 refreshes it and shows a download-failed toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    newsMaterialListAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    newsMaterialListAdapter.notifyDataSetChanged();
                    if (getActivity() != null) {
                        ToastUtil.showShortToast(getActivity(), "下载失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Downloads one file on its own thread into Config.FILEPATH, updating the shared entity's
     * position, progress and state as it goes, and resumes with an HTTP Range request when it can.
     */
    private class DownLoadFileTask extends Thread{

        int position = 0;
        String fileUrl = "";
        MaterialInfoEntity materialInfo;

        public DownLoadFileTask(String fileUrl,int position){
            this.position = position;
            this.fileUrl = fileUrl;
            // Keeps the entity instance itself, so changes made here are seen by the adapter and
            // by onDestroy.
            this.materialInfo = materialInfoEntities.get(position);
        }
        public void run() {
            //获取文件名
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            //创建文件夹
            File filepath = new File(Config.FILEPATH);
            if (!filepath.exists()) {
                filepath.mkdirs();
            }
            File file = new File(Config.FILEPATH + "/" + fileName);
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                //创建URL对象
                URL url = new URL(fileUrl);
                //根据URL对象打开链接
                URLConnection urlConnection = url.openConnection();
                long lenStart = materialInfo.getFilePositon();
                // A Range request is sent only when a position was saved and the local file is
                // exactly that long, that is, when the bytes on disk match what was recorded.
                if (lenStart > 0 && file.length() == lenStart) {
                    urlConnection.setRequestProperty("Range", "bytes=" + lenStart + "-");
                }
                //创建输入流
                inputStream = urlConnection.getInputStream();
                // The download counts as resumed only if the server answered 206 Partial Content;
                // any other answer restarts the count at zero and overwrites the file instead of
                // appending.
                boolean resumed = lenStart > 0 && urlConnection instanceof HttpURLConnection
                        && ((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                if (!resumed) {
                    lenStart = 0;
                }
                // 取得数据大小
                long totalLen = urlConnection.getContentLength();
                // Without a positive length, progress cannot be computed; the exception falls into
                // the catch below, which marks the item paused.
                if (totalLen <= 0) {
                    throw (new RuntimeException("无法获知文件大小"));
                }
                // For a partial response the content length covers only the remaining bytes, so
                // the saved offset is added back. Example: 4000 bytes saved and 6000 returned give
                // a total of 10000.
                totalLen = totalLen + lenStart;

                fos = new FileOutputStream(file, resumed);

                byte[] buf = new byte[1024];
                String materialId = materialInfo.getId();
                MaterialInfoDao materialInfoDao = new MaterialInfoDao(getActivity());
                // The item is marked as downloading in the database before any data is read.
                materialInfoDao.upDateMaterialFileState(materialId,"下载中");
                int lenComplete = 0;
                int len = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    lenStart = lenStart+ len;
                    materialInfo.setFilePositon(lenStart);
                    // Progress is an integer percentage, and the UI is notified only when it
                    // rises, so about 100 refresh messages at most are sent. Example: at 5024 of
                    // 10000 bytes the progress is 50.
                    if (lenComplete < (int) ((100 * lenStart) / totalLen)) {
                        lenComplete = (int) ((100 * lenStart) / totalLen);
                        materialInfo.setProgress(lenComplete);
                        handler.sendEmptyMessage(0);
                    }
                    // Checked after every 1 KB chunk; once onDestroy or any other code sets the
                    // state to paused, the current byte position is saved so a later start can
                    // resume from it.
                    if ("暂停".equals(materialInfo.getFileState())) {
                        new MaterialInfoDao(getActivity()).upDateMaterialFileState(materialId,"暂停",lenStart);
                        return;
                    }
                }
                // Completion is recorded in both the entity and the database, together with the
                // local path that onClickLook opens.
                materialInfo.setFileState("已完成");
                materialInfo.setFilePath(file.getPath());
                new MaterialInfoDao(getActivity()).upDateMaterialFileState(materialId,"已完成",file.getPath());
                handler.sendEmptyMessage(0);
                // After the file is complete, issues a PUT to that file's download endpoint, keyed
                // by its id.
                String completeUrl = MessageFormat.format("http://api.company.example/companyFiles/{0}/download", materialId);
                new OkHttpRequest.Builder().url(completeUrl).put();
            } catch (Exception e) {
                e.printStackTrace();
                Context context = getActivity();
                // On failure the item is marked paused with its last saved position so it can be
                // continued, unless it had already completed or the fragment is detached.
                if (context != null && !"已完成".equals(materialInfo.getFileState())) {
                    materialInfo.setFileState("暂停");
                    new MaterialInfoDao(context).upDateMaterialFileState(materialInfo.getId(),"暂停",materialInfo.getFilePositon());
                    handler.sendEmptyMessage(1);
                }
            } finally {
                try {
                    // Streams are closed on every exit path, including the early return on pause.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Turns one page of the response into list entities, restoring download state and local path
     * from the database for ids stored before, then appends the page, or replaces the list when
     * currentPage is 1.
     */
    private void showNetDate(CompanyFilesEntity companyFilesEntity){
        if (companyFilesEntity == null){
            return;
        }
        hasNextPage = !(companyFilesEntity.isLast());
        ArrayList<MaterialInfoEntity> temp = new ArrayList<>();
        for (CompanyFilesEntity.Content content : companyFilesEntity.getContent()){
            MaterialInfoEntity materialInfoEntity = new MaterialInfoEntity();
            materialInfoEntity.setId(content.getId());
            String formatDate = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
            // createDate is treated as a millisecond timestamp and formatted in the device's
            // default time zone and locale.
            String date = sdf.format(new Date(content.getCreateDate()));
            materialInfoEntity.setDateTime(date);
            materialInfoEntity.setMaterialName(content.getTitle());
            materialInfoEntity.setFileUrl(content.getUrl());
            MaterialInfoDao materialInfoDao = new MaterialInfoDao(getActivity());
            MaterialInfoEntity  materialInfo = materialInfoDao.getMaterialInfoByID(content.getId());
            if (materialInfo!= null){
                materialInfoEntity.setFileState(materialInfo.getFileState());
                materialInfoEntity.setFilePath(materialInfo.getFilePath());
            }else {
                materialInfoEntity.setFileState("未下载");
            }
            materialInfoEntity.setMaterialType("培训资料");
            temp.add(materialInfoEntity);
        }
        if (materialInfoEntities!=null){
            if (currentPage == 1) {
                materialInfoEntities.clear();
            }
            materialInfoEntities.addAll(temp);
        }
        newsMaterialListAdapter.notifyDataSetChanged();
        lvTrainingMaterial.onRefreshComplete();
        // The empty message is shown only when the list is still empty after the merge.
        if (newsMaterialListAdapter.getCount() == 0){
            tvMsg.setVisibility(View.VISIBLE);
        }else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    private void setMode(){
        if (hasNextPage){
            // BOTH lets pull-up load the next page; with no more pages only pull-down refresh
            // remains.
            lvTrainingMaterial.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            lvTrainingMaterial.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
