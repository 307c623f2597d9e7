/*
 * Shows an FAQ screen with categories on the left and question titles on the right, and shows a
 * tapped question in a dialog. initView requests the categories. The category callback flattens
 * first- and second-level entries into one list and loads the titles of the first second-level
 * entry. Tapping a second-level entry requests its titles, and tapping a title requests its
 * detail. Each request starts the loading dialog, which onFinish stops. Entity lists and name
 * lists are kept index-aligned, so a list position indexes the entity directly.
 */
package com.cysato.taimengbao.activity.question;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.entity.questions.QuestionsDetailBean;
import com.cysato.taimengbao.entity.questions.QuestionsListBean;
import com.cysato.taimengbao.entity.questions.QuestionsTitleBean;
import com.cysato.taimengbao.model.questions.QuestionsCategoryActivityContract;
import com.cysato.taimengbao.model.questions.QuestionsCategoryActivityModelImpl;
import com.cysato.taimengbao.model.questions.QuestionsDetailActivityContract;
import com.cysato.taimengbao.model.questions.QuestionsDetailActivityModelImpl;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题: 左侧问题分类(一级分类下列出二级分类), 右侧为所选二级分类下的问题标题,
 * 点标题查看问题详情; 右上角进入问题反馈。
 */
public class QuestionsActivity extends BaseAppActivity implements View.OnClickListener,
        QuestionsCategoryActivityContract.QuestionsCategoryActivityCallBack,
        QuestionsDetailActivityContract.QuestionsDetailActivityCallBack {

    private ImageView ivBack;
    private TextView tvFeedback;
    private ListView lvCategory;
    private ListView lvTitle;

    /**
     * Serves both the category list and the titles of one category, and reports back through this
     * activity's callbacks.
     */
    private QuestionsCategoryActivityContract.QuestionsCategoryActivityModel categoryModel;
    /**
     * Loads the detail of a single question.
     */
    private QuestionsDetailActivityContract.QuestionsDetailActivityModel detailModel;

    /**
     * All category entries in server order, with type 1 and other types mixed, aligned one-to-one
     * with categoryNames.
     */
    private final List<QuestionsListBean> categoryList = new ArrayList<>();
    private final List<String> categoryNames = new ArrayList<>();
    /**
     * Titles of the currently chosen second-level category, aligned one-to-one with titleNames.
     */
    private final List<QuestionsTitleBean> titleList = new ArrayList<>();
    private final List<String> titleNames = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;
    private ArrayAdapter<String> titleAdapter;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_questions_category;
    }

    @Override
    protected void initModelImpl() {
        // Both models get this activity as their callback target.
        categoryModel = new QuestionsCategoryActivityModelImpl(this);
        detailModel = new QuestionsDetailActivityModelImpl(this);
    }

    @Override
    protected void initBaseData() {
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvFeedback = (TextView) findViewById(R.id.tvFeedback);
        lvCategory = (ListView) findViewById(R.id.lvCategory);
        lvTitle = (ListView) findViewById(R.id.lvTitle);
        ivBack.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);

        // The adapters wrap the name lists themselves, so those lists are refilled in place and
        // notified, never replaced.
        categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryNames);
        lvCategory.setAdapter(categoryAdapter);
        titleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titleNames);
        lvTitle.setAdapter(titleAdapter);

        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categoryList directly because categoryNames is built in the
                // same order with one name per entry.
                QuestionsListBean bean = categoryList.get(position);
                // 一级分类只作标题, 点二级分类才查问题
                if (bean.getType() == 2) {
                    loadTitles(bean.getCategoryId());
                }
            }
        });
        lvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoadingUtils.init(QuestionsActivity.this).startLoadingDialog();
                // The question's problem id selects the detail, which arrives in
                // getQuestionsDetailInfoSuccess.
                detailModel.getData(titleList.get(position).getPROBLEM_ID(), QuestionsActivity.this);
            }
        });

        // Initial load; the titles follow on their own once the categories arrive.
        LoadingUtils.init(this).startLoadingDialog();
        categoryModel.getCategoryData(this);
    }

    /**
     * Shared by a category tap and the automatic first load, so both show the loading dialog.
     */
    private void loadTitles(String categoryId) {
        LoadingUtils.init(this).startLoadingDialog();
        categoryModel.getTitleData(categoryId, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(this, QuestionsFeedbackActivity.class));
                break;
        }
    }

    @Override
    public void getQuestionsCategoryInfoSuccess(List<QuestionsListBean> questionsCategoryList) {
        categoryList.clear();
        categoryNames.clear();
        // Holds only the first non-type-1 entry. It stays null when every entry is type 1, and
        // then no titles are loaded.
        String firstCategoryId = null;
        for (QuestionsListBean bean : questionsCategoryList) {
            categoryList.add(bean);
            // Type 1 shows its parent name as a heading; any other type shows its category name
            // indented by four spaces. For example, [type 1 "A", type 2 "a1", type 2 "a2"] gives
            // "A", "    a1", "    a2" and loads the titles of a1.
            if (bean.getType() == 1) {
                categoryNames.add(bean.getParentName());
            } else {
                categoryNames.add("    " + bean.getCategoryName());
                if (firstCategoryId == null) {
                    firstCategoryId = bean.getCategoryId();
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        // 默认展示第一个二级分类的问题
        if (firstCategoryId != null) {
            loadTitles(firstCategoryId);
        }
    }

    @Override
    public void getQuestionsTitleInfoSuccess(List<QuestionsTitleBean> questionsTitleList) {
        titleList.clear();
        titleNames.clear();
        // A null list just clears the titles.
        if (questionsTitleList != null) {
            for (QuestionsTitleBean bean : questionsTitleList) {
                titleList.add(bean);
                titleNames.add(bean.getTITLE());
            }
        }
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void getQuestionsDetailInfoSuccess(QuestionsDetailBean questionsDetailBean) {
        // A null detail opens no dialog.
        if (questionsDetailBean == null) {
            return;
        }
        // The dialog's one button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(questionsDetailBean.getTITLE())
                .setMessage(questionsDetailBean.getCONTENT())
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

    @Override
    public void onFinish() {
        // Stops the loading dialog started before each request.
        LoadingUtils.init(this).stopLoadingDialog();
    }
}
