/*
 * Holds a set of list counts: invitations, signed and payout-request numbers, plus a nested bean
 * with four approval-list counts. All counts are ints, so any count never set reads as 0, while
 * approvalCountDto stays null until set.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class HomelistNumEntity implements Serializable {

    /**
     * approvalCountDto : {"toSubmitListCount":23,"backListCount":23,"approvalListCount":88,"passListCount":26}
     * inviteNum : 28
     * signedNum : 28
     */

    private ApprovalCountDtoBean approvalCountDto;
    private int inviteNum;
    private int signedNum;
    /**
     * Absent from the sample above. Like the other ints, it reads as 0 when never set.
     */
    private int requestPayoutNum;

    /**
     * May return null if the nested counts were never set, so callers should check before reading
     * the four list counts.
     */
    public ApprovalCountDtoBean getApprovalCountDto() {
        return approvalCountDto;
    }

    public void setApprovalCountDto(ApprovalCountDtoBean approvalCountDto) {
        this.approvalCountDto = approvalCountDto;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getSignedNum() {
        return signedNum;
    }

    public void setSignedNum(int signedNum) {
        this.signedNum = signedNum;
    }

    public int getRequestPayoutNum() {
        return requestPayoutNum;
    }

    public void setRequestPayoutNum(int requestPayoutNum) {
        this.requestPayoutNum = requestPayoutNum;
    }

    /**
     * Static nested bean, so it can be created without an outer instance. It is Serializable too,
     * which the outer Serializable class needs in order to serialize its approvalCountDto field.
     */
    public static class ApprovalCountDtoBean implements Serializable {

        /**
         * toSubmitListCount : 23
         * backListCount : 23
         * approvalListCount : 88
         * passListCount : 26
         */

        private int toSubmitListCount;
        private int backListCount;
        private int approvalListCount;
        private int passListCount;

        public int getToSubmitListCount() {
            return toSubmitListCount;
        }

        public void setToSubmitListCount(int toSubmitListCount) {
            this.toSubmitListCount = toSubmitListCount;
        }

        public int getBackListCount() {
            return backListCount;
        }

        public void setBackListCount(int backListCount) {
            this.backListCount = backListCount;
        }

        public int getApprovalListCount() {
            return approvalListCount;
        }

        public void setApprovalListCount(int approvalListCount) {
            this.approvalListCount = approvalListCount;
        }

        public int getPassListCount() {
            return passListCount;
        }

        public void setPassListCount(int passListCount) {
            this.passListCount = passListCount;
        }
    }
}
