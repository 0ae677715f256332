/*
 * Binds the withdraw panel: tip, title, subtitle and cash texts, the go-task, close and withdraw
 * buttons, and the list of withdraw amounts. Unlike the activity bindings, inflate takes a parent,
 * so the root's layout params resolve against that parent, and it attaches the root when asked.
 */
package com.renrilin.stepaward.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrilin.stepaward.business.R;

/** View binding of layout/layout_red_group_withdraw_list.xml. */
public final class LayoutRedGroupWithdrawListBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvTip;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvCash;
    public final View btnGoTask;
    /**
     * The three buttons are typed as View, so any view type in the layout can back them.
     */
    public final View btnClose;
    public final View btnWithdraw;
    public final RecyclerView rvWithdraw;

    private LayoutRedGroupWithdrawListBinding(View rootView) {
        this.rootView = rootView;
        tvTip = rootView.findViewById(R.id.tv_tip);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
        tvCash = rootView.findViewById(R.id.tv_cash);
        btnGoTask = rootView.findViewById(R.id.btn_go_task);
        btnClose = rootView.findViewById(R.id.btn_close);
        btnWithdraw = rootView.findViewById(R.id.btn_withdraw);
        rvWithdraw = rootView.findViewById(R.id.rv_withdraw);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRedGroupWithdrawListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // to the root. It still returns the root itself, not the parent.
        View root = inflater.inflate(R.layout.layout_red_group_withdraw_list, parent, false);
        // Attaching here requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutRedGroupWithdrawListBinding(root);
    }
}
