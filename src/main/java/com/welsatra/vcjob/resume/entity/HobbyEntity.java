/*
 * Serializable record of one hobby with its level, plus an id and an editType flag; the setters
 * assign values without checks.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 兴趣爱好
 */
public class HobbyEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title; // 爱好
    /**
     * The level is free text with no fixed scale here.
     */
    private String level; // 程度
    /**
     * Starts at 0 until a code is set.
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
