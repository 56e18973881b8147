/*
 * Declares the Retrofit endpoints of the game's REST backend. Each method takes a RequestBody
 * built by the caller and returns an RxJava Observable, which sends the request only when
 * subscribed and then emits one BaseResult. The type argument of that BaseResult tells the
 * converter what to build from data. Calls typed BaseResult<Object> are useful only for their code
 * and msg. List-typed calls expect a JSON array in data. Since data may be null, check the code
 * before reading it.
 */
package com.app.animalchess.api;

import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.BaseResult;
import com.app.animalchess.model.ChessListModel;
import com.app.animalchess.model.DailyChallengeModel;
import com.app.animalchess.model.DailyWageModel;
import com.app.animalchess.model.DouBeastGroupModel;
import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.model.GoDrawModel;
import com.app.animalchess.model.GoOpenBoxModel;
import com.app.animalchess.model.GoodsListModel;
import com.app.animalchess.model.InviteLogModel;
import com.app.animalchess.model.InviteUserInfoModel;
import com.app.animalchess.model.LotteryDrawModel;
import com.app.animalchess.model.LotteryListModel;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.model.PunchLisModel;
import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.model.ReturnsDetailedModel;
import com.app.animalchess.model.SignModel;
import com.app.animalchess.model.TixianquanListModel;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.model.WithdrawInfoModel;
import com.app.animalchess.model.WithdrawListModel;
import com.app.animalchess.model.WxLoginTokenModel;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every call posts the signed params map as JSON to api/<method name>.
 */
public interface ApiService {

    /**
     * Both login calls parse into the same WxLoginTokenModel, so the token handling after login is
     * the same whichever path is taken.
     */
    @POST("api/getGuestLoginToken")
    Observable<BaseResult<WxLoginTokenModel>> getGuestLoginToken(@Body RequestBody body);

    @POST("api/getWxLoginToken")
    Observable<BaseResult<WxLoginTokenModel>> getWxLoginToken(@Body RequestBody body);

    /**
     * Its data type is the one that MyApplication holds for all screens through setAdConfigModel.
     */
    @POST("api/getAdConfig")
    Observable<BaseResult<AdConfigModel>> getAdConfig(@Body RequestBody body);

    /**
     * UserInfoModel is also the type MyApplication keeps through setUserInfo as the signed-in
     * user.
     */
    @POST("api/getUserInfo")
    Observable<BaseResult<UserInfoModel>> getUserInfo(@Body RequestBody body);

    @POST("api/getInviteUserInfo")
    Observable<BaseResult<InviteUserInfoModel>> getInviteUserInfo(@Body RequestBody body);

    /**
     * data holds the piece list; its ListBean items are what the board reads through
     * AnimalChessBean.
     */
    @POST("api/getChessList")
    Observable<BaseResult<ChessListModel>> getChessList(@Body RequestBody body);

    @POST("api/getRedPacketAward")
    Observable<BaseResult<RedPacketAwardModel>> getRedPacketAward(@Body RequestBody body);

    /**
     * getAward, getPropList, getDanList, getDailyChallenge and getPosterList carry a list in data,
     * so an empty array parses to an empty list, while a missing data still gives null.
     */
    @POST("api/getAward")
    Observable<BaseResult<List<AwardModel>>> getAward(@Body RequestBody body);

    @POST("api/getPropList")
    Observable<BaseResult<List<PropListModel>>> getPropList(@Body RequestBody body);

    @POST("api/getDanList")
    Observable<BaseResult<List<DuanListModel>>> getDanList(@Body RequestBody body);

    @POST("api/getRankingList")
    Observable<BaseResult<RankingListModel>> getRankingList(@Body RequestBody body);

    @POST("api/getSign")
    Observable<BaseResult<SignModel>> getSign(@Body RequestBody body);

    /**
     * getGoSign, getGoPunch, getExchange, getGoWithdraw, getGoldExchange, getCaptcha and
     * getCertification are typed BaseResult<Object>. Only their code and msg are typed, and any
     * data arrives without a model.
     */
    @POST("api/getGoSign")
    Observable<BaseResult<Object>> getGoSign(@Body RequestBody body);

    @POST("api/getPunchLis")
    Observable<BaseResult<PunchLisModel>> getPunchLis(@Body RequestBody body);

    @POST("api/getGoPunch")
    Observable<BaseResult<Object>> getGoPunch(@Body RequestBody body);

    /**
     * The returned type string is the only thing this call gives to tell what kind of prize the
     * box held.
     */
    @POST("api/getGoOpenBox")
    Observable<BaseResult<GoOpenBoxModel>> getGoOpenBox(@Body RequestBody body);

    @POST("api/getLotteryList")
    Observable<BaseResult<LotteryListModel>> getLotteryList(@Body RequestBody body);

    @POST("api/getLotteryDraw")
    Observable<BaseResult<LotteryDrawModel>> getLotteryDraw(@Body RequestBody body);

    @POST("api/getDailyWage")
    Observable<BaseResult<DailyWageModel>> getDailyWage(@Body RequestBody body);

    @POST("api/getDailyChallenge")
    Observable<BaseResult<List<DailyChallengeModel>>> getDailyChallenge(@Body RequestBody body);

    @POST("api/getGoDraw")
    Observable<BaseResult<GoDrawModel>> getGoDraw(@Body RequestBody body);

    @POST("api/getGoodsList")
    Observable<BaseResult<GoodsListModel>> getGoodsList(@Body RequestBody body);

    @POST("api/getExchange")
    Observable<BaseResult<Object>> getExchange(@Body RequestBody body);

    @POST("api/getWithdrawInfo")
    Observable<BaseResult<WithdrawInfoModel>> getWithdrawInfo(@Body RequestBody body);

    @POST("api/getGoWithdraw")
    Observable<BaseResult<Object>> getGoWithdraw(@Body RequestBody body);

    @POST("api/getWithdrawList")
    Observable<BaseResult<WithdrawListModel>> getWithdrawList(@Body RequestBody body);

    @POST("api/getGoldExchange")
    Observable<BaseResult<Object>> getGoldExchange(@Body RequestBody body);

    /**
     * data pairs the voucher balance with the list of voucher entries.
     */
    @POST("api/getCarryCashList")
    Observable<BaseResult<TixianquanListModel>> getCarryCashList(@Body RequestBody body);

    @POST("api/getCaptcha")
    Observable<BaseResult<Object>> getCaptcha(@Body RequestBody body);

    @POST("api/getCertification")
    Observable<BaseResult<Object>> getCertification(@Body RequestBody body);

    /**
     * data is a plain list of strings, one per poster, with no wrapper model.
     */
    @POST("api/getPosterList")
    Observable<BaseResult<List<String>>> getPosterList(@Body RequestBody body);

    @POST("api/getInviteLog")
    Observable<BaseResult<InviteLogModel>> getInviteLog(@Body RequestBody body);

    @POST("api/getDouBeastGroup")
    Observable<BaseResult<DouBeastGroupModel>> getDouBeastGroup(@Body RequestBody body);

    /**
     * Income rows parse into ReturnsDetailedModel, each holding a creation time and an amount as
     * text.
     */
    @POST("api/getIncomeList")
    Observable<BaseResult<ReturnsDetailedModel>> getIncomeList(@Body RequestBody body);
}
