/*
 * Serializable record of major details on a resume: major, department, class size, rank, main
 * courses and outside reading. It also has an id and an editType flag for the pending change.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 专业信息
 */
public class ProfessionalEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 0 until assigned.
     */
    private int id;
    private String title; // 专业
    private String department; // 院系
    /**
     * Class size and rank are kept as strings; nothing here compares or parses them.
     */
    private String number; // 班级人数
    private String rank; // 排名
    /**
     * Each is one String, not a list.
     */
    private String majorCourse; // 主修课程
    private String outsideReading; // 课外阅读
    /**
     * Defaults to 0, outside the three listed codes.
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

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMajorCourse() {
        return majorCourse;
    }

    public void setMajorCourse(String majorCourse) {
        this.majorCourse = majorCourse;
    }

    public String getOutsideReading() {
        return outsideReading;
    }

    public void setOutsideReading(String outsideReading) {
        this.outsideReading = outsideReading;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
