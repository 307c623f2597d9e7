/*
 * Holds the data for the signing confirmation page: a title, the phone number that receives codes,
 * an optional protocol block, and rows of title, value and tip. The protocol nests a list of
 * agreement files, each a title and an address. Every field is read-only, so the whole tree is
 * filled by reflection.
 */
package com.cysato.taimengbao.entity.contractsign;

import java.util.List;

/**
 * 签约信息确认页数据
 */
public class ConfirmSignInfoBean {

    /** 标题 */
    private String title;
    /** 接收验证码的手机号 */
    private String phoneNum;
    /** 需同意的协议, 没有时为 null */
    private ProtocolBean protocol;
    /** 签约信息项 */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Check for null before reading agreements, since a signing step without a protocol leaves
     * this unset.
     */
    public ProtocolBean getProtocol() {
        return protocol;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 协议
     */
    public static class ProtocolBean {

        /** 协议标题 */
        private String title;
        /** 协议文件 */
        private List<AgreementsBean> agreements;

        public String getTitle() {
            return title;
        }

        /**
         * Each entry pairs a display title with the address of the file to open. The list may be
         * null, so check before iterating.
         */
        public List<AgreementsBean> getAgreements() {
            return agreements;
        }

        /**
         * 协议文件
         */
        public static class AgreementsBean {

            /** 文件标题 */
            private String title;
            /** 文件地址 */
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * 签约信息项
     */
    public static class ListBean {

        /** 项目名称 */
        private String title;
        /** 内容 */
        private String value;
        /** 提示 */
        private String tip;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getTip() {
            return tip;
        }
    }
}
