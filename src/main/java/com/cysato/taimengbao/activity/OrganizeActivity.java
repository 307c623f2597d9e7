/*
 * Shows the signed-in user's organisation and lets them add or ban sub-accounts and reset their
 * passwords. getOrganize fetches the list and stores the account type in type. getData refills
 * listInfo in place for OrganizeAdapter, and initData fills the header from the "personInfo"
 * intent extra. Adapter callbacks (delete, reset, add) and the add button open confirm or input
 * dialogs. These validate the input, then call banUserWx, updateUserWx or addUserWx. Adding or
 * banning a user calls getOrganize again, so the list and header are rebuilt after each change.
 */
package com.cysato.taimengbao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.OrganizeAdapter;
import com.cysato.taimengbao.entity.OrganizeInfoEntity;
import com.cysato.taimengbao.entity.OrganizeListEntity;
import com.cysato.taimengbao.entity.PersonInfoDetailEntity;
import com.cysato.taimengbao.entity.UserInPutEntity;
import com.cysato.taimengbao.entity.UserUpdateEntity;
import com.cysato.taimengbao.ui.swipeexpandablelistView.SwipeExpandableListView;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.ConvertUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 管理组织
 */
@EActivity(R.layout.activity_organize)
public class OrganizeActivity extends BaseActivity implements View.OnClickListener, OrganizeAdapter.OrganizeUpdate {

    @ViewById
    ImageView ivBack;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvCompany;
    @ViewById
    SwipeExpandableListView slv;
    @ViewById
    RoundedImageView ivHead;
    @ViewById
    TextView tvJinXiaoShang;
    @ViewById
    ImageView ivAdd;
    @ViewById
    RelativeLayout rlJXS;
    /**
     * Account type string from the server ("0", "1" or empty). It selects which list getData
     * builds, which child type the add button registers, and the label prefix in the header.
     */
    String type;
    /**
     * The same list instance is handed to OrganizeAdapter, so getData must clear and refill it in
     * place; assigning a new list would leave the adapter showing stale rows.
     */
    ArrayList<OrganizeInfoEntity> listInfo;
    OrganizeAdapter adapter;
    /**
     * Last error message from getOrganize. The add button toasts it when type is neither "0" nor
     * "1". It stays empty until a request fails.
     */
    String msg = "";

    @AfterViews
    void init(){
        initView();
        getOrganize();
    }

    /**
     * Runs once from init before the first request. It wires the click listeners and binds the
     * adapter to the shared list.
     */
    private void initView() {
        isShow = false;
        ivBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        rlJXS.setOnClickListener(this);
        listInfo = new ArrayList<>();
        adapter = new OrganizeAdapter(listInfo,this);
        slv.setAdapter(adapter);
        adapter.setOrganizeUpdate(this);
        // Starts empty so the equals checks in onClick work before any response arrives.
        type = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlJXS:
                // Each tap on the header row flips isShow and shows or hides the expandable list
                // to match.
                if (!isShow){
                    isShow = true;
                    slv.setVisibility(View.VISIBLE);
                }else{
                    isShow = false;
                    slv.setVisibility(View.GONE);
                }
                break;
            case R.id.ivAdd:
                // Type "0" registers a "1" child and type "1" registers a "2" child. In both cases
                // the current user's name is passed as the parent code.
                if (type.equals("0")) {
                    registerDialog("1",userName);
                } else if (type.equals("1")) {
                    registerDialog("2",userName);
                } else {
                    ToastUtil.showLongToast(OrganizeActivity.this,msg);
                }
                break;
        }
    }

    @Override
    public void delete(final String userName ,final int groupPosition, final int childPosition) {
        CommonUtils.showCommonDialog(this, "您确定要禁用?", R.string.online_apply_forbidden, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
                deleteUser(userName);
            }
        });
    }

    @Override
    public void delete(final String userName ,int position) {
        CommonUtils.showCommonDialog(this, "您确定要禁用?", R.string.online_apply_forbidden, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
                deleteUser(userName);
            }
        });
    }

    @Override
    public void reset(String userName) {
        resetDialog(userName);
    }

    @Override
    public void add(int position, String userName) {
        // Registers a "2" account whose parent is the row's userName, not the signed-in user.
        registerDialog("2",userName);
    }

    /**
     * Tracks whether the list is currently shown. initView starts it at false, and the rlJXS click
     * toggles it.
     */
    boolean isShow;
    /**
     * Signed-in user's name, set by initData. The add button passes it as the parent code for new
     * accounts.
     */
    String userName;

    private void initData(PersonInfoDetailEntity.PersonDetailEntity personInfo) {
        tvName.setText(personInfo.getName());
        tvCompany.setText(personInfo.getCompanyName());
        Glide.with(this).load(personInfo.getHeadImg()).apply(new RequestOptions().error(R.mipmap.default_head).placeholder(R.mipmap.default_head)).into(ivHead);
        this.userName = personInfo.getUsername();
        // The label prefix comes from getAccountType, so type must be numeric here. For example,
        // with type "1" the header shows the branch-office label followed by the username.
        if (!TextUtils.isEmpty(type)) {
            tvJinXiaoShang.setText(getAccountType(Integer.parseInt(type)) + personInfo.getUsername());
        } else {
            tvJinXiaoShang.setText(personInfo.getUsername());
        }
    }

    private void getOrganize() {
        // Shows the loading dialog, then GETs userWxList. On success the steps run in order: store
        // type, rebuild listInfo, pass type to the adapter, refresh it, then fill the header.
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://org.example/sysUsers/userWxList").get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                OrganizeListEntity entity = new Gson().fromJson(response, OrganizeListEntity.class);
                type = entity.getType();
                getData(type, entity);
                adapter.setType(type);
                adapter.notifyDataSetChanged();
                // Reads the "personInfo" extra on every successful load, so the launching intent
                // must always carry that serializable extra.
                Bundle extras = getIntent().getExtras();
                PersonInfoDetailEntity.PersonDetailEntity personInfo = (PersonInfoDetailEntity.PersonDetailEntity) extras.getSerializable("personInfo");
                initData(personInfo);
            }

            @Override
            public void onError(Call call, String msg) {
                super.onError(call, msg);
                // Only keeps the message for the add button; the list and header keep their
                // previous contents.
                OrganizeActivity.this.msg = msg;
            }
        });
    }

    private void getData(String type, OrganizeListEntity entity) {
        // An empty type maps to 2, which adds no rows; any other value must parse as an integer.
        int account = TextUtils.isEmpty(type) ? 2 : Integer.parseInt(type);
        // Clearing first keeps rows from piling up when getOrganize runs again after an add or
        // ban.
        listInfo.clear();
        switch (account) {
            case 0:
                listInfo.addAll(entity.getBranchOfficeList());
                ivAdd.setVisibility(View.GONE);
                break;
            case 1:
                // Team accounts come back as bare names. Each name is wrapped in an
                // OrganizeInfoEntity that has only the user name set.
                ArrayList<String> list = entity.getTeamList();
                for (int i = 0; i < list.size(); i++) {
                    OrganizeInfoEntity infoEntity = new OrganizeInfoEntity();
                    infoEntity.setUserName(list.get(i));
                    listInfo.add(infoEntity);
                }
                ivAdd.setVisibility(View.GONE);
                break;
            // Leaves listInfo empty after the clear, so the list shows nothing.
            case 2:
                ivAdd.setVisibility(View.GONE);
                break;
        }

    }

    private void addUser(String userName, String userType, String password, String phone, String upperUserCode) {
        // A blank password field is allowed by registerDialog, and a fixed default password is
        // sent in its place.
        if (TextUtils.isEmpty(password)) {
            password = "Leasing123";
        }
        LoadingUtils.init(this).startLoadingDialog();
        // The fifth argument is the parent account code, passed through from registerDialog's
        // userName.
        UserInPutEntity entity = new UserInPutEntity(phone, userName, userType, password, upperUserCode);
        new OkHttpRequest.Builder().url("https://org.example/sysUsers/addUserWx").jsonContent(entity).post(new BaseNetCallBack(OrganizeActivity.this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                ToastUtil.showLongToast(OrganizeActivity.this,"账号添加成功!");
                // Reloads the organisation so the new account shows up in the list.
                getOrganize();
            }
        });
    }

    private void resUser(String userCode, String passWord) {
        LoadingUtils.init(this).startLoadingDialog();
        UserUpdateEntity entity = new UserUpdateEntity(userCode, passWord);
        // Posts the user code and new password as JSON. On success it only shows a toast and does
        // not reload the list.
        new OkHttpRequest.Builder().url("https://org.example/sysUsers/updateUserWx").jsonContent(entity).post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                ToastUtil.showLongToast(OrganizeActivity.this,"重置密码成功!");
            }
        });
    }

    private void deleteUser(String userCode) {
        LoadingUtils.init(this).startLoadingDialog();
        new OkHttpRequest.Builder().url("http://org.example/sysUsers/banUserWx").addRequestParams("userCode", userCode).get(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                ToastUtil.showLongToast(OrganizeActivity.this, "禁用账户成功");
                // Reloads the list so the banned account's row is refreshed.
                getOrganize();
            }
        });
    }

    /**
     * Builds an untitled input dialog for a new account of userType under the parent userName.
     */
    private void registerDialog(final String userType, final String userName) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.view_register_dialog, null);
        final AppCompatEditText etUserName = (AppCompatEditText) view.findViewById(R.id.etUserName);
        final AppCompatEditText etPassWord = (AppCompatEditText) view.findViewById(R.id.etPassWord);
        final AppCompatEditText etPhone = (AppCompatEditText) view.findViewById(R.id.etPhone);
        TextView tvName = (TextView) view.findViewById(R.id.tvTitle);
        AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton btnConfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        // Type "1" uses the company title and any other type uses the team title, both formatted
        // with the parent name.
        if (userType.equals("1")) {
            tvName.setText(getString(R.string.organize_company,userName));
        } else {
            tvName.setText(getString(R.string.organize_team,userName));
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so on any failed check the toast shows and
                // the user must reopen the dialog and start again.
                dialog.dismiss();
                String name = etUserName.getText().toString();
                String password = etPassWord.getText().toString();
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"账户不能为空");
                } else if (!isName(name)){
                    ToastUtil.showLongToast(OrganizeActivity.this,"账户必须是字母数字组合");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"手机不能为空");
                } else if (password.length() != 0 && (password.length() < 8 || password.length() > 16)) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"密码位数在8位到16位之间");
                } else if (password.length() != 0 && !isNum(password)){
                    ToastUtil.showLongToast(OrganizeActivity.this,"密码必须是字母数字组合");
                } else if (phone.length() != 11) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"手机有误");
                } else {
                    addUser(etUserName.getText().toString(), userType, etPassWord.getText().toString(), etPhone.getText().toString(), userName);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width, height and gravity are set after show(), so the shown dialog is a fixed 350
        // (converted by ConvertUtils.toPx) wide and centred.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ConvertUtils.toPx(this, 350);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Password-reset dialog; the title shows the code of the account being reset.
     */
    private void resetDialog(final String userCode) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.view_reset_dialog, null);
        final AppCompatEditText etPassWord = (AppCompatEditText) view.findViewById(R.id.etPassWord);
        final AppCompatEditText etResetPassWord = (AppCompatEditText) view.findViewById(R.id.etResetPassWord);
        TextView tvName = (TextView) view.findViewById(R.id.tvTitle);
        AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton btnConfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        tvName.setText(userCode);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String password = etPassWord.getText().toString();
                String rePassword = etResetPassWord.getText().toString();
                // The checks run in order: both fields filled, fields equal, length 8 to 16, then
                // letters and digits mixed. The first failure toasts and stops.
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(rePassword)) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"密码不能为空");
                } else if (!password.equals(rePassword)) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"二次输入的密码前后不一致");
                } else if (password.length() < 8 || password.length() > 16) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"密码位数在8位到16位之间");
                } else if (!isNum(password)) {
                    ToastUtil.showLongToast(OrganizeActivity.this,"密码必须是字母数字组合");
                } else {
                    resUser(userCode, etPassWord.getText().toString());
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private boolean isNum(String str) {
        // Matches 8 to 16 ASCII letters or digits, and the lookaheads reject strings made only of
        // digits or only of letters. For example, "abc12345" passes, while "abcdefgh" and
        // "12345678" fail.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    private boolean isName(String str) {
        // Same mix rule as isNum but for 2 to 100 characters. For example, "a1" passes and "ab"
        // fails.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{2,100}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 获取当前账户类型
     */
    private String getAccountType(int type) {
        // Maps 0, 1 and 2 to header label prefixes; any other number gives an empty prefix.
        String account = "";
        switch (type) {
            case 0:
                account = "FP账号：";
                break;
            case 1:
                account = "分公司账号：";
                break;
            case 2:
                account = "团队账号：";
                break;
        }
        return account;
    }

}
