/*
 * Serializable record of one project-experience item on a resume: name, role and description, plus
 * an id and an editType marking the pending change.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 项目经历
 */
public class AcademicProgram implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible field changes; change it when
     * a change is not compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0 until set.
     */
    private int id;
    private String title; // 项目名称
    private String role; // 担任角色
    private String introduce; // 项目介绍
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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
