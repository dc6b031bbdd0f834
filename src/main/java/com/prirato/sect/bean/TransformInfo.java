/*
 * Parses the result of a contribution-to-cash transform: the packet amounts in array order plus
 * the updated contribution, transform count, cash change and cash balance. Every field is
 * required, and any failure, including a single non-numeric packet, returns null.
 */
package com.prirato.sect.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of turning collected contribution into cash: one red packet per level.
 */
public class TransformInfo {
    private final List<Double> packetList = new ArrayList<>();
    private int currentContribution;
    private int transformTimes;
    private double cashDelta;
    private double currentCash;

    public static TransformInfo fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            TransformInfo info = new TransformInfo();
            // The list is filled before the scalar fields are read, but a later failure still
            // discards the whole object.
            JSONArray packets = obj.getJSONArray("packet_list");
            for (int i = 0; i < packets.length(); i++) {
                // getDouble also converts numeric strings, so "0.5" and 0.5 both parse; packets
                // are stored as boxed Doubles.
                info.packetList.add(packets.getDouble(i));
            }
            info.currentContribution = obj.getInt("current_contribution");
            info.transformTimes = obj.getInt("transform_times");
            info.cashDelta = obj.getDouble("cash_delta");
            info.currentCash = obj.getDouble("current_cash");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public List<Double> getPacketList() {
        return packetList;
    }

    public int getCurrentContribution() {
        return currentContribution;
    }

    public int getTransformTimes() {
        return transformTimes;
    }

    public double getCashDelta() {
        return cashDelta;
    }

    public double getCurrentCash() {
        return currentCash;
    }
}
