/*
 * Serializable record of a non-English language entry: language, level, and the four skills of
 * listening, speaking, reading and writing, plus an id and an editType flag. It has the same shape
 * as the English entry but no level id or time.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;

/**
 * 其他语言
 */
public class SmallLanguageEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String title; // 语种
    /**
     * The level is text only; no numeric id accompanies it.
     */
    private String grade; // 等级
    /**
     * The skill fields are free strings with no fixed scale.
     */
    private String listen; // 听
    private String speak; // 说
    private String read; // 读
    private String write; // 写
    /**
     * Defaults to 0 until set.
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getListen() {
        return listen;
    }

    public void setListen(String listen) {
        this.listen = listen;
    }

    public String getSpeak() {
        return speak;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getWrite() {
        return write;
    }

    public void setWrite(String write) {
        this.write = write;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

}
