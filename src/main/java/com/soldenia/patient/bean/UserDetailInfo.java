package com.soldenia.patient.bean;

import java.io.Serializable;

/**
 * The patient part of a consultation detail.
 */
public class UserDetailInfo implements Serializable {

}
