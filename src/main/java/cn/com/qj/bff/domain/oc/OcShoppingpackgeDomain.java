/*
 * Groups shopping lines under one memberCode.
 */
package cn.com.qj.bff.domain.oc;

import java.util.ArrayList;
import java.util.List;

public class OcShoppingpackgeDomain {

	private String memberCode;
	/**
	 * Starts as an empty ArrayList, so the getter returns a list on a new instance; passing null
	 * to the setter replaces it with null.
	 */
	private List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public List<OcShoppingGoodsDomain> getShoppingGoodsList() {
		return shoppingGoodsList;
	}

	public void setShoppingGoodsList(List<OcShoppingGoodsDomain> shoppingGoodsList) {
		this.shoppingGoodsList = shoppingGoodsList;
	}
}
