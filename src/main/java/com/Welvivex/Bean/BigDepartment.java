/*
 * Serializable record of a department's id, display name, icon URL and rank.
 */
package com.Welvivex.Bean;

import java.io.Serializable;

public class BigDepartment implements Serializable{
    public int id;
    public String displayName;
    public String iconUrl;
    public int rank;

}
