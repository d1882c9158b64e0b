/*
 * Serializable record of one published paper, its title and journal, plus an id and an editType
 * flag marking the pending change.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 发表论文
 */
public class PublishedPapersEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An int, so an unset id reads as 0.
     */
    private int id;
    private String title; // 论文题目
    private String periodical; // 期刊
    /**
     * Defaults to 0 until one of the codes is set.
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

    public String getPeriodical() {
        return periodical;
    }

    public void setPeriodical(String periodical) {
        this.periodical = periodical;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
