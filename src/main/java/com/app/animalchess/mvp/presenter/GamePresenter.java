/*
 * Builds signed form requests for the game screen and reports each outcome to the GameView. Each
 * request method runs the same sequence on the inherited params map. It clears the map, adds
 * appid, a 10-digit timestamp and the version, then adds its own fields. It then signs the map
 * with an MD5 digest and hands the request and two callbacks to toSubscribe. All requests except
 * the chess list also show a progress indicator, which both of their callbacks close. getChessData
 * is a local helper that sends no request.
 */
package com.app.animalchess.mvp.presenter;

import android.content.Context;

import com.app.animalchess.api.ApiService;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.ChessListModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.view.GameView;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.utils.ChannelUtil;
import com.app.animalchess.utils.MD5Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GamePresenter extends BasePresenter<GameView> {


    public GamePresenter(GameView view, Context context) {
        super(view, context);
    }

    /**
     * Requests the chess-piece attributes without a progress indicator. returnEntity decides the
     * outcome: a non-null entity goes to getChessListSuccess, otherwise the server message goes to
     * getChessListFail.
     */
    public void getChessList(){
        // params is a field shared by every request in this presenter, so it is emptied first to
        // keep keys from an earlier call out of this request and its signature.
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        // A 13-digit millisecond string such as 1234567890123 is cut to its first 10 digits,
        // 1234567890, the whole seconds; a shorter string is sent unchanged.
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        // sign is added only after the digest is computed, so it is not part of the string it
        // signs; a field put after this line would not be covered by it.
        params.put("sign", md5);
        toSubscribe(AppClient.retrofit().create(ApiService.class).getChessList(returnParamsBody()), new Consumer<BaseResult<ChessListModel>>() {
            @Override
            public void accept(BaseResult<ChessListModel> bseBaseResult) throws Exception {
                ChessListModel data = returnEntity(bseBaseResult);
                if (data != null) {
                    mvpView.getChessListSuccess(data);
                } else {
                    mvpView.getChessListFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors report a fixed text, not the throwable's message.
                mvpView.getChessListFail("获取棋子属性失败");
            }
        });
    }

    /**
     * Flattens map row by row into one list, taking each piece from chess by the coordinate's
     * chess index and setting the coordinate's status on it. For map [[{chess 2, status 1}, {chess
     * 0, status 0}]] the result is [chess[2] with status 1, chess[0] with status 0]. Beans are not
     * copied, so the caller's entries change, and an index used twice puts the same object in the
     * list twice with the later status. An index outside chess throws IndexOutOfBoundsException.
     */
    public List<ChessListModel.ListBean> getChessData(List<ChessListModel.ListBean> chess, List<List<String1004Model.CoordBean>> map){
        List<ChessListModel.ListBean> result = new ArrayList<>();
        for (List<String1004Model.CoordBean> coordBeanList : map) {
            for (String1004Model.CoordBean coordBean: coordBeanList) {
                ChessListModel.ListBean bean = chess.get(coordBean.getChess());
                bean.setStatus(coordBean.getStatus());
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Sends the red-packet request for the given type. Code 200 alone decides success, so data is
     * passed to the view as returned.
     */
    public void getOpenHongbao(int type){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        params.put("type", type);

        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getRedPacketAward(returnParamsBody()), new Consumer<BaseResult<RedPacketAwardModel>>() {
            @Override
            public void accept(BaseResult<RedPacketAwardModel> bseBaseResult) throws Exception {
                closeProgress();
                if (200 == bseBaseResult.getCode()) {
                    mvpView.getRedPacketAwardSuccess(bseBaseResult.getData());
                } else {
                    mvpView.getRedPacketAwardFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getRedPacketAwardFail("获取领取红包信息失败");
            }
        });
    }
    /**
     * propType and gainWay are signed along with the common fields. Code 200 passes the award list
     * to the view, any other code passes the server message.
     */
    public void getAward(String propType,int gainWay){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");
        params.put("propType", propType);
        params.put("gainWay", gainWay);

        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getAward(returnParamsBody()), new Consumer<BaseResult<List<AwardModel>>>() {
            @Override
            public void accept(BaseResult<List<AwardModel>> bseBaseResult) throws Exception {
                closeProgress();
                if (200 == bseBaseResult.getCode()) {
                    mvpView.getAwardSuccess(bseBaseResult.getData());
                } else {
                    mvpView.getAwardFail(bseBaseResult.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getAwardFail("");
            }
        });
    }
    /**
     * Fetches user info but gives the view only the game_chat value from its config, not the whole
     * model. A result whose data is null goes to the fail callback with the server message.
     */
    public void getUserInfo(){
        params.clear();
        params.put("appid", ChannelUtil.getAppid(context));
        String time = ChannelUtil.getNetTime(context).getTime()+"";
        if (time.length() >= 10){
            time = time.substring(0,10);
        }
        params.put("timestamp", time);
        params.put("ver", "1.2.7");

        //根据签名规则重组的参数组的字符串
        String compareTo = MD5Util.getCompareTo(params);
        //原始的签名字符串转化为 MD5的值
        String md5 = MD5Util.md5(compareTo);
        params.put("sign", md5);
        showProgress();
        toSubscribe(AppClient.retrofit().create(ApiService.class).getUserInfo(returnParamsBody()), new Consumer<BaseResult<UserInfoModel>>() {
            @Override
            public void accept(BaseResult<UserInfoModel> bseBaseResult) throws Exception {
                closeProgress();
                if (bseBaseResult != null && bseBaseResult.getData() == null){
                    mvpView.getUerInfoFail(bseBaseResult.getMsg());
                }else{
                    mvpView.getUserInfoSuccess(bseBaseResult.getData().getConfig().getGame_chat());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeProgress();
                mvpView.getUerInfoFail("获取用户信息失败");
            }
        });
    }
}
