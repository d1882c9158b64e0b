/*
 * Serializable record of one scholarship: name, time and grade, plus an id and an editType flag
 * for the pending change.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 奖学金
 */
public class ScholarshipEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title; // 名称
    /**
     * Time is free text; no date is parsed.
     */
    private String ptime; // 时间
    /**
     * The level is a String, not a code.
     */
    private String sort; // 级别
    /**
     * Defaults to 0 until set.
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

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
