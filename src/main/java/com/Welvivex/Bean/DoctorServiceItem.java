/*
 * Serializable pair of a numeric service type and its name.
 */
package com.Welvivex.Bean;

import java.io.Serializable;

public class DoctorServiceItem implements Serializable{
    public int serviceType;
    public String serviceName;

}
