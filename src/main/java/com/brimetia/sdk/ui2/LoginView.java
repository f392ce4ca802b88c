/*
 * Builds and drives the newer login dialog, with an input panel and a logged-in panel that holds
 * the enter-game, change-user and account-center links. Construction inflates the layout, binds
 * all views with this object as their click listener, and starts either a first-run account query
 * or AutoFillTask. It then copies device details and the current inputs into the shared
 * SDKService.userInfo. onClick validates input and starts a LoginViewTask, switches panels, or
 * calls enterGame, which reports the shared SDKService login state to the game's OnLoginListener
 * and closes the host activity. hostActivity and loginListener are static and belong to the most
 * recently constructed view.
 */
package com.brimetia.sdk.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.LogincallBack;
import com.brimetia.sdk.domain.OnLoginListener;
import com.brimetia.sdk.floatwindow.FloatWebActivity;
import com.brimetia.sdk.ui.NoticeActivity;
import com.brimetia.sdk.ui.UserForgetActivity;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.DialogUtil;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.NetworkImpl;
import com.brimetia.sdk.util.Util;

public class LoginView extends BaseDialogView {

    public static Activity hostActivity;
    static OnLoginListener loginListener;

    EditText accountInput;
    EditText passwordInput;

    private LinearLayout loginPanel;
    private LinearLayout nextPanel;

    private Button loginButton;
    private Button enterGameButton;

    private TextView changeUserLink;
    private TextView forgetLink;
    private TextView nextUsernameText;
    private TextView nextAccountCenterLink;
    private TextView nextRegistLink;
    private TextView registLink;

    /**
     * Holds the "config" preferences opened by queryAccountsIfFirstRun.
     */
    SharedPreferences configPrefs;
    /**
     * Field initializers run before the constructor body, so the watcher receives this view before
     * hostActivity and the views are set.
     */
    TextWatcher accountWatcher = new AccountTextWatcher(this);
    /**
     * enterGame reads these. While noticeUrl is null or the text "null", no notice screen opens.
     */
    String noticeUrl;
    String noticeSize;
    String noticeTitle;


    private void collectDeviceInfo() {
        TelephonyManager telephonyManager = (TelephonyManager) hostActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // A SecurityException from either call is printed and skipped. Any field not yet assigned
        // keeps its previous value, and the rest of the method still runs.
        try {
            SDKService.userInfo.imei = telephonyManager.getDeviceId();
            // Example: a null line number on release 9 gives "null||android9".
            SDKService.userInfo.deviceInfo = telephonyManager.getLine1Number() + "||android" + Build.VERSION.RELEASE;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        SDKService.userInfo.agent = SDKService.agent;
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Empty trimmed inputs are stored as null rather than as empty strings.
        SDKService.userInfo.loginName = TextUtils.isEmpty(account) ? null : account;
        SDKService.userInfo.password = TextUtils.isEmpty(password) ? null : password;
    }

    private void enterGame() {
        // Follows the same flow as AccountView.finishLogin, and also passes the notice title to
        // the notice screen.
        LogincallBack logincallBackInfo = new LogincallBack();
        logincallBackInfo.username = SDKService.userInfo.userId;
        logincallBackInfo.sign = SDKService.sign;
        logincallBackInfo.logintime = SDKService.loginTime;
        if (noticeUrl != null && !"null".equals(noticeUrl) && !Constants.isLogincallback) {
            Intent noticeIntent = new Intent(hostActivity, NoticeActivity.class);
            noticeIntent.putExtra("noticeUrl", noticeUrl);
            noticeIntent.putExtra("noticeSize", noticeSize);
            noticeIntent.putExtra("noticeTitle", noticeTitle);
            hostActivity.startActivity(noticeIntent);
        }
        // Fires only when there is a non-empty login name and a listener. isSwitchAccount is
        // reset, so a switch is reported only once.
        if (!TextUtils.isEmpty(SDKService.userInfo.loginName) && loginListener != null) {
            Constants.isLogincallback = true;
            if (SDKService.isSwitchAccount) {
                SDKService.isSwitchAccount = false;
                loginListener.switchAccount(logincallBackInfo);
            } else {
                loginListener.loginSuccess(logincallBackInfo);
            }
        }
        // isLogin is set whether or not a callback fired, and the host activity is finished after
        // SDKService is started.
        SDKService.isLogin = true;
        Intent serviceIntent = new Intent(hostActivity, SDKService.class);
        serviceIntent.putExtra("login_success", "login_success");
        hostActivity.startService(serviceIntent);
        hostActivity.finish();
    }

    private void initViews() {
        int loginPanelId = MResource.getIdByName(hostActivity, "id", "ll_total");
        loginPanel = (LinearLayout) rootView.findViewById(loginPanelId);

        int accountInputId = MResource.getIdByName(hostActivity, "id", "et_name");
        accountInput = (EditText) rootView.findViewById(accountInputId);
        // The watcher is attached before any text is set, so later setText calls in showLoginPanel
        // reach it.
        accountInput.addTextChangedListener(accountWatcher);

        int passwordInputId = MResource.getIdByName(hostActivity, "id", "et_pwd");
        passwordInput = (EditText) rootView.findViewById(passwordInputId);

        int forgetLinkId = MResource.getIdByName(hostActivity, "id", "tv_forget");
        forgetLink = (TextView) rootView.findViewById(forgetLinkId);
        int registLinkId = MResource.getIdByName(hostActivity, "id", "tv_regist");
        registLink = (TextView) rootView.findViewById(registLinkId);

        int loginButtonId = MResource.getIdByName(hostActivity, "id", "btn_login");
        loginButton = (Button) rootView.findViewById(loginButtonId);


        int nextPanelId = MResource.getIdByName(hostActivity, "id", "next_ll_total");
        nextPanel = (LinearLayout) rootView.findViewById(nextPanelId);

        int nextUsernameId = MResource.getIdByName(hostActivity, "id", "next_tv_username");
        nextUsernameText = (TextView) rootView.findViewById(nextUsernameId);
        int nextAccountCenterId = MResource.getIdByName(hostActivity, "id", "next_tv_accountcenter");
        nextAccountCenterLink = (TextView) rootView.findViewById(nextAccountCenterId);
        int nextEnterGameId = MResource.getIdByName(hostActivity, "id", "next_btn_entergame");
        enterGameButton = (Button) rootView.findViewById(nextEnterGameId);
        int nextChangeUserId = MResource.getIdByName(hostActivity, "id", "next_tv_changeuser");
        changeUserLink = (TextView) rootView.findViewById(nextChangeUserId);
        int nextRegistLinkId = MResource.getIdByName(hostActivity, "id", "next_tv_regist");
        nextRegistLink = (TextView) rootView.findViewById(nextRegistLinkId);


        // All clickable views share onClick. The two register links have no branch there, so their
        // clicks do nothing until setRegistListener replaces this listener.
        forgetLink.setOnClickListener(this);
        registLink.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        nextAccountCenterLink.setOnClickListener(this);
        enterGameButton.setOnClickListener(this);
        changeUserLink.setOnClickListener(this);
        nextRegistLink.setOnClickListener(this);

        // Runs last so that every view exists before any task can touch it.
        queryAccountsIfFirstRun();
    }


    private void queryAccountsIfFirstRun() {
        // The flag defaults to true, so a missing preference counts as a first run; nothing in
        // this class writes it.
        configPrefs = hostActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
        if (configPrefs.getBoolean("isfirst_install_config", true)) {
            // A progress dialog covers the query; the other branch starts AutoFillTask without
            // one.
            DialogUtil.showDialog(hostActivity, "正在查询您是否有帐号！");
            new LoadUserInfoTask(this).execute(new Void[0]);
        } else {
            fetchNotice();
        }
    }

    final void fetchNotice() {
        new AutoFillTask(this).execute(new Void[0]);
    }


    public LoginView(Activity activity, OnLoginListener onLoginListener) {
        hostActivity = activity;
        loginListener = onLoginListener;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        int layoutId = MResource.getIdByName(activity, "layout", "brimetia_login_new");
        rootView = inflater.inflate(layoutId, null);
        // initViews must run before collectDeviceInfo, because collectDeviceInfo reads the input
        // fields that initViews binds.
        initViews();
        collectDeviceInfo();
    }

    public View getView() {
        return rootView;
    }

    /**
     * Replaces this view as the click listener for both register links; call it after
     * construction.
     */
    public void setRegistListener(View.OnClickListener listener) {
        registLink.setOnClickListener(listener);
        nextRegistLink.setOnClickListener(listener);
    }

    public void openWebPage(String title, String url) {
        Intent webActivityIntent = new Intent(hostActivity, FloatWebActivity.class);
        webActivityIntent.putExtra("url", url);
        webActivityIntent.putExtra("title", title);
        webActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hostActivity.startActivity(webActivityIntent);
    }

    public void showLoginPanel() {
        loginPanel.setVisibility(View.VISIBLE);
        nextPanel.setVisibility(View.GONE);
        // Refills the inputs from the shared account. It also resets isLogincallback, so the next
        // enterGame can open the notice and report the login again.
        accountInput.setText(SDKService.userInfo.loginName);
        passwordInput.setText(SDKService.userInfo.password);
        Constants.isLogincallback = false;
        // Only a pending account switch clears the logged-in flag here.
        if (SDKService.isSwitchAccount) {
            SDKService.isLogin = false;
        }
    }

    public void showNextPanel() {
        nextPanel.setVisibility(View.VISIBLE);
        loginPanel.setVisibility(View.GONE);
        // Shows the login name from SDKService.userInfo inside a colored HTML span.
        Spanned displayText = Html.fromHtml("已登录帐号：<font color=\"#50b5eb\">" + SDKService.userInfo.loginName + "</font>");
        nextUsernameText.setText(displayText);
    }

    @Override
    public void onClick(View view) {
        // Both inputs are trimmed on every click, though only the login branch uses them.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (loginButton != null && view.getId() == loginButton.getId()) {
            // The checks run in the same order as in AccountView, but this dialog only enforces a
            // minimum of 6 characters. A 30-character account passes here, while AccountView
            // rejects anything over 20.
            if (TextUtils.isEmpty(account)) {
                Util.showTextToast(hostActivity, "请输入账号");
            } else if (TextUtils.isEmpty(password)) {
                Util.showTextToast(hostActivity, "请输入密码");
            } else if (account.length() < 6) {
                Util.showTextToast(hostActivity, "账号只能由6位以上英文或数字组成");
            } else if (password.length() < 6) {
                Util.showTextToast(hostActivity, "密码只能由6位以上英文或数字组成");
            } else if (!NetworkImpl.isNetWorkConneted(hostActivity)) {
                Util.showTextToast(hostActivity, "网络连接错误，请检查当前网络状态！");
            } else {
                DialogUtil.showDialog(hostActivity, "正在登陆...");
                new LoginViewTask(account, password, this).execute(new Void[0]);
            }
        } else if (forgetLink != null && view.getId() == forgetLink.getId()) {
            Intent forgetIntent = new Intent(hostActivity, UserForgetActivity.class);
            hostActivity.startActivity(forgetIntent);
        } else if (nextAccountCenterLink != null && view.getId() == nextAccountCenterLink.getId()) {
            // Requires a login name in the shared SDKService.userInfo, not just text in the input
            // field.
            if (!TextUtils.isEmpty(SDKService.userInfo.loginName)) {
                openWebPage("用户中心", "http://sdktest.vendor.example/sdkfloat/sdkmember30.php");
            } else {
                Util.showTextToast(hostActivity, "请输入帐号");
            }
        } else if (enterGameButton != null && view.getId() == enterGameButton.getId()) {
            enterGame();
        } else if (changeUserLink != null && view.getId() == changeUserLink.getId()) {
            // Changing user returns to the input panel and, during an account switch, clears
            // isLogin.
            showLoginPanel();
        }
    }
}
