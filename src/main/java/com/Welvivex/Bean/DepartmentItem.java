/*
 * Serializable record of a department entry's ids, names, remark, rank and icon URL, with no
 * behavior.
 */
package com.Welvivex.Bean;

import java.io.Serializable;

public class DepartmentItem implements Serializable{
    public int id;
    public int bigDepId;
    public String displayName;
    public String shortName;
    public String remark;
    public int rank;
    public String iconUrl;

}
