/*
 * Holds one youth-league-committee entry of a resume: position, time, description, a nested
 * activity list reusing CampusActivitiesChildEntity, and an editType, as a plain Serializable
 * bean.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 团委
 */
public class YouthLeagueCommitteeActivitiesEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until set, a value EsUtils.getRandom never returns.
     */
    private int id;
    private String position; // 职务
    private String ptime; // 时间
    private String describe; // 描述
    private List<CampusActivitiesChildEntity> activities; // 活动
    /**
     * Starts at 0, none of the listed codes.
     */
    private int editType; // 1 新增 2 修改 3 删除

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Hands back the stored list itself, so callers edit this entry's activities directly.
     */
    public List<CampusActivitiesChildEntity> getActivities() {
        return activities;
    }

    public void setActivities(List<CampusActivitiesChildEntity> activities) {
        this.activities = activities;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
