/*
 * Loads a page of goods and exchanges one item for a ShopView. Both methods clear the shared
 * params map, add appid, a 10-digit timestamp, version 1.2.7 and their own fields, sign the map,
 * then subscribe with a reply consumer and an error consumer. No progress indicator is shown. Code
 * 200 selects the success callback; other codes and errors go to the matching failure callback.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.GoodsListModel;
import com.app.animalchess.mvp.view.ShopView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

public class ShopPresenter extends BasePresenter<ShopView>{



    public ShopPresenter(ShopView shopView, Context context) {
        super(shopView,context);
    }


    /**
     * page and limit are sent as given and are signed with the common fields. A 200 reply delivers
     * one GoodsListModel.
     */
    public void getGoodsList(int page,int limit){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        // Put before signing, so a changed page yields a different sign.
        params.put("page",page);
        params.put("limit",limit);
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        // returnParamsBody is called only once params holds sign.
        toSubscribe(AppClient.retrofit().create(ApiService.class).getGoodsList(returnParamsBody()), new Consumer<BaseResult<GoodsListModel>>() {
            @Override
            public void accept(BaseResult<GoodsListModel> result) throws Exception {
                if(200 ==result.getCode()){
                    mvpView.getGoodsListSuccess(result.getData());
                }else {
                    mvpView.getGoodsListFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
               mvpView.getGoodsListFail("获取商品列表失败");
            }
        });
    }

    /**
     * Exchanges the goods with the given id. The reply is typed BaseResult<Object>, so success
     * hands the view untyped data.
     */
    public void getExchange(int goodsId){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time=String.valueOf(ChannelUtil.getNetTime(context).getTime());
        if (time.length()>=10){
            time=time.substring(0,10);
        }
        params.put("timestamp",time);
        params.put("ver","1.2.7");
        // The key is goods_id, and it is added before the signature is computed.
        params.put("goods_id",goodsId);
        String comStr=MD5Util.getCompareTo(params);
        String sign=MD5Util.md5(comStr);
        params.put("sign",sign);
        toSubscribe(AppClient.retrofit().create(ApiService.class).getExchange(returnParamsBody()), new Consumer<BaseResult<Object>>() {
            @Override
            public void accept(BaseResult<Object> result) throws Exception {
                if(200 ==result.getCode()){
                    mvpView.getExchangeSuccess(result.getData());
                }else {
                    mvpView.getExchangeFail(result.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A thrown error has no reply, so the view gets a fixed text.
                mvpView.getExchangeFail("商品兑换失败");
            }
        });
    }

}
