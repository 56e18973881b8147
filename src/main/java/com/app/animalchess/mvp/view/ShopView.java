/*
 * Callbacks for the shop: the goods list arrives as a single GoodsListModel, while an exchange
 * result is passed as an untyped Object.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.GoodsListModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface ShopView extends BaseView {

    void getGoodsListSuccess(GoodsListModel list);
    void getGoodsListFail(String message);

    void getExchangeSuccess(Object message);
    void getExchangeFail(String message);
}
