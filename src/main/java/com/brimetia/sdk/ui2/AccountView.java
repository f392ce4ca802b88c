/*
 * Builds and drives the account login dialog. One panel is for typing or picking credentials, and
 * another is for an already logged-in account with an enter-game button. Every clickable view
 * routes to onClick, which validates input and starts a LoginTask, opens the account dropdown,
 * switches panels or calls finishLogin. LoginTask writes the server result into SDKService and
 * calls showLoginPanel; finishLogin then reports that state to the game's OnLoginListener and
 * closes the host activity. hostActivity and loginListener are static, so the values from the most
 * recently constructed view are the ones LoginTask, the adapter and the listeners use.
 */
package com.brimetia.sdk.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetia.sdk.SDKManager;
import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.LogincallBack;
import com.brimetia.sdk.domain.OnExitSDKListener;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.domain.UserInfo;
import com.brimetia.sdk.floatwindow.FloatWebActivity;
import com.brimetia.sdk.ui.NoticeActivity;
import com.brimetia.sdk.ui.UserForgetActivity;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.NetworkImpl;
import com.brimetia.sdk.util.Util;

import java.util.List;

public class AccountView extends BaseDialogView {

    public static Activity hostActivity;
    static OnLoginListener loginListener;
    public static OnExitSDKListener exitListener;
    public EditText accountInput;
    public EditText passwordInput;

    private TextView loginButton;
    private TextView enterGameButton;
    private TextView forgetLink;

    private ImageView dropdownButton;
    private ImageView dropdownArrow;

    private RelativeLayout dropdownAnchor;
    private RelativeLayout accountPanel;
    private RelativeLayout loginPanel;

    /**
     * LoginTask sets these on success and finishLogin reads them. A null noticeUrl or the literal
     * text "null" means no notice screen opens.
     */
    String noticeUrl;
    String noticeSize;
    /**
     * Raw list of UserInfo entries. It is reloaded from UserLoginStore each time the dropdown
     * opens and is shared with AccountAdapter, AccountItemClickListener and DeleteAccountListener.
     */
    List accountList;
    UserInfo selectedAccount;
    /**
     * Created on the first dropdown open and reused afterwards.
     */
    PopupWindow accountPopup;
    private AccountAdapter accountAdapter;

    public TextView accountLabel;
    private TextView accountCenterLink;
    private TextView changeUserLink;

    public AccountView(Activity activity, OnLoginListener onLoginListener) {
        hostActivity = activity;
        loginListener = onLoginListener;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(MResource.getIdByName(activity, "layout", "brimetia_login"), null);
        accountPanel = (RelativeLayout) findView("re_login");
        loginPanel = (RelativeLayout) findView("re_user_center");
        dropdownAnchor = (RelativeLayout) findView("re_username");
        accountInput = (EditText) findView("et_username");
        passwordInput = (EditText) findView("et_password");
        dropdownButton = (ImageView) findView("iv_userselect");
        dropdownArrow = (ImageView) findView("im_change_username");
        loginButton = (TextView) findView("tv_login");
        enterGameButton = (TextView) findView("iv_ingame");
        forgetLink = (TextView) findView("tv_forget");
        accountLabel = (TextView) findView("tv_show_username");
        accountCenterLink = (TextView) findView("tv_show_user_center");
        changeUserLink = (TextView) findView("tv_change_user");
        loginButton.setOnClickListener(this);
        enterGameButton.setOnClickListener(this);
        forgetLink.setOnClickListener(this);
        dropdownButton.setOnClickListener(this);
        accountCenterLink.setOnClickListener(this);
        changeUserLink.setOnClickListener(this);
        // Starts on the logged-in panel when SDKService already records a login, otherwise on the
        // input panel; the input panel also clears isLogin.
        if (SDKService.isLogin) {
            showLoginPanel();
        } else {
            showAccountPanel();
        }
    }

    /**
     * Resolves a view id by resource name through MResource, so hostActivity must already be set,
     * as the constructor does first.
     */
    private View findView(String name) {
        return rootView.findViewById(MResource.getIdByName(hostActivity, "id", name));
    }

    public View getView() {
        return rootView;
    }

    private void finishLogin() {
        // Built from the shared SDKService state that LoginTask stored, not from the input fields.
        LogincallBack logincallBackInfo = new LogincallBack();
        logincallBackInfo.username = SDKService.userInfo.userId;
        logincallBackInfo.sign = SDKService.sign;
        logincallBackInfo.logintime = SDKService.loginTime;
        // The notice opens only while no callback has been delivered yet, because the block below
        // sets isLogincallback.
        if (noticeUrl != null && !"null".equals(noticeUrl) && !Constants.isLogincallback) {
            Intent noticeIntent = new Intent(hostActivity, NoticeActivity.class);
            noticeIntent.putExtra("noticeUrl", noticeUrl);
            noticeIntent.putExtra("noticeSize", noticeSize);
            hostActivity.startActivity(noticeIntent);
        }
        // The callback fires only when there is a non-empty login name and a listener.
        // isSwitchAccount is consumed here, so one switch produces exactly one switchAccount call.
        if (!TextUtils.isEmpty(SDKService.userInfo.loginName) && loginListener != null) {
            Constants.isLogincallback = true;
            if (SDKService.isSwitchAccount) {
                SDKService.isSwitchAccount = false;
                loginListener.switchAccount(logincallBackInfo);
            } else {
                loginListener.loginSuccess(logincallBackInfo);
            }
        }
        // isLogin is set whether or not the callback fired. Then SDKService is started with the
        // login_success extra and the dialog's activity is closed.
        SDKService.isLogin = true;
        Intent serviceIntent = new Intent(hostActivity, SDKService.class);
        serviceIntent.putExtra("login_success", "login_success");
        hostActivity.startService(serviceIntent);
        hostActivity.finish();
    }

    private void toggleAccountDropdown() {
        // A second tap on the arrow while the popup is open only closes it.
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
            return;
        }
        // The previous list object is emptied before the store's fresh list replaces it.
        if (accountList != null) {
            accountList.clear();
        }
        accountList = UserLoginStore.getInstance(hostActivity).getAllUsers();
        // A null result from the store leaves the dropdown closed.
        if (accountList != null) {
            if (accountAdapter == null) {
                accountAdapter = new AccountAdapter(this);
            }
            // The popup takes the anchor row's width when it is first created and keeps that width
            // afterwards; the last constructor argument makes it focusable.
            if (accountPopup == null) {
                View popupView = inflater.inflate(MResource.getIdByName(hostActivity, "layout", "brimetia_pw_list"), null);
                ListView lvAccounts = (ListView) popupView.findViewById(MResource.getIdByName(hostActivity, "id", "lv_pw"));
                lvAccounts.setCacheColorHint(android.graphics.Color.TRANSPARENT);
                lvAccounts.setAdapter(accountAdapter);
                lvAccounts.setOnItemClickListener(new AccountItemClickListener(this));
                accountPopup = new PopupWindow(popupView, dropdownAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                accountPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                accountPopup.setContentView(popupView);
            } else {
                // Needed because the adapter reads accountList through the owner, and that field
                // now points at the newly loaded list.
                accountAdapter.notifyDataSetChanged();
            }
            accountPopup.showAsDropDown(dropdownAnchor, 0, 0);
        }
    }

    public void showAccountPanel() {
        accountPanel.setVisibility(View.VISIBLE);
        loginPanel.setVisibility(View.GONE);
        changeUserLink.setVisibility(View.GONE);
        forgetLink.setVisibility(View.VISIBLE);
        // Prefills from the shared SDKService.userInfo rather than from the saved account list.
        accountInput.setText(SDKService.userInfo.loginName);
        passwordInput.setText(SDKService.userInfo.password);
        dropdownArrow.setBackgroundResource(MResource.getIdByName(hostActivity, "drawable", "brimetia_im_forget_pwd"));
        // Switching away from an account that was already reported to the game
        if (SDKService.isLogin && Constants.isLogincallback) {
            SDKManager.getInstance(hostActivity).onDestroy(exitListener);
        }
        // Cleared after the check above, so the exit call still sees the old login state.
        SDKService.isLogin = false;
    }

    public void openWebPage(String title, String url) {
        Intent webActivityIntent = new Intent(hostActivity, FloatWebActivity.class);
        webActivityIntent.putExtra("url", url);
        webActivityIntent.putExtra("title", title);
        webActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hostActivity.startActivity(webActivityIntent);
    }

    public void showLoginPanel() {
        accountPanel.setVisibility(View.GONE);
        loginPanel.setVisibility(View.VISIBLE);
        forgetLink.setVisibility(View.GONE);
        changeUserLink.setVisibility(View.VISIBLE);
        accountLabel.setText("帐号:" + SDKService.userInfo.loginName);
        accountCenterLink.setText("进入我的帐号中心");
        dropdownArrow.setBackgroundResource(MResource.getIdByName(hostActivity, "drawable", "brimetia_im_change_user"));
    }

    @Override
    public void onClick(View view) {
        // Both inputs are read and trimmed on every click, though only the login branch uses them.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (loginButton != null && view.getId() == loginButton.getId()) {
            // The checks run in order and stop at the first failure: empty account, empty
            // password, each length outside 6 to 20 after trimming, then no network. For example,
            // "abc12" fails the account length check even with a valid password, while " secret1 "
            // trims to 7 characters and passes.
            if (TextUtils.isEmpty(account)) {
                Util.showTextToast(hostActivity, "请输入账号");
            } else if (TextUtils.isEmpty(password)) {
                Util.showTextToast(hostActivity, "请输入密码");
            } else if (account.length() < 6 || account.length() > 20) {
                Util.showTextToast(hostActivity, "账号只能由6至20位英文或数字组成");
            } else if (password.length() < 6 || password.length() > 20) {
                Util.showTextToast(hostActivity, "密码只能由6至20位英文或数字组成");
            } else if (!NetworkImpl.isNetWorkConneted(hostActivity)) {
                Util.showTextToast(hostActivity, "网络连接错误，请检查当前网络状态！");
            } else {
                // LoginTask dismisses this progress dialog when the result arrives.
                DialogUtil.showDialog(hostActivity, "正在登陆...");
                new LoginTask(account, password, this).execute(new Void[0]);
            }
        } else if (accountCenterLink != null && view.getId() == accountCenterLink.getId()) {
            // Requires a login name in SDKService.userInfo, not merely text in the input field.
            if (!TextUtils.isEmpty(SDKService.userInfo.loginName)) {
                openWebPage("用户中心", "http://sdktest.vendor.example/sdkfloat/sdkmember30.php");
            } else {
                Util.showTextToast(hostActivity, "请输入帐号");
            }
        } else if (enterGameButton != null && view.getId() == enterGameButton.getId()) {
            // Performs no checks of its own; it relies on the shared state LoginTask already set.
            finishLogin();
        } else if (forgetLink != null && view.getId() == forgetLink.getId()) {
            Intent forgetIntent = new Intent(hostActivity, UserForgetActivity.class);
            hostActivity.startActivity(forgetIntent);
        } else if (changeUserLink != null && view.getId() == changeUserLink.getId()) {
            showAccountPanel();
        } else if (dropdownButton != null && view.getId() == dropdownButton.getId()) {
            toggleAccountDropdown();
        }
    }
}
