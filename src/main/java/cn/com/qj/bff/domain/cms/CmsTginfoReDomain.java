/*
 * Same fields and accessors as CmsTginfoDomain, with nothing added.
 */
package cn.com.qj.bff.domain.cms;

public class CmsTginfoReDomain extends CmsTginfoDomain {
}
