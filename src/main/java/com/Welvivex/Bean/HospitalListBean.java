/*
 * Serializable hospital entry holding a numeric id, district code and display name.
 */
package com.Welvivex.Bean;

import java.io.Serializable;

public class HospitalListBean implements Serializable{
    public int id;
    public String distCode;
    public String displayName;
}
