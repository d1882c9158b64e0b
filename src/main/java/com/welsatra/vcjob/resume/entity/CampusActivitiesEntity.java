/*
 * Holds a resume's campus activities as two lists: student organization entries in st and youth
 * league committee entries in tw. Each list is created empty the first time it is read.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 校园活动
 */
public class CampusActivitiesEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<StudentOrganizationsActivitiesEntity> st; // 学生组织
    private List<YouthLeagueCommitteeActivitiesEntity> tw;// 团委

    public List<YouthLeagueCommitteeActivitiesEntity> getTw() {
        // Lazy creation means getTw never returns null; after setTw(null), the next call creates a
        // new empty list.
        if(tw == null){
            tw = new ArrayList<YouthLeagueCommitteeActivitiesEntity>();
        }
        return tw;
    }

    public void setTw(List<YouthLeagueCommitteeActivitiesEntity> tw) {
        this.tw = tw;
    }

    public List<StudentOrganizationsActivitiesEntity> getSt() {
        if(st == null){
            st = new ArrayList<StudentOrganizationsActivitiesEntity>();
        }
        return st;
    }

    public void setSt(List<StudentOrganizationsActivitiesEntity> st) {
        this.st = st;
    }


}
