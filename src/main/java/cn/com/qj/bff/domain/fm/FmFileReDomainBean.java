/*
 * Describes one stored file by id, code, name, sort, URL and tenant, as six private fields with
 * direct getters and setters. No value is checked, so a null URL or an empty name is kept as
 * given.
 */
package cn.com.qj.bff.domain.fm;

public class FmFileReDomainBean {

	private Integer fileId;
	private String fileCode;
	private String fileName;
	/**
	 * Because fileSort is a String, ordering by it compares text: "2" comes after "10".
	 */
	private String fileSort;
	private String fileUrl;
	private String tenantCode;

	public Integer getFileId() {
		return fileId;
	}

	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}

	public String getFileCode() {
		return fileCode;
	}

	public void setFileCode(String fileCode) {
		this.fileCode = fileCode;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSort() {
		return fileSort;
	}

	public void setFileSort(String fileSort) {
		this.fileSort = fileSort;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
