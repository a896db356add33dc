/*
 * Serializable pair of a district code and a district name.
 */
package com.Welvivex.Bean;

import java.io.Serializable;

public class Districts implements Serializable{
    public String distCode;
    public String distName;
}
