/*
 * Parses one page of apprentices. total is required, page_size and page_index default to 0, and
 * each element of apprentice_list goes through ApprenticeInfo.fromJson. The page is
 * all-or-nothing: one bad element or any parse error gives null.
 */
package com.prirato.sect.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a master's apprentices at one level.
 */
public class ApprenticeList {
    private int total;
    private int pageSize;
    private int pageIndex;
    private final List<ApprenticeInfo> apprenticeList = new ArrayList<>();

    public static ApprenticeList fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            ApprenticeList list = new ApprenticeList();
            list.total = obj.getInt("total");
            list.pageSize = obj.optInt("page_size");
            list.pageIndex = obj.optInt("page_index");
            JSONArray items = obj.optJSONArray("apprentice_list");
            // A missing apprentice_list gives an empty page rather than a failure, because the
            // null check ends the loop before it starts.
            for (int i = 0; items != null && i < items.length(); i++) {
                ApprenticeInfo info = ApprenticeInfo.fromJson(items.getJSONObject(i).toString());
                if (info == null) {
                    return null;
                }
                list.apprenticeList.add(info);
            }
            return list;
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

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ApprenticeInfo> getApprenticeList() {
        return apprenticeList;
    }
}
