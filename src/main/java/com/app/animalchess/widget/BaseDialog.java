/*
 * Base for the app's modal dialogs. The constructor applies the BaseDialog style, then initDialog
 * inflates the subclass layout through getView and makes the window untitled, transparent,
 * non-cancelable and centered. Only after that does it call initView, so subclasses can look up
 * views. Both abstract methods run inside this constructor, before any subclass field
 * initializers.
 */
package com.app.animalchess.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.animalchess.R;

public abstract class BaseDialog extends Dialog {

    protected View view;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        initDialog();
        initView();
    }

    /**
     * 初始化 dialog
     */
    private void initDialog() {
        //设置dialog无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = getView();
        setContentView(view);
        //设置背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置不可取消，点击空白处也不关闭
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置居中显示
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * 初始化控件
     */
    abstract void initView();

    /**
     * 获得对应布局View
     */
    abstract View getView();

    /**
     * 展示弹窗
     */
    @Override
    public void show() {
        super.show();

    }
}
