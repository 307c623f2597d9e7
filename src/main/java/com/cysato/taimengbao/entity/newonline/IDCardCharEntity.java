/*
 * Groups eight identity-card items, each held as an IDCardBaseEntity, into one Serializable bean
 * with no logic of its own.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

public class IDCardCharEntity implements Serializable {

    /**
     * The field names start with a capital letter while the accessors follow bean naming, so
     * getName gives the bean property name "name" for the field Name. A mapper that binds by field
     * and one that binds by accessor will therefore expect different keys.
     */
    private IDCardBaseEntity Name;
    private IDCardBaseEntity Sex;
    private IDCardBaseEntity Folk;
    private IDCardBaseEntity Birt;
    private IDCardBaseEntity Addr;
    private IDCardBaseEntity Num;
    private IDCardBaseEntity Issue;
    private IDCardBaseEntity Valid;

    public IDCardBaseEntity getName() {
        return Name;
    }

    public void setName(IDCardBaseEntity Name) {
        this.Name = Name;
    }

    public IDCardBaseEntity getSex() {
        return Sex;
    }

    public void setSex(IDCardBaseEntity Sex) {
        this.Sex = Sex;
    }

    public IDCardBaseEntity getFolk() {
        return Folk;
    }

    public void setFolk(IDCardBaseEntity Folk) {
        this.Folk = Folk;
    }

    public IDCardBaseEntity getBirt() {
        return Birt;
    }

    public void setBirt(IDCardBaseEntity Birt) {
        this.Birt = Birt;
    }

    public IDCardBaseEntity getAddr() {
        return Addr;
    }

    public void setAddr(IDCardBaseEntity Addr) {
        this.Addr = Addr;
    }

    public IDCardBaseEntity getNum() {
        return Num;
    }

    public void setNum(IDCardBaseEntity Num) {
        this.Num = Num;
    }

    public IDCardBaseEntity getIssue() {
        return Issue;
    }

    public void setIssue(IDCardBaseEntity Issue) {
        this.Issue = Issue;
    }

    public IDCardBaseEntity getValid() {
        return Valid;
    }

    public void setValid(IDCardBaseEntity Valid) {
        this.Valid = Valid;
    }


}
