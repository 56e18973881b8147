/*
 * Shows a list of DuanListModel entries together with the player's gold and power, and starts a
 * game when a finished entry is tapped and the player can pay for it. The presenter loads the list
 * through getDuanList and answers through getQualifyingSuccess, which fills the adapter, or
 * getQualifyingFail, which shows a toast. Gold and power are read from MyApplication.getUserInfo
 * at setup and later from UserInfoModel events on the default EventBus, so the activity registers
 * in initView and unregisters in onDestroy. When gold or power falls short, a GameJingruDialog
 * points to the matching share screen, and both of its buttons close this activity.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.QualifyingAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.QualifyingPreaenter;
import com.app.animalchess.mvp.view.QualifyingView;
import com.app.animalchess.widget.GameJingruDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualifyingActivity extends MvpActivity<QualifyingPreaenter> implements QualifyingView, View.OnClickListener {


    private ImageView getGoldNumBtn;
    private TextView jingbiTv;
    private TextView tiliTv;
    private ImageView getTiliNumBtn;
    private RecyclerView qualifyingRecycler;
    private QualifyingAdapter qualifyingAdapter;
    private TextView tujianTv;
    /**
     * Set by getQualifyingSuccess to the level of the last entry in each loaded list; the tap
     * handler reads its own local level instead of this field.
     */
    private int level;

    @Override
    protected QualifyingPreaenter createPresenter() {
        return new QualifyingPreaenter(this, this);
    }

    @Override
    protected void initView() {
        // This registration pairs with the unregister in onDestroy; without it onGetUserInfo
        // receives no posted UserInfoModel events.
        EventBus.getDefault().register(this);
        ImageView qualifyingClose = findViewById(R.id.qualifying_close);
        jingbiTv = findViewById(R.id.jingbi);
        tiliTv = findViewById(R.id.tili);
        tujianTv = findViewById(R.id.tujian_tv);
        qualifyingRecycler = findViewById(R.id.qualifying_recycler);
        getGoldNumBtn = findViewById(R.id.get_gold_num_btn);
        getTiliNumBtn = findViewById(R.id.get_tili_num_btn);
        qualifyingClose.setOnClickListener(this);
        tujianTv.setOnClickListener(this);
        getGoldNumBtn.setOnClickListener(this);
        getTiliNumBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the activity comes back to the foreground, for example after
        // LoadGameActivity or a share screen closes.
        mvpPresenter.getDuanList();
    }

    @Override
    protected void initData() {
        // The request is sent before the adapter exists, and getQualifyingSuccess writes to
        // qualifyingAdapter, so its answer must arrive after this method has set the adapter.
        mvpPresenter.getDuanList();
        qualifyingRecycler.setLayoutManager(new LinearLayoutManager(this));
        qualifyingAdapter = new QualifyingAdapter();
        qualifyingRecycler.setAdapter(qualifyingAdapter);
        qualifyingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // A tap acts only on entries whose is_finish is not 0, and only when user info is
                // cached; otherwise it is ignored.
                int is_finish = qualifyingAdapter.getItem(position).getIs_finish();
                UserInfoModel userInfoModel = MyApplication.getUserInfo();
                if (userInfoModel == null) {
                    return;
                }
                String power = userInfoModel.getProp().getPower();
                String gold = userInfoModel.getProp().getGold();
                if (is_finish == 0) {
                    //未完成
                } else {
                    // Both amounts are strings parsed with Integer.parseInt, which throws
                    // NumberFormatException for empty or non-numeric text. Example: gold "120"
                    // against an entry gold of "100" passes, and then power must be at least 5, so
                    // power "5" starts the game while power "4" opens the power dialog.
                    if (Integer.parseInt(gold) >= Integer.parseInt(qualifyingAdapter.getItem(position).getGold())) {
                        if (Integer.parseInt(power) >= 5) {
                            // A user-info refresh is posted and the list is reloaded both before
                            // and after LoadGameActivity starts; the tapped entry's level is sent
                            // as the "duanwei_level" extra.
                            EventBus.getDefault().post(new RefreshserInfoEventBean());
                            mvpPresenter.getDuanList();
                            int level = qualifyingAdapter.getData().get(position).getLevel();
                            Intent intent = new Intent(QualifyingActivity.this, LoadGameActivity.class);
                            intent.putExtra("duanwei_level", level);
                            startActivity(intent);
                            EventBus.getDefault().post(new RefreshserInfoEventBean());
                            mvpPresenter.getDuanList();
                        } else {
                            // The dialog's views are relabelled before show(). Its button opens
                            // ShareTiliActivity. The button and the close icon both dismiss the
                            // dialog, finish this activity, then post a refresh and reload the
                            // list.
                            GameJingruDialog gameJingruDialog = new GameJingruDialog(QualifyingActivity.this);
                            TextView jinruGameBtn = gameJingruDialog.findViewById(R.id.jinru_game_btn);
                            TextView jinruDesc = gameJingruDialog.findViewById(R.id.jinru_desc);
                            jinruGameBtn.setText("获取体力");
                            jinruDesc.setText("体力不足无法进入游戏");
                            jinruGameBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 获取体力
                                    QualifyingActivity.this.toActivity(ShareTiliActivity.class);
                                    gameJingruDialog.dismiss();
                                    QualifyingActivity.this.finish();
                                    EventBus.getDefault().post(new RefreshserInfoEventBean());
                                    mvpPresenter.getDuanList();
                                }
                            });
                            gameJingruDialog.findViewById(R.id.jinru_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gameJingruDialog.dismiss();
                                    QualifyingActivity.this.finish();
                                    EventBus.getDefault().post(new RefreshserInfoEventBean());
                                    mvpPresenter.getDuanList();
                                }
                            });
                            gameJingruDialog.show();
                        }

                    } else {
                        // This is the same dialog flow as for low power, but it is labelled for
                        // gold and leads to ShareGoldActivity.
                        GameJingruDialog gameJingruDialog = new GameJingruDialog(QualifyingActivity.this);
                        TextView jinruGameBtn = gameJingruDialog.findViewById(R.id.jinru_game_btn);
                        TextView jinruDesc = gameJingruDialog.findViewById(R.id.jinru_desc);
                        jinruGameBtn.setText("获取金币");
                        jinruDesc.setText("金币不足无法进入游戏");
                        jinruGameBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 获取金币
                                QualifyingActivity.this.toActivity(ShareGoldActivity.class);
                                gameJingruDialog.dismiss();
                                QualifyingActivity.this.finish();
                                EventBus.getDefault().post(new RefreshserInfoEventBean());
                                mvpPresenter.getDuanList();
                            }
                        });
                        gameJingruDialog.findViewById(R.id.jinru_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gameJingruDialog.dismiss();
                                QualifyingActivity.this.finish();
                                EventBus.getDefault().post(new RefreshserInfoEventBean());
                                mvpPresenter.getDuanList();
                            }
                        });
                        gameJingruDialog.show();

                    }


                }
            }
        });
        // Starting balances come from the cached user info; if none is cached, both text views
        // stay unchanged until a UserInfoModel event arrives.
        UserInfoModel userInfoModel = MyApplication.getUserInfo();
        if (userInfoModel == null) {
            return;
        }
        jingbiTv.setText(userInfoModel.getProp().getGold());
        tiliTv.setText(userInfoModel.getProp().getPower());
    }
    /**
     * Runs on the main thread because it writes to text views; it is called for each UserInfoModel
     * posted to the default EventBus while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(UserInfoModel userInfoModel) {
        jingbiTv.setText(userInfoModel.getProp().getGold());
        tiliTv.setText(userInfoModel.getProp().getPower());
    }

    @Override
    public void onClick(View view) {
        // Close finishes this activity; the other three views open GameMapActivity,
        // ShareGoldActivity or ShareTiliActivity and leave this one open.
        switch (view.getId()) {
            case R.id.qualifying_close:
                finish();
                break;
            case R.id.tujian_tv:
                toActivity(GameMapActivity.class);
                break;
            case R.id.get_gold_num_btn:
                toActivity(ShareGoldActivity.class);
                break;
            case R.id.get_tili_num_btn:
                toActivity(ShareTiliActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void getQualifyingSuccess(List<DuanListModel> duanListModel) {
        // setNewInstance replaces the adapter's whole data set. After the loop, level holds the
        // last entry's level, and an empty list leaves it unchanged.
        qualifyingAdapter.setNewInstance(duanListModel);
        for (int i = 0; i < duanListModel.size(); i++) {
            level = duanListModel.get(i).getLevel();
        }
    }

    @Override
    public void getQualifyingFail(String msg) {
        showToast(msg);
    }

    @Override
    protected void initImmersionBar() {
        // Lets content draw under the status bar, uses dark status-bar icons with a 0.2 status-bar
        // alpha, and takes the navigation bar colour from getNavigationBarColor.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, (float) 0.2)
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_qualifying;
    }
}
