/*
 * Carries one exact-match condition for a search: a field name with a single value and a list of
 * values, both optional.
 */
package cn.com.qj.bff.domain.es;

import java.util.List;

/** 精确匹配: 字段等于值,或等于值列表中任一 */
public class AccurateQueryDomain {

	private String accurateField;
	private String accurateFieldValue;
	private List<String> accurateFieldValues;

	public String getAccurateField() {
		return accurateField;
	}

	public void setAccurateField(String accurateField) {
		this.accurateField = accurateField;
	}

	public String getAccurateFieldValue() {
		return accurateFieldValue;
	}

	public void setAccurateFieldValue(String accurateFieldValue) {
		this.accurateFieldValue = accurateFieldValue;
	}

	public List<String> getAccurateFieldValues() {
		return accurateFieldValues;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through the
	 * getter. Both value fields may be set at once, and nothing here chooses between them.
	 */
	public void setAccurateFieldValues(List<String> accurateFieldValues) {
		this.accurateFieldValues = accurateFieldValues;
	}
}
