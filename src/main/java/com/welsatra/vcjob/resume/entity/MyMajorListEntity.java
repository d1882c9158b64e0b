/*
 * Serializable local grouping of majors: a group id and name, with the MajorListEntity items that
 * belong to it.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专业分组（本地）
 */
public class MyMajorListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int typeID; // 分组id
    private String typeName; // 分组名称
    /**
     * Null until set. The setter keeps the caller's list itself, so later edits to that list show
     * here.
     */
    private List<MajorListEntity> myMajorListEntity; // 分组下的专业

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<MajorListEntity> getMyMajorListEntity() {
        return myMajorListEntity;
    }

    public void setMyMajorListEntity(List<MajorListEntity> myMajorListEntity) {
        this.myMajorListEntity = myMajorListEntity;
    }

}
