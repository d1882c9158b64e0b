/*
 * Builds a bottom popup offering take-photo, pick-photo, cancel and, optionally, delete actions.
 * Two constructors go through init, which inflates pop_takephoto, hands the caller's single click
 * listener to the buttons, and sets full width, wrap-content height, focus, a bottom animation and
 * a dimmed background. The title constructor repeats that setup inline instead of calling init. A
 * touch listener on the content closes the window when a finger lifts above the rl_p panel.
 */
package com.welsatra.vcjob.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsatra.vcjob.R;

public class ChoosePhotoPopWindow extends PopupWindow {

    private View mMenuView;
    /**
     * Public button references that callers can read after construction. They are assigned by init
     * or by the title constructor, and stay null after the one-argument constructor.
     */
    public TextView btn_delete, btn_takephoto, btn_pickphoto, btn_cancle;

    private boolean isShowDelete;

    /**
     * Only calls the superclass, so no content view is set and the button fields stay null.
     */
    public ChoosePhotoPopWindow(Context context) {
        super(context);
    }

    /**
     * 无删除的弹出框
     */
    public ChoosePhotoPopWindow(Activity context, OnClickListener itemsOnClick) {
        super(context);
        init(context, itemsOnClick, false);
    }

    /**
     * Stores the flag, then builds the whole popup. All four buttons share one listener, so the
     * caller tells them apart by the clicked view.
     */
    private void init(Activity context, OnClickListener itemsOnClick, boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_takephoto, null);
        RelativeLayout layout = (RelativeLayout) mMenuView.findViewById(R.id.share_pop_layout);
        btn_delete = (TextView) mMenuView.findViewById(R.id.btn_delete);
        btn_takephoto = (TextView) mMenuView.findViewById(R.id.btn_takephoto);
        btn_pickphoto = (TextView) mMenuView.findViewById(R.id.btn_pickphoto);
        btn_cancle = (TextView) mMenuView.findViewById(R.id.btn_cancle);
        // When delete is off, the whole ll_delete row is set to GONE. It then takes no space and
        // the popup is shorter. btn_delete still receives the listener but cannot be tapped while
        // hidden.
        if (!isShowDelete) {
            LinearLayout ll_delete = (LinearLayout) mMenuView.findViewById(R.id.ll_delete);
            ll_delete.setVisibility(View.GONE);
        }

        // 设置按钮监听
        btn_takephoto.setOnClickListener(itemsOnClick);
        btn_pickphoto.setOnClickListener(itemsOnClick);
        btn_cancle.setOnClickListener(itemsOnClick);
        btn_delete.setOnClickListener(itemsOnClick);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Dismisses only on ACTION_UP, and only when the lift point lies above the top of rl_p.
        // For example, with rl_p's top at 600, a lift at y=450 closes the window and one at y=700
        // does not. The listener returns true for every event, so it consumes all touches on the
        // content.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // The top of rl_p is read again on each event, so it follows the current layout.
                int bottom = mMenuView.findViewById(R.id.rl_p).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    /**
     * 可选是否显示删除的弹出框
     */
    public ChoosePhotoPopWindow(Activity context, OnClickListener itemsOnClick, boolean isShowDelete) {
        super(context);
        init(context, itemsOnClick, isShowDelete);
    }


    /**
     * Repeats init's setup without calling it. isShowDelete is never assigned on this path, so it
     * keeps its default false. Here only btn_delete itself is hidden, not the ll_delete row around
     * it.
     */
    public ChoosePhotoPopWindow(Activity context, OnClickListener itemsOnClick, String title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_takephoto, null);
        RelativeLayout layout = (RelativeLayout) mMenuView.findViewById(R.id.share_pop_layout);
        btn_delete = (TextView) mMenuView.findViewById(R.id.btn_delete);
        btn_takephoto = (TextView) mMenuView.findViewById(R.id.btn_takephoto);
        btn_pickphoto = (TextView) mMenuView.findViewById(R.id.btn_pickphoto);
        btn_cancle = (TextView) mMenuView.findViewById(R.id.btn_cancle);

        // 设置按钮监听
        btn_takephoto.setOnClickListener(itemsOnClick);
        btn_takephoto.setOnClickListener(itemsOnClick);
        btn_pickphoto.setOnClickListener(itemsOnClick);
        btn_cancle.setOnClickListener(itemsOnClick);

        if (isShowDelete) {
            btn_delete.setVisibility(View.VISIBLE);
        } else {
            btn_delete.setVisibility(View.GONE);
        }
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Same lift-above-panel dismissal rule as in init.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                int bottom = mMenuView.findViewById(R.id.rl_p).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
