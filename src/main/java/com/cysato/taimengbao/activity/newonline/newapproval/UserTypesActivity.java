/*
 * Shows a list of customer types fetched through NewApprovalControl and opens CarTypesActivity for
 * the tapped type. onCreate starts the request and then reads userId and type from the launching
 * intent. Results arrive through the IGetCallback methods: a successful response is parsed with
 * Gson and shown in a RecyclerView, and failures become short toasts. The chosen type is passed on
 * together with the stored userId and type.
 */
package com.cysato.taimengbao.activity.newonline.newapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.activity.MainActivity_;
import com.cysato.taimengbao.adapter.newapproval.UserTypeAdapter;
import com.cysato.taimengbao.control.newapproval.IGetCallback;
import com.cysato.taimengbao.control.newapproval.NewApprovalControl;
import com.cysato.taimengbao.entity.newapproval.UserTypesEntity;
import com.cysato.taimengbao.interfaces.MyItemClickListener;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserTypesActivity extends BaseActivity implements IGetCallback {

  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.ivHome)
  ImageView ivHome;
  @BindView(R.id.rv_user_types)
  RecyclerView rvUserTypes;

  /**
   * Kept as a field so that the item click handler can index the same list that the adapter shows.
   */
  private List<String> applyType;
  private String userId;
  private String type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_types);
    ButterKnife.bind(this);
    // The request is started before the extras are read. The click handler reads userId and type
    // only when a row is tapped.
    initData();
    initView();
  }

  private void initView() {
    // getExtras returns null when the intent carries no extras, so the caller must always supply a
    // bundle with these keys.
    Bundle extras = getIntent().getExtras();
    userId = extras.getString("userId");
    type = extras.getString("type");
  }

  private void initData() {
    new NewApprovalControl();
    // This activity is both the context and the callback that receives the result.
    NewApprovalControl.getCustomerType(this, this);
  }

  @OnClick({R.id.ivBack, R.id.ivHome})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        finish();
        break;
      // Starts the main screen, then finishes this activity so that it is not left on the back
      // stack.
      case R.id.ivHome:
        startActivity(new Intent(UserTypesActivity.this, MainActivity_.class));
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void getSuccess(String response) {
    // A null or empty response is ignored and the user sees no message.
    if (!TextUtils.isEmpty(response)) {
      showUI(response);
    }
  }

  private void showUI(String response) {
    try {
      Gson gson = new Gson();
      UserTypesEntity userTypesEntity = gson.fromJson(response, UserTypesEntity.class);
      UserTypesEntity.DataBean userTypesEntityData = userTypesEntity.getData();
      // A response without a data object leaves the list empty and shows no toast either.
      if(userTypesEntityData == null) {
        return;
      }
      applyType = userTypesEntityData.getApplyType();

      LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
      rvUserTypes.setLayoutManager(layoutManager);
      // The cast assumes Gson built the list as an ArrayList. A ClassCastException is caught below
      // and shown as a failed load.
      UserTypeAdapter adapter = new UserTypeAdapter(this, (ArrayList<String>) applyType);
      rvUserTypes.setAdapter(adapter);

      adapter.setOnItemClickListener(new MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          // Ignores rapid repeated taps so that one selection does not open CarTypesActivity
          // twice.
          if(CommonUtils.isFastDoubleClick()) {
            return;
          }
          if(applyType == null || applyType.size() <= 0) {
            return;
          }
          // position is used directly as an index into applyType. For example, tapping the third
          // row passes applyType.get(2) as userType.
          String userType = applyType.get(position);
          Intent intent = new Intent(UserTypesActivity.this, CarTypesActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("userType", userType);
          bundle.putString("userId", userId);
          bundle.putString("type", type);
          intent.putExtras(bundle);
          startActivity(intent);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtil.showShortToast(this, "获取客户类型失败");
    }
  }

  @Override
  public void getFailed(String error) {
    // Both failure callbacks show the received text unchanged as a short toast.
    ToastUtil.showShortToast(this, error);
  }

  @Override
  public void getError(String msg) {
    ToastUtil.showShortToast(this, msg);
  }
}
