/*
 * Parses one page of red packet records from a JSON object string. total and record_list are
 * required, and page_size and current_page default to 0. Each array element becomes an Item built
 * inline, and items keep the array's order. Per item, master_id, type, amount and packet_get_time
 * are required, while sect_level, time_packet_count and transform_count default to 0. Any failure
 * returns null for the whole page.
 */
package com.prirato.sect.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's red packet records, newest first.
 */
public class RedPacketRecords {
    private int total;
    private int pageSize;
    private int currentPage;
    private final List<Item> recordList = new ArrayList<>();

    public static RedPacketRecords fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            RedPacketRecords records = new RedPacketRecords();
            records.total = obj.getInt("total");
            records.pageSize = obj.optInt("page_size");
            records.currentPage = obj.optInt("current_page");
            // Unlike ApprenticeList, a missing record_list makes the parse fail here instead of
            // giving an empty page.
            JSONArray items = obj.getJSONArray("record_list");
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                Item item = new Item();
                item.masterId = o.getString("master_id");
                item.type = o.getInt("type");
                item.sectLevel = o.optInt("sect_level");
                item.amount = o.getDouble("amount");
                item.timePacketCount = o.optInt("time_packet_count");
                item.transformCount = o.optInt("transform_count");
                item.packetGetTime = o.getLong("packet_get_time");
                records.recordList.add(item);
            }
            return records;
        } catch (Exception e) {
            return null;
        }
    }

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Item> getRecordList() {
        return recordList;
    }

    /**
     * Items are filled only by fromJson above through their private fields; with no setters, other
     * code can only read them.
     */
    public static class Item {
        private String masterId;
        private int type;
        private int sectLevel;
        private double amount;
        private int timePacketCount;
        private int transformCount;
        private long packetGetTime;

        public String getMasterId() {
            return masterId;
        }

        public int getType() {
            return type;
        }

        public int getSectLevel() {
            return sectLevel;
        }

        public double getAmount() {
            return amount;
        }

        public int getTimePacketCount() {
            return timePacketCount;
        }

        public int getTransformCount() {
            return transformCount;
        }

        public long getPacketGetTime() {
            return packetGetTime;
        }
    }
}
