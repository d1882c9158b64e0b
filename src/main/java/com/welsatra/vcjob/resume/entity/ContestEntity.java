/*
 * Serializable record of one contest entry: name, award, time, organiser and participant count,
 * with an id and an editType flag for the pending change. Every field is a plain getter and setter
 * pair with no checks.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 竞赛经历
 */
public class ContestEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title; // 竞赛名称
    private String reward; // 奖项
    /**
     * Time is kept as free text; no format is parsed or checked.
     */
    private String ptime; // 时间
    private String unit; // 主办单位
    /**
     * A String, so any text is accepted.
     */
    private String number; // 参赛人数
    /**
     * 0 when never set.
     */
    private int editType; // 1 新增 2 修改 3 删除

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
