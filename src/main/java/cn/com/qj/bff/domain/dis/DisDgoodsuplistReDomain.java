/*
 * Declares nothing of its own; every accessor comes from DisDgoodsuplistDomain.
 */
package cn.com.qj.bff.domain.dis;

public class DisDgoodsuplistReDomain extends DisDgoodsuplistDomain {
}
