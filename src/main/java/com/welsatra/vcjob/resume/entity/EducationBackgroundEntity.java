/*
 * Serializable record of one education entry: school, major and degree, each held both as display
 * text and as an id. It also holds start and end times and an editType flag. Setters only assign,
 * so keeping each name consistent with its id is up to the caller.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 教育背景
 */
public class EducationBackgroundEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * Paired with college_id; changing one leaves the other as it was.
     */
    private String college; // 学校
    private int college_id; // 学校id
    /**
     * Start and end are plain strings; nothing checks that pstart comes before pend.
     */
    private String pstart; // 开始时间
    private String pend; // 结束时间
    private String major; // 专业
    private int major_id; // 专业id
    private String education; // 学历
    /**
     * Int ids default to 0 when unset.
     */
    private int education_id; // 学历id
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

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public String getPstart() {
        return pstart;
    }

    public void setPstart(String pstart) {
        this.pstart = pstart;
    }

    public String getPend() {
        return pend;
    }

    public void setPend(String pend) {
        this.pend = pend;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public int getMajor_id() {
        return major_id;
    }

    public void setMajor_id(int major_id) {
        this.major_id = major_id;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getEducation_id() {
        return education_id;
    }

    public void setEducation_id(int education_id) {
        this.education_id = education_id;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
