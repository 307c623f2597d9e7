/*
 * Carries a client's address and housing answers as eleven text fields plus an int status, through
 * plain getters and setters. No constructor is declared, so instances come from Java's default
 * one, with every String null and status zero.
 */
package com.cysato.taimengbao.entity.onlineapply;

public class ClientAddressEntity {
	private String clientId;
	/**
	 * Living time is text, so any period or unit format is kept exactly as given.
	 */
	private String livingTime;
	private String livingSituation;
	private String livingLocation;
	private String livingAddress;
	private String houseType;
	private String houseLocation;
	/**
	 * Area is a String, so it is never parsed or range-checked here.
	 */
	private String houseArea;
	private String houseMortgage;
	private String huKouLocation;
	private String huKouAddress;
	/**
	 * Unlike the other fields, status is an int, so an unset value reads as 0 rather than null and
	 * cannot be told apart from an explicit 0.
	 */
	private int status;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getLivingTime() {
		return livingTime;
	}

	public void setLivingTime(String livingTime) {
		this.livingTime = livingTime;
	}

	public String getLivingSituation() {
		return livingSituation;
	}

	public void setLivingSituation(String livingSituation) {
		this.livingSituation = livingSituation;
	}

	public String getLivingLocation() {
		return livingLocation;
	}

	public void setLivingLocation(String livingLocation) {
		this.livingLocation = livingLocation;
	}

	public String getLivingAddress() {
		return livingAddress;
	}

	public void setLivingAddress(String livingAddress) {
		this.livingAddress = livingAddress;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getHouseLocation() {
		return houseLocation;
	}

	public void setHouseLocation(String houseLocation) {
		this.houseLocation = houseLocation;
	}

	public String getHouseArea() {
		return houseArea;
	}

	public void setHouseArea(String houseArea) {
		this.houseArea = houseArea;
	}

	public String getHouseMortgage() {
		return houseMortgage;
	}

	public void setHouseMortgage(String houseMortgage) {
		this.houseMortgage = houseMortgage;
	}

	public String getHuKouLocation() {
		return huKouLocation;
	}

	public void setHuKouLocation(String huKouLocation) {
		this.huKouLocation = huKouLocation;
	}

	public String getHuKouAddress() {
		return huKouAddress;
	}

	public void setHuKouAddress(String huKouAddress) {
		this.huKouAddress = huKouAddress;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
