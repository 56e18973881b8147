/*
 * Shows the DuanListModel entries as a vertical list with a close button. initData asks the
 * presenter through getDuanList and sets up the adapter. The presenter answers through
 * getQualifyingSuccess, which replaces the adapter's contents, or getQualifyingFail, which shows
 * the error as a toast.
 */
package com.app.animalchess.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.GameMapAdapter;
import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.mvp.presenter.GameMapPreaenter;
import com.app.animalchess.mvp.view.GameMapView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class GameMapActivity extends MvpActivity<GameMapPreaenter> implements GameMapView {

    private RecyclerView gameMapRecycler;

    private ImageView gameMapClose;

    private GameMapAdapter gameMapAdapter;

    @Override
    protected GameMapPreaenter createPresenter() {
        return new GameMapPreaenter(GameMapActivity.this, GameMapActivity.this);
    }

    @Override
    protected void initView() {
        gameMapRecycler = findViewById(R.id.game_map_recycler);

        gameMapClose = findViewById(R.id.game_map_close);

        gameMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mvpPresenter.getDuanList();

        gameMapRecycler.setLayoutManager(new LinearLayoutManager(GameMapActivity.this));

        gameMapAdapter = new GameMapAdapter();

        gameMapRecycler.setAdapter(gameMapAdapter);
    }

    @Override
    public void getQualifyingSuccess(List<DuanListModel> list) {
        // Each successful answer replaces the list instead of adding to it.
        gameMapAdapter.setNewInstance(list);
    }

    @Override
    public void getQualifyingFail(String error) {
        showToast(error);
    }

    @Override
    protected void initImmersionBar() {
        // Content draws under the status bar with dark icons, a 0.2f fallback alpha and the
        // navigation bar colour from getNavigationBarColor, matching the ranking screen.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor());
        mImmersionBar.init();
    }

    @Override
    protected int getView() {
        return R.layout.activity_game_map;
    }

}
