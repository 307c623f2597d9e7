/*
 * Lists company files page by page in a pull-to-refresh list, and lets the user download each file
 * in a background thread, resume it later and open it in another app. getNetData fetches a page,
 * and showNetDate turns each entry into a MaterialInfoEntity, restoring its saved state and path
 * from MaterialInfoDao by id. The adapter's clicks reach onClickStart, onClickContinue and
 * onClickLook. A DownLoadFileTask writes the file under Config.FILEPATH, keeps the shared entity's
 * byte position and progress current, and records its state through the DAO. The thread sends
 * messages to handler so the list is refreshed on the main thread, and onDestroy marks running
 * downloads paused, which ends their read loops.
 */
package com.cysato.taimengbao.fragment.news;

import android.annotation.SuppressLint;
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

@EFragment(R.layout.fragment_news_company_magazine_layout)
public class NewsCompanyMagzineFragment extends Fragment implements NewsMaterialListAdapter.DownloadListener, PullToRefreshBase.OnRefreshListener2 {
    @ViewById
    TextView tvMsg;
    @ViewById
    PullToRefreshListView lvTrainingMaterial;
    private NewsMaterialListAdapter newsMaterialListAdapter;
    /**
     * The adapter shows this list, and each download thread updates the same entity object it took
     * from the list by position.
     */
    private ArrayList<MaterialInfoEntity> materialInfoEntities;
    // 是否还有下一页（即是否还有更多数据）
    private boolean hasNextPage = false;
    // 当前页数
    private int currentPage = 1;

    @AfterViews
    void init(){

        // The null checks keep the list and adapter when the view is recreated, and only the new
        // list view is attached; the old rows remain until page 1 arrives and showNetDate replaces
        // them.
        if (materialInfoEntities==null){
            materialInfoEntities=new ArrayList<>();
        }

        if (newsMaterialListAdapter==null){
            newsMaterialListAdapter = new NewsMaterialListAdapter(getActivity(),materialInfoEntities);
        }
        newsMaterialListAdapter.setOnDownloadListener(this);
        lvTrainingMaterial.setAdapter(newsMaterialListAdapter);
        lvTrainingMaterial.setOnRefreshListener(this);
        currentPage = 1;
        hasNextPage = false;
        getNetData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        hasNextPage = false;
        // Clearing here empties the list while page 1 loads; showNetDate would clear it again
        // anyway, because currentPage is 1.
        materialInfoEntities.clear();
        newsMaterialListAdapter.notifyDataSetChanged();
        getNetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // showNetDate adds the items of the page it gets below the rows already shown.
        currentPage++;
        getNetData();
        // currentPage is lowered again straight away because getNetData has already copied the
        // raised value; currentPage advances only once that page parses, so a failed pull-up
        // repeats the same page.
        currentPage--;
    }

    @Override
    public void onClickStart(int position) {
        // position indexes materialInfoEntities directly, and the thread also takes its entity
        // from the list at that position when it is constructed.
        String fileUrl = materialInfoEntities.get(position).getFileUrl();
        Thread downLoadFileTask = new DownLoadFileTask(fileUrl, position);
        downLoadFileTask.start();
        // Storing the entity lets showNetDate restore its state and path by id on later loads, and
        // the thread updates this same row as it runs.
        new MaterialInfoDao(getActivity()).addMaterialInfoToDB(materialInfoEntities.get(position));
    }

    @Override
    public void onClickPause(int position) {

    }

    @Override
    public void onClickLook(int position) {
        //查看手机上的文档
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String filePath = materialInfoEntities.get(position).getFilePath();
        File file = new File(filePath);
        // The MIME type comes from the file extension, with PDF as the default; for example,
        // "notes.docx" gives application/msword, and an unlisted ".zip" falls back to
        // application/pdf.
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
        Uri uri ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyProvider.getUriForFile(Objects.requireNonNull(getActivity()),
                    "com.cysato.taimengbao.my.fileprovider",
                    file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // startActivity throws when no app can handle the type, and the user then sees a toast
        // instead of a crash.
        try {
            intent.setDataAndType(uri, type);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShortToast(Objects.requireNonNull(getActivity()), "当前手机不支持打开此种类型文件");
            e.getMessage();
        }
    }

    @Override
    public void onClickContinue(int position) {
        // A fresh thread is started for the same row; resuming from the stored byte position is
        // decided inside the thread.
        String fileUrl = materialInfoEntities.get(position).getFileUrl();
        Thread downLoadFileTask = new DownLoadFileTask(fileUrl, position);
        downLoadFileTask.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the in-memory state to paused makes a running DownLoadFileTask leave its read
        // loop after its current buffer. The DB row keeps the byte position reached, so a later
        // continue can resume from it.
        for (MaterialInfoEntity materialInfoEntity: materialInfoEntities) {
            if ("下载中".equals(materialInfoEntity.getFileState())) {
                //正在执行下载动作
                //停止下载
                materialInfoEntity.setFileState("暂停");
                MaterialInfoDao materialInfoDao = new MaterialInfoDao(getActivity());
                materialInfoDao.upDateMaterialFileState(materialInfoEntity.getId(), "暂停",materialInfoEntity.getFilePositon());
            }
        }
    }

    //下载文件的线程
    private class DownLoadFileTask extends Thread {
        String fileUrl ;
        int position=0;
        /**
         * The entity is read from the list only once, here; clearing or reordering the list later
         * doesn't change which object this thread updates.
         */
        MaterialInfoEntity materialInfo;
        public DownLoadFileTask(String fileUrl, int position) {
            this.position = position;
            this.fileUrl = fileUrl;
            this.materialInfo = materialInfoEntities.get(position);
        }

        @Override
        public void run() {
            // The local name is the part of the URL after the last slash; for example,
            // ".../files/a.pdf" gives "a.pdf", which is saved as Config.FILEPATH + "/a.pdf".
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            File file = new File(Config.FILEPATH);
            if (!file.exists()) {
                file.mkdirs();
            }

            URL url = null;

            File file1 = new File(Config.FILEPATH + "/" +fileName);
            InputStream is = null;
            FileOutputStream fos = null;
            URLConnection urlConnection;

            try {
                if (!file1.exists()) {
                    file1.createNewFile();
                }
                url = new URL(fileUrl);
                urlConnection = url.openConnection();
                // The byte count carries on from the stored position if the server sends the rest.
                long filePositon = materialInfo.getFilePositon();
                // A Range request is sent only when the file on disk is exactly as long as the
                // stored position, so a file that was changed or removed since then is downloaded
                // again from the start.
                if (filePositon > 0 && file1.length() == filePositon) {
                    urlConnection.setRequestProperty("Range", "bytes=" + filePositon + "-");
                }
                is = urlConnection.getInputStream();
                // Resuming needs an HTTP 206 reply. Any other reply, such as 200 with the whole
                // file, resets the position to 0, and the output below is then opened without
                // append, which overwrites the old bytes.
                boolean resumed = filePositon > 0 && urlConnection instanceof HttpURLConnection
                        && ((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                if (!resumed) {
                    filePositon = 0;
                }

                long length = urlConnection.getContentLength();
                // Progress needs the total size. A missing or zero length throws below, and the
                // catch marks the row paused and tells the user.
                if (length > 0) {
                    // With a 206 reply the content length covers only the remaining bytes, so the
                    // stored position is added; for example, 6000 remaining after 4000 stored
                    // gives a total of 10000.
                    length = length + filePositon;
                    fos = new FileOutputStream(file1, resumed);
                    int len;
                    byte[] buf = new byte[1024];
                    double progress = 0;
                    final String id = materialInfo.getId();
                    //更新本地数据库
                    MaterialInfoDao materialInfoDao = new MaterialInfoDao(getActivity());
                    // The DB row is marked "下载中" before reading starts.
                    materialInfoDao.upDateMaterialFileState(id, "下载中");
                    while (((len = is.read(buf)) != -1)) {

                        fos.write(buf, 0, len);
                        filePositon = filePositon + len;
                        materialInfo.setFilePositon(filePositon);
                        // Progress is an integer percent: with a total of 10000 and a position of
                        // 4000 + 1024, 100 * 5024 / 10000 = 50. A message is sent only when the
                        // percent rises, so the list is refreshed at most 100 times per run.
                        if (progress < (100 * filePositon / length)) {
                            progress = (100 * filePositon / length);
                            materialInfo.setProgress((int) progress);
                            handler.sendEmptyMessage(0);
                        }

                        // The paused state is set from outside this thread, for example by
                        // onDestroy. The loop then ends after the buffer just written, and the
                        // position saved below becomes the resume point.
                        if ("暂停".equals(materialInfo.getFileState())) {
                            break;
                        }
                    }
                    // 读到流末尾即下载完成，否则是被暂停
                    if (len == -1) {
                        materialInfo.setFileState("已完成");
                        materialInfo.setFilePath(file1.getPath());
                        //更新本地数据库
                        materialInfoDao.upDateMaterialFileState(id, "已完成", file1.getPath());
                        handler.sendEmptyMessage(0);
                        // A PUT is built for the file's download URL on the server, using the
                        // entity's id.
                        final String url1 = MessageFormat.format("http://news-api.example/companyFiles/{0}/download", id);
                        new OkHttpRequest.Builder()
                                .url(url1)
                                .put();

                    } else {
                        //更新本地数据库
                        materialInfoDao.upDateMaterialFileState(id, "暂停",filePositon);
                    }
                } else {
                    throw new RuntimeException("无法获知文件大小");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The fragment may already be detached, so nothing is stored or shown without an
                // activity. Only a row still marked "下载中" is switched to paused, and it keeps the
                // position it reached for a later continue.
                Context context = getActivity();
                if (context != null && "下载中".equals(materialInfo.getFileState())) {
                    materialInfo.setFileState("暂停");
                    new MaterialInfoDao(context).upDateMaterialFileState(materialInfo.getId(), "暂停", materialInfo.getFilePositon());
                    handler.sendEmptyMessage(1);
                }
            } finally {
                // Both streams are closed whether the run finished, paused or failed.
                try {
                    if (is != null) {
                        is.close();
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
     * Both message codes refresh the list; 1 also tells the user that the download failed. The
     * download thread sends them so that the adapter is updated on the main thread.
     */
    @SuppressLint("HandlerLeak")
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
            }
        }
    };

    /**
     * 获取资讯列表数据
     */
    void getNetData() {

        RequestParams params = new RequestParams();
        params.add("type", 2);
        // The page is copied so the reply is matched to the page it asked for, even though
        // onPullUpToRefresh lowers currentPage again right away.
        final int page = currentPage;
        params.add("page", page);
        params.add("size", 15);

        new OkHttpRequest.Builder()
                .url("http://news-api.example/companyFiles")
                .params(params)
                .get(new BaseNetCallBack() {

                    @Override
                    public void onSuccess(Call call, String responseString) {
                        // lvTrainingMaterial is set to null in onDestroyView, so a reply that
                        // arrives late is ignored.
                        if (lvTrainingMaterial == null) {
                            return;
                        }

                        CompanyFilesEntity companyFilesEntity = null;
                        try {
                            Gson gson = new Gson();
                            companyFilesEntity = gson.fromJson(responseString, CompanyFilesEntity.class);
                        } catch (Exception e) {
                            // A reply that fails to parse keeps any rows already loaded and shows
                            // the message only when the list is empty.
                            if (materialInfoEntities.isEmpty()) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        if (companyFilesEntity != null) {
                            // currentPage is set before showNetDate because that method replaces
                            // the whole list when currentPage is 1.
                            currentPage = page;
                        }
                        showNetDate(companyFilesEntity);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the refresh indicator and sets the pull modes from the latest
                        // hasNextPage, but only while the view still exists.
                        if (lvTrainingMaterial == null) {
                            return;
                        }
                        lvTrainingMaterial.onRefreshComplete();
                        setMode();
                    }
                });

    }

    private void showNetDate(CompanyFilesEntity companyFilesEntity) {
        if (companyFilesEntity == null) {
            return;
        }
        // A page that is not the last one enables pull-up through setMode.
        hasNextPage = !companyFilesEntity.isLast();
        ArrayList<MaterialInfoEntity> materialInfoEntitiesTemp = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (CompanyFilesEntity.Content content : companyFilesEntity.getContent()) {
            MaterialInfoEntity mi = new MaterialInfoEntity();
            mi.setId(content.getId());
            // The date is printed as yyyy-MM-dd HH:mm:ss in the device's default time zone.
            String dateTime = simpleDateFormat.format(new Date(content.getCreateDate()));
            mi.setDateTime(dateTime);
            mi.setMaterialName(content.getTitle());
            mi.setFileUrl(content.getUrl());
            // Each entry needs one DAO lookup. A row stored earlier supplies its saved state and
            // file path; otherwise the entry starts as "未下载".
            MaterialInfoEntity materialInfoByID = new MaterialInfoDao(getActivity()).getMaterialInfoByID(content.getId());
            if (materialInfoByID != null) {
                mi.setFileState(materialInfoByID.getFileState());
                mi.setFilePath(materialInfoByID.getFilePath());
            } else {
                mi.setFileState("未下载");
            }

            mi.setMaterialType("公司内刊");
            materialInfoEntitiesTemp .add(mi);
        }
        // Page 1 replaces the list; a later page is added below it.
        if (materialInfoEntities!=null) {
            if (currentPage == 1) {
                materialInfoEntities.clear();
            }
            materialInfoEntities.addAll(materialInfoEntitiesTemp);
        }
        newsMaterialListAdapter.notifyDataSetChanged();
        lvTrainingMaterial.onRefreshComplete();
        if (newsMaterialListAdapter.getCount() == 0) {
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }

    private void setMode() {
        // BOTH adds pull-up for the next page; otherwise only pull-down refresh is offered.
        if (hasNextPage) {
            lvTrainingMaterial.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            lvTrainingMaterial.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
