/*
 * Request body for a daily-record post, filled only through setters. It carries either a list of
 * picture addresses or a video with its cover picture, together with a list of member ids.
 */
package com.aldemex.sy.care.org.model;

import java.util.List;

/**
 * Daily-record post (pictures or a video) sent as JSON.
 */
public class CommitDynamicBean {
    private int orgId;
    private int userId;
    private int type;
    private String content;
    /**
     * The lists are stored as passed, not copied, so changing the caller's list before serialising
     * changes what is sent.
     */
    private List<String> picList;
    private List<Integer> memberIdList;
    private String videoPicUrl;
    private String videoUrl;

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setMemberIdList(List<Integer> memberIdList) {
        this.memberIdList = memberIdList;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
