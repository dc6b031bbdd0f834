/*
 * Routes requests from a Unity game to Android SDKs for accounts, reward strategies, sect and
 * invite features, sharing, ads, push notifications and analytics, and sends results back to Unity
 * as JSON strings. Unity calls customMethod for asynchronous work and customMethodByString for
 * values it needs at once. Both take the text before the first underscore of callBackName as the
 * operation name and put the full callBackName back into the reply. Asynchronous replies go
 * through UnitySendMessage: status 1 with data on success, or status 0 with code and msg on
 * failure. Ad events go to a separate Unity object and carry an fcName field instead of a
 * callBackName. One lazily created instance holds the shared state: the Unity activity that most
 * SDK calls take as context, the WeChat app id used by WeChat account calls, and the debug flag
 * that gates logging.
 */
package com.alranix.service.SDK;

import android.util.Base64;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.ups.JPushUPSManager;
import cn.udesk.UdeskSDKManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirato.base.CommonBuilder;
import com.prirato.base.CommonCallback;
import com.prirato.base.InitCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.PriraToUser;
import com.prirato.base.PriraToWithDraw;
import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.bean.user.WechatBean;
import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.bean.withdraw.WithdrawMission;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.bean.withdraw.WithdrawRecord;
import com.prirato.sect.PriraToSect;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.AwardInfo;
import com.prirato.sect.bean.ChiefInfo;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.ContributionRecord;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectSettings;
import com.prirato.sect.bean.TransformInfo;
import com.prirato.share.PriraToShare;
import com.prirato.share.ShareCallback;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.normal.ROXNormalStrategy;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.prirato.strategy.normal.bean.NormalTransformResult;
import com.prirato.toolbox.PriraToToolbox;
import com.prirato.toolbox.bean.PiggyBank;
import com.tornerel.ads.core.api.TorneRelAdLoader;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.InterstitialAd;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedList;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;
import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ScreenUtil;
import com.fenvitro.unified.sdk.api.FenviTro;
import com.fenvitro.unified.sdk.h.WeChatHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.UnitySplashActivity;
import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;
import com.alranix.service.GMDebug;
import com.alranix.service.JniService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import we.studio.embed.EmbedSDK;

/**
 * Keeps no per-request state. Each request captures its callBackName and arguments in the
 * anonymous callback it creates, so several requests, even of the same kind, can be outstanding at
 * once and each reply still names its own request.
 */
public class SDKManager {
    /**
     * Created on the first getInstance call and never replaced or cleared afterwards, since only
     * createInstance assigns it and only while it is still null.
     */
    private static SDKManager mSDK;
    /**
     * Context for nearly every SDK call in this class; it stays null until setUnityPlayerActivity
     * runs. Methods called before then pass null to the SDKs, except priraToGenDefaultDeviceId,
     * which returns null instead. showMixViewAd and hideMixViewAd call methods on it directly.
     */
    UnityPlayerActivity sUnityPlayerActivity;
    /**
     * Written only through setWXId; no method in this class changes it on its own.
     */
    String ModooplayWXId;
    /**
     * Starts false, so LogD prints nothing and JPush is registered without debug mode until
     * setDebugLog(true) is called. JGRegisterToken reads it only when it runs, so switching it
     * afterwards does not reach JPush.
     */
    boolean IsDebug = false;
    /**
     * Takes the class lock on every call, so the null check and the creation cannot interleave
     * between threads; the lock is taken even after the instance exists.
     */
    public static SDKManager getInstance(){
        synchronized (SDKManager.class){
            if(mSDK == null){
                // createInstance takes the same class lock again. Java monitors are reentrant, so
                // the nested block does not deadlock, and its own null check sees the state this
                // thread already holds.
                createInstance();
            }
        }
        // By this point the field was assigned under the lock, in this call or an earlier one, so
        // the returned reference is never null unless the constructor threw.
        return mSDK;
    }

    /**
     * Guarded by the class lock and its own null check as well, so calling it when an instance
     * already exists leaves that instance in place.
     */
    private static void createInstance(){
        synchronized (SDKManager.class){
            if(mSDK == null){
                mSDK = new SDKManager();
            }
        }
    }

    /**
     * Logging gate used by the whole class. Messages reach GMDebug only while IsDebug is true, but
     * callers still build the message string by concatenation even when nothing is printed.
     */
    public void LogD(String log){
        if (IsDebug){
            GMDebug.LogD(log);
        }
    }

    /**
     * Call this before PriraTo init, ad loading or any method that reads sUnityPlayerActivity. A
     * later call replaces the activity for later requests only; SDK calls already made keep the
     * activity they were given.
     */
    public void setUnityPlayerActivity(UnityPlayerActivity unityPlayerActivity){
        sUnityPlayerActivity = unityPlayerActivity;
    }

    /**
     * startBindAccount and registerWithWechat read this id at call time. It has to be set before
     * either of those requests arrives, or null is passed to PriraToUser.
     */
    public void setWXId(String id) {
        ModooplayWXId = id;
    }

    /**
     * Drives both LogD output and the JPush debug flag set in JGRegisterToken. The rewarded-video
     * load failure is logged through LogUtil.e and does not depend on this flag.
     */
    public void setDebugLog(boolean isOn){
        IsDebug = isOn;
    }
    /**
     * 这里使用call back的方式进行了处理，如果遇到没有call back的使用 unitySendMessage 回调的方式
     * */
    public void customMethod(JsonCallData jsonCallData){
        // callBackName must not be null. Splitting on underscore lets Unity tag requests with a
        // suffix: "GetUserInfo_7" runs the GetUserInfo case, while the handler still receives and
        // echoes "GetUserInfo_7", so two overlapping GetUserInfo requests can be told apart.
        String[] callBackNameParts = jsonCallData.callBackName.split("_");
        // A name with no underscore is used whole, so "Logout" selects Logout. A name starting
        // with an underscore, such as "_Logout", gives an empty prefix that matches no case.
        String fcName = callBackNameParts[0];
        // Prefixes are matched exactly and with case, and the switch has no default. An unknown or
        // misspelt prefix does nothing, and any Unity code waiting for that callBackName never
        // gets a reply.
        switch (fcName) {
            //******************************* JniService ********************************************
            case "PriraToInit":
                //初始化RichOX
                String channel = JniService.getChannel();
                // The channel is read from JniService rather than from the request, so init gets
                // the same channel that torneRelAdLoaderGetRewardedVideo uses for its ad segment
                // and JGRegisterToken gives to JPush.
                priraToInit(jsonCallData.callBackName,jsonCallData.appId,jsonCallData.deviceId,channel);
                break;
            // CustomEmbedSDK and the other report cases down to ReportButtonClick have no
            // callBackName handed on and send nothing back, so Unity gets no confirmation that the
            // event left the device.
            case "CustomEmbedSDK":
                //通过amsdk上报事件
                customEmbedSDK(jsonCallData.key,jsonCallData.paramJson);
                break;
            // eventValue may be null; reportAppEvent then reports through the overload without a
            // value instead of sending a null one.
            case "ReportAppEvent":
                //app 事件打点，比如观看广告，等等
                reportAppEvent(jsonCallData.eventName,jsonCallData.eventValue);
                break;
            // Only the event name is sent; reportEndPlay uses the same name together with the
            // result and the duration.
            case "ReportStartPlay":
                //开始事件
                reportStartPlay(jsonCallData.eventName);
                break;
            // timeS feeds an int parameter, so any fraction of a second has to be dropped or
            // rounded before the request leaves Unity.
            case "ReportEndPlay":
                //停止事件
                reportEndPlay(jsonCallData.eventName,jsonCallData.result,jsonCallData.timeS);
                break;
            // The eventName field is passed through as the scene id of the ad scene report.
            case "ReportAdSceneShow":
                //广告场景展示
                reportAdSceneShow(jsonCallData.eventName);
                break;
            // reportAdRewardShow forwards to EmbedSDK.reportAdRewardClick, so this prefix records
            // a reward-click event under the given name.
            case "ReportAdRewardShow":
                //视频广告点击
                reportAdRewardShow(jsonCallData.eventName);
                break;
            // resourceType, value and source are passed unchanged; the method's own docs suggest
            // joining two keys with a vertical bar inside resourceType.
            case "ReportResourceRequired":
                //支出
                reportResourceRequired(jsonCallData.resourceType,jsonCallData.value,jsonCallData.source);
                break;
            // Takes no source, unlike ReportResourceRequired; only the type and the double amount
            // are reported.
            case "ReportResourceUsed":
                //收入
                reportResourceUsed(jsonCallData.resourceType,jsonCallData.value);
                break;
            // Only reports the amount against the task id; no money moves here. Actual withdrawals
            // go through the strategy withdraw cases or StartRequestWXWithdraw.
            case "ReportWithDraw":
                //变现
                reportWithDraw(jsonCallData.taskId,jsonCallData.value);
                break;
            // pageName is the only field used; the other page fields are read only by
            // ReportButtonClick.
            case "ReportPageView":
                //页面
                reportPageView(jsonCallData.pageName);
                break;
            // All five strings are passed in this order: page name, description, type, target and
            // source.
            case "ReportButtonClick":
                //触摸
                reportButtonClick(jsonCallData.pageName,jsonCallData.desc,jsonCallData.type,jsonCallData.target,jsonCallData.source);
                break;
            // Hands the stored activity to FenviTro.clearCache and sends no reply.
            case "ClearCache":
                //Debug
                clearCache();
                break;
            //******************************* PriraToUser ********************************************
            case "RegisterVisitor":
              //注册游客
                registerVisitor(jsonCallData.callBackName,jsonCallData.source,jsonCallData.initialCoin);
                break;
            // wxCode is a WeChat login code, such as the WXCode field that WeChatLogin sends back.
            // The WeChat app id comes from setWXId, not from this request.
            case "StartBindAccount":
               //账户绑定微信
                startBindAccount(jsonCallData.callBackName,jsonCallData.wxCode);
                break;
            // Replies only after WeChat reports success, failure or cancel; no PriraTo call is
            // made on this path.
            case "WeChatLogin":
               //APP 微信登录
                weChatLogin(jsonCallData.callBackName);
                break;
            // Takes no fields besides callBackName; the token returned is the one PriraToUser
            // holds at the time.
            case "GetUserToken":
               //获取token 和  userId
                getUserToken(jsonCallData.callBackName);
                break;
            // sourceId is passed as the fission share source of the WeChat login, next to the code
            // and the stored WeChat app id.
            case "RegisterWithWechat":
               //直接微信登录
                registerWithWechat(jsonCallData.callBackName,jsonCallData.wxCode,jsonCallData.sourceId);
                break;
            // Returns the same user fields as the register and bind cases.
            case "GetUserInfo":
               //获取自己的用户信息
                getUserInfo(jsonCallData.callBackName);
                break;
            // userList is checked for null or empty inside getSpecificUsersInfo before any request
            // is made.
            case "GetSpecificUsersInfo":
               //多用户信息
                getSpecificUsersInfo(jsonCallData.callBackName,jsonCallData.userList);
                break;
            //******************************** Strategy *********************************************
            case "GetStrategyConfig":
                //普通策略通用信息获取
                getStrategyConfig(jsonCallData.callBackName,jsonCallData.strategyId);
                break;
            // Only one mission id is taken from the request; QueryAllProgress covers every mission
            // of the strategy.
            case "QueryProgress":
                //普通策略任务进度查询
                queryProgress(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId);
                break;
            // strategyId selects the ROXNormalStrategy instance, as in every strategy case here.
            case "QueryAllProgress":
                //普通策略所有任务查询
                queryAllProgress(jsonCallData.callBackName,jsonCallData.strategyId);
                break;
            // DoMission and FixedDoMission differ only in whether amount goes to the SDK;
            // FixedDoMission calls the overload without it.
            case "DoMission":
                //完成次数任务 普通策略任务提交
                doMission(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId,jsonCallData.amount);
                break;
            // Reads no amount from the request, so any amount Unity sets is ignored for this
            // prefix.
            case "FixedDoMission":
                //完成次数任务 普通策略任务提交
                fixedDoMission(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId);
                break;
            // tId decides which SDK overload runs: the exact empty string picks the call without a
            // tId, and any other value is passed on.
            case "DoCustomRulesMission":
                //普通策略自定义规则任务提交
                doCustomRulesMission(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId,jsonCallData.tId);
                break;
            // Replies with asset stocks and withdraw records for the strategy.
            case "QueryAssetInfo":
                //普通策略资产查询
                queryAssetInfo(jsonCallData.callBackName,jsonCallData.strategyId);
                break;
            // missionId from the request is passed as the withdraw task id, and the reply carries
            // the SDK's Boolean.
            case "ExtremeWithdraw":
                //普通策略继承提现
                extremeWithdraw(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId);
                break;
            // Same inputs as ExtremeWithdraw; the reply carries the asset list left after the
            // withdrawal instead of a Boolean.
            case "ExtremeWithdrawNew":
                //普通策略继承提现
                extremeWithdrawNew(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId);
                break;
            // The real name, card id and phone number go to the SDK and are also echoed back in
            // the success reply.
            case "Withdraw":
                //普通策略提现
                withdraw(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId,jsonCallData.realName,jsonCallData.cardId,jsonCallData.phoneNumber);
                break;
            // Same inputs as Withdraw; the reply carries the asset list after the withdrawal.
            case "WithdrawNew":
                //普通策略提现
                withdrawNew(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.missionId,jsonCallData.realName,jsonCallData.cardId,jsonCallData.phoneNumber);
                break;
            // Transform sends a given amount for the exchange; TransformAll uses the overload that
            // takes only the exchange id.
            case "Transform":
                //指定兑换任务处理
                transform(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.exchangeId,jsonCallData.amount);
                break;
            // amount is not read for this prefix.
            case "TransformAll":
                //兑换任务 全兑换
                transformAll(jsonCallData.callBackName,jsonCallData.strategyId,jsonCallData.exchangeId);
                break;
            //******************************** 登出 ************************************************
            case "Logout":
                //登出
                logout(jsonCallData.callBackName);
                break;
            //******************************** 客服 ************************************************
            case "EnterUdesk":
                //客服
                enterUdesk(jsonCallData.domain,jsonCallData.appKey,jsonCallData.appId);
                break;
            //******************************** Feed或者Banner ****************************************
            case "TorneRelAdLoaderGetMixViewAd":
                //获取FeedAd
                torneRelAdLoaderGetMixViewAd(jsonCallData.adUnitID,jsonCallData.wPer,jsonCallData.hPer);
                break;
            // wPer and hPer are fractions of the screen size in dp, not pixel counts; the same
            // multiplication is used when loading.
            case "ShowMixViewAd":
                //显示
                showMixViewAd(jsonCallData.adUnitID,jsonCallData.sceneId,jsonCallData.wPer,jsonCallData.hPer);
                break;
            // Hiding also starts a new load of the same unit, so the next ShowMixViewAd has a
            // fresh ad to draw.
            case "HideMixViewAd":
                //隐藏
                hideMixViewAd(jsonCallData.adUnitID);
                break;
            //*********************************** 插屏 ***********************************************
            case "TorneRelAdLoaderGetInterstitial":
                //插屏
                torneRelAdLoaderGetInterstitial(jsonCallData.adUnitID);
                break;
            // Only starts another load. The listener that reports events to Unity is attached by
            // TorneRelAdLoaderGetInterstitial, not here.
            case "TorneRelAdReloadInterstitialAd":
                //加载下一个插屏
                torneRelAdReloadInterstitialAd(jsonCallData.adUnitID);
                break;
            // No reply is sent, and nothing is shown when the ad is not ready; Unity can check
            // IsInterstitialReady first or wait for onAdLoaded.
            case "ShowInterstitial":
                //显示插屏
                showInterstitial(jsonCallData.adUnitID,jsonCallData.sceneId);
                break;
            //*********************************** 激励视频 ***********************************************
            case "TorneRelAdLoaderGetRewardedVideo":
                //激励视频
                torneRelAdLoaderGetRewardedVideo(jsonCallData.adUnitID);
                break;
            // Destroys by unit id and sends no reply.
            case "TorneRelAdLoaderDestroyAd":
                //销毁视频
                torneRelAdLoaderDestroyAd(jsonCallData.adUnitID);
                break;
            // Shows only when the ad is ready; playback and reward events arrive through the
            // listener set by TorneRelAdLoaderGetRewardedVideo.
            case "ShowRewardedVideo":
                //显示视频广告
                showRewardedVideo(jsonCallData.adUnitID,jsonCallData.sceneId);
                break;
            //*********************************  徒弟系统  *********************************************
            case "GetSectInfo":
                //查询大贤者信息
                getSectInfo(jsonCallData.callBackName);
                break;
            // level picks which apprentice tier to list, using the SDK's default paging.
            case "GetApprenticeList":
                //查询徒弟信息
                getApprenticeList(jsonCallData.callBackName,jsonCallData.level);
                break;
            // pageSize and currentPage are passed to the SDK unchanged.
            case "GetApprenticeListByCustom":
                //分页查询
                getApprenticeListByCustom(jsonCallData.callBackName,jsonCallData.level,jsonCallData.pageSize,jsonCallData.currentPage);
                break;
            // apprenticeId from the request becomes the studentUid argument and is echoed under
            // apprenticeId.
            case "GetApprenticeInfo":
                //查询指定徒弟信息
                getApprenticeInfo(jsonCallData.callBackName,jsonCallData.apprenticeId);
                break;
            // actionIndex is passed as the action and echoed back under "action".
            case "GenContribution":
                //徒弟贡献
                genContribution(jsonCallData.callBackName,jsonCallData.actionIndex);
                break;
            // The GenContributionById prefix leads to getContributionById, which calls
            // PriraToSect.getContribution for the given studentUid.
            case "GenContributionById":
                //收取徒弟贡献
                getContributionById(jsonCallData.callBackName,jsonCallData.studentUid);
                break;
            // Takes no fields besides callBackName.
            case "GetAllContribution":
                //收取所有徒弟贡献
                getAllContribution(jsonCallData.callBackName);
                break;
            // amount is cast to int, so any fractional part is dropped (2.9 becomes 2) before it
            // is sent as the award type; the reply echoes it under "count".
            case "GetInviteAward":
                //收取邀请奖励
                getInviteAward(jsonCallData.callBackName,(int) jsonCallData.amount);
                break;
            // Takes no fields besides callBackName; the reply lists one entry per invite award
            // level.
            case "GetInviteAwardList":
                //查看三级奖励
                getInviteAwardList(jsonCallData.callBackName);
                break;
            // inviterUid is passed as the inviter id and echoed back unchanged.
            case "BindInviter":
                //绑定徒弟关系
                bindInviter(jsonCallData.callBackName,jsonCallData.inviterUid);
                break;
            // year and month are passed to the SDK and echoed in the reply.
            case "GetContributionRecordByDay":
                //贡献历史
                getContributionRecordByDay(jsonCallData.callBackName,jsonCallData.year,jsonCallData.month);
                break;
            // Pages through red packet records with the given size and page.
            case "GetRedPacketRecord":
                //转化记录历史
                getRedPacketRecord(jsonCallData.callBackName,jsonCallData.pageSize,jsonCallData.currentPage);
                break;
            case "TransformPriraToSect":
                //贡献为现金
                transformPriraToSect(jsonCallData.callBackName);
                break;
            //****************************************  分享  ****************************************
            case "PriraToShareInit":
                //分享插件初始化
                priraToShareInit();
                break;
            // jsonCallData.channel fills the fission_share_channel_id parameter here, while
            // PriraToInit takes its channel from JniService.
            case "GenShareUrl":
                //获取分享链接
                genShareUrl(jsonCallData.callBackName,jsonCallData.shareUrl,jsonCallData.uid,jsonCallData.fissionActivityName,jsonCallData.channel);
                break;
            // Takes no fields besides callBackName; the reply lists whatever install parameters
            // the share SDK holds.
            case "GetInstallParams":
                //检查包保参数
                getInstallParams(jsonCallData.callBackName);
                break;
            // This and the next four share report cases take no fields and send no reply.
            case "ReportBindEvent":
                //邀请 绑定
                reportBindEvent();
                break;
            // Calls PriraToShare.reportOpenShare with no arguments.
            case "ReportOpenShare":
                //邀请 点开
                reportOpenShare();
                break;
            // Calls PriraToShare.reportStartShare with no arguments.
            case "ReportStartShare":
                //邀请开始弹窗
                reportStartShare();
                break;
            // Calls PriraToShare.reportShowShare with no arguments.
            case "ReportShowShare":
                //邀请显示弹窗
                reportShowShare();
                break;
            // Calls PriraToShare.reportShareSuccess with no arguments.
            case "ReportShareSuccess":
                //邀请分享
                reportShareSuccess();
                break;
            //****************************************  开屏  ****************************************
            case "SplashAdInit":
                //开屏
                splashAdInit(jsonCallData.adUnitID,jsonCallData.sceneId);
                break;
            // Calls showSplashAd, which takes no arguments and has an empty body.
            case "ShowSplashAd":
                //开屏显示
                showSplashAd();
                break;
            //****************************************  Toolbox 小金库 **********************************
            case "QueryPiggyBankList":
                //Toolbox 小金库 查询列表NEW
                queryPiggyBankList(jsonCallData.callBackName);
                break;
            // piggyBankId feeds an int parameter.
            case "PiggyBankWithdraw":
                //Toolbox 小金库 水桶提现NEW
                piggyBankWithdraw(jsonCallData.callBackName,jsonCallData.piggyBankId);
                break;
            //****************************************  极光  ****************************************
            case "JGRegisterToken":
                //极光 注册Token
                JGRegisterToken(jsonCallData.appId,jsonCallData.appKey,jsonCallData.appSecret);
                break;
            // isSwitch is the only field read.
            case "JGSwitchPush":
                //极光 推送开关 true 打开 false 关闭
                JGSwitchPush(jsonCallData.isSwitch);
                break;
            // broadcastTime is read as milliseconds since the epoch; the extras field is spelt
            // paramSting on the request.
            case "JGAddLocalNotification":
                //极光 本地推送
                JGAddLocalNotification(jsonCallData.builderId,jsonCallData.title,jsonCallData.content,jsonCallData.notificationId,jsonCallData.broadcastTime,jsonCallData.paramSting);
                break;
            // notificationId must match the one given to JGAddLocalNotification for the same
            // notification.
            case "JGRemoveLocalNotification":
                //极光 清除本地推送
                JGRemoveLocalNotification(jsonCallData.notificationId);
                break;
            // Takes no fields and sends no reply.
            case "JGGoToAppNotificationSettings":
                //极光 引导通知权限
                JGGoToAppNotificationSettings();
                break;
            //****************************************  we替换  ****************************************
            case "ReportCustomRetention":
                //次日留存替换
                reportCustomRetention();
                break;
            // Starts another load of an existing rewarded ad without touching its listener.
            case "TorneRelAdReloadVideoAd":
                //加载下一个激励视频
                torneRelAdReloadVideoAd(jsonCallData.adUnitID);
                break;
            // Same reload that HideMixViewAd runs after hiding.
            case "TorneRelAdReloadMixViewAd":
                //加载下一个Feed
                torneRelAdReloadMixViewAd(jsonCallData.adUnitID);
                break;
            // The withdraw description is a fixed string set here, so Unity supplies only the task
            // id.
            case "StartRequestWXWithdraw":
                //小额微信提现
                startRequestWXWithdraw(jsonCallData.callBackName,jsonCallData.taskId,"宗门提现");
                break;
            // Takes no fields besides callBackName; the reply has four arrays of missions and
            // records.
            case "StartQueryWithdraw":
                //Toolbox 小额微信提现  查询列表NEW
                startQueryWithdraw(jsonCallData.callBackName);
                break;
            // Reaches the same SDK call as TransformPriraToSect.
            case "TransformBySectInfo":
                //使用sectInfo贡献转为现金 准确 贡献 分钱类
                transformBySectInfo(jsonCallData.callBackName);
                break;
        }
    }

    /**
     * Synchronous counterpart of customMethod: the JSON string is returned to the caller instead
     * of being sent later. It always holds callBackName and, for a known prefix, one of
     * valueString, valueBool or valueInt. For example "IsRewardedVideoReady_2" with an ad loaded
     * gives {"callBackName":"IsRewardedVideoReady_2","valueBool":true}.
     */
    public String customMethodByString(JsonCallData jsonCallData){
        JSONObject bundle = new JSONObject();
        // Same prefix rule as customMethod: text before the first underscore selects the case, and
        // callBackName must not be null.
        String[] callBackNameParts = jsonCallData.callBackName.split("_");
        String fcName = callBackNameParts[0];
        // Put in before the switch, so even an unknown prefix returns a parseable object naming
        // the request.
        bundle.put("callBackName",jsonCallData.callBackName);
        // No default case: an unknown prefix returns only callBackName, without any value key.
        switch (fcName) {
            //****************************************  String  ****************************************
            case "PriraToGenDefaultDeviceId":
                // Without an activity the device id is null; fastjson leaves null values out of
                // toString by default, so Unity then finds no valueString key at all.
                bundle.put("valueString",priraToGenDefaultDeviceId());
                break;
            //****************************************  Bool  ****************************************
            case "IsFeedListReadyByMixViewAd":
                //Feed查看是否准备就绪
                bundle.put("valueBool",isFeedListReadyByMixViewAd(jsonCallData.adUnitID));
                // Each readiness case reads the SDK's current state; none of them starts a load.
                break;
            // Same pattern as the feed check, for interstitials.
            case "IsInterstitialReady":
                //插屏查看是否准备就绪
                bundle.put("valueBool",isInterstitialReady(jsonCallData.adUnitID));
                break;
            // Same pattern, for rewarded videos; this check writes no log.
            case "IsRewardedVideoReady":
                //激励视频查看是否准备就绪
                bundle.put("valueBool",isRewardedVideoReady(jsonCallData.adUnitID));
                break;
            //****************************************  String  ****************************************
            case "GetQRCodeBytes":
                //qrCodeBytes 可以在 Unity端 这样使用 ： byte[] bytes = Convert.FromBase64String(value);
                bundle.put("valueString",getQRCodeBytes(jsonCallData.shareUrl,jsonCallData.width,jsonCallData.height));
                // The QR image is built and encoded before this method returns, so a large width
                // or height makes the synchronous call slower.
                break;
            //****************************************  Int  ****************************************
            case "JGIsNotificationEnabled":
                // The notification state comes back as an int under valueInt.
                bundle.put("valueInt",JGIsNotificationEnabled());
                break;
        }
        return bundle.toString();
    }

    //***************************************   Unity  ***************************************
    public void UnitySendMessage(String instanceName,String fcName ,String callBackMessage){
        // instanceName is the Unity GameObject, fcName the method on it, and callBackMessage the
        // single string that method receives.
        UnityPlayer.UnitySendMessage(instanceName,fcName,callBackMessage);
    }

    /**
     * All PriraTo, user, strategy, sect, share, toolbox and withdraw results land on the "Platform"
     * object's FenviTroCallBack method. Ad events use "FenviTroData" instead, so renaming either
     * Unity object means changing this class.
     */
    void FenviTroCallBackByUnitySendMessage(String callbackMessage){
        // Every request reply in this class goes through here, built either by a success callback
        // or by the failure helper below.
        UnitySendMessage("Platform","FenviTroCallBack",callbackMessage);
    }

    /**
     * Failure reply shared by all request callbacks. For example code -1 with msg "x" for
     * "Logout_1" gives {"status":0,"callBackName":"Logout_1","code":-1,"msg":"x"}. Checks made in
     * this class use code -1, such as an empty user list or a null progress list.
     */
    void FenviTroCallBackByUnitySendMessageByFailed(int code, String msg , String callBackName){
        JSONObject bundle1 = new JSONObject();
        // status 0 marks failure; every request success payload in this class uses 1, so Unity can
        // branch on this one field.
        bundle1.put("status",0);
        bundle1.put("callBackName",callBackName);
        bundle1.put("code",code);
        bundle1.put("msg",msg);
        FenviTroCallBackByUnitySendMessage(bundle1.toString());
    }

    //********************************************************************************** JniService **********************************************************************************
    //****************************************  初始化  ****************************************
    public void priraToInit(String callBackName,String appId,String deviceId,String channelId){
        // All three values are logged, so the app id and device id appear in the debug log
        // whenever IsDebug is on.
        LogD("PriraTo initSdk appId " + appId +" deviceId "+deviceId +" channel "+channelId);
        // Crash reporting is started on every init request, before PriraTo.init. It runs even if
        // PriraTo init then fails.
        JniService.initCrashReportByBugly();
        // App id and device id come from the request; the channel is the JniService value that
        // customMethod read.
        CommonBuilder builder = new CommonBuilder.Builder()
                .setAppId(appId)
                .setDeviceId(deviceId)
                .setChannel(channelId)
                .build();
        // Init is asynchronous. Unity must wait for the status 1 reply before sending PriraTo user
        // or strategy requests.
        PriraTo.init(sUnityPlayerActivity, builder, new InitCallback() {
            @Override
            public void onSuccess() {
                LogD("PriraTo initSdk Init success");
                JSONObject bundle1 = new JSONObject();
                // The success reply carries only status and callBackName, because init returns no
                // data.
                bundle1.put("status",1);
                bundle1.put("callBackName",callBackName);
                FenviTroCallBackByUnitySendMessage(bundle1.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("PriraTo initSdk Init result code is : " + code + " msg is : "+ msg);
                // Failure codes and messages are passed on unchanged from the SDK.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  DefaultDeviceId  ******************************
    public String priraToGenDefaultDeviceId() {
        // Returns null rather than calling the SDK when setUnityPlayerActivity has not run yet.
        return sUnityPlayerActivity == null ? null : PriraTo.genDefaultDeviceId(sUnityPlayerActivity);
    }

    //****************************************  amsdk  ****************************************
    public void customEmbedSDK(String key,Map<String,String> paramJson){
        // paramJson is passed to EmbedSDK as given; only the key is logged.
        LogD("customEmbedSDK key "+key);
        // 通过amSdk上报用户行为
        EmbedSDK.reportCustomEvent(sUnityPlayerActivity, key ,paramJson);
    }

    //****************************************  通用打点方法 日志打点  ****************************************
    public void reportAppEvent(String eventName,Object eventValue){
        LogD("reportAppEvent eventName " + eventName + " eventValue " + eventValue);
        // The null check picks the overload, so an event with no value is reported without one
        // rather than with an explicit null.
        if (eventValue != null){
            PriraTo.reportAppEvent(eventName,eventValue);
        }else{
            PriraTo.reportAppEvent(eventName);
        }
    }

    public void reportStartPlay(String name){
        LogD("reportStartPlay name: "+name);
        // Pairs with reportEndPlay through the same name.
        EmbedSDK.reportStartPlay(sUnityPlayerActivity,name);
    }

    /***
     * @param name
     * The goal name, for example: level
     * @param result
     * win
     * fail
     * @param timeS
     *  single game duration  second
     ***/
    public void reportEndPlay(String name,String result,int timeS){
        LogD("reportEndPlay name: "+name + " result:" +result+" timeS:"+timeS);
        // result and timeS are passed as given; no check is made that result is one of the values
        // listed in the docs.
        EmbedSDK.reportEndPlay(sUnityPlayerActivity,name ,result,timeS);
    }

    public void reportAdSceneShow(String sceneId){
        LogD("reportAdSceneShow scene: "+sceneId);
        // The scene id is forwarded as is.
        EmbedSDK.reportAdSceneShow(sUnityPlayerActivity,sceneId);
    }

    public void reportAdRewardShow(String taskId){
        LogD("reportAdRewardShow scene: "+taskId);
        // The taskId is sent as a reward-click event, even though the log line labels it scene.
        EmbedSDK.reportAdRewardClick(sUnityPlayerActivity,taskId);
    }

    /**
     * Resource required by the user. Two keys separated by character | are recommended
     * @param resourceType KEY1: user level KEY2: monster id
     * @param value money amount
     * @param source including iap, ad or quest
     * */
    public void reportResourceRequired(String resourceType, double value, String source) {
        LogD("reportResourceRequired resourceType: "+resourceType+" value:"+value+" source:"+source);
        // Amounts are doubles, so a value such as 1.5 keeps its fraction.
        EmbedSDK.reportResourceRequired(sUnityPlayerActivity,resourceType,value,source);
    }

    /**
     * Resource used by the user. Two keys separated by character | are recommended
     * @param resourceType KEY1: user level KEY2: goalId
     * @param  value money amount
     * */
    public void reportResourceUsed(String resourceType, double value) {
        LogD("reportResourceUsed resourceType: "+resourceType+" value:"+value);
        // Same as reportResourceRequired, without a source.
        EmbedSDK.reportResourceUsed(sUnityPlayerActivity,resourceType,value);
    }

    /**
     * The user's withdrawal amount
     * @param taskID   ：taskID
     * @param value   ： money amount
     * */
    public void reportWithDraw(String taskID, double value) {
        LogD("reportWithDraw taskId: "+taskID+" value:"+value);
        // Reporting only; the withdrawal itself goes through other calls.
        EmbedSDK.reportWithDraw(sUnityPlayerActivity,taskID,value);
    }

    public void reportPageView(String pageName){
        LogD("reportPageView page: "+pageName);
        // The page name is forwarded as is.
        EmbedSDK.reportPageView(sUnityPlayerActivity,pageName);
    }

    public void reportButtonClick(String pageName,String desc,String type,String target,String source){
        LogD("reportPageView page: "+pageName+" desc: "+desc+" type: "+type+" target: "+target+" source: "+source);
        // Argument order must match EmbedSDK.reportButtonClick: page, description, type, target,
        // source.
        EmbedSDK.reportButtonClick(sUnityPlayerActivity,pageName,desc,type,target,source);
    }

    /***********************************    DeBug Mode *************************************/
    public void clearCache(){
        LogD("clearCache");
        // Runs through FenviTro with the stored activity; nothing is sent back.
        FenviTro.clearCache(sUnityPlayerActivity);
    }

    //******************************************************************************** PriraToUser ********************************************************************************
    //****************************************  RegisterVisitor  ****************************************
    public void registerVisitor(String callBackName,String phone,int initialCoin){
        // phone holds whatever Unity sent as source and is passed to PriraToUser after
        // initialCoin.
        LogD("registerVisitor callBackName: "+callBackName+" source: "+phone +" initialCoin: "+initialCoin);
        PriraToUser.registerVisitor(initialCoin, phone, new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                LogD("registerVisitor the response is :" + user.toString());
                // Success reply: the user's fields are copied one by one under keys named after
                // their getters, plus a nested getWechat object when WeChat data exists.
                // startBindAccount, registerWithWechat and getUserInfo build the same shape, so a
                // field added here should be added to those three as well.
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("getId",user.getId());
                bundle.put("getName",user.getName());
                bundle.put("getAvatar",user.getAvatar());
                bundle.put("getGender",user.getGender());
                bundle.put("getDeviceId",user.getDeviceId());
                bundle.put("getPhone",user.getPhone());
                bundle.put("getWechatAppId",user.getWechatAppId());
                bundle.put("getWechatBindTime",user.getWechatBindTime());
                bundle.put("getWechatOpenId",user.getWechatOpenId());
                bundle.put("getCoins",user.getCoins());
                bundle.put("getCash",user.getCash());
                bundle.put("isEnabled",user.isEnabled());
                bundle.put("isHasWithdraw",user.isHasWithdraw());
                bundle.put("getInstallAt",user.getInstallAt());
                bundle.put("isNew",user.isNew());
                // When the user has no WeChat record the getWechat key is absent, not null, so
                // Unity must handle the missing key.
                WechatBean wx = user.getWechat();
                if (wx !=null){
                    JSONObject bundl1 = new JSONObject();
                    bundl1.put("getAppId",wx.getAppId());
                    bundl1.put("getOpenId",wx.getOpenId());
                    bundl1.put("getUnionId",wx.getUnionId());
                    bundl1.put("getNickName",wx.getNickName());
                    bundl1.put("getSex",wx.getSex());
                    bundl1.put("getProvince",wx.getProvince());
                    bundl1.put("getCity",wx.getCity());
                    bundl1.put("getCountry",wx.getCountry());
                    bundl1.put("getHeadimgurl",wx.getHeadimgurl());
                    bundle.put("getWechat",bundl1);
                }
                // Sent once the whole object, nested WeChat data included, is built.
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("registerVisitor code is " + code + " msg: "+ msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  StartBindAccount  ****************************************
    public void startBindAccount(String callBackName,String  mWXCode){
        LogD("startBindAccount callBackName: "+callBackName+" mWXCode: "+mWXCode);
        // The first argument fixes the account type to "wechat"; the app id is whatever setWXId
        // last stored, and null if it was never called.
        PriraToUser.startBindAccount("wechat", ModooplayWXId, mWXCode, new CommonCallback<UserBean>() {

            @Override
            public void onSuccess(UserBean user) {
                LogD("startBindAccount the response is :" + user);
                // Same user payload as registerVisitor.
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("getId",user.getId());
                bundle.put("getName",user.getName());
                bundle.put("getAvatar",user.getAvatar());
                bundle.put("getGender",user.getGender());
                bundle.put("getDeviceId",user.getDeviceId());
                bundle.put("getPhone",user.getPhone());
                bundle.put("getWechatAppId",user.getWechatAppId());
                bundle.put("getWechatBindTime",user.getWechatBindTime());
                bundle.put("getWechatOpenId",user.getWechatOpenId());
                bundle.put("getCoins",user.getCoins());
                bundle.put("getCash",user.getCash());
                bundle.put("isEnabled",user.isEnabled());
                bundle.put("isHasWithdraw",user.isHasWithdraw());
                bundle.put("getInstallAt",user.getInstallAt());
                bundle.put("isNew",user.isNew());
                // Missing WeChat data leaves getWechat out, as in registerVisitor.
                WechatBean wx = user.getWechat();
                if (wx !=null){
                    JSONObject bundle1 = new JSONObject();
                    bundle1.put("getAppId",wx.getAppId());
                    bundle1.put("getOpenId",wx.getOpenId());
                    bundle1.put("getUnionId",wx.getUnionId());
                    bundle1.put("getNickName",wx.getNickName());
                    bundle1.put("getSex",wx.getSex());
                    bundle1.put("getProvince",wx.getProvince());
                    bundle1.put("getCity",wx.getCity());
                    bundle1.put("getCountry",wx.getCountry());
                    bundle1.put("getHeadimgurl",wx.getHeadimgurl());
                    bundle.put("getWechat",bundle1);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("startBindAccount code is " + code + " msg: "+ msg);
                // Bind failures are passed on unchanged, with the SDK's code.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  WeChatLogin  ****************************************
    public void weChatLogin(String callBackName){
        LogD("callBackName " + callBackName);
        /**
         * 绑定应用微信登录
         */
        WeChatHelper.setLoginCallback(new LoginCallback() {

            @Override
            public void loginSuccess(String code) {
                /**
                 * 登录成功，把 code 回传给 Unity
                 */
                LogD("weChatLogin loginSuccess, code: " + code);
                // The code is sent to Unity as WXCode; Unity can send it back as wxCode with
                // StartBindAccount or RegisterWithWechat.
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("WXCode",code);
                FenviTroCallBackByUnitySendMessage(
                        bundle.toString()
                );
            }

            @Override
            public void loginFailed(String reason) {
                LogD("weChatLogin loginFailed, result: " + reason);
                // Failure uses code -1 with the reason text as msg, because the login helper gives
                // no numeric code.
                FenviTroCallBackByUnitySendMessageByFailed(-1,reason,callBackName);
            }

            @Override
            public void loginCancel(String reason) {
                LogD("weChatLogin loginCancel, result: " + reason);
                // Same code as loginFailed on purpose: Unity treats a user cancel as a failed
                // request.
                FenviTroCallBackByUnitySendMessageByFailed(-1,reason,callBackName);
            }
        });

        // Login starts only after the callback is registered, so the result cannot arrive before
        // there is a listener for it.
        WeChatHelper.login(LoginType.Wechat);
    }

    //****************************************  GetUserToken  ****************************************
    public void getUserToken(String callBackName){
        PriraToUser.getUserToken(new CommonCallback<UserTokenBean>() {
            @Override
            public void onSuccess(UserTokenBean tokenBean) {
                // the token itself is not written to the log
                LogD("getUserToken the response is : userId " + tokenBean.getUserId());
                // The reply carries the user id, the token and its refresh time; the token goes to
                // Unity in this JSON even though it is kept out of the log.
                JSONObject bundle1 = new JSONObject();
                bundle1.put("status",1);
                bundle1.put("callBackName",callBackName);
                bundle1.put("getUserId",tokenBean.getUserId());
                bundle1.put("getToken",tokenBean.getToken());
                bundle1.put("getRefreshTime",tokenBean.getRefreshTime());
                FenviTroCallBackByUnitySendMessage(bundle1.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("getUserToken code is " + code + " msg: "+ msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  RegisterWithWechat  ****************************************
    public void registerWithWechat(String callBackName,String mWxCode,String FissionShareSourceId){
        // Logs in directly with a WeChat code, using the stored ModooplayWXId and the share source
        // id; the reply has the same user shape as registerVisitor.
        PriraToUser.registerWithWechat(ModooplayWXId, mWxCode, FissionShareSourceId, new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                LogD("registerWithWechat the response is :" + user.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("getId",user.getId());
                bundle.put("getName",user.getName());
                bundle.put("getAvatar",user.getAvatar());
                bundle.put("getGender",user.getGender());
                bundle.put("getDeviceId",user.getDeviceId());
                bundle.put("getPhone",user.getPhone());
                bundle.put("getWechatAppId",user.getWechatAppId());
                bundle.put("getWechatBindTime",user.getWechatBindTime());
                bundle.put("getWechatOpenId",user.getWechatOpenId());
                bundle.put("getCoins",user.getCoins());
                bundle.put("getCash",user.getCash());
                bundle.put("isEnabled",user.isEnabled());
                bundle.put("isHasWithdraw",user.isHasWithdraw());
                bundle.put("getInstallAt",user.getInstallAt());
                bundle.put("isNew",user.isNew());
                // getWechat is added only when the record exists, as in the other user replies.
                WechatBean wx = user.getWechat();
                if (wx !=null){
                    JSONObject bundle1 = new JSONObject();
                    bundle1.put("getAppId",wx.getAppId());
                    bundle1.put("getOpenId",wx.getOpenId());
                    bundle1.put("getUnionId",wx.getUnionId());
                    bundle1.put("getNickName",wx.getNickName());
                    bundle1.put("getSex",wx.getSex());
                    bundle1.put("getProvince",wx.getProvince());
                    bundle1.put("getCity",wx.getCity());
                    bundle1.put("getCountry",wx.getCountry());
                    bundle1.put("getHeadimgurl",wx.getHeadimgurl());
                    bundle.put("getWechat",bundle1);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("registerWithWechat code is " + code + " msg: "+ msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetUserInfo  ****************************************
    public void getUserInfo(String callBackName){
        // Takes only the callback; which user is returned is decided by PriraToUser's current
        // login.
        PriraToUser.getUserInfo(new CommonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                LogD("getUserInfo the response is :" + user);
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("getId",user.getId());
                bundle.put("getName",user.getName());
                bundle.put("getAvatar",user.getAvatar());
                bundle.put("getGender",user.getGender());
                bundle.put("getDeviceId",user.getDeviceId());
                bundle.put("getPhone",user.getPhone());
                bundle.put("getWechatAppId",user.getWechatAppId());
                bundle.put("getWechatBindTime",user.getWechatBindTime());
                bundle.put("getWechatOpenId",user.getWechatOpenId());
                bundle.put("getCoins",user.getCoins());
                bundle.put("getCash",user.getCash());
                bundle.put("isEnabled",user.isEnabled());
                bundle.put("isHasWithdraw",user.isHasWithdraw());
                bundle.put("getInstallAt",user.getInstallAt());
                bundle.put("isNew",user.isNew());
                // Same optional getWechat handling as the other user replies.
                WechatBean wx = user.getWechat();
                if (wx !=null){
                    JSONObject bundle1 = new JSONObject();
                    bundle1.put("getAppId",wx.getAppId());
                    bundle1.put("getOpenId",wx.getOpenId());
                    bundle1.put("getUnionId",wx.getUnionId());
                    bundle1.put("getNickName",wx.getNickName());
                    bundle1.put("getSex",wx.getSex());
                    bundle1.put("getProvince",wx.getProvince());
                    bundle1.put("getCity",wx.getCity());
                    bundle1.put("getCountry",wx.getCountry());
                    bundle1.put("getHeadimgurl",wx.getHeadimgurl());
                    bundle.put("getWechat",bundle1);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("getUserInfo code is " + code + " msg: "+ msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetSpecificUsersInfo  ****************************************
    public void getSpecificUsersInfo(String callBackName,List<String> userList){
        // Null or empty lists are rejected with code -1 and a fixed message, so no request is sent
        // for them.
        if (userList == null || userList.size() == 0){
            FenviTroCallBackByUnitySendMessageByFailed(-1, "查询用户是空的",callBackName);
        }else {
            PriraToUser.getSpecificUsersInfo(
                    userList, new CommonCallback<List<SpecificUserInfo>>() {
                @Override
                public void onSuccess(List<SpecificUserInfo> result) {
                    JSONObject bundle = new JSONObject();
                    bundle.put("status",1);
                    bundle.put("callBackName",callBackName);
                    // A null or empty result still counts as success, but the getSpecificUserInfos
                    // key is then missing rather than an empty array.
                    if (result != null && result.size() > 0) {
                        JSONArray bundle1 = new JSONArray();
                        bundle.put("getSpecificUserInfos",bundle1);
                        for (SpecificUserInfo user: result) {
                            LogD("getSpecificUsersInfo the response is :" + user);
                            JSONObject bundle2 = new JSONObject();
                            // The entry is added before its fields are set; the array holds a
                            // reference to the same object, so the later puts still appear in the
                            // output.
                            bundle1.add(bundle2);
                            bundle2.put("getName",user.getName());
                            bundle2.put("getAvatar",user.getAvatar());
                            bundle2.put("getUserId",user.getUserId());
                        }
                    }
                    FenviTroCallBackByUnitySendMessage(bundle.toString());
                }
                @Override
                public void onFailed(int code, String msg) {
                    LogD("getSpecificUsersInfo code is " + code + " msg: "+ msg);
                    // SDK failure code and message go to Unity unchanged.
                    FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
                }
            });
        }
    }

    //******************************************************************************** Strategy ********************************************************************************
    //****************************************  GetNormalStrategyCommonInfo  ****************************************
    public void getStrategyConfig(String callBackName,int StrategyId){
        // getInstance is keyed by strategy id; each strategy method here fetches the instance on
        // every call instead of keeping it in a field.
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        instance.getStrategyConfig(new CommonCallback<NormalStrategyConfig>() {
            @Override
            public void onSuccess(NormalStrategyConfig result) {
                LogD("getStrategyConfig the common info is " + result.toString());
                // Reply layout: top-level config fields, a getMissionTaskInfo object holding three
                // arrays, and getWithdrawTaskList at the top level beside it, not inside
                // getMissionTaskInfo.
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("getId",result.getId());
                bundle.put("getAbId",result.getAbId());
                bundle.put("getAbGroup",result.getAbGroup());
                bundle.put("getStrategyType",result.getStrategyType());
                bundle.put("getName",result.getName());
                bundle.put("getBeginTime",result.getBeginTime());
                bundle.put("getEndTime",result.getEndTime());
                bundle.put("getAppId",result.getAppId());
                bundle.put("getPayRemark",result.getPayRemark());

                // Attached to the reply first and filled afterwards; the reply holds the
                // reference, so later puts are included.
                JSONObject bundle1 = new JSONObject();
                bundle.put("getMissionTaskInfo",bundle1);
                {
                    JSONArray bundle2 = new JSONArray();
                    bundle1.put("getMissionTaskList",bundle2);
                    // Each mission task is flattened to its id, name, asset name, frequency and
                    // frequency type, and its prize amount and prize type.
                    List<StrategyMissionTask> list = result.getMissionTaskInfo().getMissionTaskList();
                    LogD("getStrategyConfig the mission task is: ");
                    for (StrategyMissionTask strategyMissionTask : list)
                    {
                        LogD("getStrategyConfig " + strategyMissionTask.toString());
                        JSONObject bundle3 = new JSONObject();
                        bundle2.add(bundle3);
                        bundle3.put("getId",strategyMissionTask.getId());
                        bundle3.put("getName",strategyMissionTask.getName());
                        bundle3.put("getAssetName",strategyMissionTask.getAssetName());
                        bundle3.put("getFrequency",strategyMissionTask.getFrequency());
                        bundle3.put("getFrequencyType",strategyMissionTask.getFrequencyType());
                        bundle3.put("getPrizeAmount",strategyMissionTask.getPrizeAmount());
                        bundle3.put("getPrizeType",strategyMissionTask.getPrizeType());
                    }
                }

                {
                    JSONArray bundle2 = new JSONArray();
                    bundle1.put("getStrategyAssetList",bundle2);
                    // Each asset pairs its name with its exchange rate.
                    List<StrategyAsset> list = result.getMissionTaskInfo().getStrategyAssetList();
                    LogD("getStrategyConfig the  strategy asset task is: ");
                    for (StrategyAsset strategyAsset : list)
                    {
                        LogD("getStrategyConfig " + strategyAsset.toString());
                        JSONObject bundle3 = new JSONObject();
                        bundle2.add(bundle3);
                        bundle3.put("getAssetName",strategyAsset.getAssetName());
                        bundle3.put("getExchangeRate",strategyAsset.getExchangeRate());
                    }
                }

                {
                    JSONArray bundle2 = new JSONArray();
                    bundle1.put("getStrategyExchangeTaskList",bundle2);
                    // Exchange tasks list the origin asset and amount against the asset and amount
                    // they turn into; Transform and TransformAll take an exchangeId, reported here
                    // as getExchangeId.
                    List<StrategyExchangeTask> list = result.getMissionTaskInfo().getStrategyExchangeTaskList();
                    LogD("getStrategyConfig the exchange task is: ");
                    for (StrategyExchangeTask strategyExchangeTask : list)
                    {
                        LogD("getStrategyConfig" + strategyExchangeTask.toString());
                        JSONObject bundle3 = new JSONObject();
                        bundle2.add(bundle3);
                        bundle3.put("getExchangeId",strategyExchangeTask.getExchangeId());
                        bundle3.put("getOriginAssetName",strategyExchangeTask.getOriginAssetName());
                        bundle3.put("getOriginAssetAmount",strategyExchangeTask.getOriginAssetAmount());
                        bundle3.put("getExchangeAssetName",strategyExchangeTask.getExchangeAssetName());
                        bundle3.put("getExchangeAssetAmount",strategyExchangeTask.getExchangeAssetAmount());
                    }
                }
                {
                    JSONArray bundle2 = new JSONArray();
                    bundle.put("getWithdrawTaskList",bundle2);
                    // Withdraw tasks come from the config itself, not from getMissionTaskInfo,
                    // which is why this array sits at the top level of the reply.
                    List<NormalStrategyWithdrawTask> list = result.getWithdrawTaskList();
                    LogD("getStrategyConfig the withdraw task is: ");
                    for (NormalStrategyWithdrawTask task : list)
                    {
                        LogD("getStrategyConfig " + task.toString());
                        JSONObject bundle3 = new JSONObject();
                        bundle2.add(bundle3);
                        bundle3.put("getId",task.getId());
                        bundle3.put("getRewardAmount",task.getRewardAmount());
                        bundle3.put("getCostAssets",task.getCostAssets());
                        bundle3.put("getFrequencyType",task.getFrequencyType());
                        // isExtreme marks each task; the extreme withdraw calls take the task id
                        // of such an entry.
                        bundle3.put("isExtreme",task.isExtreme());
                    }
                }
                // One reply for the whole config; there is no paging.
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("getStrategyConfig the code is " + code + " the msg is : "+msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  QueryProgress  ****************************************
    public void queryProgress(String callBackName,int StrategyId,String missionId){
        // The SDK takes a list of mission ids; wrapping the single id gives a one-element list, so
        // the reply's list usually holds one entry.
        List<String> missionIds = new ArrayList<>();
        missionIds.add(missionId);
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        instance.queryProgress(missionIds, new CommonCallback<NormalMissionsProgress>() {
            @Override
            public void onSuccess(NormalMissionsProgress result) {
                // A success with a null mission list becomes a failure reply with code -1, while
                // an empty list is still a success with an empty "list" array.
                if (result.getMissionList()!=null){
                    JSONObject bundle = new JSONObject();
                    bundle.put("status",1);
                    bundle.put("callBackName",callBackName);
                    bundle.put("strategyId",StrategyId);
                    // Echoes the requested missionId next to strategyId, even though each list
                    // entry also carries its own getId.
                    bundle.put("missionId",missionId);
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("list",bundle1);
                    for (NormalMissionsProgress.MissionProgress progress : result.getMissionList()) {
                        JSONObject bundle2 = new JSONObject();
                        bundle2.put("getId",progress.getId());
                        bundle2.put("getName",progress.getName());
                        bundle2.put("getFrequency",progress.getFrequency());
                        bundle2.put("getFrequencyType",progress.getFrequencyType());
                        // getTimesDone is the completed count; compare it with getFrequency to see
                        // what remains in the current period.
                        bundle2.put("getTimesDone",progress.getTimesDone());
                        bundle2.put("getTimeStamp",progress.getTimeStamp());
                        bundle1.add(bundle2);
                    }
                    FenviTroCallBackByUnitySendMessage(bundle.toString());
                }else{
                    FenviTroCallBackByUnitySendMessageByFailed(-1,"未找到对应的数据", callBackName);
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("queryProgress the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  QueryAllProgress  ****************************************
    public void queryAllProgress(String callBackName,int StrategyId){
        // Same reply layout as queryProgress, without a missionId key, covering every mission of
        // the strategy.
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        instance.queryAllProgress(new CommonCallback<NormalMissionsProgress>() {
            @Override
            public void onSuccess(NormalMissionsProgress result) {
                // Same null-list rule as queryProgress: the SDK's success turns into code -1.
                if (result.getMissionList()!=null){
                    JSONObject bundle = new JSONObject();
                    bundle.put("status",1);
                    bundle.put("callBackName",callBackName);
                    bundle.put("strategyId",StrategyId);
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("list",bundle1);
                    for (NormalMissionsProgress.MissionProgress progress : result.getMissionList()) {
                        JSONObject bundle2 = new JSONObject();
                        bundle2.put("getId",progress.getId());
                        bundle2.put("getName",progress.getName());
                        bundle2.put("getFrequency",progress.getFrequency());
                        bundle2.put("getFrequencyType",progress.getFrequencyType());
                        bundle2.put("getTimesDone",progress.getTimesDone());
                        bundle2.put("getTimeStamp",progress.getTimeStamp());
                        bundle1.add(bundle2);
                    }
                    FenviTroCallBackByUnitySendMessage(bundle.toString());
                }else{
                    FenviTroCallBackByUnitySendMessageByFailed(-1,"未找到对应的数据", callBackName);
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("queryAllProgress the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  DoMission  ****************************************
    public void doMission(String callBackName,int StrategyId,String missionId,double amount){
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // amount is sent with the mission and echoed back; the reply adds the changed asset's
        // name, delta and total, plus every asset after the mission.
        instance.doMission(missionId, amount, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                LogD("doMission the result is  " + result.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",missionId);
                bundle.put("amount",amount);
                bundle.put("getAssetName",result.getAssetName());
                bundle.put("getDeltaAmount",result.getDeltaAmount());
                bundle.put("getTotalAmount",result.getTotalAmount());
                JSONArray bundl1 = new JSONArray();
                bundle.put("getAssetList",bundl1);
                List<NormalAssetStock> assetStockList = result.getAssetList();
                LogD("doMission the stocks is  " + result.toString());
                // getAssetList is iterated directly; each stock becomes an object with
                // getAssetName and getAssetAmount.
                for (NormalAssetStock normalAssetStock: assetStockList) {
                    LogD("doMission " + normalAssetStock.toString());
                    JSONObject bundl2 = new JSONObject();
                    bundl2.put("getAssetName",normalAssetStock.getAssetName());
                    bundl2.put("getAssetAmount",normalAssetStock.getAssetAmount());
                    bundl1.add(bundl2);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("doMission the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  FixedDoMission  ****************************************
    public void fixedDoMission(String callBackName,int StrategyId,String missionId){
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // Uses the doMission overload without an amount; the reply is otherwise the same as
        // doMission but has no "amount" key.
        instance.doMission(missionId, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                LogD("fixedDoMission the result is  " + result.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",missionId);
                bundle.put("getAssetName",result.getAssetName());
                bundle.put("getDeltaAmount",result.getDeltaAmount());
                bundle.put("getTotalAmount",result.getTotalAmount());
                JSONArray bundl1 = new JSONArray();
                bundle.put("getAssetList",bundl1);
                List<NormalAssetStock> assetStockList = result.getAssetList();
                LogD("fixedDoMission the stocks is  " + result.toString());
                // Same stock flattening as doMission.
                for (NormalAssetStock normalAssetStock: assetStockList) {
                    LogD("fixedDoMission " + normalAssetStock.toString());
                    JSONObject bundl2 = new JSONObject();
                    bundl2.put("getAssetName",normalAssetStock.getAssetName());
                    bundl2.put("getAssetAmount",normalAssetStock.getAssetAmount());
                    bundl1.add(bundl2);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("fixedDoMission the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  DoCustomRulesMission  ****************************************
    public void doCustomRulesMission(String callBackName,int StrategyId,String missionId,String tId){
        // Only the exact empty string picks the no-tId path; null does not equal "" and so is
        // forwarded as a tId.
        if ("".equals(tId)){
            doCustomRulesMissionByNotTId(callBackName,StrategyId,missionId);
        }else{
            doCustomRulesMissionByTId(callBackName,StrategyId,missionId,tId);
        }
    }

    /**
     * Same reply shape as fixedDoMission; the two custom-rule paths differ only in whether a tId
     * reaches the SDK.
     */
    void doCustomRulesMissionByNotTId(String callBackName,int StrategyId,String missionId){
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        instance.doCustomRulesMission(missionId, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                LogD("doCustomRulesMission the result is  " + result.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",missionId);
                bundle.put("getAssetName",result.getAssetName());
                bundle.put("getDeltaAmount",result.getDeltaAmount());
                bundle.put("getTotalAmount",result.getTotalAmount());
                JSONArray bundl1 = new JSONArray();
                bundle.put("getAssetList",bundl1);
                List<NormalAssetStock> assetStockList = result.getAssetList();
                LogD("doCustomRulesMission the stocks is  " + result.toString());
                for (NormalAssetStock normalAssetStock: assetStockList) {
                    LogD("doCustomRulesMission" + normalAssetStock.toString());
                    JSONObject bundl2 = new JSONObject();
                    bundl2.put("getAssetName",normalAssetStock.getAssetName());
                    bundl2.put("getAssetAmount",normalAssetStock.getAssetAmount());
                    bundl1.add(bundl2);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("doCustomRulesMission the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    /**
     * tId is passed to the SDK but not echoed, so Unity has to keep track of it itself if it needs
     * it.
     */
    void doCustomRulesMissionByTId(String callBackName,int StrategyId,String missionId,String tId){
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        instance.doCustomRulesMission(missionId, tId, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                LogD("doCustomRulesMission the result is  " + result.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",missionId);
                bundle.put("getAssetName",result.getAssetName());
                bundle.put("getDeltaAmount",result.getDeltaAmount());
                bundle.put("getTotalAmount",result.getTotalAmount());
                JSONArray bundl1 = new JSONArray();
                bundle.put("getAssetList",bundl1);
                List<NormalAssetStock> assetStockList = result.getAssetList();
                LogD("doCustomRulesMission the stocks is  " + result.toString());
                for (NormalAssetStock normalAssetStock: assetStockList) {
                    LogD("doCustomRulesMission" + normalAssetStock.toString());
                    JSONObject bundl2 = new JSONObject();
                    bundl2.put("getAssetName",normalAssetStock.getAssetName());
                    bundl2.put("getAssetAmount",normalAssetStock.getAssetAmount());
                    bundl1.add(bundl2);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("doCustomRulesMission the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  QueryAssetInfo  ****************************************
    public void queryAssetInfo(String callBackName,int StrategyId){
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        instance.queryAssetInfo(new CommonCallback<NormalAssetsInfo>() {
            @Override
            public void onSuccess(NormalAssetsInfo result) {
                // status, callBackName and strategyId are set before the null check, so a null
                // result still gives a success reply holding just those three keys.
                JSONObject bundle1 = new JSONObject();
                bundle1.put("status",1);
                bundle1.put("callBackName",callBackName);
                bundle1.put("strategyId",StrategyId);
                if (result != null){
                    LogD("queryAssetInfo the result is  " + result);
                    LogD("queryAssetInfo the asset list :");
                    bundle1.put("getUid",result.getUid());
                    // getStrategyId is the SDK's value, shown beside the requested strategyId
                    // echoed above.
                    bundle1.put("getStrategyId",result.getStrategyId());

                    {
                        JSONArray bundl1 = new JSONArray();
                        bundle1.put("getAssetStockList",bundl1);
                        List<NormalAssetStock> assetStockList = result.getAssetStockList();
                        // Each stock becomes a name and amount pair, as in the mission replies.
                        for (NormalAssetStock normalAssetStock: assetStockList) {
                            LogD("queryAssetInfo " + assetStockList.toString());
                            JSONObject bundl2 = new JSONObject();
                            bundl2.put("getAssetName",normalAssetStock.getAssetName());
                            bundl2.put("getAssetAmount",normalAssetStock.getAssetAmount());
                            bundl1.add(bundl2);
                        }
                    }

                    {
                        JSONArray bundl1 = new JSONArray();
                        bundle1.put("getWithdrawRecords",bundl1);
                        LogD("queryAssetInfo the withdraw list :");
                        // Each withdraw record keeps its id, task id, user id, pay remark, cash
                        // amount, request day, channel and status.
                        List<StrategyWithdrawRecord> withdrawRecords = result.getWithdrawRecords();
                        for (StrategyWithdrawRecord withdrawRecord : withdrawRecords)
                        {
                            LogD("queryAssetInfo " + withdrawRecord.toString());
                            JSONObject bundl2 = new JSONObject();
                            bundl2.put("getId",withdrawRecord.getId());
                            bundl2.put("getWithdrawTaskId",withdrawRecord.getWithdrawTaskId());
                            bundl2.put("getUserId",withdrawRecord.getUserId());
                            bundl2.put("getPayRemark",withdrawRecord.getPayRemark());
                            bundl2.put("getCashAmount",withdrawRecord.getCashAmount());
                            bundl2.put("getRequestDay",withdrawRecord.getRequestDay());
                            bundl2.put("getWithdrawChannel",withdrawRecord.getWithdrawChannel());
                            bundl2.put("getStatus",withdrawRecord.getStatus());
                            bundl1.add(bundl2);
                        }
                    }
                }
                FenviTroCallBackByUnitySendMessage(bundle1.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("queryAssetInfo the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //******* ExtremeWithdraw
    public void extremeWithdraw(String callBackName,int StrategyId,String taskId){
        /** extremeWithdraw：提现指定的任务 */
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // The SDK's Boolean goes back as "ret", and the task id is echoed under the key
        // "missionId", matching the request field it came from.
        instance.extremeWithdraw(taskId, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogD("extremeWithdraw the result is  " + result);
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",taskId);
                bundle.put("ret",result);
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("extremeWithdraw the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //******* ExtremeWithdrawNew
    public void extremeWithdrawNew(String callBackName,int StrategyId,String taskId){
        /** extremeWithdrawNew：提现指定的任务，返回提现后的资产列表 */
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // The success callback gets the asset list instead of a Boolean.
        instance.extremeWithdrawNew(taskId, new CommonCallback<List<NormalAssetStock>>(){

            @Override
            public void onSuccess(List<NormalAssetStock> result) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",taskId);
                // ret is always true in this reply, which keeps the key shared with
                // extremeWithdraw; the SDK's failures arrive through onFailed instead.
                bundle.put("ret",true);
                JSONArray bundl1 = new JSONArray();
                bundle.put("getAssetList",bundl1);
                LogD("transform the asset list :");
                // result is iterated directly into getAssetList name and amount pairs.
                for (NormalAssetStock assetStock: result) {
                    LogD("extremeWithdrawNew " + assetStock.toString());
                    JSONObject bundl2 = new JSONObject();
                    bundl2.put("getAssetName",assetStock.getAssetName());
                    bundl2.put("getAssetAmount",assetStock.getAssetAmount());
                    bundl1.add(bundl2);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("extremeWithdraw the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //******* Withdraw
    public void withdraw(String callBackName,int StrategyId,String taskId,String realName,String cardId,String phoneNumber){
        /** Withdraw：提现指定的任务 */
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // The payee details go to the SDK with the task, and the success reply repeats them beside
        // the Boolean result.
        instance.withdraw(taskId,realName,cardId,phoneNumber, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogD("withdraw the result is  " + result);
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",taskId);
                bundle.put("realName",realName);
                bundle.put("cardId",cardId);
                bundle.put("phoneNumber",phoneNumber);
                // ret is the SDK's Boolean; a false value still arrives with status 1.
                bundle.put("ret",result);
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("withdraw the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //******* WithdrawNew
    public void withdrawNew(String callBackName,int StrategyId,String taskId,String realName,String cardId,String phoneNumber){
        /** WithdrawNew：提现指定的任务，返回提现后的资产列表 */
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // Same inputs as withdraw; the success callback gets the asset list.
        instance.withdrawNew(taskId,realName,cardId,phoneNumber, new CommonCallback<List<NormalAssetStock>>(){

            @Override
            public void onSuccess(List<NormalAssetStock> result) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("missionId",taskId);
                bundle.put("realName",realName);
                bundle.put("cardId",cardId);
                bundle.put("phoneNumber",phoneNumber);
                // ret is always true here, as in extremeWithdrawNew.
                bundle.put("ret",true);
                JSONArray bundl1 = new JSONArray();
                bundle.put("getAssetList",bundl1);
                LogD("transform the asset list :");
                for (NormalAssetStock assetStock: result) {
                    LogD("extremeWithdrawNew " + assetStock.toString());
                    JSONObject bundl2 = new JSONObject();
                    bundl2.put("getAssetName",assetStock.getAssetName());
                    bundl2.put("getAssetAmount",assetStock.getAssetAmount());
                    bundl1.add(bundl2);
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("withdraw the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //******* Transform
    public void transform(String callBackName,int StrategyId,String exchangeId,double amounts){
        /** Transform 兑换指定的任务  异步返回 */
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // amounts is the quantity to exchange under exchangeId and is echoed back as "amounts".
        instance.transform(exchangeId,amounts, new CommonCallback<NormalTransformResult>() {
            @Override
            public void onSuccess(NormalTransformResult normalTransformResult) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("exchangeId",exchangeId);
                bundle.put("amounts",amounts);
                // A null result is still a success reply, but without getOriginAsset,
                // getDestinationAsset or getAssetList.
                if (normalTransformResult != null){
                    {
                        JSONObject bundl1 = new JSONObject();
                        bundle.put("getOriginAsset",bundl1);
                        // Origin and destination each carry the asset name, the change from this
                        // exchange and the total after it.
                        NormalTransformResult.TransformAssetInfo originAsset = normalTransformResult.getOriginAsset();
                        LogD("transform the original is  " + originAsset.toString());
                        bundl1.put("getAssetName",originAsset.getAssetName());
                        bundl1.put("getPrizeDelta",originAsset.getPrizeDelta());
                        bundl1.put("getPrizeTotal",originAsset.getPrizeTotal());
                    }

                    {
                        JSONObject bundl2 = new JSONObject();
                        bundle.put("getDestinationAsset",bundl2);
                        NormalTransformResult.TransformAssetInfo destinationAsset = normalTransformResult.getDestinationAsset();
                        LogD("transform the destination is  " + destinationAsset.toString());
                        bundl2.put("getAssetName",destinationAsset.getAssetName());
                        bundl2.put("getPrizeDelta",destinationAsset.getPrizeDelta());
                        bundl2.put("getPrizeTotal",destinationAsset.getPrizeTotal());
                    }

                    {
                        JSONArray bundl3 = new JSONArray();
                        bundle.put("getAssetList",bundl3);
                        LogD("transform the asset list :");
                        // The full asset list after the exchange, in the same name and amount form
                        // used elsewhere.
                        List<NormalAssetStock> assetList = normalTransformResult.getAssetList();
                        for (NormalAssetStock assetStock: assetList) {
                            LogD("transform " + assetList.toString());
                            JSONObject bundl4 = new JSONObject();
                            bundl4.put("getAssetName",assetStock.getAssetName());
                            bundl4.put("getAssetAmount",assetStock.getAssetAmount());
                            bundl3.add(bundl4);
                        }
                    }
                }else {
                    LogD("transform normalTransformResult is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("transform the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //******* TransformAll
    public void transformAll(String callBackName,int StrategyId, String exchangeId){
        /** TransformAll 全部兑换指定的任务  异步返回 */
        ROXNormalStrategy instance = ROXNormalStrategy.getInstance(StrategyId);
        // The overload without an amount; the reply has no "amounts" key but is otherwise laid out
        // like transform's.
        instance.transform(exchangeId, new CommonCallback<NormalTransformResult>() {
            @Override
            public void onSuccess(NormalTransformResult normalTransformResult) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("strategyId",StrategyId);
                bundle.put("exchangeId",exchangeId);
                // Same null handling as transform: the reply keeps only the echoed fields.
                if (normalTransformResult != null){
                    {
                        JSONObject bundl1 = new JSONObject();
                        bundle.put("getOriginAsset",bundl1);
                        NormalTransformResult.TransformAssetInfo originAsset = normalTransformResult.getOriginAsset();
                        LogD("transformAll the original is  " + originAsset.toString());
                        bundl1.put("getAssetName",originAsset.getAssetName());
                        bundl1.put("getPrizeDelta",originAsset.getPrizeDelta());
                        bundl1.put("getPrizeTotal",originAsset.getPrizeTotal());
                    }

                    {
                        JSONObject bundl2 = new JSONObject();
                        bundle.put("getDestinationAsset",bundl2);
                        NormalTransformResult.TransformAssetInfo destinationAsset = normalTransformResult.getDestinationAsset();
                        LogD("transformAll the destination is  " + destinationAsset.toString());
                        bundl2.put("getAssetName",destinationAsset.getAssetName());
                        bundl2.put("getPrizeDelta",destinationAsset.getPrizeDelta());
                        bundl2.put("getPrizeTotal",destinationAsset.getPrizeTotal());
                    }

                    {
                        JSONArray bundl3 = new JSONArray();
                        bundle.put("getAssetList",bundl3);
                        LogD("transformAll the asset list :");
                        List<NormalAssetStock> assetList = normalTransformResult.getAssetList();
                        for (NormalAssetStock assetStock: assetList) {
                            LogD("transformAll " + assetList.toString());
                            JSONObject bundl4 = new JSONObject();
                            bundl4.put("getAssetName",assetStock.getAssetName());
                            bundl4.put("getAssetAmount",assetStock.getAssetAmount());
                            bundl3.add(bundl4);
                        }
                    }
                }else {
                    LogD("transformAll normalTransformResult is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("transformAll the code is " + code + " the msg is : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  Logout  ****************************************
    public void logout(String callBackName){
        // Takes only the callback; what the SDK clears on logout is decided inside PriraToUser.
        PriraToUser.logout(new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogD("logout the response is :" + result);
                // The reply holds only status and callBackName; the SDK's Boolean is logged, not
                // sent.
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("logout code is " + code + " msg: "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //********************************************************************************** 客服 **********************************************************************************
    //****************************************  EnterUdesk  ****************************************
    public void enterUdesk(String domain,String appKey,String appId){
        // appKey is kept out of the log line, while domain and appId are logged.
        LogD("enterUdesk domain " + domain + " appId " + appId);
        // initApiKey runs on every call before entryChat, so the chat always opens with the domain
        // and keys from this request.
        UdeskSDKManager.getInstance().initApiKey(sUnityPlayerActivity, domain, appKey, appId);
        UdeskSDKManager.getInstance().entryChat(sUnityPlayerActivity);
    }

    //********************************************************************************** ADs 处理，torneRel 相关接口 **********************************************************************************
    //****************************************  torneRelAdLoaderGetMixViewAd（横幅广告）  ****************************************
    public void torneRelAdLoaderGetMixViewAd(String adUnitID,double wPer,double hPer){
        // Registers the listener on the feed list for this ad unit. Every event goes to
        // FenviTroData.TXAdLoaderMixViewCallBack with "fcName" naming the event. A new listener is
        // set each time this is called for the same unit.
        TorneRelAdLoader.getFeedList(sUnityPlayerActivity,
                adUnitID)
                .setADListener(new FeedAdListener() {
                    // Each listener method sends one JSON reply built from status, the event name
                    // in fcName and the unit id.
                    @Override
                    public void onAdLoaded(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetMixViewAd onAdLoaded: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdLoaded");
                        // The unit id comes from the line item the SDK reports, not from the
                        // adUnitID argument.
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderMixViewCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdShown(ILineItem lineItem,@Nullable Feed feed) {
                        // feed may be null in shown, clicked and closed events; getFeedDesc covers
                        // that for the log only, and the reply never contains feed data.
                        LogD("torneRelAdLoaderGetMixViewAd onAdShown: " + lineItem.getName() + getFeedDesc(feed));
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdShown");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderMixViewCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdClicked(ILineItem lineItem,@Nullable Feed feed) {
                        LogD("torneRelAdLoaderGetMixViewAd onAdClicked: " + lineItem.getName() + getFeedDesc(feed));
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdClicked");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderMixViewCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdClosed(ILineItem lineItem,@Nullable Feed feed) {
                        LogD("torneRelAdLoaderGetMixViewAd onAdClosed: " + lineItem.getName() + getFeedDesc(feed));
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdClosed");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderMixViewCallBack",
                                bundle.toString()
                        );
                    }

                    // Log helper only; reads title and body from the feed's data when a feed is
                    // present.
                    private String getFeedDesc(Feed feed) {
                        if (feed != null) {
                            return ", Feed Title: " + feed.getFeedData().getTitle()
                                    + ", Body: " + feed.getFeedData().getBody();
                        } else {
                            return ", Feed is null";
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(AdError error) {
                        // This payload carries no adUnitID, so when several mix-view units are
                        // loading Unity cannot tell from it which one failed.
                        LogD("torneRelAdLoaderGetMixViewAd onAdFailedToLoad: " + error);
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdFailedToLoad");
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderMixViewCallBack",
                                bundle.toString()
                        );
                    }
                });
        // Fetched again after the listener is set, for the same unit id. Loading starts only once
        // the listener and the size are in place, so the first load's events reach the listener.
        FeedList feedList = TorneRelAdLoader.getFeedList(sUnityPlayerActivity,
                adUnitID);
        // A null feed list skips sizing and loading without any message to Unity.
        if (feedList != null) {
            //设置新的 FeedList 宽高
            int width = (int) (ScreenUtil.getScreenWidthDp(sUnityPlayerActivity) * wPer);
            int height = (int) (ScreenUtil.getScreenHeightDp(sUnityPlayerActivity) * hPer);
            feedList.setExpressAdSize(new AdSize(width, height));
            // The load result arrives later through the listener above.
            feedList.loadAd();
        }
    }

    //****************************************  IsFeedListReadyByMixViewAd  ****************************************
    public boolean isFeedListReadyByMixViewAd(String adID){
        // Reads readiness only; it never starts a load.
        boolean isReady = TorneRelAdLoader.isFeedListReady(adID);
        LogD("isFeedListReadyByMixViewAd isReady "+isReady +" adUnitID " + adID);
        return isReady;
    }

    //****************************************  showMixViewAd  ****************************************
    public void showMixViewAd(String adUnitID,String sceneId, double wPer,double hPer){
        // Same dp × fraction sizing as torneRelAdLoaderGetMixViewAd. Pass the same wPer and hPer to
        // both if the shown view should match the loaded size.
        int width = (int) (ScreenUtil.getScreenWidthDp(sUnityPlayerActivity) * wPer);
        int height = (int) (ScreenUtil.getScreenHeightDp(sUnityPlayerActivity) * hPer);
        // Drawing the view is left to the activity's showMixViewAd; this method only turns the
        // fractions into dp sizes and needs the activity to be set.
        sUnityPlayerActivity.showMixViewAd(adUnitID,sceneId,width,height);
    }

    //****************************************  hideMixViewAd  ****************************************
    public void hideMixViewAd(String adUnitID){
        // The view is hidden first and the unit reloaded right after, so each hide is followed by
        // a new load.
        sUnityPlayerActivity.hideMixViewAd();
        /** reload banner */
        torneRelAdReloadMixViewAd(adUnitID);
    }

    //****************************************  torneRelAdReloadMixViewAd  ****************************************
    public void torneRelAdReloadMixViewAd(String adUnitId){
        /** reload feed list */
        FeedList feedList = TorneRelAdLoader.getFeedList(sUnityPlayerActivity,
                adUnitId);
        // A missing feed list is only logged; Unity is not told.
        if (feedList != null) {
            LogD("重新加载 adUnitID " + adUnitId);
            feedList.loadAd();
        } else {
            LogD("未找到 feedList， adUnitID " + adUnitId);
        }
    }

    //****************************************  torneRelAdLoaderGetInterstitial  ****************************************
    public void torneRelAdLoaderGetInterstitial(String adUnitID){
        // Interstitial events go to FenviTroData.TXAdLoaderInterstitialCallBack, shaped like the
        // mix-view events. Failures also use status 1 and carry no adUnitID.
        TorneRelAdLoader.getInterstitial(sUnityPlayerActivity,
                adUnitID)
                .setADListener(new AdListener() {
                    // Same event pattern as the mix-view listener, sent to a different Unity
                    // method.
                    @Override
                    public void onAdLoaded(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetInterstitial onAdLoaded: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdLoaded");
                        // The unit id comes from the line item, as in the mix-view events.
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderInterstitialCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdShown(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetInterstitial onAdShown: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdShown");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderInterstitialCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdClicked(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetInterstitial onAdClicked: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdClicked");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderInterstitialCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdClosed(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetInterstitial onAdClosed: " + lineItem.getName());
                        // The id is read once and used both for the reload and for the reply.
                        String id = lineItem.getAdUnit().getId();
                        // The reload starts before Unity hears onAdClosed, so a new interstitial
                        // is already loading when Unity reacts to the close.
                        torneRelAdReloadInterstitialAd(id);

                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdClosed");
                        bundle.put("adUnitID",id);
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderInterstitialCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdFailedToLoad(AdError error) {
                        LogD("torneRelAdLoaderGetInterstitial onAdFailedToLoad: " + error);
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdFailedToLoad");
                        UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderInterstitialCallBack",
                                bundle.toString()
                        );
                    }
                });
        // Called after setADListener, so the result of this first load reaches the listener.
        TorneRelAdLoader.loadInterstitial(sUnityPlayerActivity,adUnitID);
    }

    //****************************************  IsInterstitialReady  ****************************************
    public boolean isInterstitialReady(String adID){
        // Reads readiness and logs it; nothing is loaded.
        boolean isReady = TorneRelAdLoader.isInterstitialReady(adID);
        LogD("isInterstitialReady isReady "+isReady +" adUnitID " + adID);
        return isReady;
    }

    //****************************************  torneRelAdReloadInterstitialAd  ****************************************
    public void torneRelAdReloadInterstitialAd(String adID){
        InterstitialAd interstitialAd = TorneRelAdLoader.getInterstitial(sUnityPlayerActivity,adID);
        // A null interstitial for this unit is skipped without notice.
        if (interstitialAd != null){
            interstitialAd.loadAd();
        }
    }

    //****************************************  showInterstitial  ****************************************
    public void showInterstitial(String adUnitID,String sceneId){
        // An ad that is not ready is skipped without a reply.
        if (TorneRelAdLoader.isInterstitialReady(adUnitID)){
            // sceneId must not be null; an empty string selects the overload without a scene.
            if (!sceneId.equals("")){
                TorneRelAdLoader.showInterstitial(sUnityPlayerActivity, adUnitID,sceneId);
            }else{
                TorneRelAdLoader.showInterstitial(sUnityPlayerActivity, adUnitID);
            }
        }
    }

    //****************************************  torneRelAdLoaderGetRewardedVideo  ****************************************
    public void torneRelAdLoaderGetRewardedVideo(String adUnitID){
        LogD("torneRelAdLoaderGetRewardedVideo torneRelAdLoaderGetRewardedVideo: " + adUnitID);
        // The literal text "null" is treated like a missing id; both return before any listener or
        // load is set up.
        if (adUnitID == null || adUnitID.equals("null")){
            return;
        }
        TorneRelAdLoader.getRewardedVideo(sUnityPlayerActivity,
                adUnitID)
                .setADListener(new RewardedVideoAdListener() {
                    @Override
                    public void onAdLoaded(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onAdLoaded: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdLoaded");
                        // Unit id from the line item, as in the other ad listeners.
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdShown(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onAdShown: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdShown");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        // For line items from Network.MOBRAIN the shown event adds isMOBRAIN as
                        // the string "true", not a boolean; other networks leave the key out.
                        if(lineItem.getNetwork() == Network.MOBRAIN){
                            bundle.put("isMOBRAIN", "true");
                        }
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdClicked(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onAdClicked: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdClicked");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdClosed(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onAdClosed: " + lineItem.getName());
                        // Defaults for a null lineItem: adUnitID and tId are then empty strings in
                        // the reply and no reload runs.
                        String tid = "";
                        String adID = "";
                        if(lineItem!=null){
                            // tId comes from the line item; the reply's "tId" key has the same
                            // name as the field DoCustomRulesMission reads.
                            tid = lineItem.getTId();
                            adID = lineItem.getAdUnit().getId();
                            // The reload starts before Unity is told the ad closed, as with
                            // interstitials.
                            torneRelAdReloadVideoAd(adID);
                        }
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdClosed");
                        bundle.put("adUnitID",adID);
                        bundle.put("tId",tid);
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onAdFailedToLoad(AdError error) {
                        // Logged through LogUtil.e, so this failure shows even when IsDebug is
                        // false; the reply again carries no adUnitID.
                        LogUtil.e("Unity", "onAdFailedToLoad: " + error);
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onAdFailedToLoad");
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onVideoStarted(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onVideoStarted: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        // onVideoStarted and onVideoCompleted are separate events with their own
                        // fcName values.
                        bundle.put("fcName", "onVideoStarted");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onVideoCompleted(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onVideoCompleted: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onVideoCompleted");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onRewarded(ILineItem lineItem, RewardedVideoAd.RewardItem rewardItem) {
                        LogD(
                                "torneRelAdLoaderGetRewardedVideo onRewarded: " + lineItem.getName() + ", rewardItem: "
                                        + rewardItem);
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        // onRewarded and onRewardFailed are sent as their own fcName values,
                        // separate from onVideoCompleted; rewardItem is logged but not sent to
                        // Unity.
                        bundle.put("fcName", "onRewarded");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }

                    @Override
                    public void onRewardFailed(ILineItem lineItem) {
                        LogD("torneRelAdLoaderGetRewardedVideo onRewardFailed: " + lineItem.getName());
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("fcName", "onRewardFailed");
                        bundle.put("adUnitID",lineItem.getAdUnit().getId());
                        UnityPlayer.UnitySendMessage("FenviTroData", "TorneRelAdLoaderAdCallBack",
                                bundle.toString()
                        );
                    }
                });
        //**** 按渠道设置分群
        TorneRelAds.getDefault().setSegment(Segment.Builder().setChannel(JniService.getChannel()).build());
        // The channel segment is set on the default TorneRelAds instance just before the load, so
        // this request carries the current channel. Because it is the default instance, the
        // segment also applies to other ad loads made afterwards.
        TorneRelAdLoader.loadRewardedVideo(sUnityPlayerActivity,adUnitID);
    }

    //****************************************  IsRewardedVideoReady  ****************************************
    public boolean isRewardedVideoReady(String adID){
        // No log and no side effect, unlike the interstitial and feed checks, which log their
        // result.
        return TorneRelAdLoader.isRewardedVideoReady(adID);
    }

    //****************************************  torneRelAdLoaderDestroyAd  ****************************************
    public void torneRelAdLoaderDestroyAd(String adID){
        // Destroys by unit id only; no reply is sent.
        TorneRelAdLoader.destroyAd(adID);
    }

    //****************************************  torneRelAdReloadVideoAd  ****************************************
    public void torneRelAdReloadVideoAd(String adID){
        // Called from onAdClosed and from Unity's TorneRelAdReloadVideoAd with the same unit id.
        RewardedVideoAd rewardedVideoAd = TorneRelAdLoader.getRewardedVideo(sUnityPlayerActivity,adID);
        // A null ad object is skipped without notice.
        if (rewardedVideoAd != null){
            rewardedVideoAd.loadAd();
        }
    }

    //****************************************  showRewardedVideo  ****************************************
    public void showRewardedVideo(String adUnitID,String sceneId){
        // Unlike showInterstitial, sceneId is passed even when empty, and an ad that is not ready
        // is skipped without a reply.
        if (TorneRelAdLoader.isRewardedVideoReady(adUnitID)){
            TorneRelAdLoader.showRewardedVideo(sUnityPlayerActivity, adUnitID,sceneId);
        }
    }

    //********************************************************************************** 徒弟系统 **********************************************************************************
    //****************************************  GetSectInfo  ****************************************
    public void getSectInfo(String callBackName){
        PriraToSect.getSectInfo(new CommonCallback<SectInfo>() {
            @Override
            public void onSuccess(SectInfo sectInfo) {
                LogD("getSectInfo " +sectInfo.toString());
                // getChiefInfo is left out of the reply when chiefInfo is null; the apprentice
                // part below is still added.
                ChiefInfo chiefInfo = sectInfo.getChiefInfo();
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                if (chiefInfo !=null){
                    JSONObject bundl1 = new JSONObject();
                    bundle.put("getChiefInfo",bundl1);
                    bundl1.put("getMasterUid",chiefInfo.getMasterUid());
                    bundl1.put("isHasVerified",chiefInfo.isHasVerified());
                    bundl1.put("getCurrentContribution",chiefInfo.getCurrentContribution());
                    bundl1.put("getTotalApprentices",chiefInfo.getTotalApprentices());
                    bundl1.put("getTotalVerifiedApprentices",chiefInfo.getTotalVerifiedApprentices());
                    bundl1.put("getTransformCounts",chiefInfo.getTransformCounts());
                    {
                        LogD("getSectInfo " +chiefInfo.toString());
                        JSONArray bundl2 = new JSONArray();
                        bundl1.put("getInviteAwardMap",bundl2);
                        // The award map is sent as an array of key and value objects. Its order
                        // follows HashMap iteration, which is unspecified, so Unity should match
                        // entries by key, not by position.
                        HashMap<String,Double> map =  chiefInfo.getInviteAwardMap();
                        for (String key : map.keySet() ){
                            LogD("getSectInfo key is " + key + " and value is " + map.get(key));
                            JSONObject bundl3 = new JSONObject();
                            bundl3.put("key",key);
                            bundl3.put("value",map.get(key));
                            bundl2.add(bundl3);
                        }
                    }
                }

                if (sectInfo != null){
                    {
                        JSONArray bundl1 = new JSONArray();
                        bundle.put("getApprenticeMap",bundl1);
                        // Apprentices are grouped by level key. Each group becomes an object whose
                        // key is the level and whose value holds total, page size, page index and
                        // the apprentice array.
                        HashMap<String, ApprenticeList> data  = sectInfo.getApprenticeMap();
                        for (String key:data.keySet()) {
                            LogD("Unity getSectInfo the level is " + key);
                            ApprenticeList apprenticeList = data.get(key);
                            LogD("Unity getSectInfo the level " + key + " has total : " + apprenticeList.getTotal());

                            // bundl2 is attached through bundl4 before it is filled; the same
                            // object is referenced, so the later puts appear in the output.
                            JSONObject bundl2 = new JSONObject();
                            JSONObject bundl4 = new JSONObject();
                            bundl4.put("key",key);
                            bundl4.put("value",bundl2);
                            bundl1.add(bundl4);
                            {
                                bundl2.put("getTotal",apprenticeList.getTotal());
                                bundl2.put("getPageSize",apprenticeList.getPageSize());
                                bundl2.put("getPageIndex",apprenticeList.getPageIndex());
                                JSONArray bundl3 = new JSONArray();
                                bundl2.put("getApprenticeList",bundl3);
                                for (ApprenticeInfo apprenticeInfo : apprenticeList.getApprenticeList()) {
                                    LogD("Unity getSectInfo" + apprenticeInfo.toString());
                                    JSONObject bundl5 = new JSONObject();
                                    bundl3.add(bundl5);
                                    bundl5.put("getApprenticeUid",apprenticeInfo.getApprenticeUid());
                                    bundl5.put("getMasterUid",apprenticeInfo.getMasterUid());
                                    bundl5.put("isHasVerified",apprenticeInfo.isHasVerified());
                                    bundl5.put("getUnclaimedContribution",apprenticeInfo.getUnclaimedContribution());
                                    bundl5.put("getTotalContribution",apprenticeInfo.getTotalContribution());
                                    bundl5.put("getCurrentLevel",apprenticeInfo.getCurrentLevel());

                                    JSONArray bundl6 = new JSONArray();
                                    bundl5.put("getDailyRewardMap",bundl6);
                                    // Each apprentice's daily reward map is flattened into key and
                                    // value pairs in the same way.
                                    HashMap<String,Integer> detailMap = apprenticeInfo.getDailyRewardMap();
                                    for (String key2:detailMap.keySet()) {
                                        JSONObject bundl7 = new JSONObject();
                                        bundl7.put("key",key2);
                                        bundl7.put("value",detailMap.get(key2));
                                        bundl6.add(bundl7);
                                    }
                                }
                            }
                        }
                    }
                }
                // Sent once all levels and their apprentices are in the reply.
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getSectInfo code is: " + code + " msg : "+msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code,msg,callBackName);
            }
        });
    }

    //****************************************  GetApprenticeList  ****************************************
    public void getApprenticeList(String callBackName,int level){
        // Uses the SDK's default paging. The reply echoes level and gives total, page size and
        // page index beside the apprentice array.
        PriraToSect.getApprenticeList(level, new CommonCallback<ApprenticeList>() {
            @Override
            public void onSuccess(ApprenticeList apprenticeList) {
                LogD("Unity getApprenticeList "+apprenticeList.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("level",level);
                {
                    bundle.put("getTotal",apprenticeList.getTotal());
                    bundle.put("getPageSize",apprenticeList.getPageSize());
                    bundle.put("getPageIndex",apprenticeList.getPageIndex());
                    JSONArray bundl1 = new JSONArray();
                    bundle.put("getApprenticeList",bundl1);
                    // Same apprentice fields as in getSectInfo, including the flattened daily
                    // reward map.
                    for (ApprenticeInfo apprenticeInfo : apprenticeList.getApprenticeList()) {
                        LogD("Unity getApprenticeList" + apprenticeInfo.toString());
                        JSONObject bundl2 = new JSONObject();
                        bundl1.add(bundl2);
                        bundl2.put("getApprenticeUid",apprenticeInfo.getApprenticeUid());
                        bundl2.put("getMasterUid",apprenticeInfo.getMasterUid());
                        bundl2.put("isHasVerified",apprenticeInfo.isHasVerified());
                        bundl2.put("getUnclaimedContribution",apprenticeInfo.getUnclaimedContribution());
                        bundl2.put("getTotalContribution",apprenticeInfo.getTotalContribution());
                        bundl2.put("getCurrentLevel",apprenticeInfo.getCurrentLevel());

                        JSONArray bundl3 = new JSONArray();
                        bundl2.put("getDailyRewardMap",bundl3);
                        HashMap<String,Integer> detailMap = apprenticeInfo.getDailyRewardMap();
                        for (String key2:detailMap.keySet()) {
                            JSONObject bundl4 = new JSONObject();
                            bundl4.put("key",key2);
                            bundl4.put("value",detailMap.get(key2));
                            bundl3.add(bundl4);
                        }
                    }
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getApprenticeList code is: " + code + " msg : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg,callBackName);
            }
        });
    }

    //****************************************  GetApprenticeListByCustom  ****************************************
    public void getApprenticeListByCustom(String callBackName,int level,int pageSize,int currentPage){
        // Same reply as getApprenticeList, with paging chosen by Unity; the requested pageSize and
        // currentPage are not echoed, only the values the SDK reports.
        PriraToSect.getApprenticeList(level,pageSize,currentPage,new CommonCallback<ApprenticeList>() {
            @Override
            public void onSuccess(ApprenticeList apprenticeList) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("level",level);
                {
                    bundle.put("getTotal",apprenticeList.getTotal());
                    bundle.put("getPageSize",apprenticeList.getPageSize());
                    bundle.put("getPageIndex",apprenticeList.getPageIndex());
                    JSONArray bundl1 = new JSONArray();
                    bundle.put("getApprenticeList",bundl1);
                    // Apprentice entries use the same fields as getApprenticeList.
                    for (ApprenticeInfo apprenticeInfo : apprenticeList.getApprenticeList()) {
                        LogD("Unity getApprenticeListByCustom" + apprenticeInfo.toString());
                        JSONObject bundl2 = new JSONObject();
                        bundl1.add(bundl2);
                        bundl2.put("getApprenticeUid",apprenticeInfo.getApprenticeUid());
                        bundl2.put("getMasterUid",apprenticeInfo.getMasterUid());
                        bundl2.put("isHasVerified",apprenticeInfo.isHasVerified());
                        bundl2.put("getUnclaimedContribution",apprenticeInfo.getUnclaimedContribution());
                        bundl2.put("getTotalContribution",apprenticeInfo.getTotalContribution());
                        bundl2.put("getCurrentLevel",apprenticeInfo.getCurrentLevel());

                        JSONArray bundl3 = new JSONArray();
                        bundl2.put("getDailyRewardMap",bundl3);
                        HashMap<String,Integer> detailMap = apprenticeInfo.getDailyRewardMap();
                        for (String key2:detailMap.keySet()) {
                            JSONObject bundl4 = new JSONObject();
                            bundl4.put("key",key2);
                            bundl4.put("value",detailMap.get(key2));
                            bundl3.add(bundl4);
                        }
                    }
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getApprenticeListByCustom code is: " + code + " msg : "+msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg,callBackName);
            }
        });
    }

    //****************************************  GetApprenticeInfo  ****************************************
    public void getApprenticeInfo(String callBackName,String studentUid){
        // studentUid carries jsonCallData.apprenticeId and is echoed under apprenticeId.
        PriraToSect.getApprenticeInfo(studentUid, new CommonCallback<ApprenticeInfo>() {
            @Override
            public void onSuccess(ApprenticeInfo student) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("apprenticeId",studentUid);
                // A null student gives a success reply with no getApprenticeInfo key.
                if (student != null){
                    LogD("Unity getApprenticeInfo" + student.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getApprenticeInfo",bundle1);
                    bundle1.put("getApprenticeUid",student.getApprenticeUid());
                    bundle1.put("getMasterUid",student.getMasterUid());
                    bundle1.put("isHasVerified",student.isHasVerified());
                    bundle1.put("getUnclaimedContribution",student.getUnclaimedContribution());
                    bundle1.put("getTotalContribution",student.getTotalContribution());
                    bundle1.put("getCurrentLevel",student.getCurrentLevel());
                    {
                        JSONArray bundle2 = new JSONArray();
                        bundle1.put("getDailyRewardMap",bundle2);
                        // The daily reward map is flattened into key and value pairs, as in the
                        // list replies.
                        HashMap<String,Integer> detailMap = student.getDailyRewardMap();
                        for (String key:detailMap.keySet()) {
                            JSONObject bundl1 = new JSONObject();
                            bundl1.put("key",key);
                            bundl1.put("value",detailMap.get(key));
                            bundle2.add(bundl1);
                        }
                    }
                }else{
                    LogD("Unity getApprenticeInfo student is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getApprenticeInfo code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GenContribution  ****************************************
    public void genContribution(String callBackName,int Action){
        // Action comes from actionIndex in the request and is echoed as "action".
        PriraToSect.genContribution(Action, new CommonCallback<Contribution>() {
            @Override
            public void onSuccess(Contribution contribution) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("action",Action);
                // A null contribution gives a success reply without getContribution.
                if (contribution !=null ) {
                    LogD("Unity genContribution" + contribution.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getContribution", bundle1);
                    {
                        // Contribution carries a total and a received amount; the same two fields
                        // are sent by the collect calls below.
                        bundle1.put("getTotalContribution", contribution.getTotalContribution());
                        bundle1.put("getReceivedContribution", contribution.getReceivedContribution());
                    }
                }else{
                    LogD("Unity genContribution student is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity genContribution code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetContributionById  ****************************************
    public void  getContributionById(String callBackName,String studentUid){
        // studentUid is echoed, so the reply names which apprentice's contribution it covers.
        PriraToSect.getContribution(studentUid, new CommonCallback<Contribution>() {
            @Override
            public void onSuccess(Contribution contribution) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("studentUid",studentUid);
                // A null contribution still gives status 1, without getContribution.
                if (contribution !=null ) {
                    LogD("Unity getContribution" + contribution.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getContribution", bundle1);
                    {
                        bundle1.put("getTotalContribution", contribution.getTotalContribution());
                        bundle1.put("getReceivedContribution", contribution.getReceivedContribution());
                    }
                }else{
                    LogD("Unity getContribution student is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getContribution code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetAllContribution  ****************************************
    public void getAllContribution(String callBackName){
        // Covers all apprentices in one call; no uid is sent or echoed.
        PriraToSect.getAllContribution(new CommonCallback<Contribution>() {
            @Override
            public void onSuccess(Contribution contribution) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // Same null handling as the single-apprentice call.
                if (contribution !=null ){
                    LogD("Unity getAllContribution" + contribution.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getContribution",bundle1);
                    {
                        bundle1.put("getTotalContribution",contribution.getTotalContribution());
                        bundle1.put("getReceivedContribution", contribution.getReceivedContribution());
                    }
                }else{
                    LogD("Unity getAllContribution student is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getAllContribution code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetInviteAward  ****************************************
    public void getInviteAward(String callBackName,int AwardType){
        PriraToSect.getInviteAward(AwardType, new CommonCallback<AwardInfo>() {
            @Override
            public void onSuccess(AwardInfo awardInfo) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // The award type is echoed under the key "count".
                bundle.put("count",AwardType);
                // A null awardInfo gives a success reply without getAwardInfo.
                if (awardInfo !=null ){
                    LogD("Unity getInviteAward" + awardInfo.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getAwardInfo",bundle1);
                    {
                        bundle1.put("getAwardType",awardInfo.getAwardType());
                        bundle1.put("getTotalContribution",awardInfo.getTotalContribution());
                        bundle1.put("getReceivedAccount",awardInfo.getReceivedAccount());
                        bundle1.put("getTotalCash", awardInfo.getTotalCash());
                    }
                }else{
                    LogD("Unity getInviteAward student is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getInviteAward code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetInviteAwardList  ****************************************
    public void getInviteAwardList(String callBackName){
        PriraToSect.getInviteAwardList(new CommonCallback<List<SectSettings.InviteAward>>() {
            @Override
            public void onSuccess(List<SectSettings.InviteAward> inviteAwards) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // Null or empty lists leave getInviteAwardData out entirely instead of sending an
                // empty array.
                if (inviteAwards !=null&& inviteAwards.size() > 0){
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("getInviteAwardData",bundle1);
                    for (SectSettings.InviteAward awardData: inviteAwards) {
                        LogD("Unity getInviteAwardList" + awardData.toString());
                        JSONObject bundle2 = new JSONObject();
                        bundle1.add(bundle2);
                        // Each entry gives the invited level, award type and award amount.
                        bundle2.put("getInvitedLevel",awardData.getInvitedLevel());
                        bundle2.put("getAwardType",awardData.getAwardType());
                        bundle2.put("getAwardAmount",awardData.getAwardAmount());
                    }
                }else{
                    LogD("Unity getInviteAwardList student is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getInviteAwardList code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  BindInviter  ****************************************
    public void bindInviter(String callBackName,String InviterId){
        // InviterId carries jsonCallData.inviterUid.
        PriraToSect.bindInviter(InviterId, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                LogD("Unity bindInviter success is "+ success );
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("inviterUid",InviterId);
                // The Boolean result is sent as getSuccess, and the inviter id is echoed as
                // inviterUid.
                bundle.put("getSuccess",success);
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity bindInviter code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetContributionRecordByDay  ****************************************
    public void getContributionRecordByDay(String callBackName,int year,int month){
        // year and month are passed as given and echoed; their range is checked, if at all, by the
        // SDK.
        PriraToSect.getContributionRecordByDay(year, month, new CommonCallback<Map<String, ContributionRecord>>() {
            @Override
            public void onSuccess(Map<String, ContributionRecord> stringContributionRecordMap) {
                LogD("Unity getContributionRecordByDay the list is :");
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("year",year);
                bundle.put("month",month);
                if(stringContributionRecordMap != null){
                    JSONObject  bundle1 = new JSONObject();
                    // Unlike the other maps in this class, records are sent as a JSON object keyed
                    // by the map's date strings, not as an array of key and value pairs.
                    bundle.put("getRecordsMap",bundle1);
                    for(String key:stringContributionRecordMap.keySet()){
                        ContributionRecord contributionRecord = stringContributionRecordMap.get(key);
                        LogD("Unity getContributionRecordByDay date : "+ key  + " , "+contributionRecord.toString());

                        JSONObject bundle2 = new JSONObject();
                        bundle1.put(key,bundle2);
                        bundle2.put("getTotal",contributionRecord.getTotal());
                        JSONArray bundle3 = new JSONArray();
                        bundle2.put("getLevelContribution",bundle3);
                        // levelContribution is read as a public field of the record, then
                        // flattened into key and value pairs.
                        HashMap<String,Integer> levelContribution = contributionRecord.levelContribution;
                        for(String key2:levelContribution.keySet()){
                            JSONObject bundle4 = new JSONObject();
                            bundle4.put("key",key2);
                            bundle4.put("value",levelContribution.get(key2));
                            bundle3.add(bundle4);
                        }
                    }
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getContributionRecordByDay code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetRedPacketRecord  ****************************************
    public void getRedPacketRecord(String callBackName,int pageSize,int currentPage){
        // pageSize and currentPage are passed unchanged; the reply reports the page the SDK
        // returned.
        PriraToSect.getRedPacketRecord(pageSize, currentPage, new CommonCallback<RedPacketRecords>() {
            @Override
            public void onSuccess(RedPacketRecords packetRecords) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // A null result gives a success reply with no paging fields and no getRecordList.
                if(packetRecords != null ){
                    LogD("Unity getRedPacketRecord" + packetRecords.toString());
                    bundle.put("getTotal",packetRecords.getTotal());
                    bundle.put("getPageSize",packetRecords.getPageSize());
                    bundle.put("getCurrentPage",packetRecords.getCurrentPage());
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("getRecordList",bundle1);
                    List<RedPacketRecords.Item> recordList = packetRecords.getRecordList();
                    LogD("Unity getRedPacketRecord the list info: ");
                    for(RedPacketRecords.Item record:recordList){
                        LogD("getRedPacketRecord" + record.toString());
                        JSONObject bundle2 = new JSONObject();
                        bundle1.add(bundle2);
                        // Each record keeps its master id, type, sect level, amount, packet and
                        // transform counts, and time.
                        bundle2.put("getMasterId",record.getMasterId());
                        bundle2.put("getType",record.getType());
                        bundle2.put("getSectLevel",record.getSectLevel());
                        bundle2.put("getAmount",record.getAmount());
                        bundle2.put("getTimePacketCount",record.getTimePacketCount());
                        bundle2.put("getTransformCount",record.getTransformCount());
                        bundle2.put("getPacketGetTime",record.getPacketGetTime());
                    }
                }else{
                    LogD("Unity getRedPacketRecord packetRecords is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getRedPacketRecord code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  TransformPriraToSect SectInfo 版本  ****************************************
    public void transformPriraToSect(String callBackName){
        // Sends the same payload as transformBySectInfo, and both call PriraToSect.transform. Unity
        // can reach the same operation through either the "TransformPriraToSect" or the
        // "TransformBySectInfo" prefix.
        PriraToSect.transform(new CommonCallback<TransformInfo>() {
            // Success payload identical to transformBySectInfo.
            @Override
            public void onSuccess(TransformInfo transformInfo) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // A null transformInfo gives a success reply without getTransformInfo.
                if (transformInfo != null){
                    LogD("Unity transformPriraToSect" + transformInfo.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getTransformInfo",bundle1);
                    JSONArray bundle2 = new JSONArray();
                    bundle1.put("getPacketList", bundle2);
                    // packetList values are copied one by one into a JSON array of numbers.
                    List<Double> list = transformInfo.getPacketList();
                    for(Double data : list){
                        bundle2.add(data);
                    }
                    bundle1.put("getCurrentContribution", transformInfo.getCurrentContribution());
                    bundle1.put("getTransformTimes", transformInfo.getTransformTimes());
                    bundle1.put("getCashDelta", transformInfo.getCashDelta());
                    bundle1.put("getCurrentCash", transformInfo.getCurrentCash());
                }else{
                    LogD("Unity transformPriraToSect transformInfo is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity transformPriraToSect code is " + code + " msg: "+ msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //********************************************************************************** 分享 **********************************************************************************
    //****************************************  PriraToShare init  ****************************************
    public void priraToShareInit(){
        LogD("Unity priraToShareInit priraToShareInit");
        // Initialises PriraToShare with the stored activity and sends no reply.
        PriraToShare.init(sUnityPlayerActivity);
    }

    //****************************************  GenShareUrl  ****************************************
    public void genShareUrl(String callBackName,String path,String uid,String fissionActivityName,String fissionShareChannelId){
        // Share parameters: the uid, activity name and channel from Unity, plus a fixed sourceId
        // of "fission".
        HashMap<String,Object> sParams = new HashMap<>();
        sParams.put("uid",uid);
        sParams.put("fission_activity_name",fissionActivityName);
        sParams.put("fission_share_channel_id",fissionShareChannelId);
        sParams.put("sourceId","fission");
        // path is Unity's shareUrl field; the generated URL comes back under "result".
        PriraToShare.genShareUrl(path, sParams,
                new ShareCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        LogD("Unity genShareUrl the result is " + url);
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("callBackName",callBackName);
                        bundle.put("result",url);
                        FenviTroCallBackByUnitySendMessage(bundle.toString());
                    }
                    @Override
                    public void onFailed(int code, String msg) {
                        LogD("Unity genShareUrl the code is " + code + " the msg is " + msg);
                        FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
                    }
                }
        );
    }

    //****************************************  GetInstallParams  ****************************************
    public void getInstallParams(String callBackName){
        PriraToShare.getInstallParams(new ShareCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // A null map gives success with no getParams key; otherwise each parameter becomes
                // a key and value entry whose value keeps its original type.
                if (result != null){
                    JSONArray bundl1 = new JSONArray();
                    bundle.put("getParams",bundl1);
                    LogD("Unity getInstallParams get the params:");
                    for(String key : result.keySet()){
                        LogD("Unity getInstallParams the key is"+key+" the value is " + result.get(key));
                        JSONObject bundl2 = new JSONObject();
                        bundl2.put("key",key);
                        bundl2.put("value",result.get(key));
                        bundl1.add(bundl2);
                    }
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("Unity getInstallParams the code is " + code + " the msg is " + msg);
                FenviTroCallBackByUnitySendMessageByFailed(code,msg, callBackName);
            }
        });
    }

    //****************************************  GetQRCodeBytes  ****************************************
    public String getQRCodeBytes(String url,int width,int height){
        LogD("Unity getQRCodeBytes url " + url);
        // Runs synchronously, since customMethodByString returns its result directly.
        byte[] bytes = PriraToShare.getQRCodeBytes(url,width,height);
        // Base64.DEFAULT inserts line breaks into long output, so the decoder on the Unity side
        // has to skip whitespace.
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    //****************************************  ReportBindEvent  ****************************************
    public void reportBindEvent(){
        LogD("Unity reportBindEvent reportBindEvent");
        // No arguments and no reply.
        PriraToShare.reportBindEvent();
    }

    //****************************************  ReportOpenShare  ****************************************
    public void reportOpenShare(){
        LogD("Unity reportOpenShare reportOpenShare");
        PriraToShare.reportOpenShare();
    }

    //****************************************  ReportStartShare  ****************************************
    public void reportStartShare(){
        LogD("Unity reportStartShare reportStartShare");
        PriraToShare.reportStartShare();
    }

    //****************************************  ReportShowShare  ****************************************
    public void reportShowShare(){
        LogD("Unity reportShowShare reportShowShare");
        PriraToShare.reportShowShare();
    }

    //****************************************  ReportShareSuccess  ****************************************
    public void reportShareSuccess(){
        LogD("Unity reportShareSuccess reportShareSuccess");
        PriraToShare.reportShareSuccess();
    }

    //********************************************************************************** 开屏 **********************************************************************************
    //****************************************  SplashAdInit  ****************************************
    public void splashAdInit(String adUnitID,String sceneId){
        // Starts UnitySplashActivity from the stored activity with the ad unit and scene; no reply
        // comes back through this class.
        UnitySplashActivity.start(sUnityPlayerActivity,adUnitID,sceneId);
    }

    //****************************************  ShowSplashAd  ****************************************
    public void showSplashAd(){
    }

    //********************************************************************************** Toolbox **********************************************************************************
    //****************************************  PiggyBankDao New  ****************************************
    public void queryPiggyBankList(String callBackName){
        PriraToToolbox.queryPiggyBankList(
                new CommonCallback<List<PiggyBank>>() {
                    @Override
                    public void onSuccess(List<PiggyBank> banks) {
                        // Each piggy bank becomes one entry in "list" with its id, app id, names,
                        // user id, amounts and two time fields.
                        JSONObject bundle = new JSONObject();
                        bundle.put("status",1);
                        bundle.put("callBackName",callBackName);
                        {
                            JSONArray bundle1 = new JSONArray();
                            bundle.put("list",bundle1);
                            // banks is iterated directly into the reply.
                            for (PiggyBank bank : banks) {
                                LogD(bank.toString());
                                JSONObject bundle2 = new JSONObject();
                                bundle2.put("getPiggyBankId",bank.getPiggyBankId());
                                bundle2.put("getAppId",bank.getAppId());
                                bundle2.put("getPiggyBankName",bank.getPiggyBankName());
                                bundle2.put("getUserId",bank.getUserId());
                                bundle2.put("getToAssetName",bank.getToAssetName());
                                bundle2.put("getSrcPrizeAmount",bank.getSrcPrizeAmount());
                                bundle2.put("getToPrizeAmount",bank.getToPrizeAmount());
                                bundle2.put("getPrizeAmount",bank.getPrizeAmount());
                                bundle2.put("getUpdateTimeMS",bank.getUpdateTimeMS());
                                bundle2.put("getLastWithdrawTimeMS",bank.getLastWithdrawTimeMS());
                                bundle1.add(bundle2);
                            }
                        }
                        FenviTroCallBackByUnitySendMessage(bundle.toString());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogD("the code is " + code + " the msg is : " + msg);
                        // SDK failure code and message go to Unity unchanged.
                        FenviTroCallBackByUnitySendMessageByFailed(code, msg, callBackName);
                    }
                }
        );
    }

    //****************************************  PiggyBankDao Withdraw New  ****************************************
    public void piggyBankWithdraw(String callBackName,int bankId){
        // bankId matches the getPiggyBankId values that queryPiggyBankList returns.
        PriraToToolbox.piggyBankWithdraw(bankId, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isGet) {
                LogD(isGet.toString());
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // The Boolean result goes back as isGet; false still arrives with status 1.
                bundle.put("isGet",isGet);
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("the code is " + code + " the msg is : " + msg);
                FenviTroCallBackByUnitySendMessageByFailed(code, msg, callBackName);
            }
        });
    }

    //********************************************************************************** 极光 **********************************************************************************
    //****************************************  JGRegisterToken  ****************************************
    public void JGRegisterToken(String appId, String appKey, String appSecret){
        //****** 设置是否开启调试模式
        JPushInterface.setDebugMode(IsDebug);
        //****** 设置渠道（提供给其他第三方SDK的应用标识
        JPushInterface.setChannel(sUnityPlayerActivity,JniService.getChannel());
        //****** 注册Token
        JPushUPSManager.registerToken(sUnityPlayerActivity, appId, appKey, appSecret, result -> result.getReturnCode());

    }
    //****************************************  JGSwitchPush  ****************************************
    public void JGSwitchPush(boolean isOn){
        // No reply goes to Unity from either branch.
        if(isOn){
            //****** 打开推送
            JPushUPSManager.turnOnPush(sUnityPlayerActivity, result -> result.getReturnCode());
        }else{
            //****** 关闭推送
            JPushUPSManager.turnOffPush(sUnityPlayerActivity, result -> result.getReturnCode());
        }
    }

    //****************************************  JGAddLocalNotification  ****************************************
    public void JGAddLocalNotification( long builderId,String title,String content,long notificationId,long broadcastTime,String paramString){
        // Builds a local notification from Unity's values; notificationId is what
        // JGRemoveLocalNotification later uses to cancel it.
        JPushLocalNotification n = new JPushLocalNotification();
        n.setBuilderId(builderId);
        n.setContent(content);
        n.setTitle(title);
        n.setNotificationId(notificationId);
        // broadcastTime is read as milliseconds since the epoch, because java.util.Date takes that
        // unit: the current time plus 60000 schedules the notification one minute later.
        n.setBroadcastTime(new Date(broadcastTime));
        // Extras are set only when paramString is not null, so a missing value leaves the SDK's
        // default.
        if(paramString!=null){
            n.setExtras(paramString);
        }
        // Scheduled with the stored activity; no reply is sent.
        JPushInterface.addLocalNotification(sUnityPlayerActivity, n);
    }

    //****************************************  JGRemoveLocalNotification  ****************************************
    public void JGRemoveLocalNotification(long notificationId){
        // Removes by id only; an id that was never added is passed through just the same.
        JPushInterface.removeLocalNotification(sUnityPlayerActivity, notificationId);
    }

    //****************************************  JGIsNotificationEnabled  ****************************************
    public int JGIsNotificationEnabled(){
        // Returned as an int, which customMethodByString places under valueInt.
        return JPushInterface.isNotificationEnabled(sUnityPlayerActivity);
    }

    //****************************************  JGGoToAppNotificationSettings  ****************************************
    public void JGGoToAppNotificationSettings(){
        // Opens the notification settings with the stored activity; no reply is sent.
        JPushInterface.goToAppNotificationSettings(sUnityPlayerActivity);
    }

    /***
     * ********* 次日留存上报
     * */
    public void reportCustomRetention(){
        // Sends the retention report through FenviTro with fixed arguments and the stored
        // activity; no values come from Unity.
        FenviTro.reportCustomRetention(sUnityPlayerActivity,2,1);
    }

    /**
     * **************  小额微信提现  ******************
     * */
    public void startRequestWXWithdraw(String callBackName,String taskId,String description){
        // description is fixed by customMethod, so every request from Unity carries the same text.
        PriraToWithDraw.startRequestWXWithdraw(taskId, description, new CommonCallback<WithdrawBean>() {
            @Override
            public void onSuccess(WithdrawBean info) {
                LogD(info.toString());
                // Reply gives the coin and cash change from this withdrawal and the balances after
                // it.
                JSONObject bundle1 = new JSONObject();
                bundle1.put("status",1);
                bundle1.put("callBackName",callBackName);
                bundle1.put("getCoinDelta",info.getCoinDelta());
                bundle1.put("getCashDelta",info.getCashDelta());
                bundle1.put("getCurrentCoin",info.getCurrentCoin());
                bundle1.put("getCurrentCash",info.getCurrentCash());
                FenviTroCallBackByUnitySendMessage(bundle1.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("the code is " + code + " the msg is : " + msg);
                FenviTroCallBackByUnitySendMessageByFailed(code, msg ,callBackName);
            }
        });
    }

    //****************************************  StartQueryWithdraw  ****************************************
    public void startQueryWithdraw(String callBackName){
        PriraToWithDraw.startQueryWithdraw(new CommonCallback<WithdrawMissionsBean>() {
            @Override
            public void onSuccess(WithdrawMissionsBean info) {
                LogD(info.toString());
                // Top-level fields give today's exchange rate, the withdraw channel and whether a
                // phone number is offered; four arrays follow.
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                bundle.put("getTodayExchangeRate",info.getTodayExchangeRate());
                bundle.put("getWithdrawChannel",info.getWithdrawChannel());
                bundle.put("isOfferPhone",info.isOfferPhone());
                {
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("getMissions",bundle1);
                    // Each list is checked for size before its loop; the array key is set either
                    // way, so an empty list still shows up as an empty array.
                    List<WithdrawMission> missions = info.getMissions();
                    if (missions.size() > 0){
                        for (WithdrawMission e:missions) {
                            JSONObject bundle2 = new JSONObject();
                            bundle2.put("getId",e.getId());
                            bundle2.put("getCostType",e.getCostType());
                            bundle2.put("getMinCash",e.getMinCash());
                            bundle2.put("getMaxCash",e.getMaxCash());
                            bundle2.put("getAmount",e.getAmount());
                            bundle2.put("getLimit",e.getLimit());
                            bundle2.put("getText",e.getText());
                            bundle2.put("getDescription",e.getDescription());
                            bundle2.put("isNeedConfirm",e.isNeedConfirm());
                            bundle2.put("getScene",e.getScene());
                            bundle2.put("isFree",e.isFree());
                            bundle1.add(bundle2);
                        }
                    }
                }
                {
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("getRecords",bundle1);
                    // Records describe past withdrawals with their amount, coins, request day,
                    // channel and status fields.
                    List<WithdrawRecord> records = info.getRecords();
                    if (records.size() > 0 ){
                        for (WithdrawRecord e:records) {
                            JSONObject bundle2 = new JSONObject();
                            bundle2.put("getId",e.getId());
                            bundle2.put("getUserId",e.getUserId());
                            bundle2.put("getMissionId",e.getMissionId());
                            bundle2.put("getAmount",e.getAmount());
                            bundle2.put("getCoins",e.getCoins());
                            bundle2.put("getPayRemark",e.getPayRemark());
                            bundle2.put("getRequestedDay",e.getRequestedDay());
                            bundle2.put("getWithdrawChannel",e.getWithdrawChannel());
                            bundle2.put("getStatus",e.getStatus());
                            bundle2.put("getStatusComment",e.getStatusComment());
                            bundle2.put("isRefused",e.isRefused());
                            bundle2.put("getStatusString",e.getStatusString());
                            bundle1.add(bundle2);
                        }
                    }
                }
                {
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("getCashMissions",bundle1);
                    // Cash missions use the same eleven fields as missions.
                    List<WithdrawMission> cashMissions = info.getCashMissions();
                    if (cashMissions.size() > 0 ){
                        for (WithdrawMission e:cashMissions) {
                            JSONObject bundle2 = new JSONObject();
                            bundle2.put("getId",e.getId());
                            bundle2.put("getCostType",e.getCostType());
                            bundle2.put("getMinCash",e.getMinCash());
                            bundle2.put("getMaxCash",e.getMaxCash());
                            bundle2.put("getAmount",e.getAmount());
                            bundle2.put("getLimit",e.getLimit());
                            bundle2.put("getText",e.getText());
                            bundle2.put("getDescription",e.getDescription());
                            bundle2.put("isNeedConfirm",e.isNeedConfirm());
                            bundle2.put("getScene",e.getScene());
                            bundle2.put("isFree",e.isFree());
                            bundle1.add(bundle2);
                        }
                    }
                }
                {
                    JSONArray bundle1 = new JSONArray();
                    bundle.put("getCashRangeMissions",bundle1);
                    // Cash-range missions also use the same eleven fields, including min and max
                    // cash.
                    List<WithdrawMission> cashRangeMissions = info.getCashRangeMissions();
                    if (cashRangeMissions.size() > 0 ){
                        for (WithdrawMission e:cashRangeMissions) {
                            JSONObject bundle2 = new JSONObject();
                            bundle2.put("getId",e.getId());
                            bundle2.put("getCostType",e.getCostType());
                            bundle2.put("getMinCash",e.getMinCash());
                            bundle2.put("getMaxCash",e.getMaxCash());
                            bundle2.put("getAmount",e.getAmount());
                            bundle2.put("getLimit",e.getLimit());
                            bundle2.put("getText",e.getText());
                            bundle2.put("getDescription",e.getDescription());
                            bundle2.put("isNeedConfirm",e.isNeedConfirm());
                            bundle2.put("getScene",e.getScene());
                            bundle2.put("isFree",e.isFree());
                            bundle1.add(bundle2);
                        }
                    }
                }
                // Sent after all four arrays are in place.
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogD("the code is " + code + " the msg is : " + msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code, msg, callBackName);
            }
        });
    }

    //****************************************  Transform  ****************************************
    public void transformBySectInfo(String callBackName){
        // Duplicate of transformPriraToSect; a change to the payload here should be made there as
        // well.
        PriraToSect.transform(new CommonCallback<TransformInfo>() {
            @Override
            public void onSuccess(TransformInfo transformInfo) {
                JSONObject bundle = new JSONObject();
                bundle.put("status",1);
                bundle.put("callBackName",callBackName);
                // A null transformInfo gives a success reply without getTransformInfo.
                if (transformInfo != null){
                    LogD("Unity transformBySectInfo" + transformInfo.toString());
                    JSONObject bundle1 = new JSONObject();
                    bundle.put("getTransformInfo",bundle1);
                    JSONArray bundle2 = new JSONArray();
                    bundle1.put("getPacketList", bundle2);
                    // Packet values are copied into a JSON array in list order.
                    List<Double> list = transformInfo.getPacketList();
                    for(Double data : list){
                        bundle2.add(data);
                    }
                    bundle1.put("getCurrentContribution", transformInfo.getCurrentContribution());
                    bundle1.put("getTransformTimes", transformInfo.getTransformTimes());
                    bundle1.put("getCashDelta", transformInfo.getCashDelta());
                    bundle1.put("getCurrentCash", transformInfo.getCurrentCash());
                }else{
                    LogD("Unity transformBySectInfo transformInfo is null");
                }
                FenviTroCallBackByUnitySendMessage(bundle.toString());
            }
            @Override
            public void onFailed(int code, String msg) {
                LogD("the code is " + code + " the msg is : " + msg);
                // SDK failure code and message go to Unity unchanged.
                FenviTroCallBackByUnitySendMessageByFailed(code, msg ,callBackName);
            }
        });
    }
}
