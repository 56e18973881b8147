/*
 * Common base for the app's presenters, tying a view and an Android context to RxJava request
 * handling. Subclasses fill the shared params map, turn it into a JSON body with returnParamsBody,
 * and pass a Retrofit observable to toSubscribe. toSubscribe runs the call on the IO scheduler,
 * delivers results on the main thread and tracks the subscription so onDestroy can cancel it. The
 * class also manages one lazily built loading dialog.
 */
package com.app.animalchess.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.animalchess.R;
import com.app.animalchess.activity.LoginWeChatActivity;
import com.app.animalchess.activity.base.AppManager;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.mvp.view.base.BaseView;
import com.app.animalchess.utils.JsonUtil;
import com.app.animalchess.widget.CustomDialog;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BasePresenter<V extends BaseView> {
    protected V mvpView;
    protected Context context;
    /**
     * Collects every subscription made through toSubscribe, so that onDestroy can cancel them all
     * at once.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Shared, mutable request parameters that each request method clears and refills; two requests
     * built on the same presenter at the same time would overwrite each other's entries.
     */
    protected Map<String, Object> params = new HashMap<>();
    public CustomDialog customDialog;

    public BasePresenter(V mvpView, Context context) {
        this.mvpView = mvpView;
        this.context = context;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Work runs on the IO scheduler, and both callbacks run on the Android main thread, so they
     * may touch the view. If the observable errors and onError throws, RxJava forwards that to its
     * global error handler.
     */
    protected <T> void toSubscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }


    /**
     * Serializes the shared params map at call time, so callers must finish filling it, signature
     * included, before calling this.
     */
    public RequestBody returnParamsBody() {
        String strEntity = JsonUtil.map2Json(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        return body;
    }

    public RequestBody returnParamsBody(Map<String, Object> paramss) {
        String strEntity = JsonUtil.map2Json(paramss);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        return body;
    }


    /**
     * Maps the server code to a result: 200 returns the data, and every other code shows a toast
     * and returns null, so callers must null-check the result.
     */
    public <T> T returnEntity(BaseResult<T> baseResult) {
        if (baseResult.getCode() == 200) {
            return baseResult.getData();
        } else if (baseResult.getCode() == 4001) {
            mvpView.showToast(baseResult.getMsg());
            SPUtils.getInstance().remove("token");
            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent(context, LoginWeChatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        } else if (baseResult.getCode() == 9002 || baseResult.getCode() == 500 || baseResult.getCode() == 600) {
            String msg = baseResult.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "服务器内部错误,code:" + baseResult.getCode();
            }
            mvpView.showToast(msg);
            return null;
        } else {
            mvpView.showToast(baseResult.getMsg());
            return null;
        }
    }

    /**
     * 显示等待对话框
     */
    public void showProgress() {
        // The dialog is built once per presenter and reused, and it cannot be cancelled by the
        // user, so closeProgress must be called on every result path.
        if (customDialog == null) {
            customDialog = new CustomDialog(context, R.style.MyLoadDialog);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
            customDialog.setContentView(customDialog.createDialog());
        }

        customDialog.show();
    }

    /**
     * 关闭等待对话框
     */
    public void closeProgress() {
        // Casts context to Activity, so a presenter built with a non-Activity context throws here;
        // a finishing activity is skipped.
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (customDialog != null) {
            customDialog.dismiss();
        }

    }

    public void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // After dispose, the composite disposes anything later added to it at once, so a
            // presenter cannot start new requests after onDestroy.
            compositeDisposable.dispose();//注意断开连接
            compositeDisposable.clear();
        }
    }


    /**
     * Contract for work split into a background step that produces a value and a main-thread step
     * that receives it.
     */
    public interface Task<T> {
        T doOnIOThread();

        void doOnUIThread(T t);
    }

}
