/*
 * Holds one training record: an int id, a title, a description and time text, plus an int
 * editType, all stored and returned without checks.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 培训经历
 */
public class TrainingExperienceEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A primitive int, so it reads 0 until setId is called.
     */
    private int id;
    private String title;// 培训标题
    private String description;// 培训描述
    /**
     * The time is kept as text; no date parsing or format check happens here.
     */
    private String ptime;// 培训时间

    /**
     * Defaults to 0; this class defines no meaning for its values.
     */
    private int editType;

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取标题
     *
     * @return
     */
    public String getTiele() {
        return title;
    }

    /**
     * 设置标题
     *
     * @param tiele
     */
    public void setTiele(String tiele) {
        this.title = tiele;
    }

    /**
     * 获取描述
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置描述
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取时间
     *
     * @return
     */
    public String getPtime() {
        return ptime;
    }

    /**
     * 设置时间
     *
     * @param ptime
     */
    public void setPtime(String ptime) {
        this.ptime = ptime;
    }
}
