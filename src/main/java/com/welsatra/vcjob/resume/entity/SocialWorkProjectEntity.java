/*
 * Holds one project inside a social-work entry: name, time and description as free text, with its
 * own editType so each project can be marked apart from the entry that holds it.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 社会工作中的项目
 */
public class SocialWorkProjectEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name; // 项目名称
    private String ptime; // 时间
    private String describe; // 描述
    /**
     * An int field starts at 0, which is none of the listed codes, until setEditType is called.
     */
    private int editType; // 1 新增 2 修改 3 删除

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
