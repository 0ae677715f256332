package com.tool.aliasicon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tool.aliasicon.R;

/** View binding of layout/alias_activity_red_packet_group.xml. */
public final class AliasActivityRedPacketGroupBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private AliasActivityRedPacketGroupBinding(RecyclerView rootView) {
        this.rootView = rootView;
        recyclerView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AliasActivityRedPacketGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return new AliasActivityRedPacketGroupBinding(
                (RecyclerView) inflater.inflate(R.layout.alias_activity_red_packet_group, null, false));
    }
}
