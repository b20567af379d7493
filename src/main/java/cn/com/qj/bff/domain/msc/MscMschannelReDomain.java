/*
 * Keeps an id, code, name and tenantCode as plain fields behind getters and setters. The name is
 * stored separately from the code, so setting one does not update the other.
 */
package cn.com.qj.bff.domain.msc;

/** 频道 */
public class MscMschannelReDomain {

	/**
	 * Null until set, because Integer is boxed.
	 */
	private Integer mschannelId;
	private String mschannelCode;
	private String mschannelName;
	private String tenantCode;

	public Integer getMschannelId() {
		return mschannelId;
	}

	public void setMschannelId(Integer mschannelId) {
		this.mschannelId = mschannelId;
	}

	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
