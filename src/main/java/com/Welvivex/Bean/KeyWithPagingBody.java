/*
 * Static strings whose values equal their own field names, for lookup, paging and sorting keys;
 * they are not final, so any code can reassign them.
 */
package com.Welvivex.Bean;

public class KeyWithPagingBody {

    public static String id = "id";

    public static String key = "key";

    public static String pageIndex = "pageIndex";

    public static String pageSize = "pageSize";

    public static String businessType = "businessType";

    public static String subId = "subId";

    public static String sort = "sort";

    public static String orderBy = "orderBy";
}
