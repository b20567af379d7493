/* Stand-in for the laser framework's QueryResult (the esb page answer, a SupQueryResult). */
package com.yqbsoft.laser.service.esb.core.transformer;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

public class QueryResult<T> extends SupQueryResult<T> {
}
