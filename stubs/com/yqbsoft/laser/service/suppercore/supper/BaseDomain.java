/* Stand-in for the laser framework's BaseDomain (base class of the domain beans). */
package com.yqbsoft.laser.service.suppercore.supper;

public class BaseDomain {
}
