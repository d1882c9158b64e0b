/*
 * Holds one resume as plain fields: a UserInfoEntity, a CampusActivitiesEntity, lists for sections
 * such as education, training, papers, projects and skills, and strings for icon, introduction,
 * video and homepage. Getters return the stored references and setters assign the given reference
 * without copying, so a caller that edits a returned list edits this object. Only worksList is
 * created on first read; every other list getter can return null.
 */
package com.welsatra.vcjob.resume.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简历信息
 */
public class ResumeDetailEntity implements Serializable {


    /**
     * Fixed at 1, so Java serialization does not reject stored instances after class changes that
     * would otherwise alter the computed version number. Serializing an instance also writes every
     * non-null field, so each referenced entity type must be Serializable or writeObject throws
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    private UserInfoEntity userInfo;// 基本简介
    /**
     * There is no default value, so this stays null until set and callers must check it before
     * iterating.
     */
    private List<EducationBackgroundEntity> edu_background;// 教育背景
    private List<TrainingExperienceEntity> train_experience; // 培训经历
    private List<ProfessionalEntity> major; // 专业信息
    private List<PublishedPapersEntity> paper;// 论文
    private List<AcademicProgram> project;// 项目经历
    private List<GraduationThesisEntity> project_thesis;// 毕业设计
    /**
     * Read and written through getActiviy and setActiviy, whose names differ from this field's
     * name.
     */
    private CampusActivitiesEntity activity;// 校园活动
    private List<ContestEntity> competition;// 竞赛经历
    private List<SocialWorkEntity> work;// 社会工作
    private List<ScholarshipEntity> scholarship;// 奖学金
    private List<EnglishEntity> english;// 英语等级
    private List<SmallLanguageEntity> language;// 语言等级
    private List<QualificationEntity> qualification; // 职业资格
    private List<SkillsEntity> skill; // 技能特长
    private List<HobbyEntity> favorite;// 兴趣爱好
    /**
     * A single String, separate from the worksList collection below; neither value is derived from
     * the other in this class.
     */
    private String works; // 附件
    private String icon; // 头像
    /**
     * Held as text, with no numeric check or range applied here.
     */
    private String completeness; // 完整度
    private String introduce; // 简介
    /**
     * vedio and vedio_pic are set independently; nothing here keeps them consistent.
     */
    private String vedio; // 视频
    private String vedio_pic;// 视屏图片
    private String homepage;// 个人主页
    /**
     * The only list field with a lazy default; see getWorksList.
     */
    private List<worksEntity> worksList;// 作品集合
    private List<LabelEntity> label;// 简历开始的标签

    /**
     * Returns the stored list itself, so adding to it changes this resume; the result may be null.
     */
    public List<EducationBackgroundEntity> getEdu_background() {
        return edu_background;
    }

    /**
     * Stores the caller's list as is, so later edits to that list show up here.
     */
    public void setEdu_background(List<EducationBackgroundEntity> edu_background) {
        this.edu_background = edu_background;
    }

    /**
     * Returns null until setUserInfo is called; no default object is created.
     */
    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 获取头像
     *
     * @return
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 设置头像
     *
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 获取简历完整度
     *
     * @return
     */
    public String getCompleteness() {
        // Returns the stored text unchanged, or null if it was never set.
        return completeness;
    }

    /**
     * 设置简历完整度
     *
     * @param completeness
     */
    public void setCompleteness(String completeness) {
        this.completeness = completeness;
    }

    public List<LabelEntity> getLabel() {
        return label;
    }

    public void setLabel(List<LabelEntity> label) {
        this.label = label;
    }

    /**
     * 获取简介
     *
     * @return
     */
    public String getIntroduce() {
        return introduce;
    }

    /**
     * 设置简介
     *
     * @param introduce
     */
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * 获取视屏
     *
     * @return
     */
    public String getVedio() {
        return vedio;
    }

    /**
     * 设置视屏
     *
     * @param vedio
     */
    public void setVedio(String vedio) {

        this.vedio = vedio;
    }

    /**
     * 获取视屏图片
     *
     * @return
     */
    public String getVedio_pic() {
        return vedio_pic;
    }

    /**
     * 设置视屏图片
     *
     * @param vedio_pic
     */
    public void setVedio_pic(String vedio_pic) {
        this.vedio_pic = vedio_pic;
    }

    /**
     * 获取培训经历
     *
     * @return
     */
    public List<TrainingExperienceEntity> getTrain_experience() {
        return train_experience;
    }

    /**
     * 设置培训经历
     *
     * @param train_experience
     */
    public void setTrain_experience(List<TrainingExperienceEntity> train_experience) {
        this.train_experience = train_experience;
    }

    /**
     * 获取主修课程
     *
     * @return
     */
    public List<ProfessionalEntity> getMajor() {
        return major;
    }

    /**
     * 设置主修课程
     *
     * @param major
     */
    public void setMajor(List<ProfessionalEntity> major) {
        this.major = major;
    }

    /**
     * 获取论文
     *
     * @return
     */
    public List<PublishedPapersEntity> getPaper() {
        return paper;
    }

    /**
     * 设置论文
     *
     * @param paper
     */
    public void setPaper(List<PublishedPapersEntity> paper) {
        this.paper = paper;
    }

    /**
     * 获取项目经历
     *
     * @return
     */
    public List<AcademicProgram> getProject() {
        return project;
    }

    /**
     * 设置项目经历
     *
     * @param project
     */
    public void setProject(List<AcademicProgram> project) {
        this.project = project;
    }

    /**
     * 获取附件信息
     *
     * @return
     */
    public String getWorks() {
        // Returns the works string, not the worksList collection.
        return works;
    }

    /**
     * 设置附件信息
     *
     * @param works
     */
    public void setWorks(String works) {
        this.works = works;
    }

    /**
     * 获取毕业设计信息
     *
     * @return
     */
    public List<GraduationThesisEntity> getProject_thesis() {
        return project_thesis;
    }

    /**
     * 设置毕业设计信息
     *
     * @param project_thesis
     */
    public void setProject_thesis(List<GraduationThesisEntity> project_thesis) {
        this.project_thesis = project_thesis;
    }

    /**
     * 获取校园活动信息
     *
     * @return
     */
    public CampusActivitiesEntity getActiviy() {
        // Returns the activity field, which may be null: the CampusActivitiesEntity itself is not
        // created on demand, only its own lists are.
        return activity;
    }

    /**
     * 设置校园活动
     *
     * @param activiy
     */
    public void setActiviy(CampusActivitiesEntity activiy) {
        // Replaces the whole campus activity object, including both of its lists.
        this.activity = activiy;
    }

    /**
     * 获取比赛经历
     *
     * @return
     */
    public List<ContestEntity> getCompetition() {
        return competition;
    }

    /**
     * 设置比赛经历
     *
     * @param competition
     */
    public void setCompetition(List<ContestEntity> competition) {
        this.competition = competition;
    }

    /**
     * 获取社会工作
     *
     * @return
     */
    public List<SocialWorkEntity> getWork() {
        return work;
    }

    /**
     * 设置社会工作
     *
     * @param work
     */
    public void setWork(List<SocialWorkEntity> work) {
        this.work = work;
    }

    /**
     * 获取奖学金
     *
     * @return
     */
    public List<ScholarshipEntity> getScholarship() {
        return scholarship;
    }

    /**
     * 设置奖学金
     *
     * @param scholarship
     */
    public void setScholarship(List<ScholarshipEntity> scholarship) {
        this.scholarship = scholarship;
    }

    /**
     * 获取英语等级
     *
     * @return
     */
    public List<EnglishEntity> getEnglish() {
        return english;
    }

    /**
     * 设置英语等级
     *
     * @param english
     */
    public void setEnglish(List<EnglishEntity> english) {
        this.english = english;
    }

    /**
     * 获取其他语言
     *
     * @return
     */
    public List<SmallLanguageEntity> getLanguage() {
        return language;
    }

    /**
     * 设置其他语言
     *
     * @param language
     */
    public void setLanguage(List<SmallLanguageEntity> language) {
        this.language = language;
    }

    /**
     * 获取职业资格
     *
     * @return
     */
    public List<QualificationEntity> getQualification() {
        return qualification;
    }

    /**
     * 设置职业资格
     *
     * @param qualification
     */
    public void setQualification(List<QualificationEntity> qualification) {
        this.qualification = qualification;
    }

    /**
     * 获取技能特长
     *
     * @return
     */
    public List<SkillsEntity> getSkill() {
        return skill;
    }

    /**
     * 设置技能特长
     *
     * @param skill
     */
    public void setSkill(List<SkillsEntity> skill) {
        this.skill = skill;
    }

    /**
     * 获取兴趣爱好
     *
     * @return
     */
    public List<HobbyEntity> getFavorite() {
        return favorite;
    }

    /**
     * 设置兴趣爱好
     *
     * @param favorite
     */
    public void setFavorite(List<HobbyEntity> favorite) {
        this.favorite = favorite;
    }

    public List<worksEntity> getWorksList() {
        // Creates and keeps an empty ArrayList on the first call, so this never returns null.
        // Later calls return the same list object until setWorksList replaces it.
        if(worksList == null){
            worksList = new ArrayList<worksEntity>();
        }
        return worksList;
    }

    public void setWorksList(List<worksEntity> worksList) {
        // Passing null here makes the next getWorksList call create a fresh empty list.
        this.worksList = worksList;
    }


    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }
}
