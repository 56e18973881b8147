package com.app.animalchess.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.animalchess.utils.ToastUtil;

/**
 * Sets the layout of getView(), then runs initView() and initData(). Every activity joins
 * AppManager while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Time of the last back press on a screen whose exitApp() is true.
     */
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(getView());
        initView();
        initData();
    }

    protected abstract int getView();

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        ToastUtil.shortToast(msg);
    }

    public void toActivity(Class<?> targetActivityClass) {
        startActivity(new Intent(this, targetActivityClass));
    }

    /**
     * The bundle becomes the extras of the started activity.
     */
    public void toActivity(Class<?> targetActivityClass, Bundle bundle) {
        Intent intent = new Intent(this, targetActivityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void finishActivity(Activity activity) {
        AppManager.getInstance().finishActivity(activity);
    }

    /**
     * A screen returning true leaves the app on a second back press within 2 seconds.
     */
    public boolean exitApp() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!exitApp()) {
            super.onBackPressed();
            return;
        }
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().finishAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
