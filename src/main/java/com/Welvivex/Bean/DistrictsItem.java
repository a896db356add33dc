/*
 * Serializable grouping of a district name with its HospitalListBean entries.
 */
package com.Welvivex.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DistrictsItem implements Serializable{
    public String distName;
    public ArrayList<HospitalListBean> hospitalList;
}
