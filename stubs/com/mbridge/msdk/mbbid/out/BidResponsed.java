/*
 * Stand-in for the Mintegral SDK's bid answer (the ad service is not rebuilt): the price and the
 * token that a load from bid redeems; a loss notice withdraws the token.
 */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import com.mbridge.msdk.foundation.AdServer;

public class BidResponsed {
    private final String price;
    private final String bidToken;

    BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        // The token stays open until a load redeems it.
        System.out.println("Mintegral bid won: " + bidToken);
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        System.out.println("Mintegral bid lost (" + code + "): " + bidToken);
        AdServer.drop(bidToken);
    }
}
