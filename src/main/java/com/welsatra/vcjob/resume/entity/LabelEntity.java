/*
 * Serializable resume label with its id, name, category and a selection flag. Unlike the other
 * resume entries, it has no record id of its own.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 简历标签
 */
public class LabelEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Several custom labels can therefore share id 0.
     */
    private int label_id; // 标签id，自定义标签为0
    private String title; // 标签名称
    private int type; // 1 行业 2 职能 3 个性化 4 自定义
    /**
     * Only the value 1 is documented; the field defaults to 0.
     */
    private int editType; // 1 选中

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
