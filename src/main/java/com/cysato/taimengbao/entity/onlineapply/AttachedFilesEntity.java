/*
 * Describes one category of attached documents and the image entries under it. The five-argument
 * constructor gives the category a fresh random id, creates one AttachedFiles per given string
 * sharing that id, and decides from the category name whether its photo slots are fixed. The
 * no-argument constructor only creates an empty list, and the remaining flags and counters are
 * left for callers to set.
 */
package com.cysato.taimengbao.entity.onlineapply;

import java.util.ArrayList;
import java.util.UUID;

public class AttachedFilesEntity {

    public static final int MAX_PHOTO_NUM = 8;
    // 这个实体类在附件资料的时候用到
    // 编号
    private String fileId;
    // 编号
    private String fileInfoId;
    // 名称
    private String fileType;
    // 备注
    private String fileComment;
    // 是否必传
    private boolean isMust;
    // 已经上传的图片数目
    private int photoNum = 0;
    // 是否展开
    private boolean isExpanded;
    // 存放图片列表
    private ArrayList<AttachedFiles> attachedFiles;
    // 是否是固定的
    private boolean isPhotoFixed;

    public AttachedFilesEntity() {
        attachedFiles = new ArrayList<AttachedFiles>();
    }

    public AttachedFilesEntity(String fileInfoId, String fileType,
                               String fileComment, boolean isMust, String[] fiels) {
        attachedFiles = new ArrayList<AttachedFiles>();
        this.fileInfoId = fileInfoId;
        this.fileType = fileType;
        this.fileComment = fileComment;
        this.isMust = isMust;
        // A new random UUID is made on every construction, so two entities built from identical
        // arguments still get different ids; the no-argument constructor leaves fileId null.
        this.fileId = UUID.randomUUID().toString();

        // A null fiels array throws NullPointerException here, while an empty one leaves the list
        // empty; each entry is given the same fileId as its parent.
        for (int i = 0; i < fiels.length; i++) {
            attachedFiles.add(new AttachedFiles(fileId, fiels[i]));
        }

        // False only when fileType equals one of the two listed category names. Any other value,
        // null included, gives true without throwing, because equals is called on the literal.
        isPhotoFixed = !"近6个月工资卡银行流水".equals(fileType) && !"房产类资料".equals(fileType);
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileInfoId() {
        return fileInfoId;
    }

    public void setFileInfoId(String fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileComment() {
        return fileComment;
    }

    public void setFileComment(String fileComment) {
        this.fileComment = fileComment;
    }

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean isMust) {
        this.isMust = isMust;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public ArrayList<AttachedFiles> getAttachedFiles() {
        return attachedFiles;
    }

    public void setAttachedFiles(ArrayList<AttachedFiles> attachedFiles) {
        this.attachedFiles = attachedFiles;
    }

    public boolean isPhotoFixed() {
        return isPhotoFixed;
    }

    public void setPhotoFixed(boolean isPhotoFixed) {
        this.isPhotoFixed = isPhotoFixed;
    }

    /**
     * This counter is kept apart from attachedFiles: adding or removing list entries does not
     * change it, so callers must keep the two in step.
     */
    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }
}
