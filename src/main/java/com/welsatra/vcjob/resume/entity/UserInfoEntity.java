/*
 * Holds a user's basic resume information: name, a sex code, birthday, native place and household
 * registration each as text plus province and city ids, and contact handles. It is a plain
 * Serializable bean; every setter stores its argument unchanged and every getter returns it.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 基本信息
 */
public class UserInfoEntity implements Serializable {

    /**
     * Fixed version id, so serialized copies stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String name; // 姓名
    /**
     * Left at 0 when never set, which matches neither code.
     */
    private int sex; // 1 男 2 女
    /**
     * Kept as a String, so no date format is checked here.
     */
    private String birthday; // 生日
    private String birthplace; // 籍贯
    /**
     * Set apart from birthplace, so nothing here keeps the text and the province and city ids in
     * step.
     */
    private String birthplace_pid; // 籍贯省份
    private String birthplace_cid; // 籍贯城市
    private String present; // 户口所在地
    /**
     * Like the birthplace ids, these are set independently of present.
     */
    private String present_pid; // 户口省份
    private String present_cid; // 户口城市
    /**
     * No format check is made on any contact field, and null is accepted.
     */
    private String mobile; // 手机
    private String email; // 邮箱
    private String weibo; // 微博
    private String weixin; // 微信
    private String qq; // QQ

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getBirthplace_pid() {
        return birthplace_pid;
    }

    public void setBirthplace_pid(String birthplace_pid) {
        this.birthplace_pid = birthplace_pid;
    }

    public String getBirthplace_cid() {
        return birthplace_cid;
    }

    public void setBirthplace_cid(String birthplace_cid) {
        this.birthplace_cid = birthplace_cid;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getPresent_pid() {
        return present_pid;
    }

    public void setPresent_pid(String present_pid) {
        this.present_pid = present_pid;
    }

    public String getPresent_cid() {
        return present_cid;
    }

    public void setPresent_cid(String present_cid) {
        this.present_cid = present_cid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

}
