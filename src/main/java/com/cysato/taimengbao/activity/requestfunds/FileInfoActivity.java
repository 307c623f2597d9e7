/*
 * Shows one of three fragments in R.id.content, chosen by the "carType" extra: "1" gives
 * NewCarFragment, "2" gives OldCarFragment, and any other value, including a missing extra, gives
 * ICBCFragment. onCreate either makes all three fresh or, when the activity is recreated, looks
 * them up by the tags "new", "old" and "icbc", which are the tags showView adds them under. init
 * runs once the views exist, reads the extras and replaces the content. getApplyNum returns the
 * applyNum that init reads.
 */
package com.cysato.taimengbao.activity.requestfunds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.fragment.requestfunds.ICBCFragment;
import com.cysato.taimengbao.fragment.requestfunds.NewCarFragment;
import com.cysato.taimengbao.fragment.requestfunds.OldCarFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_requestfunds_file)
public class FileInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.ivBack)
    ImageView ivBack;

    private Bundle savedInstanceState;
    private FragmentTransaction fragmentTransaction;
    private NewCarFragment newCarFragment;
    private OldCarFragment oldCarFragment;
    private ICBCFragment icbcFragment;
    private String applyNum;
    private String carType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // A null bundle means a first start, with no fragments kept by the fragment manager.
        if (savedInstanceState == null) {
            newCarFragment = new NewCarFragment();
            oldCarFragment = new OldCarFragment();
            icbcFragment = new ICBCFragment();
        } else {
            // findFragmentByTag returns null for a tag that was never added, so after recreation
            // usually only the fragment shown before is found; init's null checks cover the other
            // two.
            newCarFragment = (NewCarFragment) getSupportFragmentManager().findFragmentByTag("new");
            oldCarFragment = (OldCarFragment) getSupportFragmentManager().findFragmentByTag("old");
            icbcFragment = (ICBCFragment) getSupportFragmentManager().findFragmentByTag("icbc");
        }

    }

    @AfterViews
    void init() {
        initView();
        Intent intent = getIntent();
        applyNum = intent.getStringExtra("applyNum");
        carType = intent.getStringExtra("carType");
        // Example: carType "2" skips this branch, takes the next, and shows OldCarFragment tagged
        // "old"; carType null fails both equals checks and falls to ICBCFragment.
        if("1".equals(carType)){
            if (newCarFragment == null) {
                newCarFragment = new NewCarFragment();
            }
            showView(newCarFragment, "new");
        }else if("2".equals(carType)){
            if (oldCarFragment == null) {
                oldCarFragment = new OldCarFragment();
            }
            showView(oldCarFragment, "old");
        }else{
            if (icbcFragment == null) {
                icbcFragment = new ICBCFragment();
            }
            showView(icbcFragment, "icbc");
        }


    }

    private void initView() {
        ivBack.setOnClickListener(this);
        // The transaction is begun here and committed once in showView; because init calls
        // initView first, each run of init starts a fresh transaction before committing.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }


    @Override
    public void onClick(View v) {
        this.finish();
    }

    /**
     * replace removes whatever fragment is in R.id.content and adds this one under the given tag,
     * which is how onCreate finds it after recreation.
     */
    private void showView(Fragment fragment, String name) {
        fragmentTransaction.replace(R.id.content, fragment, name);
        fragmentTransaction.commit();
    }
    public String getApplyNum(){
        return applyNum;
    }
}
