/*
 * Serializable summary of a created application: unique mark, origin and origin name, apply
 * number, creator, customer name and creation time. getOriginName is the only method with logic;
 * it prefers a set name and otherwise derives one from the origin.
 */
package com.cysato.taimengbao.entity.newonline;

import com.cysato.taimengbao.helper.ProductTypeHelper;
import com.cysato.taimengbao.utils.GeneralUtils;

import java.io.Serializable;

public class CreateEntity implements Serializable {
    private String uniqueMark;//唯一标识
    private String origin;//单据来源
    private String originName;//单据来源名称
    private String applyNum;//申请编号
    private String createUser;//创建人
    private String name;//客户姓名
    private String createTime;//创建时间


    /**
     * Returns originName when GeneralUtils reports it non-null and non-empty. Otherwise it maps
     * getOrigin() through ProductTypeHelper with "-" as the second argument, so a blank name falls
     * back to that lookup every time it is read.
     */
    public String getOriginName() {
        if (GeneralUtils.isNotNullOrZeroLength(originName)) {
            return originName;
        }
        return ProductTypeHelper.getProductTypeByOrigin(getOrigin(), "-");
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUniqueMark() {
        return uniqueMark;
    }

    public void setUniqueMark(String uniqueMark) {
        this.uniqueMark = uniqueMark;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
