/*
 * Feeds the saved-account dropdown of an AccountView. Each row shows one UserInfo login name from
 * the owner's accountList and has a delete button wired to a DeleteAccountListener for that row's
 * position. The adapter keeps no copy of the list, so the owner must change or reassign
 * accountList and then call notifyDataSetChanged.
 */
package com.brimetia.sdk.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetia.sdk.domain.UserInfo;
import com.brimetia.sdk.util.MResource;

class AccountAdapter extends BaseAdapter {
    final AccountView owner;
    private ImageView deleteButton;

    AccountAdapter(AccountView accountView) {
        owner = accountView;
    }

    @Override
    public int getCount() {
        // Reads the owner's current list on every call, so accountList must be non-null while this
        // adapter is attached to a ListView.
        return owner.accountList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.accountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = owner.inflater.inflate(MResource.getIdByName(AccountView.hostActivity, "layout", "brimetia_pw_list_item"), null);
        }
        int usernameViewId = MResource.getIdByName(AccountView.hostActivity, "id", "tv_username");
        TextView usernameView = (TextView) convertView.findViewById(usernameViewId);
        int deleteButtonId = MResource.getIdByName(AccountView.hostActivity, "id", "ib_delete");
        // This field is overwritten on every bind, so it only ever refers to the button of the row
        // bound last.
        deleteButton = (ImageView) convertView.findViewById(deleteButtonId);
        deleteButton.setOnClickListener(new DeleteAccountListener(this, position));
        usernameView.setText(((UserInfo) owner.accountList.get(position)).loginName);
        return convertView;
    }
}
