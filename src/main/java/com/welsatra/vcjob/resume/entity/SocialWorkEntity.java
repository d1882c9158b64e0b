/*
 * Holds one social-work entry of a resume as plain Serializable fields with getters and setters,
 * with its projects as a nested list. Setters store values as given with no checks, and editType
 * carries the entry's edit state alongside its data.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 社会工作
 */
public class SocialWorkEntity implements Serializable {

    /**
     * Fixed so a stored serialized form stays readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until set, a value EsUtils.getRandom never returns.
     */
    private int id;
    private String type; // 工作类型
    private String company; // 公司
    private String department; // 部门
    private String position; // 职位
    private String ptime; // 时间
    private String describe; // 描述
    private String feel; // 感想
    /**
     * Serialized with this entity; SocialWorkProjectEntity is Serializable, and the list object
     * itself must also be of a serializable type for writing to succeed.
     */
    private List<SocialWorkProjectEntity> project; // 项目
    private int editType; // 1 新增 2 修改 3 删除

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getFeel() {
        return feel;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this entry.
     */
    public List<SocialWorkProjectEntity> getProject() {
        return project;
    }

    public void setProject(List<SocialWorkProjectEntity> project) {
        this.project = project;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
