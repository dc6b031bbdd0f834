// Stand-in for the PriraTo strategy SDK (not served): how often missions were done today.
package com.prirato.strategy.normal.bean;

import com.prirato.strategy.base.bean.StrategyMissionTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NormalMissionsProgress {
    private final List<MissionProgress> missionList;

    public NormalMissionsProgress(List<MissionProgress> missionList) {
        this.missionList = missionList;
    }

    public List<MissionProgress> getMissionList() {
        return missionList;
    }

    public static class MissionProgress {
        private final StrategyMissionTask mission;
        private int timesDone;
        private long timeStamp;

        public MissionProgress(StrategyMissionTask mission) {
            this.mission = mission;
        }

        public String getId() {
            return mission.getId();
        }

        public String getName() {
            return mission.getName();
        }

        public int getFrequency() {
            return mission.getFrequency();
        }

        public String getFrequencyType() {
            return mission.getFrequencyType();
        }

        /** Times done today: the count starts again each day. */
        public int getTimesDone() {
            return day(timeStamp).equals(day(System.currentTimeMillis())) ? timesDone : 0;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void done() {
            timesDone = getTimesDone() + 1;
            timeStamp = System.currentTimeMillis();
        }

        public static String day(long time) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
        }
    }
}
