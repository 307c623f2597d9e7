/*
 * Holds one page of sent-back applications. Each entry gives the customer, application number,
 * creator, update time, reason, product source code and name, and a unique mark, all as read-only
 * strings.
 */
package com.cysato.taimengbao.entity.icbc;

import java.util.List;

/**
 * 发回的申请分页列表
 */
public class ICBCSendBackEntity {

    /** 当前页内容 */
    private List<ContentBean> content;

    /**
     * Only the current page's items are held. This class keeps no paging counters.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * 申请
     */
    public static class ContentBean {

        /** 客户姓名 */
        private String name;
        /** 申请编号 */
        private String applyNum;
        /** 创建人 */
        private String createUser;
        /** 更新时间 */
        private String updateTime;
        /** 发回原因 */
        private String reason;
        /** 产品来源: 3 工行, 4 新网 */
        private String origin;
        /** 产品名称 */
        private String originName;
        /** 唯一标识 */
        private String uniqueMark;

        public String getName() {
            return name;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getReason() {
            return reason;
        }

        /**
         * This is a string code. Compare it with the text "3" or "4", since no other values have a
         * noted meaning.
         */
        public String getOrigin() {
            return origin;
        }

        public String getOriginName() {
            return originName;
        }

        public String getUniqueMark() {
            return uniqueMark;
        }
    }
}
