/*
 * Supplies the questions layout to the base activity and leaves its data, model and view setup
 * hooks empty.
 */
package com.cysato.taimengbao.activity.question;

import com.cysato.base.BaseAppActivity;
import com.cysato.taimengbao.R;

public class QuestionsListActivity extends BaseAppActivity {

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_questions;
    }

    @Override
    protected void initBaseData() {

    }

    @Override
    protected void initModelImpl() {

    }

    @Override
    protected void initView() {

    }
}
