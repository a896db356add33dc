/*
 * An empty Serializable type with no fields or methods.
 */
package com.soldenia.patient.bean;

import java.io.Serializable;

public class TelOrderReq implements Serializable {
}
