// Stand-in for the PriraTo strategy SDK (not served): an exchange done, both sides and the
// assets after it.
package com.prirato.strategy.normal.bean;

import java.util.List;

public class NormalTransformResult {
    private final TransformAssetInfo originAsset;
    private final TransformAssetInfo destinationAsset;
    private final List<NormalAssetStock> assetList;

    public NormalTransformResult(TransformAssetInfo originAsset, TransformAssetInfo destinationAsset,
                                 List<NormalAssetStock> assetList) {
        this.originAsset = originAsset;
        this.destinationAsset = destinationAsset;
        this.assetList = assetList;
    }

    public TransformAssetInfo getOriginAsset() {
        return originAsset;
    }

    public TransformAssetInfo getDestinationAsset() {
        return destinationAsset;
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }

    public static class TransformAssetInfo {
        private final String assetName;
        private final double prizeDelta;
        private final double prizeTotal;

        public TransformAssetInfo(String assetName, double prizeDelta, double prizeTotal) {
            this.assetName = assetName;
            this.prizeDelta = prizeDelta;
            this.prizeTotal = prizeTotal;
        }

        public String getAssetName() {
            return assetName;
        }

        public double getPrizeDelta() {
            return prizeDelta;
        }

        public double getPrizeTotal() {
            return prizeTotal;
        }
    }
}
