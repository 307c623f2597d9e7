/*
 * Only a namespace for submission parts. FileListBean pairs an attachment type with its picture
 * address, and both can be set and read freely.
 */
package com.cysato.taimengbao.entity;

/**
 * 进件提交
 */
public class OnLineSubmitBean {

    /**
     * 附件图片
     */
    public static class FileListBean {

        /** 附件类型 */
        private String type;
        /** 图片地址 */
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
