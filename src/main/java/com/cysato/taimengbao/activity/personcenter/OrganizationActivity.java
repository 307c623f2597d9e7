/*
 * Shows the logged-in user's account organization in a list and lets them add, reset or restrict
 * accounts under it. After views are injected, init builds the add-account dialog, the adapter and
 * a scroll listener, then loads the organization from the server. Adapter callbacks store the
 * chosen row's name in the shared userName field and open a dialog, whose confirm step posts to
 * the server. flag and userLevel, set by each successful load, decide which account type the
 * adapter shows, and a successful add triggers a reload.
 */
package com.cysato.taimengbao.activity.personcenter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.adapter.organization.OrganizationAdapter;
import com.cysato.taimengbao.entity.OrganizationOrderEntity;
import com.cysato.taimengbao.entity.UserUpdateEntity;
import com.cysato.taimengbao.entity.organization.InputUserEntity;
import com.cysato.taimengbao.utils.CommonUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.LogUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_organization_main)
public class OrganizationActivity extends BaseActivity implements View.OnClickListener,
        OrganizationAdapter.OnItemClickListener {

    @ViewById
    ImageView ivBack;
    @ViewById
    SearchView sv;
    @ViewById
    RecyclerView rvOrganization;
    @ViewById
    MyHorizontalScrollView hsView;
    @BindView(R.id.tv_jinyong)
    TextView tvJinyong;

    private OrganizationAdapter organizationOrderAdapter;
    /**
     * Holds at most one entity, because each successful load clears it and adds the single parsed
     * organization; the adapter reads this same list instance.
     */
    private ArrayList<OrganizationOrderEntity> organizationOrderEntities;
    /**
     * The add-account dialog. Each initDialog call replaces it, and username, etPassWord and
     * etResetPassWord always point into the newest one, which onClick reads.
     */
    private Dialog dialog;
    private EditText username;
    private EditText etPassWord;
    private EditText etResetPassWord;
    /**
     * Name from the most recent adapter callback; the add request, resetDialog, getAuth,
     * limitsDialog and updateAuth all read it after the user confirms.
     */
    private String userName;
    private String userLevel = "";
    /**
     * Counts successful organization loads. With userLevel "主账号" the adapter gets
     * setUserType(true) only when flag is 1, and with "子账号" it gets setUserType(false) only when
     * flag is not 1; other combinations leave the type as it was.
     */
    private int flag = 0;
    /**
     * While false, the next horizontal scroll is reverted once and the user type is applied again;
     * onExpend sets it back to false.
     */
    private boolean isHandChange = false;

    @AfterViews
    void init() {
        // Order matters: initView creates the dialog and its edit fields, and initData must create
        // the adapter before the scroll listener or getUsers' callback uses it.
        initView();
        initData();
        getUsers(true);
    }

    private void initView() {
        ButterKnife.bind(this);
        // Builds the add-account dialog up front so its EditText fields are non-null before any
        // confirm click; onAdd rebuilds it with the parent's name in the title.
        initDialog("");
        ivBack.setOnClickListener(this);
        // Both query callbacks return false, so SearchView keeps its default handling; a submitted
        // query is only logged.
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.i("Tavi", "onQueryTextSubmit: " + "查询的字段" + s);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        hsView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Example: after onExpend clears isHandChange, the first scroll event snaps the
                // view back to (oldx, oldy) and sets the flag. Later events, including any that
                // this scrollTo itself causes, then pass through untouched until the next expand.
                if (!isHandChange) {
                    isHandChange = true;
                    hsView.scrollTo(oldx, oldy);
                    // Applies the same flag and userLevel rule used after a load, so the adapter's
                    // account type is set again after the row expands.
                    if (flag == 1 && userLevel.equals("主账号")) {
                        organizationOrderAdapter.setUserType(true);
                    } else if (flag != 1 && userLevel.equals("子账号")) {
                        organizationOrderAdapter.setUserType(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Serves the back icon and both add-account dialog buttons, because initDialog registers
        // this activity as the buttons' listener.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_cancel_dialog: //取消
                dialog.dismiss();
                break;
            // Checks run in order and stop at the first failure: empty fields, mismatch, length
            // outside 8 to 16, then isNum. For example, "12345678" passes the length check but
            // fails isNum because it is all digits.
            case R.id.tv_confirm_dialog:
                // This local shadows the userName field, which keeps the parent account chosen in
                // onAdd; the text comes from the dialog most recently built by initDialog.
                String userName = username.getText().toString().trim();
                String password = etPassWord.getText().toString().trim();
                String confirmPassword = etResetPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    ToastUtil.showLongToast(this, "密码不能为空");
                } else if (!password.equals(confirmPassword)) {
                    ToastUtil.showLongToast(this, "二次输入的密码前后不一致");
                } else if (password.length() < 8 || password.length() > 16) {
                    ToastUtil.showLongToast(this, "密码位数在8位到16位之间");
                } else {
                    if (!isNum(password)) {
                        ToastUtil.showLongToast(this, "密码必须是字母数字组合");
                    } else {
                        doAddUser(userName, password, confirmPassword);
                    }
                }
                break;
        }
    }

    @Override
    public void onAdd(String userName) {
        // Stores the row's account name, which addSystemUser later sends together with the newly
        // typed name.
        this.userName = userName;
        initDialog(userName);
        dialog.show();
    }

    @Override
    public void onReset(String userName) {
        this.userName = userName;
        resetDialog();
    }

    @Override
    public void onLimits(String userName) {
        this.userName = userName;
        getAuth();
    }

    @Override
    public void onExpend() {
        // Re-arms the one-time scroll correction in the hsView listener.
        isHandChange = false;
    }

    private void initData() {
        organizationOrderEntities = new ArrayList<>();
        organizationOrderAdapter = new OrganizationAdapter(this, organizationOrderEntities);
        // Tells the RecyclerView that adapter content changes do not change its own size.
        rvOrganization.setHasFixedSize(true);
        rvOrganization.setNestedScrollingEnabled(false);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        rvOrganization.setAdapter(organizationOrderAdapter);
        // The activity receives onAdd, onReset, onLimits and onExpend from the adapter rows.
        organizationOrderAdapter.setOnItemClickListener(this);
    }

    /**
     * parentUserCode only fills the title, and an empty string gives a title with no name in it.
     * Both buttons reuse this activity's onClick, which tells them apart by id.
     */
    private void initDialog(String parentUserCode) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.view_edit_account_dialog, null);
        AppCompatButton tvCencel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton tvConfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        TextView title = (TextView) view.findViewById(R.id.title);
        username = (EditText) view.findViewById(R.id.username);
        etPassWord = (EditText) view.findViewById(R.id.etPassWord);
        etResetPassWord = (EditText) view.findViewById(R.id.etResetPassWord);
        title.setText("开设" + parentUserCode + "下级账户");

        tvCencel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        dialog.setContentView(view);
        // Touches outside the dialog do not close it; it closes through its buttons, back, or a
        // valid confirm in doAddUser.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void doAddUser(String userName2, String password, String confirmPassword) {
        // Repeats the empty and match checks already made in onClick and adds the check that a
        // name was typed. Only after all of them pass is the dialog closed and the request sent.
        if (TextUtils.isEmpty(userName2)) {
            ToastUtil.showShortToast(this, "请输入您的真实姓名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(this, "请输入您的密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showShortToast(this, "请输入您的确认密码");
        } else {
            if (!confirmPassword.equals(password)) {
                ToastUtil.showShortToast(this, "两次密码不一致,请重新输入");
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                addSystemUser(userName2, password);
            }
        }
    }

    private void addSystemUser(String userName2, String passWord) {
        LoadingUtils.init(this).startLoadingDialog();
        // The request body is built from the new password, the userName field recorded by onAdd,
        // and the typed name userName2.
        new OkHttpRequest.Builder().url("https://portal.example/sysUsers/addSysUser")
                .jsonContent(new InputUserEntity(passWord, userName, userName2))
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        // The response body is shown as the new account in the copyable message,
                        // and the list reloads without a loading dialog because isShow is false.
                        copyText(response, passWord);
                        getUsers(false);
                    }
                });
    }

    /**
     * isShow is true only for the first load from init; the reload after adding an account passes
     * false.
     */
    private void getUsers(boolean isShow) {
        if (isShow) {
            LoadingUtils.init(this).startLoadingDialog();
        }
        // Queries by the logged-in user name stored in SharedPreferencesUtils, not by the selected
        // userName field.
        new OkHttpRequest.Builder().url("http://portal.example/orderBind/getOrganization")
                .addRequestParams("userName", SharedPreferencesUtils.init().getUserName())
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        // The whole response parses into one OrganizationOrderEntity, which
                        // replaces the list contents. flag increments before the level check, so
                        // the first successful load sees flag == 1.
                        OrganizationOrderEntity organizationOrderEntity = new Gson().fromJson(response, OrganizationOrderEntity.class);
                        flag++;
                        userLevel = organizationOrderEntity.getUserLevel();
                        if (userLevel.equals("主账号") && flag == 1) {
                            organizationOrderAdapter.setUserType(true);
                        } else if (userLevel.equals("子账号") && flag != 1) {
                            organizationOrderAdapter.setUserType(false);
                        }
                        organizationOrderEntities.clear();
                        organizationOrderEntities.add(organizationOrderEntity);
                        organizationOrderAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Call call, String errorMsg) {
                        // An error text of "无记录" empties the list, while any other error leaves
                        // the old rows on screen; both cases show the message as a toast.
                        if (errorMsg.equals("无记录")) {
                            organizationOrderEntities.clear();
                            organizationOrderAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast(OrganizationActivity.this, errorMsg);
                    }
                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(OrganizationActivity.this, e.getMessage());
                        super.onFailure(call, e);
                    }
                });
    }

    /**
     * 重置密码
     */
    private void resetDialog() {
        // Builds a new dialog on each call; its password fields are locals that shadow the
        // add-account fields of the same names.
        final Dialog resetPwdDialog = new Dialog(OrganizationActivity.this);
        resetPwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(OrganizationActivity.this).inflate(R.layout.view_reset_dialog, null);
        final AppCompatEditText etPassWord = (AppCompatEditText) view.findViewById(R.id.etPassWord);
        final AppCompatEditText etResetPassWord = (AppCompatEditText) view.findViewById(R.id.etResetPassWord);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        AppCompatButton tvCencel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton tvConfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        // The title shows the account chosen in onReset.
        tvTitle.setText(userName);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before validation, so a rejected password shows its toast
                // after the dialog is gone, and the user must reopen it from the row.
                resetPwdDialog.dismiss();
                String pass1 = etPassWord.getText().toString();
                String pass2 = etResetPassWord.getText().toString();
                // Uses the same rule chain as the add-account confirm: non-empty, equal, 8 to 16
                // characters, then isNum.
                if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
                    ToastUtil.showLongToast(OrganizationActivity.this, "密码不能为空");
                } else if (!pass1.equals(pass2)) {
                    ToastUtil.showLongToast(OrganizationActivity.this, "二次输入的密码前后不一致");
                } else if (pass1.length() < 8 || pass1.length() > 16) {
                    ToastUtil.showLongToast(OrganizationActivity.this, "密码位数在8位到16位之间");
                } else {
                    if (!isNum(pass1)) {
                        ToastUtil.showLongToast(OrganizationActivity.this, "密码必须是字母数字组合");
                    } else {
                        resUser(userName, etPassWord.getText().toString());
                    }
                }
            }
        });
        tvCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPwdDialog.dismiss();
            }
        });
        resetPwdDialog.setContentView(view);
        resetPwdDialog.setCanceledOnTouchOutside(false);
        resetPwdDialog.show();
    }

    /**
     * 登录限制
     */
    private void limitsDialog(boolean isCheck) {
        // isCheck presets the checkbox from the state getAuth fetched. Confirming sends "1" when
        // the box is checked and "0" otherwise to updateAuth.
        final Dialog limitsDlg = new Dialog(OrganizationActivity.this);
        limitsDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(OrganizationActivity.this).inflate(R.layout.view_limits_dialog, null);
        final AppCompatCheckBox cbLogin = (AppCompatCheckBox) view.findViewById(R.id.cbLogin);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        AppCompatButton tvCencel = (AppCompatButton) view.findViewById(R.id.tv_cancel_dialog);
        AppCompatButton tvConfirm = (AppCompatButton) view.findViewById(R.id.tv_confirm_dialog);
        tvTitle.setText(userName);
        cbLogin.setChecked(isCheck);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitsDlg.dismiss();
                if (cbLogin.isChecked()) {
                    updateAuth("1");
                } else {
                    updateAuth("0");
                }
            }
        });

        tvCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitsDlg.dismiss();
            }
        });

        limitsDlg.setContentView(view);
        limitsDlg.setCanceledOnTouchOutside(false);
        limitsDlg.show();
    }

    /**
     * 验证password
     */
    private boolean isNum(String userPassword) {
        Pattern p;
        Matcher m;
        // Accepts 8 to 16 ASCII letters and digits, and the two lookaheads reject strings that are
        // all digits or all letters. For example, "abcd1234" matches, while "abcdefgh" and
        // "abc-1234" do not.
        String regex2 = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        p = Pattern.compile(regex2);
        m = p.matcher(userPassword);
        return m.matches();
    }

    /**
     * 修改密码接口
     */
    private void resUser(final String userName2, final String password) {
        LoadingUtils.init(this).startLoadingDialog();
        // Sends userName2 and the new password; on success the same pair is shown in a copyable
        // message.
        new OkHttpRequest.Builder().url("https://portal.example/sysUsers/updateUserWx")
                .jsonContent(new UserUpdateEntity(userName2, password))
                .post(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        ToastUtil.showLongToast(OrganizationActivity.this, "重置密码成功!");
                        showSuccess(userName2, password);
                    }
                });
    }

    /**
     * 重置成功弹窗
     */
    private void showSuccess(String userName2, String password) {
        // The message embeds the account name, the plaintext password and download links, and the
        // copy button puts the whole text on the clipboard.
        String msg = "欢迎您使用HPL太盟宝APP，您的账号为" + userName2 + "，密码为：" + password + "，初次使用需要您进完成用户认证." +
                "安卓 http://portal.example:89/android/TaiMengBao.apk下载，苹果 https://itunes.apple.com/cn/app/id1153456742?mt=8下载";
        // The left button only closes the dialog; the right one closes it and copies msg.
        CommonUtils.showCommonDialog(this, "重置密码成功", msg, "取消", "复制", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
                copyTxt(msg);
            }
        });
    }

    /**
     * 获取当前登录权限状态
     */
    private void getAuth() {
        LoadingUtils.init(this).startLoadingDialog();
        // Sends userName as userCode. The response body must equal "1" exactly to check the box,
        // so any other text, including surrounding whitespace, leaves it unchecked.
        new OkHttpRequest.Builder().url("http://portal.example/userInfo/getLoginAuth")
                .addRequestParams("userCode", userName)
                .get(new BaseNetCallBack(this) {
                    @Override
                    public void onSuccess(Call call, String response) {
                        super.onSuccess(call, response);
                        boolean isCheck = "1".equals(response);
                        limitsDialog(isCheck);
                    }
                });
    }

    /**
     * 更新登录权限
     */
    private void updateAuth(String auth) {
        //更改权限
        LoadingUtils.init(this).startLoadingDialog();
        // Parameters go in the query string with userName URI-encoded, and the POST body is empty
        // JSON content. auth is always "0" or "1" when called from limitsDialog.
        String path = "http://portal.example/userInfo/updateLoginAuth" + "?userCode=" + Uri.encode(userName) + "&loginAuth=" + auth;
        new OkHttpRequest.Builder().url(path)
                .jsonContent("").post(new BaseNetCallBack(this) {
            @Override
            public void onSuccess(Call call, String response) {
                super.onSuccess(call, response);
                ToastUtil.showLongToast(OrganizationActivity.this, "设置成功！");
            }
        });
    }

    /**
     * 复制文本
     */
    private void copyText(String userName2, String password) {
        // Uses the server's add-user response as the account and the password just submitted as
        // the initial password.
        String msg = "欢迎您注册使用HPL太盟宝APP，您的账号为" + userName2 + "，初始密码为：" + password + "，初次使用需要您完成用户认证。安卓 http://portal.example:89/android/TaiMengBao.apk下载，苹果 https://itunes.apple.com/cn/app/id1153456742?mt=8下载";
        CommonUtils.showCommonDialog(this, "新增用户成功", msg, "取消", "复制", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.closeCommonDialog();
                copyTxt(msg);
            }
        });
    }

    /**
     * 复制功能
     */
    private void copyTxt(String msg) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("simple text copy", msg);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Opens DisableUserActivity with the logged-in user name from SharedPreferencesUtils under the
     * extra key "userName", not the row name held in the userName field.
     */
    @OnClick(R.id.tv_jinyong)
    public void onViewClicked() {
        LogUtils.e("kem","111userName == "+userName);
        Intent intent = new Intent(this, DisableUserActivity.class);
        intent.putExtra("userName", SharedPreferencesUtils.init().getUserName());
        startActivity(intent);
    }
}
