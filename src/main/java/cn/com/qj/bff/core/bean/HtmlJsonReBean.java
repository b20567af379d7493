/*
 * Result envelope for JSON replies. success defaults to true, the constructors that take an error
 * code set it to false with a code and message, and dataObj carries any payload.
 */
package cn.com.qj.bff.core.bean;

public class HtmlJsonReBean {

	/**
	 * Error code that the controllers pass to the error constructors.
	 */
	public static final String ERRORCODE = "error";

	private boolean success = true;
	private String errorCode;
	private String msg;
	private Object dataObj;

	public HtmlJsonReBean() {
	}

	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public HtmlJsonReBean(String errorCode, String msg) {
		this.success = false;
		this.errorCode = errorCode;
		this.msg = msg;
	}

	public HtmlJsonReBean(String errorCode, String msg, Object dataObj) {
		// Error result that still carries data.
		this(errorCode, msg);
		this.dataObj = dataObj;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
