/*
 * Serializable record of one professional qualification: certificate name and a second text field,
 * plus an id and an editType flag.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 职业资格
 */
public class QualificationEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title; // 证书名称
    /**
     * Stored as free text; no date format is enforced.
     */
    private String level; // 获得时间
    /**
     * 0 until set, outside the listed codes.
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
