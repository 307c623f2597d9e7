/*
 * Shows a list titled as a ten-thousand-yuan quick calculation table, with four radio buttons that
 * each jump the list to one fixed row. Checking a button unchecks the previously checked one,
 * records the row index and posts a smooth scroll; when the list then comes to rest, the scroll
 * listener snaps to that row once with setSelection. The back arrow finishes the activity and the
 * right header icon is hidden.
 */
package com.cysato.taimengbao.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.CounterAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_counter_calculation)
public class CounterCalculationActivity extends BaseActivity implements AbsListView.OnScrollListener {

    @ViewById(R.id.conmmon_ImageView_left)
    ImageView conmmon_ImageView_left;
    @ViewById(R.id.conmmon_TextView_title)
    TextView conmmon_TextView_title;
    @ViewById(R.id.conmmon_ImageView_right)
    ImageView conmmon_ImageView_right;

    @AfterViews
    void init() {

        initView();

    }

    @ViewById
    ListView lv;

    void initView() {
        conmmon_ImageView_right.setVisibility(View.GONE);
        conmmon_TextView_title.setText("万元速算表");
        conmmon_ImageView_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each listener keeps its own button so the switch can map it to a row: rbTH 0, rbKY 1,
        // rbQS 2, rbMB 3.
        rbTH.setOnCheckedChangeListener(new CheckChange(rbTH));
        rbKY.setOnCheckedChangeListener(new CheckChange(rbKY));
        rbQS.setOnCheckedChangeListener(new CheckChange(rbQS));
        rbMB.setOnCheckedChangeListener(new CheckChange(rbMB));

        // rbTH is taken as the current choice, so the first check of another button unchecks it.
        back = rbTH;

        adapter = new CounterAdapter(this);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lv.setOnScrollListener(this);
    }

    /**
     * Set by a new selection and cleared by the first idle scroll state, so the snap happens once
     * per selection and ordinary user scrolling is left alone.
     */
    boolean isStart = false;

    public class CheckChange implements CompoundButton.OnCheckedChangeListener {
        private RadioButton button;

        public CheckChange(RadioButton button) {
            this.button = button;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button acts; unchecking back re-enters this listener with
            // isChecked false, which does nothing.
            if (isChecked) {
                if (back != null)
                    back.setChecked(false);
                isStart = true;

                switch (button.getId()) {
                    case R.id.rbTH:
                        position = 0;
                        goTo(position);
                        break;
                    case R.id.rbKY:
                        position = 1;
                        goTo(position);
                        break;
                    case R.id.rbQS:
                        position = 2;
                        goTo(position);
                        break;
                    case R.id.rbMB:
                        position = 3;
                        goTo(position);
                        break;
                }
                back = button;
            }

        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the smooth scroll ends, setSelection pins the chosen row; for example, after
        // tapping rbQS the list settles on row 2.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (isStart) {
                lv.setSelection(position);
                isStart = false;
            }
        }
    }

    CounterAdapter adapter;
    int position;
    RadioButton back;

    private void goTo(final int position) {
        // Posting defers the scroll until the list has handled its pending work; the offset 1
        // leaves the row one pixel below the list's top.
        lv.post(new Runnable() {
            @Override
            public void run() {
                lv.smoothScrollToPositionFromTop(position, 1);
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @ViewById
    RadioButton rbTH;
    @ViewById
    RadioButton rbKY;
    @ViewById
    RadioButton rbQS;
    @ViewById
    RadioButton rbMB;

}
