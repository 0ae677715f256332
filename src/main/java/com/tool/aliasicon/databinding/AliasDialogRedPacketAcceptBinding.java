package com.tool.aliasicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tool.aliasicon.R;

/** View binding of layout/alias_dialog_red_packet_accept.xml. */
public final class AliasDialogRedPacketAcceptBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvTip;
    public final TextView tvAmount;

    private AliasDialogRedPacketAcceptBinding(View rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvTip = rootView.findViewById(R.id.tv_tip);
        tvAmount = rootView.findViewById(R.id.tv_amount);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AliasDialogRedPacketAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return new AliasDialogRedPacketAcceptBinding(inflater.inflate(R.layout.alias_dialog_red_packet_accept, null, false));
    }
}
