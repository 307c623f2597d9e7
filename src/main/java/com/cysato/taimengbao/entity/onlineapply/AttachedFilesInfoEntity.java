/*
 * Stores the ids returned after an image upload together with an int status that both constructors
 * set to zero.
 */
package com.cysato.taimengbao.entity.onlineapply;

public class AttachedFilesInfoEntity {
	// 这个实体类主要是用来保存上传图片之后的返回信息
	private String ClientId;
	private String ClientFileId;
	private String DBRFileId;
	private String GSRFileId;
	private int Status;

	public AttachedFilesInfoEntity() {
		Status = 0;
	}

	/**
	 * The fields start with capitals and the parameters are lowercase, so these plain assignments
	 * write the fields without needing this.
	 */
	public AttachedFilesInfoEntity(String clientId, String clientFileId,String dbrFileId,String gsrFileId) {
		ClientId = clientId;
		ClientFileId = clientFileId;
		DBRFileId = dbrFileId;
		GSRFileId = gsrFileId;
		Status = 0;
	}

	public String getClientId() {
		return ClientId;
	}

	public void setClientId(String clientId) {
		ClientId = clientId;
	}

	public String getClientFileId() {
		return ClientFileId;
	}

	public void setClientFileId(String clientFileId) {
		ClientFileId = clientFileId;
	}

	public String getDBRFileId() {
		return DBRFileId;
	}

	public void setDBRFileId(String dBRFileId) {
		DBRFileId = dBRFileId;
	}

	public String getGSRFileId() {
		return GSRFileId;
	}

	public void setGSRFileId(String gSRFileId) {
		GSRFileId = gSRFileId;
	}

	/**
	 * Zero after either constructor; only setStatus changes it.
	 */
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

}
