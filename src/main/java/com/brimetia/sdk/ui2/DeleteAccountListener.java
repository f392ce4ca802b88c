/*
 * Removes one saved account when its row's delete button is tapped. It clears the input fields if
 * they show that account, then deletes the account from UserLoginStore and from the owner's
 * in-memory list.
 */
package com.brimetia.sdk.ui2;

import android.view.View;

import com.brimetia.sdk.db.login.UserLoginStore;
import com.brimetia.sdk.domain.UserInfo;

class DeleteAccountListener implements View.OnClickListener {
    final AccountAdapter adapter;
    final int position;

    DeleteAccountListener(AccountAdapter accountAdapter, int position) {
        this.adapter = accountAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String inputAccount = adapter.owner.accountInput.getText().toString().trim();
        // position was captured when the row was bound. The notifyDataSetChanged call below
        // rebinds the rows so the remaining buttons get their shifted positions; for example,
        // deleting row 1 of three makes the old row 2 bind as 1.
        String accountAtPos = ((UserInfo) adapter.owner.accountList.get(position)).loginName;
        // Clear the inputs when the removed account is the one currently shown
        if (inputAccount.equals(accountAtPos)) {
            adapter.owner.accountInput.setText("");
            adapter.owner.passwordInput.setText("");
        }
        UserLoginStore.getInstance(AccountView.hostActivity).deleteUser(((UserInfo) adapter.owner.accountList.get(position)).loginName);
        adapter.owner.accountList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
