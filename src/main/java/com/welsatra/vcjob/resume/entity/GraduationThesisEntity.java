/*
 * Serializable record of a graduation design entry: title and description, plus an id and an
 * editType flag for the pending change.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 毕业设计
 */
public class GraduationThesisEntity implements Serializable {

    /**
     * A fixed serial version keeps stored copies readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String title; // 题目
    private String intoduce; // 介绍
    /**
     * Defaults to 0 if never set.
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

    public String getIntoduce() {
        return intoduce;
    }

    public void setIntoduce(String intoduce) {
        this.intoduce = intoduce;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
