/*
 * Groups the logged-in user's profile. The outer class is only a namespace: LoginDataEntity holds
 * the account, company, area and verification settings, and two nested types hold the previous
 * login record and the role. Every field is private and has a getter but no setter, so callers can
 * read these values but not change them.
 */
package com.cysato.taimengbao.entity;

/**
 * 登录
 */
public class LoginEntity {

    /**
     * 登录用户信息(/sysUsers/userInfo)
     */
    public static class LoginDataEntity {

        /** 登录账号 */
        private String userName;
        /** 所属公司 */
        private String companyName;
        /** 机构代码 */
        private String code;
        /** 区域名称 */
        private String areaName;
        /** 区域 id */
        private int levelId;
        /** 用户类型 */
        private String userType;
        /** 是否总部用户 */
        private boolean hplUser;
        /** 主账号是否正常 */
        private boolean mainAccountIsNormal;
        /** 登录验证方式: 空 不验证, default 指纹, face 人脸, disable 已禁用 */
        private String needVerify;
        /** 上次登录记录 */
        private RecordEntity record;
        /** 用户角色 */
        private UserRoleEntity userRole;

        public String getUserName() {
            return userName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCode() {
            return code;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getUserType() {
            return userType;
        }

        public boolean isHplUser() {
            return hplUser;
        }

        public boolean isMainAccountIsNormal() {
            return mainAccountIsNormal;
        }

        /**
         * Returned raw, so matching it against the documented values, including the empty case, is
         * left to the caller.
         */
        public String getNeedVerify() {
            return needVerify;
        }

        /**
         * May be null when the reply carries no previous login, so check it before reading the
         * time or the address.
         */
        public RecordEntity getRecord() {
            return record;
        }

        public UserRoleEntity getUserRole() {
            return userRole;
        }

        /**
         * 登录记录
         */
        public static class RecordEntity {

            /** 登录时间(毫秒) */
            private long time;
            /** 登录地点 */
            private String address;

            /**
             * A millisecond count, so it compares directly with System.currentTimeMillis() or
             * passes straight to new java.util.Date(long).
             */
            public long getTime() {
                return time;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * 用户角色
         */
        public static class UserRoleEntity {

            /** 角色名称 */
            private String roleName;

            public String getRoleName() {
                return roleName;
            }
        }
    }
}
