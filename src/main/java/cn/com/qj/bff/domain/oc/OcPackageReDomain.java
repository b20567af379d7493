/*
 * Links one package record to a contract through the contractBillcode String, alongside its own
 * id, code and tenantCode.
 */
package cn.com.qj.bff.domain.oc;

public class OcPackageReDomain {

	private Integer packageId;
	private String packageCode;
	/**
	 * Shares its name with OcContractReDomain.contractBillcode; nothing here checks that a
	 * matching contract exists.
	 */
	private String contractBillcode;
	private String tenantCode;

	public Integer getPackageId() {
		return packageId;
	}

	public void setPackageId(Integer packageId) {
		this.packageId = packageId;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public String getContractBillcode() {
		return contractBillcode;
	}

	public void setContractBillcode(String contractBillcode) {
		this.contractBillcode = contractBillcode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
