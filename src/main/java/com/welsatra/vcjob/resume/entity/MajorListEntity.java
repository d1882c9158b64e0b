/*
 * Serializable list item for one major, holding its id, name and category type, with plain getters
 * and setters.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 专业列表项
 */
public class MajorListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id; // 专业id
    private String name; // 专业名称
    /**
     * Category codes are not checked, so any int is stored.
     */
    private int type; // 1 文科 2 理科 3 工学 其他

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
