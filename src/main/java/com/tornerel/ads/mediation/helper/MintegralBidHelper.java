/*
 * Runs one header-bidding round through a Mintegral BidManager and passes the result to the
 * mediation layer. It then sends win or loss notices back through the stored bid response.
 * doHeaderBidding registers a listener that reports the bid price as eCPM and hands the
 * BidResponsed to the caller's callback. The caller keeps that response for loading the ad and for
 * the later notices.
 */
package com.tornerel.ads.mediation.helper;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

public class MintegralBidHelper {
  private static final String TAG = "MintegralBidHelper";

  public static void doHeaderBidding(BidManager bidManager, final HeaderBiddingListener listener,
                                     final BidSuccessCallback callback) {
    bidManager.setBidListener(new BidListennning() {

      @Override
      public void onSuccessed(BidResponsed bidResponsed) {
        // The SDK returns the price as a string. Double.parseDouble throws NumberFormatException
        // on non-numeric text and NullPointerException on null, and either is thrown inside this
        // SDK callback.
        double price = Double.parseDouble(bidResponsed.getPrice());
        LogUtil.d(TAG, "doHeaderBidding onSuccessed, price: " + price);
        listener.onBidSuccess(HeaderBiddingResponse.Builder()
            .setECPM(price)
            .build());
        callback.onSuccess(bidResponsed);
      }

      @Override
      public void onFailed(String errorMsg) {
        LogUtil.d(TAG, "doHeaderBidding onFailed: " + errorMsg);
        listener.onBidFailed(AdError.INTERNAL_ERROR()
            .appendError(errorMsg));
      }
    });
    // bid() is called only after the listener is set, so the result of this round reaches the
    // listener above.
    bidManager.bid();
  }

  public static void sendWinNotice(Context context, BidResponsed bidResponse, BidWinNotice winNotice) {
    // Only the BID win type sends a notice. Any other type falls through the switch and nothing is
    // sent.
    switch (winNotice.getWinType()) {
      case BID:
        LogUtil.d(TAG, "sendWinNotice: BID");
        bidResponse.sendWinNotice(context);
        break;
    }
  }

  public static void sendLossNotice(Context context, BidResponsed bidResponse, BidLossNotice lossNotice) {
    LogUtil.d(TAG, "sendLossNotice");
    // The loss reason sent is always that the bid price was not highest, whatever lossNotice
    // holds.
    bidResponse.sendLossNotice(context, BidLossCode.bidPriceNotHighest());
  }

  public interface BidSuccessCallback {
    void onSuccess(BidResponsed bidResponsed);
  }
}
