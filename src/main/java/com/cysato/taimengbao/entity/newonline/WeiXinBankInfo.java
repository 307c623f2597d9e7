/*
 * Carries eight string values for a bank account record through plain getters and setters; only
 * the IP getter changes what it returns, so every other getter can return null.
 */
package com.cysato.taimengbao.entity.newonline;

import com.cysato.taimengbao.utils.GeneralUtils;

public class WeiXinBankInfo {
	private String name;
	private String bank;
	private String accountNum;
	private String bankImg;
	private String bankPhoneNum;
	private String ip;
	private String monthlyIncome;
	private String appId;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getAccountNum() {
		return accountNum;
	}
	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
	public String getBankImg() {
		return bankImg;
	}
	public void setBankImg(String bankImg) {
		this.bankImg = bankImg;
	}
	public String getBankPhoneNum() {
		return bankPhoneNum;
	}
	public void setBankPhoneNum(String bankPhoneNum) {
		this.bankPhoneNum = bankPhoneNum;
	}
	public String getIp() {
		// Returns ip only when GeneralUtils.isNotNullOrZeroLength accepts it and otherwise returns
		// an empty string, so getIp never gives null even though the field itself can still hold
		// null.
		if(GeneralUtils.isNotNullOrZeroLength(ip)){
			return ip;
		}
		return "";
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getMonthlyIncome() {
		return monthlyIncome;
	}
	public void setMonthlyIncome(String monthlyIncome) {
		this.monthlyIncome = monthlyIncome;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
}
