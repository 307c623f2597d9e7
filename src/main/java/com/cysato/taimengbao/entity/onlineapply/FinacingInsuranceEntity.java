/*
 * Holds a client's financed warranty and insurance choices: boolean flags for what is selected and
 * String values for amounts or names. Each flag has an is-getter, plus a set-method named after
 * the field without its is prefix. No method links a flag to its related value fields, so callers
 * must keep them consistent.
 */
package com.cysato.taimengbao.entity.onlineapply;

public class FinacingInsuranceEntity {
	/**
	 * The int id and status default to 0, so a new object cannot tell an unset id apart from an id
	 * of 0.
	 */
	private int id;
	private String clientId;

	// 延保
	private boolean isFinacingYanBao;
	/**
	 * Meaningful only together with isFinacingYanBao, yet nothing here clears or checks it when
	 * the flag is false.
	 */
	private String finacingYanBaoName;
	private String finacingYanBaoPrice;

	// 融资保险
	private boolean isFinacingInsurance;
	/**
	 * Coverage values are Strings, so amounts are neither parsed nor validated.
	 */
	private String thirdInsurance;
	private String driverInsurance;
	private String passengerInsurance;

	/**
	 * Boolean fields default to false on a new object, so every option starts unselected until its
	 * setter is called.
	 */
	private boolean isPersonNDI;
	private String scratchesInsurance;
	
	private boolean isScratchesNDI;
	private String glassInsurance;

	private boolean isSpecifiedInsurance;
	/**
	 * The accessor names copy this field's spelling exactly, so renaming the field means renaming
	 * isFianceingXianfengWeiShi and setFianceingXianfengWeiShi to match.
	 */
	private boolean isFianceingXianfengWeiShi;
	//控制是否显示
	private boolean isShowYanBao;
	private String xianfengWeiShi;
	
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isFinacingYanBao() {
		return isFinacingYanBao;
	}

	/**
	 * The parameter has the same name as the field and hides it, so the assignment must go through
	 * this.
	 */
	public void setFinacingYanBao(boolean isFinacingYanBao) {
		this.isFinacingYanBao = isFinacingYanBao;
	}

	public String getFinacingYanBaoName() {
		return finacingYanBaoName;
	}

	public void setFinacingYanBaoName(String finacingYanBaoName) {
		this.finacingYanBaoName = finacingYanBaoName;
	}

	public String getFinacingYanBaoPrice() {
		return finacingYanBaoPrice;
	}

	public void setFinacingYanBaoPrice(String finacingYanBaoPrice) {
		this.finacingYanBaoPrice = finacingYanBaoPrice;
	}

	public boolean isFinacingInsurance() {
		return isFinacingInsurance;
	}

	public void setFinacingInsurance(boolean isFinacingInsurance) {
		this.isFinacingInsurance = isFinacingInsurance;
	}

	public String getThirdInsurance() {
		return thirdInsurance;
	}

	public void setThirdInsurance(String thirdInsurance) {
		this.thirdInsurance = thirdInsurance;
	}

	public String getDriverInsurance() {
		return driverInsurance;
	}

	public void setDriverInsurance(String driverInsurance) {
		this.driverInsurance = driverInsurance;
	}

	public String getPassengerInsurance() {
		return passengerInsurance;
	}

	public void setPassengerInsurance(String passengerInsurance) {
		this.passengerInsurance = passengerInsurance;
	}

	public boolean isPersonNDI() {
		return isPersonNDI;
	}

	public void setPersonNDI(boolean isPersonNDI) {
		this.isPersonNDI = isPersonNDI;
	}

	public String getScratchesInsurance() {
		return scratchesInsurance;
	}

	public void setScratchesInsurance(String scratchesInsurance) {
		this.scratchesInsurance = scratchesInsurance;
	}

	public boolean isScratchesNDI() {
		return isScratchesNDI;
	}

	public void setScratchesNDI(boolean isScratchesNDI) {
		this.isScratchesNDI = isScratchesNDI;
	}

	public String getGlassInsurance() {
		return glassInsurance;
	}

	public void setGlassInsurance(String glassInsurance) {
		this.glassInsurance = glassInsurance;
	}

	public boolean isSpecifiedInsurance() {
		return isSpecifiedInsurance;
	}

	public void setSpecifiedInsurance(boolean isSpecifiedInsurance) {
		this.isSpecifiedInsurance = isSpecifiedInsurance;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isShowYanBao() {
		return isShowYanBao;
	}

	/**
	 * Setting this flag only stores it; the warranty name and price above are kept either way.
	 */
	public void setShowYanBao(boolean isShowYanBao) {
		this.isShowYanBao = isShowYanBao;
	}

	public boolean isFianceingXianfengWeiShi() {
		return isFianceingXianfengWeiShi;
	}

	public void setFianceingXianfengWeiShi(boolean isFianceingXianfengWeiShi) {
		this.isFianceingXianfengWeiShi = isFianceingXianfengWeiShi;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getXianfengWeiShi() {
		return xianfengWeiShi;
	}

	public void setXianfengWeiShi(String xianfengWeiShi) {
		this.xianfengWeiShi = xianfengWeiShi;
	}

}
