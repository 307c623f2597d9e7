/*
 * Shows saved credit-investigation records from CreaditDao in an ExpandableListView and lets the
 * user open, add or delete them; records are grouped by a shared update-time prefix. The annotated
 * view fields are filled by the CreditInvestigationCameraActivity_ subclass before initView runs.
 * initView wires the listeners and an adapter over the shared creditGroup list. Each onResume
 * reloads the database in a background task and rebuilds creditGroup through getCreditGroup.
 * Deleting a child removes its image files, then its list entry, then its database row.
 */
package com.cysato.taimengbao.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.CreditAdapter;
import com.cysato.taimengbao.db.CreaditDao;
import com.cysato.taimengbao.entity.CreditDetailEntity;
import com.cysato.taimengbao.entity.CreditGroupEntity;
import com.cysato.taimengbao.utils.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_credit_investigation)
public class CreditInvestigationCameraActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.img_head_left)
    ImageView img_head_back;
    @ViewById(R.id.img_head_right)
    ImageView img_head_add;
    @ViewById(R.id.tv_head_right)
    TextView tv_head_right;
    @ViewById(R.id.linearLayout_data_empty)
    LinearLayout linearLayout_data_empty;
    @ViewById(R.id.bnt_add)
    Button bnt_add;
    @ViewById(R.id.expandableListView)
    ExpandableListView expandableListView;

    /**
     * The adapter and creditGroup are created once in initView; later loads change creditGroup in
     * place, so the adapter keeps the same list reference.
     */
    private CreditAdapter mCreditAdapter;
    private ArrayList<CreditGroupEntity> creditGroup;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen so that records saved in
        // CreditInvestigationAddActivity_ show up; initView has already run because the subclass
        // inflates the layout in onCreate.
        showData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left:
                finish();
                break;
            case R.id.img_head_right:
            // The header add icon and the empty-state button both open a blank add screen with no
            // extras.
            case R.id.bnt_add:
                startActivity(new Intent(CreditInvestigationCameraActivity.this, CreditInvestigationAddActivity_.class));
                break;
        }
    }

    @AfterViews
    void initView() {
        tv_head_right.setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        bnt_add.setOnClickListener(this);
        img_head_add.setOnClickListener(this);
        img_head_back.setOnClickListener(this);
        creditGroup = new ArrayList<>();
        mCreditAdapter= new CreditAdapter(this,creditGroup);
        expandableListView.setAdapter(mCreditAdapter);
        // No group indicator arrow is shown; together with the consuming group click listener
        // below, this means tapping cannot collapse a group.
        expandableListView.setGroupIndicator(null);
        expandableListView.setSelection(0);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so the list never toggles the group; showData
                // expands every group instead.
                return true;
            }
        });


        mCreditAdapter.setOnSwipeChildClickListener(new CreditAdapter.OnSwipeChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Ignores taps when nothing is loaded; otherwise the positions are assumed to be
                // valid for creditGroup.
                if(creditGroup.size()>0) {
                    Intent intent =new Intent(CreditInvestigationCameraActivity.this, CreditInvestigationAddActivity_.class);
                    Bundle bundle = new Bundle();
                    // The detail is passed under the key creditDetail; the cast to Serializable
                    // fails at runtime if the entity does not implement it.
                    bundle.putSerializable("creditDetail",(Serializable) creditGroup.get(groupPosition).getCreditDetail().get(childPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                return true;
            }

            @Override
            public void deleteClick(String id, int groupPosition, int childPosition) {
                //删除sd卡中的影像
                CreditDetailEntity creditDetail =creditGroup.get(groupPosition).getCreditDetail().get(childPosition);
                // Files are removed first, while the entity can still be reached through its
                // positions.
                deleteSDImg(creditDetail);
                // A group whose only child is deleted is dropped whole, so no empty date header
                // remains; otherwise only the child is removed and the children after it shift
                // down by one.
                if(creditGroup.get(groupPosition).getCreditDetail().size() ==1){
                    creditGroup.remove(groupPosition);
                }else{
                    creditGroup.get(groupPosition).getCreditDetail().remove(childPosition);
                }
                mCreditAdapter.notifyDataSetChanged();

                // When the last group is gone, the screen switches to the empty-state layout.
                if(creditGroup.size() ==0){
                    linearLayout_data_empty.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                }
                // The database row is deleted last, by the id the adapter passes in, and the DAO
                // is closed right away.
                CreaditDao dao =new CreaditDao(CreditInvestigationCameraActivity.this);
                dao.deleteCrediteById(id);
                dao.close();

            }
        });

    }

    /**
     * Deletes all twelve stored image paths of a record: the front, back and face images for each
     * of the plain, spouse, guarantor and together fields.
     */
    private void deleteSDImg(CreditDetailEntity creditDetail){
        FileUtils.deleteFile(creditDetail.getIdCardPostiveImg());
        FileUtils.deleteFile(creditDetail.getIdCardOppositeImg());
        FileUtils.deleteFile(creditDetail.getFaceImg());
        FileUtils.deleteFile(creditDetail.getSpouseIdCardPostiveImg());
        FileUtils.deleteFile(creditDetail.getSpouseIdCardOppositeImg());
        FileUtils.deleteFile(creditDetail.getSpouseFaceImg());
        FileUtils.deleteFile(creditDetail.getGuarantorFaceImg());
        FileUtils.deleteFile(creditDetail.getGuarantorIdCardOppositeImg());
        FileUtils.deleteFile(creditDetail.getGuarantorIdCardPostiveImg());
        FileUtils.deleteFile(creditDetail.getTogetherFaceImg());
        FileUtils.deleteFile(creditDetail.getTogetherIdCardOppositeImg());
        FileUtils.deleteFile(creditDetail.getTogetherIdCardPostiveImg());

    }

    private void showData() {

        new AsyncTask<Void, Integer, ArrayList<CreditDetailEntity>>() {
            @Override
            protected ArrayList<CreditDetailEntity> doInBackground(Void... params) {
                // Runs on the background thread; the DAO is opened and closed inside this call.
                CreaditDao dao = new CreaditDao(CreditInvestigationCameraActivity.this);
                ArrayList<CreditDetailEntity> list = dao.query();
                dao.close();
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<CreditDetailEntity> list) {
                super.onPostExecute(list);
                // An empty result only switches to the empty-state layout; creditGroup is not
                // cleared in that branch.
                if (list.size() > 0) {
                    creditGroup.clear();
                    // Clearing and then calling addAll keeps the adapter's list object.
                    creditGroup.addAll(getCreditGroup(list));
                    mCreditAdapter.notifyDataSetChanged();
                    linearLayout_data_empty.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);
                    // Expands every group so that all children are visible at once.
                    for (int i = 0; i < creditGroup.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }else{

                    linearLayout_data_empty.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                }

            }
        }.execute();

   }
   /**
    * Builds groups from consecutive entries only, so it relies on dao.query() returning records
    * ordered by update time. For example, prefixes A, A, B, A give three groups: [A,A], [B], [A].
    * Each update time needs at least 11 characters, or substring throws.
    */
   private ArrayList<CreditGroupEntity> getCreditGroup(ArrayList<CreditDetailEntity> list){
       ArrayList<CreditGroupEntity> creditGroup =new ArrayList<>();
       for (int i=0;i<list.size();i++) {
           // Resets each entry's isOpen flag to false before the entry reaches the adapter.
           list.get(i).isOpen = false;
           // The first entry always starts a group; the last branch does the same when the prefix
           // differs from the previous entry's prefix.
           if(i ==0){
               CreditGroupEntity entity =new CreditGroupEntity();
               entity.setCreditDetail(new ArrayList<CreditDetailEntity>());
               entity.setDateTime(list.get(i).getUpdateTime().substring(0,11));
               entity.getCreditDetail().add(list.get(i));
               creditGroup.add(entity);
           }else if(list.get(i).getUpdateTime().substring(0,11).equals(list.get(i-1).getUpdateTime().substring(0,11))){
               // An entry with the same prefix as the previous one is appended to the most
               // recently added group.
               creditGroup.get(creditGroup.size()-1).getCreditDetail().add(list.get(i));
           }else {
               CreditGroupEntity entity =new CreditGroupEntity();
               entity.setCreditDetail(new ArrayList<CreditDetailEntity>());
               entity.setDateTime(list.get(i).getUpdateTime().substring(0,11));
               entity.getCreditDetail().add(list.get(i));
               creditGroup.add(entity);
           }
       }
       return creditGroup;

   }

}
