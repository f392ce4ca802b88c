/*
 * Handles a tap on a saved account in the dropdown. It closes the popup, copies that account's
 * name and password into both input fields, and mirrors them into the shared SDKService.userInfo
 * so that later panel refreshes and login callbacks see the chosen account.
 */
package com.brimetia.sdk.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.UserInfo;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountView owner;

    AccountItemClickListener(AccountView accountView) {
        owner = accountView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.accountPopup.dismiss();
        owner.selectedAccount = (UserInfo) owner.accountList.get(position);
        owner.accountInput.setText(owner.selectedAccount.loginName);
        owner.passwordInput.setText(owner.selectedAccount.password);
        owner.accountInput.setEnabled(true);
        SDKService.userInfo.loginName = owner.selectedAccount.loginName;
        SDKService.userInfo.password = owner.selectedAccount.password;
    }
}
