/*
 * Serializable record of one activity within campus activities, holding name, role and participant
 * count, plus an id and an editType for the pending change.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 校园活动中的具体活动
 */
public class CampusActivitiesChildEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String name; // 活动名称
    private String role; // 担任角色
    /**
     * Stored as a String, so nothing here checks that it is numeric.
     */
    private String number; // 参与人数
    /**
     * An unset value is 0, which matches none of the three listed actions.
     */
    private int editType; // 1 新增 2 修改 3 删除

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
